/*
 * Drives the video feed screen: it fetches pages of videos from the web service on a background
 * thread, appends them into one accumulated bean shown by a load-more list, and lets list items
 * toggle a like. onStart and pull-to-refresh reset to page 1, bump refreshCount and clear the
 * accumulated data before calling setData, while loadMore only raises page. Each fetch runs
 * `runnable` on a new Thread, which hands its result to loadingmhandler tagged with refreshCount,
 * so replies from before a reset are thrown away. Like requests flow setDian → runnableD →
 * loadingmhandlerD, sharing the index, IsFavor and beautyVideoDianBean fields and the static
 * CommonActivity request fields. The screen also handles bottom navigation, a post-type dialog, a
 * permission request and a double-back exit.
 */
package com.calrotec.painting.main.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import com.calrotec.painting.main.activity.FindActivity;
import com.calrotec.painting.main.activity.MessageActivity;
import com.calrotec.painting.main.activity.MyHomePageActivity;
import com.calrotec.painting.main.activity.PostActivity;
import com.calrotec.painting.main.activity.VoidPostActivity;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.calrotec.painting.sf.App;
import com.example.yaguit.AbViewUtil;
import com.umeng.socialize.utils.Log;

/**
 * 视频 首页
 */
public class BeautyVideoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore {


    private LinearLayout lyt_tab_02, lyt_tab_03;
    private LinearLayout Lyt_find, Lyt_post, Lyt_message, Lyt_my_home_page;
    /**
     * Holds the most recently created instance, assigned in onCreate, so other classes can reach
     * it statically.
     */
    public static BeautyVideoActivity beautyVideoActivity;

    private BeautyVideoAdapter beautyVideoAdapter1;
    /**
     * beautyVideoBean is first the outgoing request built by setData, then is replaced by each
     * response and reused as the next request; beautyVideoBean1 is the accumulated list the
     * adapter shows, replaced by a fresh bean on every reset.
     */
    private BeautyVideoBean beautyVideoBean = new BeautyVideoBean(), beautyVideoBean1 = new BeautyVideoBean();
    private BeautyVideoDianBean beautyVideoDianBean;
    /**
     * MenthodName, MenthodParms and Sign are the pending list request that `runnable` reads on its
     * thread; IsFavor is the like state captured by setDian for loadingmhandlerD.
     */
    private String MenthodName, MenthodParms, IsFavor, Sign;
    private LoadMoreListView listView;
    private SwipeRefreshLayout swip;
    /**
     * List position of the item whose like request is in flight; the like handler updates that
     * row.
     */
    private int index = 0;
    private Boolean Login = false;
    /**
     * One-based page number; loadMore raises it, a failed fetch lowers it again, and resets put it
     * back to 1.
     */
    private int page = 1;
    /**
     * Example: onStart sets the tag to 1 and fetches; a refresh before the reply raises it to 2,
     * so the reply tagged 1 is dropped.
     */
    private int refreshCount = 0;//刷新次数: 刷新前请求的页不再显示
    protected SwipeBackLayout layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_video);
        // Registered in the shared activity list that CommonActivity.closeActivity works on when
        // the user exits.
        CommonActivity.activitylist.add(this);
        beautyVideoActivity = this;
        SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        // Login is read only here, so the post button reflects the login state at creation time.
        Login = sharedPreferences.getBoolean("Login", false);

        initView();
        // Runs after initView because a missing permission triggers a toast on this screen.
        setPermissions();
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));

    }


    private void initView() {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        ((TextView) findViewById(R.id.title_01)).setTypeface(typeFace);
        ((TextView) findViewById(R.id.title_02)).setTypeface(typeFace);
        ((TextView) findViewById(R.id.title_03)).setTypeface(typeFace);
        lyt_tab_02 = (LinearLayout) findViewById(R.id.lyt_tab_02);
        lyt_tab_02.setOnClickListener(mClickListener);
        lyt_tab_03 = (LinearLayout) findViewById(R.id.lyt_tab_03);
        lyt_tab_03.setOnClickListener(mClickListener);
        Lyt_find = (LinearLayout) findViewById(R.id.lyt_find);
        Lyt_find.setOnClickListener(mClickListener);
        Lyt_post = (LinearLayout) findViewById(R.id.lyt_post);
        Lyt_post.setOnClickListener(mClickListener);
        Lyt_message = (LinearLayout) findViewById(R.id.lyt_message);
        Lyt_message.setOnClickListener(mClickListener);
        Lyt_my_home_page = (LinearLayout) findViewById(R.id.lyt_my_home_page);
        Lyt_my_home_page.setOnClickListener(mClickListener);
        listView = (LoadMoreListView) findViewById(R.id.listView);
        // Scrolling to the list end calls loadMore on this activity.
        listView.setLoadMoreListen(this);

        swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
        // A pull gesture calls onRefresh below.
        swip.setOnRefreshListener(this);
        swip.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);


    }


    public View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.lyt_tab_02:
                    startActivity(new Intent(BeautyVideoActivity.this, HotActivity.class));
                    break;
                case R.id.lyt_tab_03:
                    startActivity(new Intent(BeautyVideoActivity.this, FollowActivity.class));

                    break;
                case R.id.lyt_find:
                    startActivity(new Intent(BeautyVideoActivity.this, FindActivity.class));

                    break;
                case R.id.lyt_post:
                    // Posting needs the Login flag; without it only a toast is shown.
                    if (Login) {
                        dialogPost(BeautyVideoActivity.this);
                    } else {
                        CommonActivity.ToastUtil3.showToast(BeautyVideoActivity.this, getString(R.string.please_login_and_release));
                    }
                    break;
                case R.id.lyt_message:
                    startActivity(new Intent(BeautyVideoActivity.this, MessageActivity.class));

                    break;
                case R.id.lyt_my_home_page:
                    startActivity(new Intent(BeautyVideoActivity.this, MyHomePageActivity.class));

                    break;


            }
        }
    };

    @Override
    public void onRefresh() {
        // The reset waits 3000 ms before running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset only happens while the swipe layout is on screen; it mirrors onStart
                // and stops the spinner before the new fetch starts.
                if (swip.isShown()) {

                    page = 1;
                    refreshCount++;
                    beautyVideoBean1 = new BeautyVideoBean();
                    swip.setRefreshing(false);
                    setData();


                }

                // The completion toast appears even when the reset was skipped.
                Toast.makeText(BeautyVideoActivity.this, "刷新完成了", Toast.LENGTH_SHORT).show();
            }
        }, 3000);
    }

    //加载视频列表
    Runnable runnable = new Runnable() {
        public void run() {
            Message message = new Message();
            message.arg1 = refreshCount;//本页是第几次刷新后请求的
            try {
                message.obj = CommonActivity.wsdl.FINDVIDEO(MenthodName, MenthodParms, Sign);//结果随消息带给handler

            } catch (Exception e) {
                // On a failed call the handler still gets a message with the same refresh tag,
                // carrying a bean with only the failure text.
                BeautyVideoBean failed = new BeautyVideoBean();
                failed.setMessage(getString(R.string.request_failed));
                message.obj = failed;
                loadingmhandler.sendMessage(message);
                Log.i(IConstants.FINDVIDEO, "IConstants.FINDVIDEO");
                return;
            }
            loadingmhandler.sendMessage(message);

        }
    };


    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 != refreshCount) {
                    return;//刷新前请求的页, 不加到刷新后的列表
                }
                beautyVideoBean = (BeautyVideoBean) msg.obj;
                CommonActivity.Dismiss();
                // An id equal to STR_ZERO marks success; anything else takes the failure branch.
                if (IConstants.STR_ZERO.equals(beautyVideoBean.getId())) {
                    // Rows are appended, so page 2 lands after page 1's rows in beautyVideoBean1.
                    for (int i = 0; i < beautyVideoBean.getBackData().size(); i++) {
                        beautyVideoBean1.getBackData().add(beautyVideoBean.getBackData().get(i));
                    }
                    // Page 1 means a reset just replaced beautyVideoBean1, so a new adapter is
                    // built; later pages repoint the existing adapter and notify it.
                    if (page == 1) {
                        beautyVideoAdapter1 = new BeautyVideoAdapter(BeautyVideoActivity.this, beautyVideoBean1);
                        listView.setAdapter(beautyVideoAdapter1);
                    } else {
                        beautyVideoAdapter1.beautyVideoBean = beautyVideoBean1;
                        beautyVideoAdapter1.notifyDataSetChanged();
                    }


                } else {
                    // Rolls the page back so the next loadMore asks for the same page again;
                    // example: page 2 fails, page returns to 1, the next loadMore requests 2.
                    page--;
                    CommonActivity.ToastUtil3.showToast(BeautyVideoActivity.this, beautyVideoBean.getMessage());
                }


            } catch (Exception e) {
                // Any exception while applying the reply is logged and the reply is dropped.
                Log.i(IConstants.FINDVIDEO, "IConstants.FINDVIDEO");
                return;
            }

        }

    };

    //点赞请求
    Runnable runnableD = new Runnable() {
        public void run() {
            // The message carries nothing; the result travels through the beautyVideoDianBean
            // field, which the handler reads directly.
            Message message = new Message();
            try {
                // Uses the static CommonActivity request fields written by setDian, not this
                // activity's own request fields.
                beautyVideoDianBean = CommonActivity.wsdl.VIDEOLIKE(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
            } catch (Exception e) {
                beautyVideoDianBean = new BeautyVideoDianBean();
                beautyVideoDianBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerD.sendMessage(message);
                Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
                return;
            }
            loadingmhandlerD.sendMessage(message);

        }
    };


    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerD = new Handler() {
        public void handleMessage(Message msg) {
            try {
                CommonActivity.Dismiss();
                // Success is again signalled by an id equal to STR_ZERO; otherwise the server
                // message is toasted.
                if (IConstants.STR_ZERO.equals(beautyVideoDianBean.getId())) {

                    // A state other than STR_ONE meant "not liked", so the row becomes STR_ONE and
                    // its count string goes up by one, e.g. "5" becomes "6".
                    if (!IConstants.STR_ONE.equals(IsFavor)) {
                        beautyVideoBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
                        beautyVideoBean1.getBackData().get(index).setFavorCount(Integer.valueOf(beautyVideoBean1.getBackData().get(index).getFavorCount()) + 1 + "");
                        CommonActivity.ToastUtil3.showToast(BeautyVideoActivity.this, "点赞成功！");
                    } else {
                        // Unliking sets STR_TWO and lowers the count only when it is non-null and
                        // at least 1, so it never goes below 0.
                        beautyVideoBean1.getBackData().get(index).setIsFavor(IConstants.STR_TWO);
                        if (beautyVideoBean1.getBackData().get(index).getFavorCount() != null)
                            if (Integer.valueOf(beautyVideoBean1.getBackData().get(index).getFavorCount()) >= 1) {

                                beautyVideoBean1.getBackData().get(index).setFavorCount(Integer.valueOf(beautyVideoBean1.getBackData().get(index).getFavorCount()) - 1 + "");
                            }
                        CommonActivity.ToastUtil3.showToast(BeautyVideoActivity.this, "取消成功！");
                    }
                    // The adapter is pointed at the accumulated bean again before refreshing its
                    // rows.
                    beautyVideoAdapter1.beautyVideoBean = beautyVideoBean1;
                    beautyVideoAdapter1.notifyDataSetChanged();

                } else {
                    CommonActivity.ToastUtil3.showToast(BeautyVideoActivity.this, beautyVideoDianBean.getMessage());
                }

            } catch (Exception e) {
                Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
                return;
            }

        }

    };


    public void dialogPost(final Context context) {
        // A translucent, untitled dialog offers photo post, video post or cancel; each button
        // dismisses it.
        final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog1.setContentView(R.layout.dialog_post);
        TextView btn_void = (TextView) Dialog1.findViewById(R.id.btn_void);
        TextView btn_photo = (TextView) Dialog1.findViewById(R.id.btn_photo);
        TextView btn_cancel = (TextView) Dialog1.findViewById(R.id.btn_cancel);
        Dialog1.show();
        btn_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The passed context only builds the Intent; the activity is launched through this
                // activity's startActivity.
                startActivity(new Intent(context, PostActivity.class));
                Dialog1.dismiss();
            }
        });
        btn_void.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startActivity(new Intent(context, VoidPostActivity.class));
                Dialog1.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Dialog1.dismiss();
            }
        });
    }

    private void setPermissions() {
        // If any of the four checked permissions is missing, all five listed, including
        // RECORD_AUDIO, are requested with request code 0.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"}, 0);
            // The toast is shown right after requesting, without waiting for the user's answer.
            CommonActivity.ToastUtil3.showToast(this, "缺少重要权限！");

        }

    }

    @Override
    public void loadMore() {
        // page goes up at once, but the fetch only starts after a 3000 ms delay.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The list's load-more state is cleared before the new page is fetched, not when
                // it arrives.
                listView.onLoadComplete();
                setData();
                Toast.makeText(BeautyVideoActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
            }
        }, 3000);

    }


    @Override
    public void onPause() {
        super.onPause();
        // A playing video is paused by clicking its start button; one still preparing is released
        // entirely.
        if (App.instance.VideoPlaying != null) {
            if (App.instance.VideoPlaying.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                App.instance.VideoPlaying.startButton.performClick();
            } else if (App.instance.VideoPlaying.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING) {
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every return to the foreground reloads from page 1, and bumping refreshCount drops any
        // reply still in flight.
        page = 1;
        refreshCount++;
        beautyVideoBean1 = new BeautyVideoBean();
        setData();

    }


    public void setData() {
        SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        // Builds the request: page index, a page size of "10" and the stored user Id, which is
        // null when none is saved.
        beautyVideoBean.setPageIndex(page);
        beautyVideoBean.setPAGE_SIZE("10");
        beautyVideoBean.setUserId(sharedPreferences.getString("Id", null));
        MenthodName = IConstants.FINDVIDEO;
        MenthodParms = CommonActivity.gson.toJson(beautyVideoBean);
        Sign = Sha1.getSha1(IConstants.FINDVIDEO);
        // The loading indicator is dismissed by loadingmhandler when the reply is handled.
        CommonActivity.loading(BeautyVideoActivity.this);
        new Thread(runnable).start();


    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Releasing players on stop keeps video from running while the screen is hidden;
            // failures are only printed.
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setDian(String VideoId, String IsFavor, int position, String SubUserId) {
        // position and IsFavor are saved for loadingmhandlerD, which applies the change to that
        // row after the reply.
        index = position;
        this.IsFavor = IsFavor;
        beautyVideoDianBean = new BeautyVideoDianBean();
        SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        beautyVideoDianBean.setPageIndex(1);
        beautyVideoDianBean.setPAGE_SIZE("10");
        beautyVideoDianBean.setUserId(sharedPreferences.getString("Id", null));
        beautyVideoDianBean.setVideoId(VideoId);
        beautyVideoDianBean.setSubUserId(SubUserId);
        beautyVideoDianBean.setOperateType(IConstants.STR_ZERO);
        // Status STR_ONE asks to like when the item is not liked; STR_TWO asks to unlike, matching
        // the handler's two branches.
        if (!IConstants.STR_ONE.equals(IsFavor)) {
            beautyVideoDianBean.setStatus(IConstants.STR_ONE);
        } else {
            beautyVideoDianBean.setStatus(IConstants.STR_TWO);
        }
        // These static fields are what runnableD sends, so they must be set before the thread
        // starts.
        CommonActivity.MenthodName = IConstants.VIDEOLIKE;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(beautyVideoDianBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOLIKE);
        CommonActivity.loading(BeautyVideoActivity.this);
        new Thread(runnableD).start();


    }

    /**
     * 再次退出取消
     **/
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Two back presses within 2000 ms close every listed activity; example: a press at t
            // stores t, and a second at t+1500 exits, while one at t+2500 only restarts the
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                CommonActivity.ToastUtil3.showToast(BeautyVideoActivity.this, "再按一次退出程序!");

                exitTime = System.currentTimeMillis();

            } else {
                CommonActivity.closeActivity();
                finish();

            }
            // The back press is always consumed, so the default back handling never runs for it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
