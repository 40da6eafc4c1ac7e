/*
 * Shows a profile page that reloads on every onStart: it requests the profile from the web
 * service, then the subject list, then the video list, with each step started from the previous
 * step's reply handler. It also lets the user toggle attention on the profile and switch between
 * grid, list and video views. Each request fills the static CommonActivity.MenthodName,
 * MenthodParms and Sign, then starts a worker thread that passes them to CommonActivity.wsdl,
 * stores the reply in a bean field and posts an empty Message to a Handler built on the main
 * thread. That handler reads the field, treats an Id of STR_ZERO as success and updates the views;
 * since the thread reads the statics only when it runs, each request sets them just before
 * starting its own thread.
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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.MyHomePageFanBean;
import com.calrotec.painting.base.bean.MyHomePageMyInFoBean;
import com.calrotec.painting.base.bean.MyHomePageMySubjectBean;
import com.calrotec.painting.base.bean.MyVideoBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.MyListView;
import com.calrotec.painting.base.util.RoundImageView;
import com.calrotec.painting.base.util.ScreenUtils;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.main.adapter.MyHomePageAdapter;
import com.calrotec.painting.main.adapter.MyHomePageOneAdapter;
import com.calrotec.painting.main.video.MyAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class OtherHomePageActivity extends AppCompatActivity {

    /**
     * Logo and ShortName are filled by the profile reply handler and later handed to the list and
     * video adapters.
     */
    private String Logo;
    /**
     * Holds the activity for the anonymous Runnable, Handler and listener classes, where this
     * would name the inner object.
     */
    private Context context = this;
    private RoundImageView imageView;
    private GridView gridView;
    private ImageView Iv_gridView, Iv_listView, iv_void;
    private ListView listView;
    private ImageView Iv_fan;
    private String ShortName;
    private TextView Tv_ShortName, Tv_SexName, Tv_About, Tv_AttentionCount, Tv_PictureCount, Tv_ByAttentionCount;
    /**
     * Each bean here starts as the request object and is then replaced by the reply object that
     * the worker thread assigns.
     */
    private MyHomePageMyInFoBean homePageMyInFoBean = new MyHomePageMyInFoBean();
    private MyHomePageFanBean myHomePageFanBean = new MyHomePageFanBean();
    private MyHomePageMySubjectBean myHomePageMySubjectBean = new MyHomePageMySubjectBean();
    private MyHomePageAdapter myHomePageAdapter;
    private MyHomePageOneAdapter myHomePageOneAdapter;
    private LinearLayout lyt_AttentionCount, lyt_ByAttentionCount;
    /**
     * Id is read from the USER_INFO preferences in onCreate and is sent as LoginUserId in the
     * profile request and as UserId in the attention request.
     */
    private String Id;
    /**
     * UserId comes from the profile reply's BackData and is passed to the follow and fan list
     * screens; it stays null until that reply arrives.
     */
    private String UserId;
    /**
     * Status is the value the next attention request sends; it stays null until the first profile
     * reply sets it to STR_ONE or STR_TWO.
     */
    private String Status;
    /**
     * LoginUserId comes from the intent and is sent as the profile Id, as the subject and video
     * UserId, and as the attention target.
     */
    private String LoginUserId;
    private TopicDetailUserAttEntionBean topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
    private MyListView listViewVideo;
    private MyVideoBean myVideoBean = new MyVideoBean();
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_home_page_activity);
        // Registers this activity in the list held by CommonActivity.
        CommonActivity.activitylist.add(OtherHomePageActivity.this);
        SharedPreferences sp = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
        Id = sp.getString("Id", null);
        // The static Login flag is refreshed from preferences here, and the attention button
        // checks it before sending anything.
        CommonActivity.Login = sp.getBoolean("Login", false);
        LoginUserId = (String) getIntent().getSerializableExtra("LoginUserId");
        // initView must follow setContentView so findViewById can find the views; the root layout
        // is scaled only after that.
        initView();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rootLayout);
        AbViewUtil.scaleContentView(linearLayout);
    }

    private void initView() {
        // The title font is loaded from the assets folder on every initView call.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView Tv_Title = (TextView) findViewById(R.id.tv_title);
        Tv_Title.setTypeface(tf);
        imageView = (RoundImageView) findViewById(R.id.imageView);
        // A placeholder avatar is shown until the profile reply's Logo image loads.
        imageView.setImageResource(R.drawable.ic_mine_tx_wdl);
        Tv_ShortName = (TextView) findViewById(R.id.tv_ShortName);
        Tv_SexName = (TextView) findViewById(R.id.tv_SexName);
        Tv_About = (TextView) findViewById(R.id.tv_About);
        // The integer division runs first: a 1080-pixel screen gives 1080 / 6 * 4 = 720, while a
        // 1000-pixel screen gives 166 * 4 = 664 rather than 666.
        Tv_About.setMaxWidth(ScreenUtils.getScreenWidth(context) / 6 * 4);
        Tv_AttentionCount = (TextView) findViewById(R.id.tv_AttentionCount);
        Tv_PictureCount = (TextView) findViewById(R.id.tv_PictureCount);
        Tv_ByAttentionCount = (TextView) findViewById(R.id.tv_ByAttentionCount);
        gridView = (GridView) findViewById(R.id.gridVeiw);
        Iv_gridView = (ImageView) findViewById(R.id.iv_gridView);
        // All clickable views share mClickListener, which dispatches on the view id.
        Iv_gridView.setOnClickListener(mClickListener);
        Iv_listView = (ImageView) findViewById(R.id.iv_listView);
        Iv_listView.setOnClickListener(mClickListener);
        listView = (ListView) findViewById(R.id.listView);
        Iv_fan = (ImageView) findViewById(R.id.iv_fan);
        Iv_fan.setOnClickListener(mClickListener);
        iv_void = (ImageView) findViewById(R.id.iv_void);
        iv_void.setOnClickListener(mClickListener);
        listViewVideo = (MyListView) findViewById(R.id.listViewVideo);
        lyt_AttentionCount = (LinearLayout) findViewById(R.id.lyt_AttentionCount);
        lyt_AttentionCount.setOnClickListener(mClickListener);
        lyt_ByAttentionCount = (LinearLayout) findViewById(R.id.lyt_ByAttentionCount);
        lyt_ByAttentionCount.setOnClickListener(mClickListener);
    }

    private void setData() {
        homePageMyInFoBean.setId(LoginUserId);
        homePageMyInFoBean.setLoginUserId(Id);
        // A PAGE_SIZE of 100000 with PageIndex 1 asks for everything on a single page; both values
        // are sent as strings.
        homePageMyInFoBean.setPAGE_SIZE("100000");
        homePageMyInFoBean.setPageIndex("1");
        CommonActivity.MenthodName = IConstants.MYINFO;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(homePageMyInFoBean);
        // Sign is computed from the method name only, not from the JSON parameters.
        CommonActivity.Sign = Sha1.getSha1(IConstants.MYINFO);
        // The loading dialog shown here is dismissed in loadingmhandlerMYINFO; the subject and
        // video requests that follow show none.
        CommonActivity.loading(context);
        new Thread(runnableMYINFO).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart rather than onCreate refreshes the counts and Status whenever the
        // page becomes visible again, such as after returning from the follow or fan list it
        // opens.
        setData();
    }

    /**
     * It is public and takes a View so it fits the signature of a click handler named in a layout;
     * it just closes the activity.
     */
    public void finish(View view) {
        finish();
    }

    Runnable runnableMYINFO = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // This runs on the worker thread and replaces the bean with the reply; the handler
                // reads the field, and the Message carries nothing.
                homePageMyInFoBean = CommonActivity.wsdl.MYINFO(CommonActivity.MenthodName, CommonActivity.MenthodParms,
                        CommonActivity.Sign);
                loadingmhandlerMYINFO.sendMessage(msg);
            } catch (Exception e) {
                // The message is sent on failure too, so the handler still dismisses the loading
                // dialog. The field then holds a failure reply whose message the handler shows.
                homePageMyInFoBean = new MyHomePageMyInFoBean();
                homePageMyInFoBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerMYINFO.sendMessage(msg);
                Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
            }
        }
    };

    /**
     * The handler is created while the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main Looper and handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerMYINFO = new Handler() {
        public void handleMessage(Message msg) {
            try {
                CommonActivity.Dismiss();
                // The reply's Id carries the result code and only STR_ZERO counts as success; any
                // exception in this block, such as a null BackData, is logged and stops the chain
                // before startMYSUBJECT.
                if (IConstants.STR_ZERO.equals(homePageMyInFoBean.getId())) {
                    UserId = homePageMyInFoBean.getBackData().getId();
                    ShortName = homePageMyInFoBean.getBackData().getShortName();
                    // ShortName is also saved to the USER_INFO preferences, and commit writes it
                    // synchronously on the main thread.
                    SharedPreferences sp = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("ShortName", ShortName);
                    editor.commit();
                    Logo = homePageMyInFoBean.getBackData().getLogo();
                    Tv_ShortName.setText(ShortName);
                    Tv_SexName.setText(homePageMyInFoBean.getBackData().getSexName());
                    Tv_About.setText(homePageMyInFoBean.getBackData().getAbout());
                    Tv_AttentionCount.setText(homePageMyInFoBean.getBackData().getAttentionCount());
                    Tv_PictureCount.setText(homePageMyInFoBean.getBackData().getPictureCount());
                    Tv_ByAttentionCount.setText(homePageMyInFoBean.getBackData().getByAttentionCount());
                    CommonActivity.commonActivity.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                    // The avatar URL is IConstants.URL followed by the reply's Logo path, and the
                    // loader is initialized with a default configuration just before this call.
                    CommonActivity.commonActivity.imageLoader.displayImage(IConstants.URL + Logo,
                            imageView, CommonActivity.commonActivity.options,
                            CommonActivity.commonActivity.animateFirstListener);
                    // A Fan of STR_ONE shows the ygz drawable and sets Status to STR_TWO; any
                    // other Fan, null included, shows jgz and sets STR_ONE, and that value is what
                    // the next tap sends.
                    if (IConstants.STR_ONE.equals(homePageMyInFoBean.getBackData().getFan())) {
                        Iv_fan.setBackgroundResource(R.drawable.focusonandfans_but_ygz);
                        Status = IConstants.STR_TWO;
                    } else {
                        Iv_fan.setBackgroundResource(R.drawable.focusonandfans_but_jgz);
                        Status = IConstants.STR_ONE;
                    }
                    // Only a successful profile reply starts the subject request, so ShortName and
                    // Logo are already set when the adapters below receive them.
                    startMYSUBJECT();
                } else {
                    CommonActivity.ToastUtil3.showToast(context, homePageMyInFoBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
            }
        }
    };

    private void startMYSUBJECT() {
        // It uses the same LoginUserId as the profile request and shows no loading dialog, since
        // the profile handler has already dismissed it.
        myHomePageMySubjectBean.setUserId(LoginUserId);
        myHomePageMySubjectBean.setPAGE_SIZE("100000");
        myHomePageMySubjectBean.setPageIndex("1");
        CommonActivity.MenthodName = IConstants.MYSUBJECT;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(myHomePageMySubjectBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.MYSUBJECT);
        new Thread(runnableMYSUBJECT).start();
    }

    Runnable runnableMYSUBJECT = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // The same pattern as the profile thread: the reply goes into the field, then an
                // empty message wakes loadingmhandlerMYSUBJECT.
                myHomePageMySubjectBean = CommonActivity.wsdl.MYSUBJECT(CommonActivity.MenthodName,
                        CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandlerMYSUBJECT.sendMessage(msg);
            } catch (Exception e) {
                myHomePageMySubjectBean = new MyHomePageMySubjectBean();
                myHomePageMySubjectBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerMYSUBJECT.sendMessage(msg);
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerMYSUBJECT = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (IConstants.STR_ZERO.equals(myHomePageMySubjectBean.getId())) {
                    // A null or empty subject list leaves both adapters untouched, so on a reload
                    // the grid and list keep the adapters from the previous load.
                    if (myHomePageMySubjectBean.getBackData() != null && myHomePageMySubjectBean.getBackData().size() > 0) {
                        myHomePageOneAdapter = new MyHomePageOneAdapter(context, myHomePageMySubjectBean);
                        gridView.setAdapter(myHomePageOneAdapter);
                        // The list adapter also gets ShortName and Logo, which the profile handler
                        // set earlier in the chain.
                        myHomePageAdapter = new MyHomePageAdapter(context, myHomePageMySubjectBean, ShortName, Logo);
                        listView.setAdapter(myHomePageAdapter);
                    }
                } else {
                    CommonActivity.ToastUtil3.showToast(context, myHomePageMySubjectBean.getMessage());
                }
                // The video request starts after the subject reply whether it succeeded or not,
                // but not if building the adapters threw.
                setDataVideo();
            } catch (Exception e) {
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };


    public View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_fan:
                    // Toggling attention needs both a network and the Login flag read in onCreate,
                    // and each failed check shows its own toast.
                    if (CommonActivity.isNetworkAvailable(context)) {
                        if (CommonActivity.Login) {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // Taps are debounced through the shared CommonActivity.lastClickTime.
                            // With an accepted tap at 1000 ms, a tap at 1300 ms is dropped (300 is
                            // not over 500) and leaves the stamp unchanged, while one at 1600 ms
                            // passes and moves it to 1600.
                            if (currentTime - CommonActivity.lastClickTime > 500L) {
                                CommonActivity.lastClickTime = currentTime;
                                // Both branches send the Status held before the assignment below,
                                // since the bean reads the field inside startUSERATTENTION; the
                                // handler flips Status once the server has taken the toggle.
                                if (IConstants.STR_ONE.equals(Status)) {
                                    startUSERATTENTION();
                                    Status = IConstants.STR_ONE;
                                } else {
                                    startUSERATTENTION();
                                    Status = IConstants.STR_TWO;
                                }
                            }
                        } else {
                            CommonActivity.ToastUtil3.showToast(context, getString(R.string.please_log_in_after_operation));
                        }
                    } else {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    return;
                case R.id.lyt_AttentionCount://关注
                    if (CommonActivity.isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L) {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, GaunZActivtiy.class);
                            // UserId comes from the profile reply, so the opened screen receives
                            // the id the server returned, not the intent extra.
                            intent.putExtra("Id", UserId);
                            startActivity(intent);
                        }
                    } else {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    return;
                case R.id.lyt_ByAttentionCount://粉丝
                    if (CommonActivity.isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L) {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent1 = new Intent(context, ByAttentionCountActivity.class);
                            intent1.putExtra("Id", UserId);
                            startActivity(intent1);
                        }
                    } else {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    return;
                // The three view switches differ only in which icon is highlighted and which of
                // gridView, listView and listViewVideo is visible, and exactly one is shown at a
                // time; they too require a network and pass the 500 ms debounce.
                case R.id.iv_gridView:
                    if (CommonActivity.isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L) {
                            CommonActivity.lastClickTime = currentTime;
                            Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_h);
                            Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_n);
                            iv_void.setBackgroundResource(R.drawable.ic_video);
                            listViewVideo.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            // Each switch releases all players, including when the video list is
                            // entered, so no player keeps running in a hidden row.
                            JZVideoPlayer.releaseAllVideos();
                        }
                    } else {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    return;
                case R.id.iv_listView:
                    if (CommonActivity.isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L) {
                            CommonActivity.lastClickTime = currentTime;
                            Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_n);
                            Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_h);
                            iv_void.setBackgroundResource(R.drawable.ic_video);
                            listViewVideo.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            JZVideoPlayer.releaseAllVideos();
                        }
                    } else {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    return;
                case R.id.iv_void:
                    if (CommonActivity.isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L) {
                            CommonActivity.lastClickTime = currentTime;
                            Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_n);
                            Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_n);
                            iv_void.setBackgroundResource(R.drawable.ic_video_h);
                            gridView.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            listViewVideo.setVisibility(View.VISIBLE);
                            JZVideoPlayer.releaseAllVideos();
                        }
                    } else {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    return;
            }
        }
    };


    private void startUSERATTENTION() {
        // UserId is the preference Id and UserIdOrSubId is the intent's LoginUserId; Type is fixed
        // at 1, and Status is read from the field at the moment of the call.
        topicDetailUserAttEntionBean.setUserId(Id);
        topicDetailUserAttEntionBean.setUserIdOrSubId(LoginUserId);
        topicDetailUserAttEntionBean.setType("1");
        topicDetailUserAttEntionBean.setStatus(Status);
        CommonActivity.MenthodName = IConstants.USERATTENTION;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(topicDetailUserAttEntionBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.USERATTENTION);
        // This loading dialog is dismissed by loadingmhandlerUSERATTENTION once the reply arrives.
        CommonActivity.loading(context);
        new Thread(runnableUSERATTENTION).start();
    }

    Runnable runnableUSERATTENTION = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Failures follow the same route as the other threads: a bean holding only the
                // request_failed message is posted to the handler.
                topicDetailUserAttEntionBean = CommonActivity.wsdl.USERATTENTION(CommonActivity.MenthodName,
                        CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandlerUSERATTENTION.sendMessage(msg);
            } catch (Exception e) {
                topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
                topicDetailUserAttEntionBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerUSERATTENTION.sendMessage(msg);
                Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerUSERATTENTION = new Handler() {
        public void handleMessage(Message msg) {
            try {
                CommonActivity.Dismiss();
                // On success, setData starts the reload and shows the loading dialog again before
                // the server's message is toasted; on failure, only the message is shown.
                if (IConstants.STR_ZERO.equals(topicDetailUserAttEntionBean.getId())) {
                    // After a successful toggle Status flips, so the next tap undoes it even if the
                    // reload fails; the reload then brings the counts and Status from the server.
                    Status = IConstants.STR_ONE.equals(Status) ? IConstants.STR_TWO : IConstants.STR_ONE;
                    setData();
                    CommonActivity.ToastUtil3.showToast(context, topicDetailUserAttEntionBean.getMessage());
                } else {
                    CommonActivity.ToastUtil3.showToast(context, topicDetailUserAttEntionBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
            }
        }
    };

    public void setDataVideo() {
        // The page size here is 100, and PageIndex is set as an int, unlike the string values of
        // the other requests; no loading dialog is shown.
        myVideoBean.setPageIndex(1);
        myVideoBean.setPAGE_SIZE("100");
        myVideoBean.setUserId(LoginUserId);
        CommonActivity.MenthodName = IConstants.MYVIDEO;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(myVideoBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.MYVIDEO);
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // The reply replaces myVideoBean, and loadingmhandler reads it from the field once
                // the empty message arrives.
                myVideoBean = CommonActivity.wsdl.MYVIDEO(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandler.sendMessage(msg);
            } catch (Exception e) {
                myVideoBean = new MyVideoBean();
                myVideoBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(msg);
                com.umeng.socialize.utils.Log.i(IConstants.MYVIDEO, "IConstants.MYVIDEO");
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // On success a new MyAdapter is bound to the video list, built with ShortName and
                // Logo from the profile step; otherwise the reply's message is toasted.
                if (IConstants.STR_ZERO.equals(myVideoBean.getId())) {
                    myAdapter = new MyAdapter(context, myVideoBean, ShortName, Logo);
                    listViewVideo.setAdapter(myAdapter);
                } else {
                    CommonActivity.ToastUtil3.showToast(OtherHomePageActivity.this, myVideoBean.getMessage());
                }
            } catch (Exception ex) {
                com.umeng.socialize.utils.Log.i(IConstants.MYVIDEO, "IConstants.MYVIDEO");
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Stopping the activity releases every player so playback does not continue off
            // screen; any exception from the player library is only printed.
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception es) {
            es.printStackTrace();
        }
    }
}
