/*
 * Shows a paged list of users fetched from a web service, with pull-to-refresh and load-more. Each
 * load runs setData, then startFINDUSER, then a background thread calling wsdl.FINDUSER, then the
 * main-thread handler, which appends the returned rows to findUserBean1 and binds or refreshes the
 * adapter. page and refreshCount are shared between the UI callbacks and the handler: a refresh
 * resets page to 1 and starts a new accumulator, while load-more advances page. The request
 * travels through the inherited fields MenthodName, MenthodParms and Sign, which startFINDUSER
 * sets before starting the thread that reads them.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.calrotec.painting.base.bean.FindUserBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.FindUserAcAdapter;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;

public class FindUserActivity  extends CommonActivity implements
        SwipeRefreshLayout.OnRefreshListener,LoadMoreListView.OnLoadMore{
    private Context context=this;
    private LoadMoreListView listView;
    /**
     * Serves as the request bean and, once a reply arrives, holds that reply; its paging fields
     * are rewritten before each request.
     */
    private FindUserBean findUserBean=new FindUserBean();
    /**
     * Collects the rows of every page loaded since the last refresh; the adapter is built on this
     * object, so rows added here show after notifyDataSetChanged.
     */
    private FindUserBean findUserBean1=new FindUserBean();
    /**
     * 1-based page index sent with the next request; loadMore raises it before the request and a
     * failed reply lowers it again.
     */
    private int page=1;
    // The refresh a page is asked after; a page asked before the last refresh is dropped.
    private int refreshCount=0;
    private FindUserAcAdapter findUserAcAdapter;
    /**
     * Logged-in user id read from the USER_INFO preferences, null when none is stored; sent as the
     * login user id of each request.
     */
    private String Id;
    protected SwipeBackLayout layout;
    private SwipeRefreshLayout swip;

    /**
     * Set in onCreate to the most recently created instance.
     */
    public static FindUserActivity findUserActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_user_activity);
        activitylist.add(this);
        findUserActivity=this;
        SharedPreferences sharedPreferences= getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
        Login=sharedPreferences.getBoolean("Login", false);
        Id=sharedPreferences.getString("Id",null);
        // The views must be found before setData, because the reply handler binds the adapter to
        // listView.
        initView();
        setData();
        // 仅需一行代码
        AbViewUtil.scaleContentView((LinearLayout)findViewById(R.id.rootLayout));
    }
    private void initView(){
        Typeface mtf=Typeface.createFromAsset(getAssets(),"fonts/TTF");
        TextView textView=(TextView)findViewById(R.id.tv_title);
        textView.setTypeface(mtf);
        listView=(LoadMoreListView)findViewById(R.id.listView);
        listView.setLoadMoreListen(this);
        swip=(SwipeRefreshLayout)findViewById(R.id.swip_index);
        swip.setOnRefreshListener(this);
        swip.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Inflated without a parent, then attached to this activity itself.
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);


    }
    private void setData(){
        startFINDUSER();
    }

    Runnable runnableFINDUSER = new Runnable() {
        public void run() {
            Message message = new Message();
            message.arg1=refreshCount;
            try {
                // The response travels with the message; the handler makes it the request bean,
                // so the next startFINDUSER writes its paging fields onto this response object.
                message.obj =wsdl.FINDUSER(MenthodName, MenthodParms, Sign);
                loadingmhandlerFINDUSER.sendMessage(message);
            } catch (Exception e) {
                // The message is sent on failure too, with a failure reply, so the handler always
                // runs, dismisses the loading dialog and shows the failure.
                FindUserBean failed = new FindUserBean();
                failed.setMessage(getString(R.string.request_failed));
                message.obj = failed;
                loadingmhandlerFINDUSER.sendMessage(message);
                Log.i(IConstants.FINDUSER, IConstants.FINDUSER);
            }
        }
    };



    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerFINDUSER = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // A page asked for before the last refresh: the refreshed list does not take it.
                if(msg.arg1!=refreshCount){
                    return;
                }
                findUserBean=(FindUserBean) msg.obj;
                Dismiss();
                // STR_ZERO in the reply's Id marks success; rows are appended, so with page size
                // 10 a second page takes findUserBean1 from 10 to 20 rows.
                if (IConstants.STR_ZERO.equals(findUserBean.getId())) {
                    for(int i=0;i<findUserBean.getBackData().size();i++){
                        findUserBean1.getBackData().add(findUserBean.getBackData().get(i));
                    }
                    // Page 1 follows creation or a refresh, when findUserBean1 is a new object, so
                    // a new adapter is built on it; later pages only notify the existing adapter.
                    if(page==1)
                    {
                        findUserAcAdapter=new FindUserAcAdapter(context,findUserBean1);
                        listView.setAdapter(findUserAcAdapter);
                    }else {
                        findUserAcAdapter.notifyDataSetChanged();
                    }

                } else {
                    // The page was not loaded: the next load asks for it again.
                    page--;
                    ToastUtil3.showToast(context, findUserBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.FINDUSER, IConstants.FINDUSER);
            }
        }
    };

    @Override
    public void onRefresh() {
        // The reset runs 3000 ms after the gesture, and only while the swipe view is shown; the
        // toast shows either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(swip.isShown())
                {
                    page=1;
                    // Raising refreshCount makes replies already in flight fail the handler's
                    // check.
                    refreshCount++;
                    findUserBean1=new FindUserBean();
                    setData();
                    swip.setRefreshing(false);
                }
                Toast.makeText(context, "刷新完成了", Toast.LENGTH_SHORT).show();
            }
        },3000);

    }

    @Override
    public void loadMore() {
        // page is raised at once but the request waits 3000 ms; from page 1 it asks for page 2,
        // and a failed reply sets page back to 1.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setData();
                listView.onLoadComplete();
                Toast.makeText(context, "加载完成", Toast.LENGTH_SHORT).show();
            }
        },3000);
    }

    /**
     * The shared fields must be set before the thread starts, because the runnable reads them when
     * it runs; Sign is the SHA-1 of the method name only, so it is the same for every request of
     * this method.
     */
    private void startFINDUSER(){
        findUserBean.setPageIndex(""+page);
        findUserBean.setPAGE_SIZE("10");
        findUserBean.setLoginUserId(Id);
        MenthodName = IConstants.FINDUSER;
        MenthodParms = gson.toJson(findUserBean);
        Sign = Sha1.getSha1(IConstants.FINDUSER);
        loading(context);
        new Thread(runnableFINDUSER).start();
    }

    /**
     * findUserAcAdapter exists only after the first successful page-1 reply; before that this call
     * throws NullPointerException.
     */
    public void notifyDataSetChanged(){
        findUserAcAdapter.notifyDataSetChanged();
    }
}
