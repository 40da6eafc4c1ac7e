/*
 * Shows a paged list fetched from the ATTENTION web service and lets the user follow or unfollow
 * from it. Each request is built on the main thread into inherited fields (MenthodName,
 * MenthodParms, Sign), sent from a worker thread, and delivered back to a main-thread Handler.
 * Pages are appended to the accumulator gaunZBean1, and the adapter is rebuilt from it.
 * Pull-to-refresh and load-more wait 3 s, then call setData. A refresh counter tags every request
 * so that pages answered after a reset are dropped. startUSERATTENTION sends a follow request and,
 * on success, reloads the list from page 1.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.GaunZBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.GaunZAdapter;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;

public class GaunZActivtiy extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore {
    /**
     * Static handle to the live instance; it is set in onCreate and never cleared here.
     */
    public static GaunZActivtiy gaunZActivtiy = null;
    private Context context = this;
    private SwipeRefreshLayout swip;
    private LoadMoreListView listView;
    private GaunZAdapter gaunZAdapter;
    /**
     * Page index starting at 1. loadMore raises it, a failed page lowers it again, and refresh or
     * a successful follow resets it to 1.
     */
    private int page = 1;
    private int refreshCount = 0;//刷新次数: 刷新前请求的页不再显示
    /**
     * Serves as both request body and last response: the handler overwrites it with each response,
     * and startATTENTION reuses that object for the next request.
     */
    private GaunZBean gaunZBean = new GaunZBean();
    /**
     * Holds every page loaded so far; it is replaced with an empty bean whenever the list restarts
     * from page 1.
     */
    private GaunZBean gaunZBean1 = new GaunZBean();
    protected SwipeBackLayout layout;
    /**
     * List owner's id from the "Id" intent extra, sent with every page request.
     */
    private String Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaun_zactivtiy);
        gaunZActivtiy = this;
        SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
        Id = getIntent().getStringExtra("Id");
        Login = sharedPreferences.getBoolean("Login", false);
        initView();
        setData();
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    private void initView() {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        ((TextView) findViewById(R.id.tv_title)).setTypeface(fontFace);
        listView = (LoadMoreListView) findViewById(R.id.listView);
        listView.setLoadMoreListen(this);
        swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
        swip.setOnRefreshListener(this);
        swip.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The inflated SwipeBackLayout is attached to this activity rather than added to the
        // content view.
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);
    }

    private void setData() {
        startATTENTION();
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset only happens if the refresh view is still visible after the 3 s delay;
                // the toast is shown either way.
                if (swip.isShown()) {
                    page = 1;
                    // Example: a page-2 request tagged 0 is still in flight, and refresh makes the
                    // count 1. Its reply carries arg1 0, which no longer matches, so it is
                    // dropped.
                    refreshCount++;
                    gaunZBean1 = new GaunZBean();
                    swip.setRefreshing(false);
                    setData();
                }
                Toast.makeText(context, "刷新完成了", Toast.LENGTH_SHORT).show();
            }
        }, 3000);
    }

    @Override
    public void loadMore() {
        // The page is raised at once but requested 3 s later. Example: 2 becomes 3; if page 3
        // fails, the handler sets it back to 2.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onLoadComplete();
                setData();
                Toast.makeText(context, "加载完成", Toast.LENGTH_SHORT).show();
            }
        }, 3000);
    }

    private void startATTENTION() {
        gaunZBean.setId(Id);
        gaunZBean.setPAGE_SIZE("10");
        gaunZBean.setPageIndex(page);
        // These shared fields must be set before the thread starts, because the worker thread
        // reads them when it runs.
        MenthodName = IConstants.ATTENTION;
        MenthodParms = gson.toJson(gaunZBean);
        // The signature is computed from the method-name constant alone, not from the JSON
        // parameters.
        Sign = Sha1.getSha1(IConstants.ATTENTION);
        loading(context);
        new Thread(runnableATTENTION).start();
    }

    Runnable runnableATTENTION = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.arg1 = refreshCount;//本页是第几次刷新后请求的
            try {
                message.obj = wsdl.ATTENTION(MenthodName, MenthodParms,
                        Sign);//结果随消息带给handler
                loadingmhandlerATTENTION.sendMessage(message);
            } catch (Exception e) {
                // On any exception, a new bean is sent whose only set field is the failure
                // message.
                GaunZBean failed = new GaunZBean();
                failed.setMessage(getString(R.string.request_failed));
                message.obj = failed;
                loadingmhandlerATTENTION.sendMessage(message);
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerATTENTION = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 != refreshCount) {
                    return;//刷新前请求的页, 不加到刷新后的列表
                }
                gaunZBean = (GaunZBean) msg.obj;
                Dismiss();
                // An id equal to STR_ZERO marks success; anything else keeps the page index
                // unchanged for a retry.
                if (IConstants.STR_ZERO.equals(gaunZBean.getId())) {
                    // Rows are appended one at a time. A new adapter is then built over the full
                    // accumulator, so the whole list is re-bound on every page.
                    for(int i=0;i < gaunZBean.getBackData().size();i++){
                        gaunZBean1.getBackData().add(gaunZBean.getBackData().get(i));
                    }
                    gaunZAdapter = new GaunZAdapter(context,gaunZBean1);
                    listView.setAdapter(gaunZAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context,OtherHomePageActivity.class);
                            // The clicked row is read from the adapter's bean, and its id is
                            // passed as the "LoginUserId" extra.
                            intent.putExtra("LoginUserId",gaunZAdapter.gaunZBean.getBackData().get(position).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    page--;//这一页没加载到, 下次加载更多再请求它
                    ToastUtil3.showToast(context, gaunZBean.getMessage());
                }
            } catch (Exception e) {
                // Any failure while handling the response, such as a cast or a missing row list,
                // is only logged.
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };

    private TopicDetailUserAttEntionBean topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();

    /**
     * 关注用户
     */
    public void startUSERATTENTION(String Status, String loginID) {
        topicDetailUserAttEntionBean.setUserId(getSharedPreferences(IConstants.USER_INFO, MODE_APPEND).getString("Id", null));//登录用户关注, 不是列表的主人
        topicDetailUserAttEntionBean.setUserIdOrSubId(loginID);
        topicDetailUserAttEntionBean.setType("1");
        topicDetailUserAttEntionBean.setStatus(Status);
        MenthodName = IConstants.USERATTENTION;
        MenthodParms = gson.toJson(topicDetailUserAttEntionBean);
        Sign = Sha1.getSha1(IConstants.USERATTENTION);
        loading(context);
        new Thread(runnableUSERATTENTION).start();
    }

    Runnable runnableUSERATTENTION = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            try {
                // The result goes into the shared field, not the message; the handler reads that
                // field, and the message carries nothing.
                topicDetailUserAttEntionBean = wsdl.USERATTENTION(MenthodName,
                        MenthodParms, Sign);
                loadingmhandlerUSERATTENTION.sendMessage(message);
            } catch (Exception e) {
                topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
                topicDetailUserAttEntionBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerUSERATTENTION.sendMessage(message);
                Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerUSERATTENTION = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                // On success the same reset as a refresh is done: page 1, a new accumulator, and a
                // bumped counter, so pages still pending are ignored. The list is then reloaded
                // from the server.
                if (IConstants.STR_ZERO.equals(topicDetailUserAttEntionBean.getId())) {
                    page = 1;
                    refreshCount++;
                    gaunZBean1 = new GaunZBean();
                    setData();
                    ToastUtil3.showToast(context, topicDetailUserAttEntionBean.getMessage());
                } else {
                    ToastUtil3.showToast(context, topicDetailUserAttEntionBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
            }
        }
    };
}
