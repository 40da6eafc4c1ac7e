/*
 * Shows one post in detail and lets the viewer like it, comment on it, report or delete it, share
 * its first picture and open the poster's home page. onCreate reads the login state and the viewer
 * id from the USER_INFO preferences, and the post and poster ids from the intent. It then wires
 * the views and calls setData to load the details. Every request follows one pattern: a start
 * method fills a request bean, stores the method name, JSON parameters and SHA-1 sign in the
 * inherited MenthodName, MenthodParms and Sign fields, and starts a thread whose Runnable calls
 * the matching wsdl method. The Runnable stores the response bean in a field and posts an empty
 * Message to its Handler, which treats a response id equal to IConstants.STR_ZERO as success. A
 * successful details load fills the adapters and the share image, then starts the liked-users
 * request.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.DelSubjectBean;
import com.calrotec.painting.base.bean.DetailsBean;
import com.calrotec.painting.base.bean.DetailsUserCommentBean;
import com.calrotec.painting.base.bean.DetailsUserRoperationBean;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
import com.calrotec.painting.base.bean.SubUserBean;
import com.calrotec.painting.base.bean.UserTipBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.HorizontalListView;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.DetailsAdapter;
import com.calrotec.painting.main.adapter.DetailsPicAdapter;
import com.calrotec.painting.main.adapter.DetailsUserRoperationAdapter;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.social.tool.UMImageMark;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class DetailsActivity extends CommonActivity {
    private View Lyt_follow, Lyt_received_praise;
    private DetailsAdapter detailsAdapter;
    private DetailsUserRoperationAdapter detailsFabulousAdapter;
    private DetailsPicAdapter detailsPicAdapter;
    private HorizontalListView HlistView;
    private ListView listView, listViewPic;
    /**
     * Refers to this activity, so the inner listeners and handlers can pass it wherever a Context
     * is needed.
     */
    private Context context = this;
    private ImageView Iv_report, Iv_IsFavor, Iv_Logo, Iv_share;
    private TextView Tv_Title, Tv_CreateTime, Tv_ShortName, Tv_FavorCount;
    private EditText Ed_CommentContent;
    /**
     * Id is the post id and UserId the poster id, both from intent extras. loginUserId and
     * MobilePhone come from the preferences and are null when nothing is stored under those keys.
     * CommentContent holds the trimmed text that startUserComment sends, IsFavor the liked flag
     * from the last details load, and fenxingUrl the full URL of the first attachment, used for
     * sharing.
     */
    private String CommentContent, Id, UserId, loginUserId, IsFavor, MobilePhone, fenxingUrl;
    /**
     * Each request bean is reused. Its start method fills it as the request, then the Runnable
     * replaces the field with the response bean, or with a new bean that carries only a failure
     * message, and the Handler reads that.
     */
    private DetailsBean detailsBean = new DetailsBean();
    private DetailsUserRoperationBean detailsUserRoperationBean = new DetailsUserRoperationBean();
    private DetailsUserCommentBean detailsUserCommentBean = new DetailsUserCommentBean();
    private SubUserBean subUserBean = new SubUserBean();
    private DelSubjectBean delSubjectBean = new DelSubjectBean();
    private UserTipBean userTipBean = new UserTipBean();
    private HomePageUserLikeBean homePageUserLikeBean = new HomePageUserLikeBean();
    // 侧滑的主布局
    protected SwipeBackLayout layout;
    private int index = 0;
    /**
     * Records which view started the SUBUSER request so its handler knows whether to navigate or
     * open a dialog; a value that matches no case makes the handler do nothing but dismiss the
     * loading dialog.
     */
    private int clickedViewId = 0;
    private File file;
    /**
     * Share media built by initMedia from fenxingUrl; it stays null until a details load with at
     * least one attachment has run.
     */
    private UMImage imageurl;

    /**
     * Set in onCreate to the most recently created instance, so a static reference reaches the
     * current details screen.
     */
    public static DetailsActivity detailsActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.details_activity);
        activitylist.add(this);
        detailsActivity = this;
        // Login, index, loginUserId and MobilePhone are read once here, while startUserComment and
        // startUSERTIP read the preferences again and so see the values stored at the time of the
        // tap.
        SharedPreferences sharedPreferences = this.getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        Login = sharedPreferences.getBoolean("Login", false);
        index = sharedPreferences.getInt("index", 0);
        loginUserId = sharedPreferences.getString("Id", null);
        MobilePhone = sharedPreferences.getString("MobilePhone", null);
        //动态ID
        Id = (String) this.getIntent().getSerializableExtra("Id");
        //用户ID
        UserId = (String) this.getIntent().getSerializableExtra("UserId");
        // initView must run before setData, because the details handler writes into the views that
        // initView looks up.
        this.initView();
        this.setData();
        AbViewUtil.scaleContentView((LinearLayout) this.findViewById(R.id.rootLayout));
    }

    /**
     * Looks up the views and attaches mClickListener to the report, like, share, liked-users and
     * logo views; only the header title gets the font loaded from the app's assets.
     */
    private void initView() {
        Typeface fontFace = Typeface.createFromAsset(getAssets(),
                "fonts/TTF");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(fontFace);
        Tv_Title = (TextView) this.findViewById(R.id.tv_Title);
        listView = (ListView) this.findViewById(R.id.listView);
        listViewPic = (ListView) this.findViewById(R.id.listViewPic);
        Iv_report = (ImageView) this.findViewById(R.id.iv_report);
        Iv_report.setOnClickListener(this.mClickListener);
        Iv_IsFavor = (ImageView) this.findViewById(R.id.iv_IsFavor);
        Lyt_follow = this.findViewById(R.id.lyt_follow);
        Lyt_follow.setOnClickListener(this.mClickListener);
        Iv_share = (ImageView) this.findViewById(R.id.iv_share);
        Iv_share.setOnClickListener(this.mClickListener);
        Lyt_received_praise = this.findViewById(R.id.lyt_received_praise);
        Lyt_received_praise.setOnClickListener(this.mClickListener);
        Iv_Logo = (ImageView) this.findViewById(R.id.iv_Logo);
        Iv_Logo.setOnClickListener(this.mClickListener);
        Tv_ShortName = (TextView) this.findViewById(R.id.tv_ShortName);
        Tv_CreateTime = (TextView) this.findViewById(R.id.tv_CreateTime);
        HlistView = (HorizontalListView) this.findViewById(R.id.HlistView);
        Tv_FavorCount = (TextView) this.findViewById(R.id.tv_FavorCount);
        Ed_CommentContent = (EditText) this.findViewById(R.id.ed_CommentContent);
        // The keyboard's send action posts a comment; input that is blank after trimming only
        // shows a toast. Returning true consumes the send action, and any other action falls
        // through to the default handling.
        Ed_CommentContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    CommentContent = Ed_CommentContent.getText().toString().trim();
                    if (isEmpty(CommentContent)) {
                        ToastUtil3.showToast(context, getString(R.string.please_enter_the_comment_content));
                    } else {
                        startUserComment();
                    }
                    return true;
                }
                return false;
            }
        });
        //滑动关闭
        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.base, null);
        layout.attachToActivity(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void onBackPressed() {
        // Leaving with back slides the screen out to the right.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * 获取数据
     */
    public void setData() {
        // Asks for page "1" with a page size of "100000", both sent as strings.
        detailsBean.setId(Id);
        detailsBean.setLoginUserId(loginUserId);
        detailsBean.setPageIndex("1");
        detailsBean.setPAGE_SIZE("100000");
        // setData is also called after a successful comment and after a successful like, so each
        // of those rebuilds the adapters from a fresh response.
        MenthodName = IConstants.USERSUBJECTDET;
        MenthodParms = gson.toJson(detailsBean);
        // Each request signs only its method-name constant with SHA-1, not the JSON parameters.
        Sign = Sha1.getSha1(IConstants.USERSUBJECTDET);
        // The loading dialog shown here is dismissed by loadingmhandler on success and on failure
        // alike.
        loading(context);
        new Thread(runnable).start();
    }

    /**
     * 获取点赞用户列表
     */

    private void startUserRoperation() {
        //开启后台数据处理线程
        detailsUserRoperationBean.setUserId(UserId);
        detailsUserRoperationBean.setSubjectId(Id);
        detailsUserRoperationBean.setPageIndex("1");
        detailsUserRoperationBean.setPAGE_SIZE("100000");
        MenthodName = IConstants.USEROPERATION;
        MenthodParms = gson.toJson(detailsUserRoperationBean);
        Sign = Sha1.getSha1(IConstants.USEROPERATION);
        new Thread(runnableUserRoperation).start();
    }

    /**
     * 评论
     */
    private void startUserComment() {
        //开启后台数据处理线程
        SharedPreferences sharedPreferences = this.getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        // Reads the stored login state again rather than the Login field, so a login stored after
        // onCreate lets the comment through; the commenter id also comes from the preferences.
        boolean Login = sharedPreferences.getBoolean("Login", false);
        if (Login) {
            detailsUserCommentBean.setUserId(sharedPreferences.getString("Id", null));
            detailsUserCommentBean.setSubjectId(Id);
            detailsUserCommentBean.setCommentContent(CommentContent);
            detailsUserCommentBean.setAttachments("");
            MenthodName = IConstants.USERCOMMENT;
            MenthodParms = gson.toJson(detailsUserCommentBean);
            Sign = Sha1.getSha1(IConstants.USERCOMMENT);
            new Thread(runnableUserComment).start();
        } else {
            ToastUtil3.showToast(context, getString(R.string.please_review_after_login));
        }
    }

    /**
     * 获取动态发布者信息
     */
    private void startSUBUSER() {
        //开启后台数据处理线程
        subUserBean.setId(Id);
        subUserBean.setLoginUserId(loginUserId);
        MenthodName = IConstants.SUBUSER;
        MenthodParms = gson.toJson(subUserBean);
        Sign = Sha1.getSha1(IConstants.SUBUSER);
        new Thread(runnableSUBUSER).start();
    }

    /**
     * 删除动态
     */
    private void startDELSUBJECT() {
        //开启后台数据处理线程
        delSubjectBean.setId(Id);
        // Called only from the confirm button of a delete dialog, which has already shown the
        // loading dialog that loadingmhandlerDELSUBJECT dismisses.
        delSubjectBean.setLoginUserId(loginUserId);
        MenthodName = IConstants.DELSUBJECT;
        MenthodParms = gson.toJson(delSubjectBean);
        Sign = Sha1.getSha1(IConstants.DELSUBJECT);
        new Thread(runnableDELSUBJECT).start();
    }

    /**
     * 举报动态
     */
    private void startUSERTIP() {
        //开启后台数据处理线程
        SharedPreferences sharedPreferences = this.getSharedPreferences(IConstants.USER_INFO,
                Context.MODE_APPEND);
        // The reporter id is read from the preferences at the moment of the report, and the type
        // is sent as the string "1".
        userTipBean.setTipUserId(sharedPreferences.getString("Id", null));
        userTipBean.setSubUserId(UserId);
        userTipBean.setSubjectId(Id);
        userTipBean.setType("1");
        MenthodName = IConstants.USERTIP;
        MenthodParms = gson.toJson(userTipBean);
        Sign = Sha1.getSha1(IConstants.USERTIP);
        new Thread(runnableUSERTIP).start();
    }

    /**
     * 点赞
     */
    private void Zan() {
        // Needs a loaded details response, since backData item 0 supplies the poster, post and
        // active ids; before one has arrived (or after it failed) the tap does nothing.
        if (Login) {
            if (detailsBean.getBackData() == null || detailsBean.getBackData().isEmpty()) return;
            homePageUserLikeBean.setUserId(loginUserId);
            homePageUserLikeBean.setSubUserId(detailsBean.getBackData().get(0).getUserId());
            homePageUserLikeBean.setSubjectId(detailsBean.getBackData().get(0).getId());
            homePageUserLikeBean.setActiveId(detailsBean.getBackData().get(0).getActiveId());
            MenthodName = IConstants.USERLIKE;
            MenthodParms = gson.toJson(homePageUserLikeBean);
            Sign = Sha1.getSha1(IConstants.USERLIKE);
            new Thread(runnableZan).start();
        } else {
            ToastUtil3.showToast(context, getString(R.string.please_login_after_the_point_of_praise));
        }
    }

    /**
     * One listener serves every clickable view and dispatches on the view id. The report, share,
     * logo and liked-users taps are debounced through the inherited lastClickTime: with 1000 ms
     * stored, a tap at 1300 ms gives 300 and is ignored, while one at 1600 ms gives 600, runs, and
     * becomes the new stamp. The like tap is not debounced.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.iv_report: {
                    // The network check comes first, so with no connection only the net_off toast
                    // appears and the debounce stamp is left unchanged.
                    if (isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > 500) {
                            lastClickTime = currentTime;
                            if (Login) {
                                // Needs Login to imply a stored Id and a loaded details response,
                                // without which the tap does nothing. The poster sees a delete
                                // dialog, anyone else a report dialog.
                                if (detailsBean.getBackData() == null || detailsBean.getBackData().isEmpty()) break;
                                if (loginUserId.equals(detailsBean.getBackData().get(0).getUserId())) {
                                    // The translucent theme without a title bar lets the custom
                                    // layout fill a see-through window, and the dialog's root is
                                    // scaled with AbViewUtil the same way as the activity's root
                                    // in onCreate.
                                    final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                    Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    Dialog1.setContentView(R.layout.dialog_delete_posts);
                                    TextView tv_cancel, tv_confirm;
                                    tv_cancel = (TextView) Dialog1.findViewById(R.id.tv_cancel);
                                    tv_confirm = (TextView) Dialog1.findViewById(R.id.tv_confirm);
                                    AbViewUtil.scaleContentView((LinearLayout) Dialog1.findViewById(R.id.rootLayout));
                                    Dialog1.show();
                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            Dialog1.dismiss();
                                        }
                                    });
                                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // Shows the loading dialog before starting the delete
                                            // so its handler has one to dismiss; the confirm
                                            // dialog closes at once, without waiting for the
                                            // reply.
                                            loading(context);
                                            startDELSUBJECT();
                                            Dialog1.dismiss();
                                        }
                                    });
                                } else {
                                    final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                    Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    Dialog1.setContentView(R.layout.dialog_details_report);
                                    TextView tv_pornography_report_him, tv_let_him_off_the_hook;
                                    tv_pornography_report_him = (TextView) Dialog1.findViewById(R.id.tv_pornography_report_him);
                                    tv_let_him_off_the_hook = (TextView) Dialog1.findViewById(R.id.tv_let_him_off_the_hook);
                                    AbViewUtil.scaleContentView((LinearLayout) Dialog1.findViewById(R.id.rootLayout));
                                    Dialog1.show();
                                    tv_pornography_report_him.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // Reporting likewise shows the loading dialog first;
                                            // loadingmhandlerUSERTIP dismisses it and shows the
                                            // server's message.
                                            loading(context);
                                            startUSERTIP();
                                            Dialog1.dismiss();
                                        }
                                    });
                                    tv_let_him_off_the_hook.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            Dialog1.dismiss();
                                        }
                                    });
                                }
                            } else {
                                ToastUtil3.showToast(context, getString(R.string.please_report_after_login_yo));
                            }
                        }
                    } else {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                }
                case R.id.iv_share: {
                    if (isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > 500) {
                            lastClickTime = currentTime;
                            // The dialog offers four platforms, and each one shares imageurl,
                            // which stays null until a details load with an attachment has run
                            // initMedia.
                            final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                            Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            Dialog1.setContentView(R.layout.dialog_details_share);
                            TextView tv_cancel_share;
                            View lyt_weixin_circle, lyt_weixin, lyt_qq, lyt_sina;
                            tv_cancel_share = (TextView) Dialog1.findViewById(R.id.tv_cancel_share);
                            lyt_weixin_circle = Dialog1.findViewById(R.id.lyt_weixin_circle);
                            lyt_weixin = Dialog1.findViewById(R.id.lyt_weixin);
                            lyt_qq = Dialog1.findViewById(R.id.lyt_qq);
                            lyt_sina = Dialog1.findViewById(R.id.lyt_sina);
                            AbViewUtil.scaleContentView((LinearLayout) Dialog1.findViewById(R.id.rootLayout));
                            Dialog1.show();
                            tv_cancel_share.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    Dialog1.dismiss();
                                }
                            });
                            lyt_weixin_circle.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // These inner taps compare against lastClickTime without
                                    // updating it, so a platform tap within 500 ms of opening the
                                    // dialog is ignored and the dialog stays open.
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    if (currentTime - lastClickTime > 500) {
                                        // ShareAction hands the image to the Umeng share SDK for
                                        // the chosen platform, and the outcome arrives at
                                        // shareListener.
                                        new ShareAction(DetailsActivity.this).withMedia(imageurl).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                                        Dialog1.dismiss();
                                    }
                                }
                            });
                            lyt_weixin.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    if (currentTime - lastClickTime > 500) {
                                        new ShareAction(DetailsActivity.this).withMedia(imageurl).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                                        Dialog1.dismiss();
                                    }
                                }
                            });
                            lyt_qq.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    if (currentTime - lastClickTime > 500) {
                                        new ShareAction(DetailsActivity.this).withMedia(imageurl).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                                        Dialog1.dismiss();
                                    }
                                }
                            });
                            lyt_sina.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    long currentTime = Calendar.getInstance().getTimeInMillis();
                                    if (currentTime - lastClickTime > 500) {
                                        new ShareAction(DetailsActivity.this).withMedia(imageurl).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                                        Dialog1.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                }
                case R.id.iv_Logo: {
                    if (isNetworkAvailable(context)) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > 500) {
                            lastClickTime = currentTime;
                            // The loading dialog shown here is dismissed by
                            // loadingmhandlerSUBUSER, whatever the outcome.
                            loading(context);
                            // clickedViewId tells the shared SUBUSER handler which click started
                            // the request.
                            clickedViewId = R.id.iv_Logo;
                            startSUBUSER();
                        }
                    } else {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                }
                case R.id.lyt_received_praise: {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (isNetworkAvailable(context)) {
                        if (currentTime - lastClickTime > 500) {
                            lastClickTime = currentTime;
                            // Passes whatever detailsUserRoperationBean holds at that moment: the
                            // liked-users response once it has arrived, otherwise the filled
                            // request bean or a bean carrying only the failure message.
                            Intent intent = new Intent(context, ReceivedPraiseActivity.class);
                            intent.putExtra("detailsUserRoperationBean", detailsUserRoperationBean);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                }
                case R.id.lyt_follow: {
                    if (isNetworkAvailable(context)) {
                        // Zan checks the login state and the loaded details itself; likes use
                        // neither a debounce nor a loading dialog.
                        Zan();
                    } else {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The message is sent on success and on failure, so the handler always runs and dismisses the
     * loading dialog. After a failure it sees a bean that carries only the request_failed message.
     */
    Runnable runnable = new Runnable() {
        // Runs off the main thread and reads MenthodName, MenthodParms and Sign when the wsdl call
        // is made, so those fields must still hold the details request by then.
        public void run() {
            Message message = new Message();
            try {
                detailsBean = wsdl.USERSUBJECTDET(MenthodName, MenthodParms, Sign);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                detailsBean = new DetailsBean();
                detailsBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(message);
                Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Dismissing comes before any check, so the loading dialog from setData closes on
                // success and on failure.
                Dismiss();
                // On success all displayed data comes from backData item 0. Any exception inside,
                // for example from an empty list, is caught below and only logged, which leaves
                // the views partly filled.
                if (IConstants.STR_ZERO.equals(detailsBean.getId())) {
                    imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                    if (!isEmpty(detailsBean.getBackData().get(0).getLogo()))
                        imageLoader.displayImage(IConstants.URL + detailsBean.getBackData().get(0).getLogo(), Iv_Logo, options, animateFirstListener);
                    // Kept so loadingmhandlerZan can flip it after a like or an unlike;
                    // IConstants.STR_ONE selects the filled heart.
                    IsFavor = detailsBean.getBackData().get(0).getIsFavor();
                    if (IConstants.STR_ONE.equals(detailsBean.getBackData().get(0).getIsFavor())) {
                        Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
                    } else {
                        Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
                    }
                    Tv_CreateTime.setText(detailsBean.getBackData().get(0).getCreateTime());
                    Tv_FavorCount.setText(detailsBean.getBackData().get(0).getFavorCount());
                    Tv_ShortName.setText(detailsBean.getBackData().get(0).getShortName());
                    // Joins the active titles into one line, each prefixed with # and followed by
                    // two spaces; titles A and B give "#A  #B  ". With no actives the title view
                    // is hidden instead.
                    if (detailsBean.getBackData().get(0).getListActive().size() > 0) {
                        String title = "";
                        for (int i = 0; i < detailsBean.getBackData().get(0).getListActive().size(); i++) {
                            title += "#" + detailsBean.getBackData().get(0).getListActive().get(i).getTitle() + "  ";
                        }
                        Tv_Title.setText(title);
                    } else {
                        Tv_Title.setVisibility(View.GONE);
                    }
                    // The adapter receives the whole details bean, the post id and the poster id
                    // from the response.
                    detailsAdapter = new DetailsAdapter(context, detailsBean, Id, detailsBean.getBackData().get(0).getUserId());
                    listView.setAdapter(detailsAdapter);
                    // Only with at least one attachment are the picture list filled and the share
                    // URL built from the first attachment joined to IConstants.URL; otherwise
                    // imageurl keeps its earlier value.
                    if (detailsBean.getBackData().get(0).getListSubjectDetail() != null) {
                        if (detailsBean.getBackData().get(0).getListSubjectDetail().size() > 0) {
                            detailsPicAdapter = new DetailsPicAdapter(context, detailsBean);
                            listViewPic.setAdapter(detailsPicAdapter);

                            fenxingUrl = IConstants.URL + detailsBean.getBackData().get(0).getListSubjectDetail().get(0).getAttachment();
                            initMedia();
                        }
                    }
                    // The liked-users request is chained here, so it starts only after a
                    // successful details load, and again after each reload.
                    startUserRoperation();
                } else {
                    // On failure this shows the server's message, or the request_failed text
                    // stored by the Runnable after an exception.
                    ToastUtil3.showToast(context, detailsBean.getMessage());
                }

            } catch (Exception e) {
                Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
            }
        }

    };
    Runnable runnableUserRoperation = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                detailsUserRoperationBean = wsdl.USEROPERATION(MenthodName, MenthodParms, Sign);
                loadingmhandlerUserRoperation.sendMessage(message);
            } catch (Exception e) {
                // As with the details request, an exception stores a fresh bean carrying only the
                // request_failed text, and the handler is still posted.
                detailsUserRoperationBean = new DetailsUserRoperationBean();
                detailsUserRoperationBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerUserRoperation.sendMessage(message);
                Log.i(IConstants.USEROPERATION, IConstants.USEROPERATION);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerUserRoperation = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Fills the horizontal liked-users list on success; a failure shows nothing at
                // all.
                if (IConstants.STR_ZERO.equals(detailsUserRoperationBean.getId())) {

                    detailsFabulousAdapter = new DetailsUserRoperationAdapter(context, detailsUserRoperationBean);
                    HlistView.setAdapter(detailsFabulousAdapter);

                }
            } catch (Exception e) {
                Log.i(IConstants.USEROPERATION, IConstants.USEROPERATION);
            }
        }
    };
    Runnable runnableUserComment = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                detailsUserCommentBean = wsdl.USERCOMMENT(MenthodName, MenthodParms, Sign);
                loadingmhandlerUserComment.sendMessage(message);
            } catch (Exception e) {
                detailsUserCommentBean = new DetailsUserCommentBean();
                detailsUserCommentBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerUserComment.sendMessage(message);
                Log.i(IConstants.USERCOMMENT, IConstants.USERCOMMENT);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerUserComment = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // On success the input is cleared, the server message is shown, and setData
                // reloads the details. That reload shows the loading dialog and starts the
                // liked-users request again.
                if (IConstants.STR_ZERO.equals(detailsUserCommentBean.getId())) {
                    Ed_CommentContent.setText("");
                    ToastUtil3.showToast(context, detailsUserCommentBean.getMessage());
                    setData();
                } else {
                    ToastUtil3.showToast(context, detailsUserCommentBean.getMessage());
                }

            } catch (Exception e) {
                Log.i(IConstants.USERCOMMENT, IConstants.USERCOMMENT);
            }
        }
    };
    Runnable runnableSUBUSER = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                subUserBean = wsdl.SUBUSER(MenthodName, MenthodParms, Sign);
                loadingmhandlerSUBUSER.sendMessage(message);
            } catch (Exception e) {
                subUserBean = new SubUserBean();
                subUserBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerSUBUSER.sendMessage(message);
                Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerSUBUSER = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Dismisses the loading dialog shown by the logo tap or by the dialog that started
                // this request.
                Dismiss();
                if (IConstants.STR_ZERO.equals(subUserBean.getId())) {
                    // Only the case matching clickedViewId runs. A value with no case does nothing
                    // after dismissing the loading dialog.
                    switch (clickedViewId) {
                        case R.id.iv_Logo: {
                            // Compares the poster's id from this response with the logged-in id,
                            // which a guest lacks. The other-user page gets the poster id from the
                            // details response.
                            if (subUserBean.getBackData().getId().equals(loginUserId)) {

                                // The viewer's own post opens their own home page, with no extras.
                                Intent intent = new Intent(context, MeHomePageActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, OtherHomePageActivity.class);
                                intent.putExtra("LoginUserId", detailsBean.getBackData().get(0).getUserId());
                                startActivity(intent);
                            }
                            break;
                        }
                        // Makes the same delete-or-report choice as the click handler, but
                        // compares against the poster id in this response instead of the details
                        // response.
                        case R.id.iv_report: {
                            if (loginUserId.equals(subUserBean.getBackData().getId())) {
                                final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                Dialog1.setContentView(R.layout.dialog_delete_posts);
                                TextView tv_cancel, tv_confirm;
                                tv_cancel = (TextView) Dialog1.findViewById(R.id.tv_cancel);
                                tv_confirm = (TextView) Dialog1.findViewById(R.id.tv_confirm);
                                AbViewUtil.scaleContentView((LinearLayout) Dialog1.findViewById(R.id.rootLayout));
                                Dialog1.show();
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Dialog1.dismiss();
                                    }
                                });
                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        loading(context);
                                        startDELSUBJECT();
                                        Dialog1.dismiss();
                                    }
                                });
                            } else {
                                final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                Dialog1.setContentView(R.layout.dialog_details_report);
                                TextView tv_pornography_report_him, tv_let_him_off_the_hook;
                                tv_pornography_report_him = (TextView) Dialog1.findViewById(R.id.tv_pornography_report_him);
                                tv_let_him_off_the_hook = (TextView) Dialog1.findViewById(R.id.tv_let_him_off_the_hook);
                                AbViewUtil.scaleContentView((LinearLayout) Dialog1.findViewById(R.id.rootLayout));
                                Dialog1.show();
                                tv_pornography_report_him.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        loading(context);
                                        startUSERTIP();
                                        Dialog1.dismiss();
                                    }
                                });
                                tv_let_him_off_the_hook.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Dialog1.dismiss();
                                    }
                                });
                            }
                            break;
                        }
                    }

                } else {
                    ToastUtil3.showToast(context, subUserBean.getMessage());
                }

            } catch (Exception e) {
                Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
            }
        }
    };

    Runnable runnableDELSUBJECT = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                delSubjectBean = wsdl.DELSUBJECT(MenthodName, MenthodParms, Sign);
                loadingmhandlerDELSUBJECT.sendMessage(message);
            } catch (Exception e) {
                delSubjectBean = new DelSubjectBean();
                delSubjectBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerDELSUBJECT.sendMessage(message);
                Log.i(IConstants.DELSUBJECT, IConstants.DELSUBJECT);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerDELSUBJECT = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                // On success the message is shown, closeActivity is called, and
                // BeautyVideoActivity is started; a failure only shows the message and leaves this
                // screen open.
                if (IConstants.STR_ZERO.equals(delSubjectBean.getId())) {
                    ToastUtil3.showToast(context, delSubjectBean.getMessage());
                    Intent intent = new Intent(context, BeautyVideoActivity.class);
                    closeActivity();
                    startActivity(intent);
                } else {
                    ToastUtil3.showToast(context, delSubjectBean.getMessage());
                }

            } catch (Exception e) {
                Log.i(IConstants.DELSUBJECT, IConstants.DELSUBJECT);
            }
        }
    };

    Runnable runnableUSERTIP = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                userTipBean = wsdl.USERTIP(MenthodName, MenthodParms, Sign);
                loadingmhandlerUSERTIP.sendMessage(message);
            } catch (Exception e) {
                userTipBean = new UserTipBean();
                userTipBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerUSERTIP.sendMessage(message);
                Log.i(IConstants.USERTIP, IConstants.USERTIP);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerUSERTIP = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                // Both branches show the server's message, or the request_failed text after an
                // exception, so the outcome is reported either way.
                if (IConstants.STR_ZERO.equals(userTipBean.getId())) {
                    ToastUtil3.showToast(context, userTipBean.getMessage());
                } else {
                    ToastUtil3.showToast(context, userTipBean.getMessage());
                }

            } catch (Exception e) {
                Log.i(IConstants.USERTIP, IConstants.USERTIP);
            }
        }
    };
    Runnable runnableZan = new Runnable() {
        public void run() {
            Message message = new Message();
            try {
                homePageUserLikeBean = wsdl.USERLIKE(MenthodName, MenthodParms, Sign);
                loadingmhandlerZan.sendMessage(message);
            } catch (Exception e) {
                homePageUserLikeBean = new HomePageUserLikeBean();
                homePageUserLikeBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerZan.sendMessage(message);
                Log.i(IConstants.USERLIKE, "IConstants.USERLIKE");
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerZan = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // On success setData reloads the details while the icon and IsFavor flip locally:
                // a stored STR_ZERO becomes STR_ONE with the filled heart and the liked toast, and
                // any other value becomes STR_ZERO with the empty heart. The reload's handler
                // later sets IsFavor again from the server.
                if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
                    setData();
                    if (IConstants.STR_ZERO.equals(IsFavor)) {
                        IsFavor = IConstants.STR_ONE;
                        Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
                        ToastUtil3.showToast(context, getString(R.string.point_to_success));
                    } else {
                        IsFavor = IConstants.STR_ZERO;
                        Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
                        ToastUtil3.showToast(context, getString(R.string.cancel_points_like_success));
                    }
                } else if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
                    ToastUtil3.showToast(context, homePageUserLikeBean.getMessage());

                }
                // After the branches the server's message is shown as well, whatever the outcome.
                ToastUtil3.showToast(context, homePageUserLikeBean.getMessage());
            } catch (Exception e) {
                Log.i(IConstants.USERSUBJECT, "IConstants.USEROPERATIONDET");
            }
        }
    };
    /**
     * Receives share outcomes from the SDK. onStart does nothing, while result, error and cancel
     * each show a fixed long toast, with the error's message appended on failure.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context,"成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context,"失败"+t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context,"取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Called from the details handler after fenxingUrl is set. Builds a watermark placed at the
     * bottom right from a drawable resource, and the UMImage that the share buttons send.
     */
    private void initMedia() {
        UMImageMark umImageMark = new UMImageMark();
        umImageMark.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        umImageMark.setMarkBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.umsocial_defaultwatermark));

        imageurl = new UMImage(this, fenxingUrl);
        //文件为空时写入默认内容
        if (file != null && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // len stays 0 when file is null, and the write below needs a non-null file, so with no
        // file only the image is prepared.
        int len = 0;
        if (file != null) {
            len = SocializeUtils.File2byte(file).length;
        }
        // A file just created above has length 0 here and so receives the default text; a file
        // that already has content is left as it is.
        if (file != null && len <= 0) {
            String content = "U-share分享";
            byte[] contentInBytes = content.getBytes();
            FileOutputStream fop = null;
            try {
                fop = new FileOutputStream(file);
                fop.write(contentInBytes);
                fop.flush();
                fop.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish shares that return through another
        // activity and report them to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this activity once the screen is destroyed.
        UMShareAPI.get(this).release();
    }
}
