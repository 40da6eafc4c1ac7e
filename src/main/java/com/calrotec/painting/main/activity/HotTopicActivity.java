/*
 * Shows a paged list of hot topics fetched from a web service, with pull-to-refresh and
 * scroll-to-load-more. startFINDHOT puts the current page into the request and starts a worker
 * thread running runnableFINDHOT. That thread tags the reply with the current refreshCount and
 * posts it to loadingmhandlerFINDHOT on the main thread. The handler appends each accepted page to
 * hotTopicBean1, which backs the adapter; page 1 builds the adapter and later pages only notify
 * it. A refresh resets page and hotTopicBean1 and bumps refreshCount, so replies to requests sent
 * before the refresh are dropped.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.HotTopicBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.HotTopicAdapter;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;

public class HotTopicActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore
{
    private Context context = HotTopicActivity.this;
    private SwipeRefreshLayout swip;
    private LoadMoreListView listView;
    private HotTopicAdapter hotTopicAdapter;
    /**
     * Carries the page index and size out as request JSON, and is then replaced by each reply the
     * handler accepts.
     */
    private HotTopicBean hotTopicBean = new HotTopicBean();
    /**
     * Accumulates the rows of every page loaded since the last refresh; the adapter shows this
     * bean, so a refresh replaces it rather than clearing it in place.
     */
    private HotTopicBean hotTopicBean1 = new HotTopicBean();
    /**
     * One-based page to request next; loadMore advances it before requesting, and the handler
     * steps it back when a page fails.
     */
    private int page = 1;
    private int refreshCount = 0;//刷新次数: 刷新前请求的页不再显示
    protected SwipeBackLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_topic_activity);
        activitylist.add(HotTopicActivity.this);
        initView();
        setData();
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    private void initView()
    {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(fontFace);
        listView = (LoadMoreListView) findViewById(R.id.listView);
        listView.setLoadMoreListen(this);
        swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
        swip.setOnRefreshListener(this);
        swip.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //侧滑功能
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);
    }

    private void setData()
    {
        startFINDHOT();
    }

    @Override
    public void onRefresh()
    {
        // The reload runs three seconds after the pull, and state is reset only if the refresh
        // view is still shown at that moment.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (swip.isShown())
                {
                    // Order matters: page, hotTopicBean1 and refreshCount change before setData,
                    // so the new request carries the new count and its page 1 reply builds a fresh
                    // adapter.
                    page = 1;
                    refreshCount++;
                    hotTopicBean1 = new HotTopicBean();
                    setData();
                    swip.setRefreshing(false);
                }
                Toast.makeText(context, "刷新完成了", Toast.LENGTH_SHORT).show();
            }
        }, 3000);
    }

    @Override
    public void loadMore()
    {
        // page is advanced now but read three seconds later when setData builds the request; for
        // example, from page 2 this asks for page 3.
        page++;
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setData();
                listView.onLoadComplete();
                Toast.makeText(context, "加载完成", Toast.LENGTH_SHORT).show();
            }
        }, 3000);
    }

    Runnable runnableFINDHOT = new Runnable()
    {
        @Override
        public void run()
        {
            Message message = new Message();
            message.arg1 = refreshCount;//本页是第几次刷新后请求的
            try
            {
                message.obj = wsdl.FINDHOT(MenthodName, MenthodParms, Sign);//结果随消息带给handler
                loadingmhandlerFINDHOT.sendMessage(message);
            } catch (Exception e)
            {
                // A failure still reaches the handler as a bean whose id is not the success value,
                // carrying the request_failed text, so the else branch steps page back and shows
                // that text.
                HotTopicBean failed = new HotTopicBean();
                failed.setMessage(getString(R.string.request_failed));
                message.obj = failed;
                loadingmhandlerFINDHOT.sendMessage(message);
                Log.i(IConstants.FINDHOT, IConstants.FINDHOT);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerFINDHOT = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                // Example: a load-more is sent with arg1 0, then a pull-to-refresh raises
                // refreshCount to 1; when the old reply arrives, 0 != 1 and it is dropped before
                // Dismiss runs.
                if (msg.arg1 != refreshCount)
                {
                    return;//刷新前请求的页, 不加到刷新后的列表
                }
                hotTopicBean = (HotTopicBean) msg.obj;
                Dismiss();
                // STR_ZERO in the id marks success; only then are the reply's rows appended, in
                // order, to hotTopicBean1.
                if (IConstants.STR_ZERO.equals(hotTopicBean.getId()))
                {
                    for (int i = 0; i < hotTopicBean.getBackData().size(); i++)
                    {
                        hotTopicBean1.getBackData().add(hotTopicBean.getBackData().get(i));
                    }
                    // A page 1 reply gets a new adapter over hotTopicBean1; later pages add to
                    // that same bean, so notifying the existing adapter is enough.
                    if (page == 1)
                    {
                        hotTopicAdapter = new HotTopicAdapter(context, hotTopicBean1);
                        listView.setAdapter(hotTopicAdapter);
                    } else
                    {
                        hotTopicAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    page--;//这一页没加载到, 下次加载更多再请求它
                    ToastUtil3.showToast(context, hotTopicBean.getMessage());
                }
            } catch (Exception e)
            {
                Log.i(IConstants.FINDHOT, IConstants.FINDHOT);
            }
        }
    };

    private void startFINDHOT()
    {
        // The page index is sent as a string and the page size is fixed at ten. Both must be set
        // before MenthodParms is serialized and the thread starts, because the thread reads
        // MenthodName, MenthodParms and Sign when it runs.
        hotTopicBean.setPageIndex(page + "");
        hotTopicBean.setPAGE_SIZE("10");
        MenthodName = IConstants.FINDHOT;
        MenthodParms = gson.toJson(hotTopicBean);
        Sign = Sha1.getSha1(IConstants.FINDHOT);
        loading(context);
        new Thread(runnableFINDHOT).start();
    }
}
