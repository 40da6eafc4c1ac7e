/*
 * Shows the user's own profile screen. On each start it checks the saved login state. When the
 * user is logged in, it fetches the profile, then one page of subject items, then one page of
 * videos. Each request runs on a worker thread, and a Handler created on the main thread applies
 * the reply to the views. The requests pass their method name, JSON parameters and Sign through
 * CommonActivity's static fields, so each starter sets them right before it starts its thread; the
 * calls form a chain in which a successful profile reply starts the subject load and every subject
 * reply starts a video load. Loaded pages pile up in the beans ending in 1 that back the adapters;
 * page and page1 hold the next page to ask for, and canLoadMore gates loads started by scrolling.
 * One debounced click listener serves the bottom tabs, the profile actions and three view toggles,
 * and the back key must be pressed twice within two seconds to exit.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.MyHomePageMyInFoBean;
import com.calrotec.painting.base.bean.MyHomePageMySubjectBean;
import com.calrotec.painting.base.bean.MyVideoBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.MyListView;
import com.calrotec.painting.base.util.RoundImageView;
import com.calrotec.painting.base.util.ScreenUtils;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.main.adapter.MyHomePageAdapter;
import com.calrotec.painting.main.adapter.MyHomePageOneAdapter;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.calrotec.painting.main.video.MyAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

/**
 * 我的主页界面
 */

public class MyHomePageActivity extends AppCompatActivity
{

    /**
     * Its touch listener watches drag moves and starts the next subject page once the content has
     * been scrolled to its exact bottom.
     */
    private ScrollView mScrollView;
    /**
     * Bottom tab entries; find, message and home page each open another screen and finish this
     * one, while post opens a dialog for logged-in users.
     */
    private View lyt_home_page, lyt_find, lyt_post, lyt_message;
    private Context context = this;
    /**
     * Time of the last back press that showed the exit hint; starting at zero means the first
     * press always shows the hint.
     */
    long exitTime = 0;
    private TextView Tv_login, Tv_register, Tv_ShortName, Tv_SexName, Tv_About, Tv_AttentionCount, Tv_PictureCount, Tv_ByAttentionCount;
    /**
     * Holds the outgoing profile request until the worker thread replaces it with the server
     * reply; onStart swaps in a fresh instance on every start.
     */
    private MyHomePageMyInFoBean homePageMyInFoBean = new MyHomePageMyInFoBean();
    /**
     * Id is read from preferences in onCreate and sent with the profile and subject requests;
     * UserId, ShortName and Logo are filled from the profile reply, and ShortName and Logo are
     * handed to the list and video adapters.
     */
    private String Id, UserId, ShortName, Logo;
    private RoundImageView imageView;
    /**
     * Read only in onCreate, so later starts reuse the value from creation time; it decides which
     * panel setData shows and gates posting and settings.
     */
    private boolean Login;
    /**
     * Lyt_data is shown when logged in and lyt_login when logged out; setData keeps exactly one of
     * them visible.
     */
    private View lyt_login, Lyt_data;
    /**
     * Iv_gridView, Iv_listView and iv_void are the three toggles that choose which of gridView,
     * listView and listViewVideo is visible.
     */
    private ImageView Im_set_up, Iv_edit, Iv_gridView, Iv_listView, iv_void;
    private MyHomePageAdapter myHomePageAdapter;
    private GridView gridView;
    private ListView listView;
    private MyListView listViewVideo;
    private MyAdapter myAdapter;
    private MyHomePageOneAdapter myHomePageOneAdapter;
    /**
     * Footer shown while a scroll-triggered page is loading; it is hidden again when the delayed
     * refresh runs or the subject load fails.
     */
    private View lyt_load_more;
    private LinearLayout lyt_AttentionCount, lyt_ByAttentionCount;

    //加载关注
    private MyHomePageMySubjectBean myHomePageMySubjectBean = new MyHomePageMySubjectBean();
    /**
     * myHomePageMySubjectBean receives each page reply, while myHomePageMySubjectBean1 collects
     * the items of every page and is the data both subject adapters are built on, so appending to
     * it and notifying the adapters shows new pages.
     */
    private MyHomePageMySubjectBean myHomePageMySubjectBean1 = new MyHomePageMySubjectBean();
    /**
     * Both counters hold the next page number to request; they start at 1, return to 1 in onStart
     * and go up by one after each successful reply.
     */
    private int page = 1;//滑动加载-关注
    private int page1 = 1;//滑动加载-我的视频
    /**
     * myVideoBean is the latest video reply; myVideoBean1 collects the videos of all pages and is
     * what myAdapter displays.
     */
    private MyVideoBean myVideoBean = new MyVideoBean();
    private MyVideoBean myVideoBean1 = new MyVideoBean();
    /**
     * Cleared when a scroll-triggered load starts and set again when its reply is applied after
     * the delay or when the subject request fails, so repeated move events at the bottom start at
     * most one request at a time.
     */
    private boolean canLoadMore = true;//是否可以加载下一页


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_home_page_activity);
        // The activity stays in this shared list until CommonActivity.closeActivity is called on
        // exit from onKeyDown.
        CommonActivity.activitylist.add(this);//把当前Activity放入集合中
        SharedPreferences sharedPreferences = this.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
        // Id and Login are only read here; onStart and setData later use these stored values.
        Id = sharedPreferences.getString("Id", null);
        Login = sharedPreferences.getBoolean("Login", false);//判断是否登陆
        initView();
        // Scales the layout under rootLayout through AbViewUtil; that root must be a LinearLayout
        // for this cast to succeed.
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    /**
     * Binds every view once and sends all clickable ones to mClickListener, which dispatches by
     * view id; no data is loaded here, since that happens in onStart through setData.
     */
    private void initView()
    {
        // The custom typeface is loaded from the app assets and applied to the title only.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(fontFace);

        Iv_edit = (ImageView) findViewById(R.id.iv_edit);
        Iv_edit.setOnClickListener(mClickListener);

        Im_set_up = (ImageView) findViewById(R.id.im_set_up);
        Im_set_up.setOnClickListener(mClickListener);

        imageView = (RoundImageView) findViewById(R.id.imageView);
        imageView.setOnClickListener(mClickListener);
        // Starts with the default avatar; a successful profile reply later replaces it with the
        // image at the user's Logo path.
        imageView.setImageResource(R.drawable.ic_mine_tx_wdl);

        lyt_home_page = findViewById(R.id.lyt_home_page);
        lyt_home_page.setOnClickListener(mClickListener);

        lyt_find = findViewById(R.id.lyt_find);
        lyt_find.setOnClickListener(mClickListener);

        lyt_post = findViewById(R.id.lyt_post);
        lyt_post.setOnClickListener(mClickListener);

        lyt_message = findViewById(R.id.lyt_message);
        lyt_message.setOnClickListener(mClickListener);

        Tv_register = (TextView) findViewById(R.id.tv_register);
        Tv_register.setOnClickListener(mClickListener);
        Tv_login = (TextView) findViewById(R.id.tv_login);
        Tv_login.setOnClickListener(mClickListener);

        lyt_login = findViewById(R.id.lyt_login);
        Lyt_data = findViewById(R.id.lyt_data);
        Tv_ShortName = (TextView) findViewById(R.id.tv_ShortName);
        Tv_SexName = (TextView) findViewById(R.id.tv_SexName);
        Tv_About = (TextView) findViewById(R.id.tv_About);
        // Caps the about text at four sixths of the screen width; the integer division runs first,
        // so a 1080 px screen gives 1080 / 6 * 4 = 720 and a 1000 px screen gives 166 * 4 = 664.
        Tv_About.setMaxWidth(ScreenUtils.getScreenWidth(context) / 6 * 4);
        Tv_AttentionCount = (TextView) findViewById(R.id.tv_AttentionCount);
        Tv_PictureCount = (TextView) findViewById(R.id.tv_PictureCount);
        Tv_ByAttentionCount = (TextView) findViewById(R.id.tv_ByAttentionCount);
        gridView = (GridView) findViewById(R.id.gridVeiw);
        Iv_gridView = (ImageView) findViewById(R.id.iv_gridView);
        Iv_gridView.setOnClickListener(mClickListener);
        Iv_listView = (ImageView) findViewById(R.id.iv_listView);
        Iv_listView.setOnClickListener(mClickListener);
        listView = (ListView) findViewById(R.id.listView);
        lyt_load_more = findViewById(R.id.lyt_load_more);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        // Paging of the subject list is driven only by this touch listener; there is no load-more
        // button.
        mScrollView.setOnTouchListener(new TouchListenerImpl());
        //视频
        iv_void = (ImageView) findViewById(R.id.iv_void);
        iv_void.setOnClickListener(mClickListener);
        listViewVideo = (MyListView) findViewById(R.id.listViewVideo);
        lyt_AttentionCount = (LinearLayout) findViewById(R.id.lyt_AttentionCount);
        lyt_AttentionCount.setOnClickListener(mClickListener);
        lyt_ByAttentionCount = (LinearLayout) findViewById(R.id.lyt_ByAttentionCount);
        lyt_ByAttentionCount.setOnClickListener(mClickListener);

    }

    //是否登陆加载不同界面
    private void setData()
    {
        // When logged in, it requests the profile with page index 1 and page size 100000, shows
        // the loading indicator that loadingmhandlerMYINFO dismisses, and starts the worker
        // thread; every other load on this screen follows from that reply.
        if (Login)
        {
            //已登陆
            Lyt_data.setVisibility(View.VISIBLE);
            lyt_login.setVisibility(View.GONE);
            homePageMyInFoBean.setId(Id);
            homePageMyInFoBean.setPAGE_SIZE("100000");
            homePageMyInFoBean.setPageIndex("1");
            // runnableMYINFO reads these static fields on its own thread, so they must be set
            // before start(); a later request that sets them replaces these values.
            CommonActivity.MenthodName = IConstants.MYINFO;
            CommonActivity.MenthodParms = CommonActivity.gson.toJson(homePageMyInFoBean);
            // The Sign comes from the method name alone; the JSON parameters do not enter it.
            CommonActivity.Sign = Sha1.getSha1(IConstants.MYINFO);
            CommonActivity.loading(context);
            Thread searchThread = new Thread(runnableMYINFO);
            searchThread.start();
        } else
        {
            //未登陆
            Lyt_data.setVisibility(View.GONE);
            // When logged out, only the login and register panel shows and no request is made, so
            // the lists stay empty.
            lyt_login.setVisibility(View.VISIBLE);

        }

    }


    @Override
    protected void onStart()
    {
        super.onStart();
        // Resets both counters and replaces every bean, including the collecting ones, so each
        // return to this screen reloads from page 1 instead of appending to the old lists.
        page = 1;
        page1 = 1;
        myVideoBean = new MyVideoBean();
        myVideoBean1 = new MyVideoBean();
        homePageMyInFoBean = new MyHomePageMyInFoBean();
        myHomePageMySubjectBean = new MyHomePageMySubjectBean();
        myHomePageMySubjectBean1 = new MyHomePageMySubjectBean();
        // Restarts the request chain: profile first, then subjects, then videos.
        setData();
    }


    /**
     * 关注/涂色视频
     */
    private void startMYSUBJECT()
    {
        // Requests subject page number page with 9 items per page; page advances only after a
        // successful reply, so a retry after a failure asks for the same page again.
        myHomePageMySubjectBean.setUserId(Id);
        myHomePageMySubjectBean.setPAGE_SIZE("9");
        myHomePageMySubjectBean.setPageIndex(page + "");
        CommonActivity.MenthodName = IConstants.MYSUBJECT;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(myHomePageMySubjectBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.MYSUBJECT);
        // This call does not show the loading indicator; the only progress sign is the footer made
        // visible by the touch listener.
        Thread searchThread = new Thread(runnableMYSUBJECT);
        searchThread.start();
    }

    /**
     * Starts the next subject page when a drag move finds the scroll view at its bottom; it never
     * consumes the event.
     */
    private class TouchListenerImpl implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_MOVE:
                    // Paging is only offered once at least one subject item has been collected;
                    // with a null or empty list, moves do nothing.
                    if (myHomePageMySubjectBean1.getBackData() != null)
                    {
                        if (myHomePageMySubjectBean1.getBackData().size() > 0)
                        {
                            //滚动到底部时加载下一页
                            int scrollY = v.getScrollY();
                            int height = v.getHeight();
                            int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                            // Exact equality means the scroll offset plus the visible height
                            // reaches the content height: content 3000 px, view 1200 px and
                            // scrollY 1800 triggers a load, while scrollY 1799 does not.
                            if (scrollY + height == scrollViewMeasuredHeight)
                            {
                                if (canLoadMore)
                                {
                                    lyt_load_more.setVisibility(View.VISIBLE);
                                    startMYSUBJECT();
                                    // Cleared after the request starts so that further move events
                                    // at the bottom start no duplicate requests until a handler
                                    // sets it back.
                                    canLoadMore = false;
                                }
                            }
                        }
                    }

                    break;
            }

            // Returning false leaves the event to the ScrollView, so normal scrolling still
            // happens.
            return false;
        }
    }

    /**
     * 当前用户个人信息
     */
    Runnable runnableMYINFO = new Runnable()
    {
        @Override
        public void run()
        {
            Message msg = new Message();
            try
            {
                // Runs on a worker thread and replaces the whole bean with the reply; the handler
                // then reads that field on the main thread.
                homePageMyInFoBean = CommonActivity.wsdl.MYINFO(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandlerMYINFO.sendMessage(msg);

            } catch (Exception e)
            {
                // On any exception a fresh bean carrying the request_failed text replaces the
                // reply, and the handler is still messaged, so the loading indicator is dismissed
                // in both cases.
                homePageMyInFoBean = new MyHomePageMyInFoBean();
                homePageMyInFoBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerMYINFO.sendMessage(msg);
                Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerMYINFO = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                // The indicator shown in setData is dismissed before anything else, so it closes
                // on success and on failure alike.
                CommonActivity.Dismiss();

                // A reply whose Id equals IConstants.STR_ZERO counts as success; the user's data
                // sits in getBackData().
                if (IConstants.STR_ZERO.equals(homePageMyInFoBean.getId()))
                {
                    // UserId is kept for the following and follower screens, which receive it as
                    // the "Id" extra.
                    UserId = homePageMyInFoBean.getBackData().getId();//关注/粉丝页面传值
                    //保存ShortName
                    ShortName = homePageMyInFoBean.getBackData().getShortName();
                    // ShortName is written to the user preferences; commit writes it before
                    // returning, on the main thread.
                    SharedPreferences sharedPreferences = MyHomePageActivity.this.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("ShortName", ShortName);
                    editor.commit();

                    Logo = homePageMyInFoBean.getBackData().getLogo();
                    Tv_ShortName.setText(ShortName);
                    Tv_SexName.setText(homePageMyInFoBean.getBackData().getSexName());
                    Tv_About.setText(homePageMyInFoBean.getBackData().getAbout());
                    Tv_AttentionCount.setText(homePageMyInFoBean.getBackData().getAttentionCount());
                    Tv_PictureCount.setText(homePageMyInFoBean.getBackData().getPictureCount());
                    Tv_ByAttentionCount.setText(homePageMyInFoBean.getBackData().getByAttentionCount());
                    //加载头像
                    CommonActivity.commonActivity.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                    CommonActivity.commonActivity.imageLoader.displayImage(IConstants.URL + Logo, imageView, CommonActivity.commonActivity.options,
                            CommonActivity.commonActivity.animateFirstListener);
                    // Only a successful profile reply starts the subject load, so UserId,
                    // ShortName and Logo are already set when the adapters that use them are
                    // built.
                    startMYSUBJECT();//关注/涂色视频

                } else
                {
                    //当前请求信息有误
                    CommonActivity.ToastUtil3.showToast(context, homePageMyInFoBean.getMessage());
                }

            } catch (Exception e)
            {
                // Any exception while applying the reply is only logged under a fixed tag, and the
                // views keep their previous values.
                Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
            }
        }
    };

    /**
     * 关注/涂色视频
     */
    Runnable runnableMYSUBJECT = new Runnable()
    {
        @Override
        public void run()
        {
            Message msg = new Message();
            try
            {
                // Reads the static fields set by startMYSUBJECT and replaces only the per-page
                // bean; the collected list in myHomePageMySubjectBean1 is left for the handler to
                // extend.
                myHomePageMySubjectBean = CommonActivity.wsdl.MYSUBJECT(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandlerMYSUBJECT.sendMessage(msg);
            } catch (Exception e)
            {
                // On failure a fresh bean carrying the failure text is used instead, and the
                // handler is messaged either way.
                myHomePageMySubjectBean = new MyHomePageMySubjectBean();
                myHomePageMySubjectBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerMYSUBJECT.sendMessage(msg);
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerMYSUBJECT = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                if (IConstants.STR_ZERO.equals(myHomePageMySubjectBean.getId()))
                {
                    //加载成功num条数据
                    for (int i = 0; i < myHomePageMySubjectBean.getBackData().size(); i++)
                    {
                        // Appends this page's items to the collected list, so after pages 1 and 2
                        // of 9 items each, both adapters see 18 items.
                        myHomePageMySubjectBean1.getBackData().add(myHomePageMySubjectBean.getBackData().get(i));
                    }
                    // page still holds the number just loaded, because the increment comes at the
                    // end of this branch.
                    if (page == 1)
                    {
                        if (myHomePageMySubjectBean1.getBackData() != null)
                        {
                            if (myHomePageMySubjectBean1.getBackData().size() > 0)
                            {
                                // Adapters are created only for the first page and only when it
                                // has items; both share the collected bean, so later pages appear
                                // through notifyDataSetChanged without new adapters.
                                myHomePageOneAdapter = new MyHomePageOneAdapter(context, myHomePageMySubjectBean1);//加载gridView
                                gridView.setAdapter(myHomePageOneAdapter);
                                myHomePageAdapter = new MyHomePageAdapter(context, myHomePageMySubjectBean1, ShortName, Logo);//加载listView
                                listView.setAdapter(myHomePageAdapter);
                            }
                        }
                    } else
                    {
                        //延迟2s
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                lyt_load_more.setVisibility(View.GONE);
                                canLoadMore = true;
                                // An adapter is still null if page 1 came back empty, so each
                                // refresh checks first.
                                if (myHomePageOneAdapter != null)
                                {
                                    myHomePageOneAdapter.notifyDataSetChanged();
                                }
                                if (myHomePageAdapter != null)
                                {
                                    myHomePageAdapter.notifyDataSetChanged();
                                }
                                CommonActivity.ToastUtil3.showToast(context, "加载完成了");
                            }
                        };
                        handler.postDelayed(runnable, 1000 * 2);
                    }
                    // Advances after any successful reply, including one with zero items.
                    page++;
                } else
                {
                    lyt_load_more.setVisibility(View.GONE);//加载失败: 收起"加载中", 可以再加载
                    canLoadMore = true;
                    CommonActivity.ToastUtil3.showToast(context, myHomePageMySubjectBean.getMessage());
                }
                // Runs after every subject reply, success or failure, so each subject page also
                // requests the next video page; the subject thread has already read the static
                // request fields, so the video request can overwrite them.
                setDataVideo();


            } catch (Exception e)
            {
                Log.i(IConstants.FAN, IConstants.FAN);
            }
        }
    };

    /**
     * Requests video page page1 with 5 items for the user id read fresh from preferences rather
     * than from the Id field, then starts the video worker thread.
     */
    public void setDataVideo()
    {
        SharedPreferences sharedPreferences = this.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
        myVideoBean.setPageIndex(page1);
        myVideoBean.setPAGE_SIZE("5");
        myVideoBean.setUserId(sharedPreferences.getString("Id", null));
        CommonActivity.MenthodName = IConstants.MYVIDEO;
        CommonActivity.MenthodParms = CommonActivity.gson.toJson(myVideoBean);
        CommonActivity.Sign = Sha1.getSha1(IConstants.MYVIDEO);
        Thread searchThread = new Thread(runnable);
        searchThread.start();
    }

    /**
     * 我的视频
     */
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {

            Message msg = new Message();
            try
            {
                // The reply replaces myVideoBean; on failure a fresh bean with the request_failed
                // text is used instead, and the handler is messaged in both cases.
                myVideoBean = CommonActivity.wsdl.MYVIDEO(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
                loadingmhandler.sendMessage(msg);

            } catch (Exception e)
            {
                myVideoBean = new MyVideoBean();
                myVideoBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(msg);
                com.umeng.socialize.utils.Log.i(IConstants.MYVIDEO, "IConstants.MYVIDEO");
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                // Uses the same success test as the other replies: the reply's Id must equal
                // IConstants.STR_ZERO.
                if (IConstants.STR_ZERO.equals(myVideoBean.getId()))
                {
                    //加载成功num条数据
                    for (int i = 0; i < myVideoBean.getBackData().size(); i++)
                    {
                        // Appends this page's videos to myVideoBean1, the bean the adapter reads;
                        // after two full pages of 5, it holds 10 entries.
                        myVideoBean1.getBackData().add(myVideoBean.getBackData().get(i));
                    }
                    // For the first video page, the adapter is built over the collected bean, but
                    // only when this reply has items; ShortName and Logo come from the profile
                    // reply.
                    if (page1 == 1)
                    {
                        if (myVideoBean.getBackData() != null)
                        {
                            if (myVideoBean.getBackData().size() > 0)
                            {
                                myAdapter = new MyAdapter(context, myVideoBean1, ShortName, Logo);
                                listViewVideo.setAdapter(myAdapter);
                            }
                        }
                    } else
                    {
                        //延迟2s
                        Handler handler = new Handler();
                        // Later video pages are refreshed after 2000 ms by pointing the adapter at
                        // the collected bean again and notifying it; an exception here, such as
                        // myAdapter still being null because the first video page had no items, is
                        // only printed.
                        Runnable runnable = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    lyt_load_more.setVisibility(View.GONE);
                                    // canLoadMore is also set in the subject handler's delayed
                                    // refresh; whichever refresh runs first re-enables scroll
                                    // paging.
                                    canLoadMore = true;
                                    myAdapter.myVideoBean = myVideoBean1;
                                    myAdapter.notifyDataSetChanged();
                                    CommonActivity.ToastUtil3.showToast(context, "加载完成了");
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1000 * 2);
                    }
                    // page1 moves forward only on success, so a failed video page is asked for
                    // again on the next subject reply.
                    page1++;
                } else
                {
                    // Failure only shows the reply's message; the footer and canLoadMore are left
                    // as they are here.
                    CommonActivity.ToastUtil3.showToast(MyHomePageActivity.this, myVideoBean.getMessage());
                }

            } catch (Exception e)
            {
                Log.i(IConstants.MYVIDEO, "IConstants.MYVIDEO");
            }
        }
    };

    /**
     * Dispatches every clickable view by id; each branch first needs a network connection,
     * otherwise it shows the net_off toast, and ignores a click within 500 ms of the last accepted
     * click anywhere, tracked in the shared CommonActivity.lastClickTime.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.lyt_find:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Example: an accepted click at 10000 ms stores that time; a click at
                        // 10300 is ignored, because 300 is not above 500, and does not move
                        // lastClickTime, while a click at 10600 passes.
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, FindActivity.class);
                            startActivity(intent);
                            // Tab switches finish this screen so that the tabs replace one
                            // another, whereas the profile actions below leave it on the back
                            // stack and trigger onStart again on return.
                            finish();
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.lyt_post:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            // Posting needs the Login flag read in onCreate; logged-out users only
                            // get a hint toast.
                            if (Login)
                            {
                                CommonActivity.commonActivity.dialogPost(context);
                            } else
                            {
                                CommonActivity.ToastUtil3.showToast(context, getString(R.string.please_login_and_release));
                            }
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                case R.id.lyt_message:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, MessageActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;

                case R.id.lyt_home_page:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, BeautyVideoActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.imageView:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, HeadPortraitActivity.class);
                            // This screen is not finished, so returning from the avatar screen
                            // runs onStart and reloads the profile.
                            startActivity(intent);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.tv_login:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.tv_register:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, RegisterActivity.class);
                            startActivity(intent);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.im_set_up:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            // Settings open only when logged in; otherwise a toast asks the user
                            // to log in first.
                            if (Login)
                            {
                                Intent intent = new Intent(context, SetUpActivity.class);
                                startActivity(intent);
                            } else
                            {
                                CommonActivity.ToastUtil3.showToast(context, getString(R.string.please_log_in_after_operation));
                            }
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.lyt_AttentionCount:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, GaunZActivtiy.class);
                            // Passes the UserId from the profile reply; it stays null until a
                            // successful profile reply has arrived.
                            intent.putExtra("Id", UserId);
                            startActivity(intent);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.lyt_ByAttentionCount:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, ByAttentionCountActivity.class);
                            // Uses the same UserId as the following screen, with the same null
                            // case before the profile loads.
                            intent.putExtra("Id", UserId);
                            startActivity(intent);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;


                case R.id.iv_edit:
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Intent intent = new Intent(context, EssentialInformationActivity.class);
                            startActivity(intent);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                // Each of the three toggles highlights its own icon and shows exactly one of
                // gridView, listView and listViewVideo; the two subject views also release all
                // video players.
                case R.id.iv_gridView://已选
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_h);
                            Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_n);
                            iv_void.setBackgroundResource(R.drawable.ic_video);
                            gridView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            listViewVideo.setVisibility(View.GONE);
                            JZVideoPlayer.releaseAllVideos();
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.iv_listView://已选
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_n);
                            Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_h);
                            iv_void.setBackgroundResource(R.drawable.ic_video);
                            gridView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            listViewVideo.setVisibility(View.GONE);
                            JZVideoPlayer.releaseAllVideos();
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                // Switching to videos leaves the players alone and makes the video list the only
                // visible view.
                case R.id.iv_void://已选
                    if (CommonActivity.isNetworkAvailable(context))
                    {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - CommonActivity.lastClickTime > 500L)
                        {
                            CommonActivity.lastClickTime = currentTime;
                            Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_n);
                            Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_n);
                            iv_void.setBackgroundResource(R.drawable.ic_video_h);
                            gridView.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            listViewVideo.setVisibility(View.VISIBLE);
                        }
                    } else
                    {
                        CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // Releases all video players whenever the screen leaves view; an exception here is
            // only printed.
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // The first press, or any press more than 2000 ms after the last hint, shows the hint
            // and records its time; a second press within 2000 ms, such as at 11500 after a hint
            // at 10000, calls CommonActivity.closeActivity and finishes this screen.
            if ((System.currentTimeMillis() - exitTime) > 2000)
            {
                CommonActivity.ToastUtil3.showToast(context, "再按一次退出程序!");
                exitTime = System.currentTimeMillis();
            } else
            {
                CommonActivity.closeActivity();
                finish();
            }
            // The back event is consumed in both cases, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
