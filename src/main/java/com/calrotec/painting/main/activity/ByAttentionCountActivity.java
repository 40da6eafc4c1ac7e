/*
 * Shows a paged list of users for a given Id, with pull-to-refresh, load-more and follow or
 * unfollow actions. startFAN builds each page request from page and Id, and a worker thread
 * returns the reply in a Message whose arg1 holds the refreshCount current when the request was
 * sent. The handler drops replies older than the latest refresh, appends accepted rows to
 * myHomePageFanBean1 and binds a new adapter over it. A refresh resets page and the collector,
 * load-more advances page, and a failed page steps it back. startUSERATTENTION is public and the
 * instance is published in a static field; it sends a follow change and, on success, updates the
 * stored row and redraws.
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
import com.calrotec.painting.base.bean.MyHomePageFanBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.ByAttentionCountAdapter;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;

public class ByAttentionCountActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener,LoadMoreListView.OnLoadMore {
    private Context context=this;
    private LoadMoreListView listView;
    private ByAttentionCountAdapter byAttentionCountAdapter;
    /**
     * Holds the latest accepted page reply and is replaced by each accepted message.
     */
    private MyHomePageFanBean myHomePageFanBean=new MyHomePageFanBean();
    /**
     * Collects the rows of every accepted page since the last refresh; each new adapter is built
     * on it.
     */
    private MyHomePageFanBean myHomePageFanBean1=new MyHomePageFanBean();
    private TopicDetailUserAttEntionBean topicDetailUserAttEntionBean=new TopicDetailUserAttEntionBean();
    private SwipeRefreshLayout swip;
    private String Id="";
    private String Fan="";
    /**
     * Index of the row whose follow state is being changed, kept for the reply handler.
     */
    private int position=0;//刷新的位置
    /**
     * 1-based page index sent as PageIndex: advanced by loadMore, reset by refresh, stepped back
     * when a page fails.
     */
    private int page=1;
    private int refreshCount=0;//刷新次数: 刷新前请求的页不再显示
    /**
     * Static handle to the most recently created instance, set in onCreate.
     */
    public static ByAttentionCountActivity byAttentionCountActivity;
    protected SwipeBackLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_attention_count);
        byAttentionCountActivity=this;
        // Login is the inherited flag, read from the stored user info, and is false when the key
        // is absent.
        SharedPreferences sp = this.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
        // Id of the user whose list is shown, or null if the extra is missing.
        Id =getIntent().getStringExtra("Id");
        Login=sp.getBoolean("Login", false);
        initView();
        setData();
        // 设置背景的宽高
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    /**
     * Closes the screen; the view argument is ignored.
     */
    @Override
    public void finish(View v){
        finish();
    }
    private void initView() {
        Typeface typeface= Typeface.createFromAsset(context.getAssets(), "fonts/TTF");
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setTypeface(typeface);
        listView=(LoadMoreListView) findViewById(R.id.listView);
        listView.setLoadMoreListen(this);
        swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
        swip.setOnRefreshListener(this);
        swip.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layout=(SwipeBackLayout)LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);

    }

    /**
     * 加载数据
     * **/
    private void setData(){
        startFAN();
    }

    @Override
    public void onRefresh() {
        // After a 3000 ms delay, paging is reset only if the refresh layout is still on screen,
        // while the toast shows either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swip.isShown()) {
                    page=1;
                    // Raising refreshCount makes the handler discard any page still in flight,
                    // because that message carries the old count.
                    refreshCount++;
                    // A new collector drops earlier rows, so the list starts again from page 1.
                    myHomePageFanBean1=new MyHomePageFanBean();
                    swip.setRefreshing(false);
                    setData();
                }
                Toast.makeText(context,  "刷新完成了", Toast.LENGTH_SHORT).show();
            }
        }, 3000);

    }

    @Override
    public void loadMore() {
        // page moves forward now, but the request built 3000 ms later uses whatever page holds at
        // that time.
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


    /**
     * 获取粉丝列表
     * **/
    private void startFAN(){
        myHomePageFanBean.setId(Id);
        // The page size is fixed at 10 rows and passed as a string.
        myHomePageFanBean.setPAGE_SIZE("10");
        myHomePageFanBean.setPageIndex(page);
        MenthodName = IConstants.FAN;
        MenthodParms = gson.toJson(myHomePageFanBean);
        Sign = Sha1.getSha1(IConstants.FAN);
        // Dismiss() runs only for replies that pass the refresh check in the handler.
        loading(context);
        new Thread(runnableFAN).start();
    }
    Runnable runnableFAN = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.arg1 = refreshCount;//本页是第几次刷新后请求的
            try {
                message.obj = wsdl.FAN(MenthodName, MenthodParms, Sign);//结果随消息带给handler
                loadingmhandlerFAN.sendMessage(message);
            } catch (Exception e) {
                // On any exception, a bean holding only the failure text is still sent with the
                // same arg1, so the handler sees the reply.
                MyHomePageFanBean failed = new MyHomePageFanBean();
                failed.setMessage(getString(R.string.request_failed));
                message.obj = failed;
                loadingmhandlerFAN.sendMessage(message);
                Log.i(IConstants.FAN, IConstants.FAN);

            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerFAN = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Example: page 2 is sent with arg1 0, and a refresh raises refreshCount to 1
                // before it returns; 0 != 1, so the stale page is dropped, while the new page 1
                // request carries 1 and is kept.
                if (msg.arg1 != refreshCount) {
                    return;//刷新前请求的页, 不加到刷新后的列表
                }
                // Only accepted replies replace myHomePageFanBean.
                myHomePageFanBean = (MyHomePageFanBean) msg.obj;
                Dismiss();
                if (IConstants.STR_ZERO.equals(myHomePageFanBean.getId())){
                    // Each page's rows are appended to the collector here, on the main thread.
                    for (int i=0;i<myHomePageFanBean.getBackData().size();i++){
                        myHomePageFanBean1.getBackData().add(myHomePageFanBean.getBackData().get(i));
                    }
                    // A new adapter over the whole collector is bound after each page, so the list
                    // shows every page received so far.
                    byAttentionCountAdapter=new ByAttentionCountAdapter(context,myHomePageFanBean1);
                    listView.setAdapter(byAttentionCountAdapter);
                    // A row tap opens OtherHomePageActivity with the tapped user's Id in the
                    // "LoginUserId" extra, read from the adapter's bean at that position.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent( context,OtherHomePageActivity.class);
                            intent.putExtra("LoginUserId",byAttentionCountAdapter.myHomePageFanBean.getBackData().get(position).getId());
                            startActivity(intent);
                        }
                    });

                }else {
                    // Example: loadMore moved page from 2 to 3, and page 3 fails, so page returns
                    // to 2 and the next loadMore asks for 3 again; after a failed refresh, page
                    // drops from 1 to 0 and the next loadMore requests 1.
                    page--;//这一页没加载到, 下次加载更多再请求它
                    ToastUtil3.showToast(context, myHomePageFanBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };

    /***
     * 关注，取消关注该用户
     */
    public void startUSERATTENTION(String Status,String loginID,int position) {
        // Status and position are stored in fields because the reply handler needs them to update
        // the right row.
        Fan=Status;
        this.position=position;
        topicDetailUserAttEntionBean.setUserId(getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND).getString("Id", null));//登录用户关注, 不是列表的主人
        topicDetailUserAttEntionBean.setUserIdOrSubId(loginID);
        // Type is fixed at "1"; Status carries the requested state, which the handler later
        // compares with STR_ONE and STR_TWO.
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
                // The reply replaces topicDetailUserAttEntionBean, which the handler reads, since
                // the message carries no data.
                topicDetailUserAttEntionBean = wsdl.USERATTENTION(MenthodName, MenthodParms, Sign);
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
                // Only a reply id equal to STR_ZERO updates the stored row's Fan to the sent
                // Status, and a Status other than STR_ONE or STR_TWO leaves the row unchanged.
                if (IConstants.STR_ZERO.equals(topicDetailUserAttEntionBean.getId())){
                    if (IConstants.STR_ONE.equals(Fan)) {
                        byAttentionCountAdapter.myHomePageFanBean.getBackData().get(position).setFan(IConstants.STR_ONE);
                    } else if (IConstants.STR_TWO.equals(Fan)) {
                        byAttentionCountAdapter.myHomePageFanBean.getBackData().get(position).setFan(IConstants.STR_TWO);
                    }

                    // The list is redrawn so the changed row shows its new state, and the reply's
                    // message is toasted on both paths.
                    byAttentionCountAdapter.notifyDataSetChanged();
                    ToastUtil3.showToast(context,topicDetailUserAttEntionBean.getMessage());
                }else {
                    ToastUtil3.showToast(context,topicDetailUserAttEntionBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
            }
        }
    };

}
