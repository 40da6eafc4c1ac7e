/*
 * Shows a paged list of videos from a web service with pull-to-refresh, load-more and a like
 * toggle per row. A page load runs setData, then startFINDSUBJECT, then a background thread
 * calling wsdl.FINDVIDEO, then the main-thread handler, which appends the rows to beautyVideoBean1
 * and binds or refreshes FindVideoAdapter. setDian follows the same pattern with VIDEOLIKE and
 * then edits the liked row in place. Not being a CommonActivity, it reaches the shared request
 * fields, loading dialog, web service client and toast helper as static members of CommonActivity,
 * which each request sets before starting its thread. Videos are released when the activity stops.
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
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.BeautyVideoBean;
import com.calrotec.painting.base.bean.BeautyVideoDianBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.calrotec.painting.main.video.FindVideoAdapter;
import com.example.yaguit.AbViewUtil;
import com.umeng.socialize.utils.Log;

public class FindVideoActivity extends AppCompatActivity  implements
        SwipeRefreshLayout.OnRefreshListener,LoadMoreListView.OnLoadMore {
    private Context context=this;
    /**
     * Request bean for page loads; after each reply it holds that reply instead, and its paging
     * fields are rewritten before the next request.
     */
    private BeautyVideoBean beautyVideoBean=new BeautyVideoBean();
    /**
     * Rows of every page loaded since the last refresh; the adapter shows this object and the like
     * handler edits its rows by position.
     */
    private BeautyVideoBean beautyVideoBean1=new BeautyVideoBean();
    protected SwipeBackLayout layout;
    private SwipeRefreshLayout swip;
    /**
     * 1-based page index; loadMore raises it first and a failed reply lowers it again.
     */
    private int page=1;
    // The refresh a page is asked after; a page asked before the last refresh is dropped.
    private int refreshCount=0;
    private LoadMoreListView listView;
    private FindVideoAdapter findVideoAdapter;
    /**
     * Set in onCreate to the latest instance.
     */
    public static FindVideoActivity findVideoActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_video);
        findVideoActivity=this;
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

        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        layout.attachToActivity(this);
    }
    @Override
    public void onRefresh() {
        // The reset waits 3000 ms and runs only while the swipe view is shown; here the spinner
        // stops before the request is started, and the toast shows either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(swip.isShown())
                {
                    page=1;
                    refreshCount++;
                    beautyVideoBean1=new BeautyVideoBean();
                    swip.setRefreshing(false);
                    setData();
                }
                Toast.makeText(FindVideoActivity.this, "刷新完成了", Toast.LENGTH_SHORT).show();
            }
        },3000);

    }

    @Override
    public void loadMore() {
        // The page is raised at once and the request sent 3000 ms later; with one page of 10 rows
        // shown it asks for page 2, and its rows are appended as rows 11 to 20.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onLoadComplete();
                setData();
                Toast.makeText(FindVideoActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
            }
        },3000);
    }

    private void setData(){
        startFINDSUBJECT();
    }

    private void startFINDSUBJECT(){
        // The user id is read again from the USER_INFO preferences on each request; it is null
        // when none is stored.
        SharedPreferences	sharedPreferences	=getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        beautyVideoBean.setPageIndex(page);
        beautyVideoBean.setPAGE_SIZE("10");
        beautyVideoBean.setUserId(sharedPreferences.getString("Id",null));
        CommonActivity.MenthodName = IConstants.FINDVIDEO;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(beautyVideoBean);
        // Sign hashes only the method name, so it does not change with the page.
        CommonActivity.Sign = Sha1.getSha1(IConstants.FINDVIDEO);
        CommonActivity.loading(context);
        // The runnable reads the static fields when it runs, so they are set before the thread
        // starts.
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        public void run() {
            Message message = new Message();
            // arg1 takes refreshCount when this thread runs, and the handler compares it with
            // refreshCount when the message arrives.
            message.arg1=refreshCount;
            try {
                // The response travels with the message; the handler makes it the request bean
                // and appends its rows to beautyVideoBean1 so earlier pages stay listed.
                message.obj =CommonActivity.wsdl.FINDVIDEO(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                // The message is sent on failure as well, with a failure reply, so the loading
                // dialog is always dismissed and the failure shown.
                BeautyVideoBean failed=new BeautyVideoBean();
                failed.setMessage(getString(R.string.request_failed));
                message.obj=failed;
                loadingmhandler.sendMessage(message);
                Log.i(IConstants.FINDVIDEO, "IConstants.FINDVIDEO");
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // A page asked for before the last refresh: the refreshed list does not take it.
                if(msg.arg1!=refreshCount){
                    return;
                }
                beautyVideoBean=(BeautyVideoBean) msg.obj;
                CommonActivity.Dismiss();
                // STR_ZERO in the reply's Id marks success; any other Id lowers page and shows the
                // reply's message.
                if (IConstants.STR_ZERO.equals(beautyVideoBean.getId())) {
                    for(int i=0;i<beautyVideoBean.getBackData().size();i++){
                        beautyVideoBean1.getBackData().add(beautyVideoBean.getBackData().get(i));
                    }
                    // Page 1 means a first load or a refresh with a new beautyVideoBean1, so a new
                    // adapter is built; later pages point the existing adapter at the same list
                    // and notify it.
                    if(page==1)
                    {
                        findVideoAdapter=new FindVideoAdapter(FindVideoActivity.this,beautyVideoBean1);
                        listView.setAdapter(findVideoAdapter);
                    } else {
                        findVideoAdapter.beautyVideoBean=beautyVideoBean1;
                        findVideoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The page was not loaded: the next load asks for it again.
                    page--;
                    CommonActivity.ToastUtil3.showToast(context, beautyVideoBean.getMessage());
                }
            } catch (Exception e) {
                android.util.Log.i(IConstants.FINDSUBJECT, IConstants.FINDSUBJECT);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        try{
            // Releases all JZVideoPlayer videos when the screen stops; an exception from it is
            // printed and not rethrown.
            JZVideoPlayer.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
/**
 * State from the latest setDian call, read by loadingmhandlerD: the request and later the reply,
 * the row position and the row's like state before the toggle.
 */
private BeautyVideoDianBean beautyVideoDianBean;
    private int index=0;
    private String IsFavor;
    /**
     * Toggles the like on the row at position in beautyVideoBean1. IsFavor is that row's current
     * state, where STR_ONE means already liked.
     */
    public void setDian(String VideoId,String IsFavor,int position,String SubUserId){
        // Kept in fields because the like handler reads the position and prior state from them,
        // not from the message.
        index=position;
        this.IsFavor=IsFavor;
        beautyVideoDianBean=new BeautyVideoDianBean();
        SharedPreferences	sharedPreferences	=getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        beautyVideoDianBean.setPageIndex(1);
        beautyVideoDianBean.setPAGE_SIZE("10");
        beautyVideoDianBean.setUserId(sharedPreferences.getString("Id",null));
        beautyVideoDianBean.setVideoId(VideoId);
        beautyVideoDianBean.setSubUserId(SubUserId);
        beautyVideoDianBean.setOperateType(IConstants.STR_ZERO);
        // Status STR_ONE asks to like and STR_TWO to unlike: a row whose IsFavor is STR_ONE gets
        // unliked, and any other value, null included, gets liked.
        if(!IConstants.STR_ONE.equals(IsFavor)){
            beautyVideoDianBean.setStatus(IConstants.STR_ONE);
        }else{
            beautyVideoDianBean.setStatus(IConstants.STR_TWO);
        }
        CommonActivity.MenthodName = IConstants.VIDEOLIKE;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(beautyVideoDianBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOLIKE);
        CommonActivity.loading(FindVideoActivity.this);
        new Thread(runnableD).start();
    }

    Runnable runnableD = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                // Unlike the page runnable, the reply goes into the beautyVideoDianBean field and
                // the message is empty; the handler reads the field and makes no refresh check.
                beautyVideoDianBean =CommonActivity.wsdl.VIDEOLIKE(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandlerD.sendMessage(message);
            } catch (Exception e) {
                // On failure the field gets a new reply holding the failure message, and the
                // handler still runs to dismiss the dialog.
                beautyVideoDianBean=new BeautyVideoDianBean();
                beautyVideoDianBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerD.sendMessage(message);
                Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerD = new Handler() {
        public void handleMessage(Message msg) {
            try {
                CommonActivity.Dismiss();
                // On success the row is changed locally, without reloading the page.
                if (IConstants.STR_ZERO.equals(beautyVideoDianBean.getId())) {
                    if(!IConstants.STR_ONE.equals(IsFavor)){
                        beautyVideoBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
                        // The count is a string, so "5" becomes "6"; a null or non-numeric count
                        // makes parseInt throw, the catch only logs it, and the adapter is not
                        // notified.
                        beautyVideoBean1.getBackData().get(index).setFavorCount(""+(Integer.parseInt(beautyVideoBean1.getBackData().get(index).getFavorCount())+1));
                        CommonActivity.ToastUtil3.showToast(FindVideoActivity.this, "点赞成功！");
                    }else{
                        beautyVideoBean1.getBackData().get(index).setIsFavor(IConstants.STR_TWO);
                        // The count is lowered only when it is present and at least 1, so "0"
                        // stays "0" and null is left as is.
                        if(beautyVideoBean1.getBackData().get(index).getFavorCount()!=null&&Integer.parseInt(beautyVideoBean1.getBackData().get(index).getFavorCount())>=1) {
                            beautyVideoBean1.getBackData().get(index).setFavorCount("" + (Integer.parseInt(beautyVideoBean1.getBackData().get(index).getFavorCount()) - 1));
                        }
                        CommonActivity.ToastUtil3.showToast(FindVideoActivity.this, "取消成功！");
                    }
                    // Pointing the adapter at beautyVideoBean1 and notifying it redraws the list
                    // with the changed row.
                    findVideoAdapter.beautyVideoBean=beautyVideoBean1;
                    findVideoAdapter.notifyDataSetChanged();
                } else {
                    CommonActivity.ToastUtil3.showToast(FindVideoActivity.this, beautyVideoDianBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
            }
        }
    };

    /**
     * 返回
     * @param view
     */
    public void finish(View view) {
        // The View parameter is ignored; it only ends the activity.
        finish();
    }
}
