/*
 * Shows one video post in detail and lets the user like it, comment on it, share it, report it or,
 * if they wrote it, delete it. onCreate trims the "VideoId" extra into intNumber, and setData
 * starts the detail request. Each request fills a bean, stores the method name, the JSON
 * parameters and a SHA-1 sign in CommonActivity's static fields, and starts a thread that reads
 * them. The worker swaps in the response bean and posts an empty Message to a main-thread Handler
 * that updates the views. A successful detail load starts the like list, and its handler starts
 * the comment list, so these three loads run one after another.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.BeautyVideoDianBean;
import com.calrotec.painting.base.bean.UserTipBean;
import com.calrotec.painting.base.bean.VoidPostDetailedBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDeleteBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean;
import com.calrotec.painting.base.bean.VoidPostDetailedPingLBean;
import com.calrotec.painting.base.bean.VoidPostDetailedPingLunLBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;
import com.calrotec.painting.base.util.HorizontalListView;
import com.calrotec.painting.base.util.MyListView;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.base.util.photo.ToastUtil;
import com.calrotec.painting.main.adapter.VoidPostDetailedDianZAdapter;
import com.calrotec.painting.main.adapter.VoidPostDetailedPingLunLAdapter;
import com.calrotec.painting.main.video.ReceivedPraiseActivityVideo;
import com.bumptech.glide.Glide;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class VoidPostDetailedActivity extends AppCompatActivity {
	// 用于获取滑动布局
	protected SwipeBackLayout layout;
	/**
	 * Set in onCreate to the most recently created instance, so other classes can reach this
	 * screen without an Intent.
	 */
	public static VoidPostDetailedActivity voidPostDetailedActivity;
	public ImageLoadingListener animateFirstListener;
	private File file;
	private ImageView Iv_report;
	private ImageView iv_share;
	private View Lyt_received_praise;
	/**
	 * Holds the view IDs of the like icon. Its matching string field, IsFavor, is the like state
	 * that setDian captures before sending. loadingmhandlerD reads that copy, not the bean, to
	 * tell whether the reply answers a like or an unlike.
	 */
	private ImageView iv_IsFavor;
	private String IsFavor;
	/**
	 * The post id as sent to the server by the detail, like-list, comment, comment-list, delete
	 * and report requests.
	 */
	private String intNumber;
	private EditText ed_CommentContent;
	private ImageView iv_Logo;
	private TextView tv_ShortName;
	private TextView tv_CreateTime;
	private TextView tv_Content;
	private HorizontalListView HlistView;
	private TextView tv_FavorCount;
	private MyListView listView;
	/**
	 * description, imageUrl and videoUrl are filled by the detail handler just before initMedia
	 * reads them to build the share media.
	 */
	private String description;
	private String imageUrl;
	private String videoUrl;
	/**
	 * Both adapters are rebuilt from scratch on each successful list load rather than updated in
	 * place.
	 */
	private VoidPostDetailedDianZAdapter voidPostDetailedDianZAdapter ;
	private VoidPostDetailedPingLunLAdapter voidPostDetailedPingLunLAdapter ;
	private JZVideoPlayerStandard videoplayer;
	private TextView tv_Title;
	/**
	 * Share media built by initMedia after the detail loads. All four share targets pass this same
	 * object to ShareAction.
	 */
	private UMVideo video;
	/**
	 * setDian replaces this with a fresh request bean, then runnableD replaces it with the
	 * server's reply.
	 */
	private BeautyVideoDianBean beautyVideoDianBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_void_post_detailed);
		// 添加Activity到堆栈
		CommonActivity.activitylist.add(this);
		voidPostDetailedActivity=this;
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		// Caches the login flag in the shared static. The comment, report and like paths read it
		// later. It defaults to false when nothing is stored.
		CommonActivity.Login = sharedPreferences.getBoolean("Login", false);
		// The extra is cast to String, so an extra of any other Serializable type throws
		// ClassCastException here.
		String videoId = (String) getIntent().getSerializableExtra("VideoId"); 
		// Keeps the text before the first dot, so "12.0" becomes "12". A dot at index 0 is not
		// cut, so ".5" stays whole. A missing "VideoId" extra makes videoId null, and indexOf then
		// throws.
		if (videoId.indexOf(".") > 0) {
			intNumber = videoId.substring(0, videoId.indexOf("."));
		} else {
			intNumber = videoId;
		}
		// 初始化view
		initView();
		// setData only starts the background request. The views are filled later on the main
		// thread, when the reply reaches loadingmhandler.
		setData();
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout1));
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout2));
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout3));
	}

	@Override
	public void startActivity(Intent intent) {
		// overridePendingTransition must come right after the start call to affect that
		// transition. Because of this override, every launch from this screen slides in, including
		// topic links and profile pages.
		super.startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

	@Override
	public void onBackPressed() {
		// Called after super so the exit animation applies to the finish that super triggers.
		// Passing 0 for the entering side means no animation there.
		super.onBackPressed();
		// 返回时的退场动画
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	private void initView() {
		// Typeface.createFromAsset throws if the font asset is missing, so this path must exist in
		// the app's assets.
		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/TTF");
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(fontFace);
		ed_CommentContent = (EditText) findViewById(R.id.ed_CommentContent);
		// Only the keyboard's send action posts a comment. Other editor actions return false so
		// the default handling still runs.
		ed_CommentContent.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if (actionId == EditorInfo.IME_ACTION_SEND) {
						// Login is checked before the text, so a logged-out user gets the login
						// prompt even when the field is empty.
						if (CommonActivity.Login) {
							if (isEmpty(ed_CommentContent.getText().toString().trim())) {
								CommonActivity.ToastUtil3.showToast(VoidPostDetailedActivity.this, getString(R.string.please_enter_the_comment_content));
							} else {
								setPingL(ed_CommentContent.getText().toString().trim());
							}
						} else {
							CommonActivity.ToastUtil3.showToast(VoidPostDetailedActivity.this, "请登录后评论~");
						}
					// Any send action counts as handled, even when nothing was posted, so the
					// keyboard does not apply its own send behaviour.
					handled=true;
				}
				return handled;
			}
		});
		videoplayer=(JZVideoPlayerStandard) findViewById(R.id.videoplayer);
		
		iv_Logo = (ImageView) findViewById(R.id.iv_Logo);
		iv_Logo.setOnClickListener(mClickListener);
		tv_ShortName = (TextView) findViewById(R.id.tv_ShortName);
		tv_CreateTime = (TextView) findViewById(R.id.tv_CreateTime);
		tv_Content = (TextView) findViewById(R.id.tv_Content);
		tv_Title = (TextView) findViewById(R.id.tv_Title);
		
		HlistView = (HorizontalListView) findViewById(R.id.HlistView);
		iv_IsFavor = (ImageView) findViewById(R.id.iv_IsFavor);
		iv_IsFavor.setOnClickListener(mClickListener);
		tv_FavorCount = (TextView) findViewById(R.id.tv_FavorCount);
		listView = (MyListView) findViewById(R.id.listView);

		// The swipe-back layout is inflated without a parent and then attached to this activity.
		layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
				R.layout.base, null);
		layout.attachToActivity(this);

		Iv_report = (ImageView) findViewById(R.id.iv_report);
		Iv_report.setOnClickListener(mClickListener);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(mClickListener);
		Lyt_received_praise = findViewById(R.id.lyt_received_praise);
		Lyt_received_praise.setOnClickListener(mClickListener);
	}
	/**
	 * Builds the detail request from the post id, the viewer's stored "Id" (null if none is
	 * stored), page 1 and a page size of 100000. loading shows the dialog that the handler's
	 * Dismiss call closes.
	 */
	private void setData() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		voidPostDetailedBean.setId(intNumber);
		voidPostDetailedBean.setUserId(sharedPreferences.getString("Id", null));
		voidPostDetailedBean.setPageIndex("1");
		voidPostDetailedBean.setPAGE_SIZE("100000");
		CommonActivity.MenthodName = IConstants.VIDEODET;
		CommonActivity.MenthodParms = new Gson().toJson(voidPostDetailedBean);
		// The sign is computed from the method name alone, so the JSON parameters do not affect
		// it.
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEODET);
		CommonActivity.loading(this);
		new Thread(runnable).start();
	}
	/**
	 * Returns the tag text with each "#content" made clickable, followed by builderStr as plain
	 * text. Example: tags "art" and "sky" give str "#art  #sky  ", with spans at 0–4 and 6–10. The
	 * body is appended after those positions.
	 */
	private SpannableStringBuilder addClickablePart(String str,String builderStr ,final List<BeautyVideoListActiveEntity> ListActive) {
		SpannableString spanStr = new SpannableString("");
		SpannableStringBuilder sb = new SpannableStringBuilder(spanStr);
		sb.append(str);
		
		for (int i = 0; i < ListActive.size(); i++) {
			final String name = "#" +ListActive.get(i).getContent();
			// spanStr is empty, so adding its length adds 0. The span starts at the first
			// occurrence of the tag in str, so a repeated tag links only its first copy.
			int start = str.indexOf(name) + spanStr.length();
			sb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					try {
						for (int i = 0; i < ListActive.size(); i++) {
								// The click looks the tag up again by name. If two entries share
								// the same content, the id of the first one is used.
								if(name.trim().equals("#" +ListActive.get(i).getContent())){
								Intent intent = new Intent(VoidPostDetailedActivity.this,TopicDetailsActivity.class);
								intent.putExtra("Id", ListActive.get(i).getId());
								startActivity(intent);
							break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void updateDrawState(TextPaint ds) {
					// Colours the link text and removes the underline that ClickableSpan draws by
					// default.
					super.updateDrawState(ds);
					ds.setColor(getResources().getColor(R.color.H5665db)); // 设置颜色
					ds.setUnderlineText(false); // 去掉下划线
				}
			}, start, name.length() + start, 0);
		}
		// builderStr is added after all spans are set, so the body text never becomes clickable.
		return sb.append(builderStr);
	}
	
	
	/**
	 * One listener serves the report icon, share icon, avatar, like row and like icon, and picks
	 * the action by the tapped view's id.
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Preferences are read on every tap, so the stored "Id" compared below is always the
			// current one.
			SharedPreferences sharedPreferences = getSharedPreferences(
					IConstants.USER_INFO, Context.MODE_APPEND);
			switch (v.getId()) {
			case R.id.iv_report:
				// Reporting needs network first and login second. Each failure shows its own toast
				// and stops.
				if (CommonActivity.isNetworkAvailable(VoidPostDetailedActivity.this)) {
					if (CommonActivity.Login) {
						// The author sees the delete dialog and everyone else sees the report
						// dialog. This needs the detail response to be loaded, without which the tap
						// does nothing, and a stored "Id". Login is checked first.
						if (voidPostDetailedBean.getBackData() == null || voidPostDetailedBean.getBackData().isEmpty()) break;
						if (sharedPreferences.getString("Id", null).equals(voidPostDetailedBean.getBackData().get(0).getUserId())) {
							// Full-screen translucent dialog with no title. Confirm shows the
							// loading dialog before setDelete, and loadingmhandlerVIDEODELETE
							// closes it when the reply arrives.
							final Dialog Dialog1 = new Dialog(
									VoidPostDetailedActivity.this,
									android.R.style.Theme_Translucent_NoTitleBar);
							Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							Dialog1.setContentView(R.layout.dialog_delete_posts);
							TextView tv_cancel = (TextView) Dialog1.findViewById(R.id.tv_cancel);
							TextView tv_confirm = (TextView) Dialog1.findViewById(R.id.tv_confirm);
							AbViewUtil.scaleContentView((LinearLayout) Dialog1
									.findViewById(R.id.rootLayout));
							Dialog1.show();
							tv_cancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Dialog1.dismiss();
								}
							});
							tv_confirm.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									CommonActivity.loading(VoidPostDetailedActivity.this);
									setDelete();
									Dialog1.dismiss();
								}
							});
						} else {
						// Report dialog. One option files the report through startUSERTIP and
						// closes the dialog; the other only closes it.
						final Dialog Dialog1 = new Dialog(
								VoidPostDetailedActivity.this,
								android.R.style.Theme_Translucent_NoTitleBar);
						Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						Dialog1.setContentView(R.layout.dialog_details_report);
						TextView tv_pornography_report_him = (TextView) Dialog1
								.findViewById(R.id.tv_pornography_report_him);
						TextView tv_let_him_off_the_hook = (TextView) Dialog1
								.findViewById(R.id.tv_let_him_off_the_hook);
						AbViewUtil.scaleContentView((LinearLayout) Dialog1
								.findViewById(R.id.rootLayout));
						Dialog1.show();
						tv_pornography_report_him
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										startUSERTIP();
										Dialog1.dismiss();
									}
								});
						tv_let_him_off_the_hook
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										Dialog1.dismiss();
									}
								});
					}
					} else {
						CommonActivity.ToastUtil3.showToast(
								VoidPostDetailedActivity.this,
								getString(R.string.please_report_after_login_yo));
					}
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							getString(R.string.net_off));
				}
				break;
			case R.id.iv_share:
				// Sharing needs network but not login. Each of the four targets shares the same
				// video with shareListener as the callback, then closes the dialog.
				if (CommonActivity.isNetworkAvailable(VoidPostDetailedActivity.this)) {
					
						final Dialog Dialog1 = new Dialog(
								VoidPostDetailedActivity.this,
								android.R.style.Theme_Translucent_NoTitleBar);
						Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						Dialog1.setContentView(R.layout.dialog_details_share);
						TextView tv_cancel_share = (TextView) Dialog1.findViewById(R.id.tv_cancel_share);
						View lyt_weixin_circle = Dialog1.findViewById(R.id.lyt_weixin_circle);
						View lyt_weixin = Dialog1.findViewById(R.id.lyt_weixin);
						View lyt_qq = Dialog1.findViewById(R.id.lyt_qq);
						View lyt_sina = Dialog1.findViewById(R.id.lyt_sina);
						
						
						AbViewUtil.scaleContentView((LinearLayout) Dialog1.findViewById(R.id.rootLayout));
						Dialog1.show();
						tv_cancel_share.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										Dialog1.dismiss();
									}
								});
						lyt_weixin_circle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										new ShareAction(VoidPostDetailedActivity.this)
										.withMedia(video)
										.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
										.setCallback(shareListener)
										.share();
										Dialog1.dismiss();
									}
								});
						lyt_weixin.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										new ShareAction(VoidPostDetailedActivity.this)
										.withMedia(video)
										.setPlatform(SHARE_MEDIA.WEIXIN)
										.setCallback(shareListener)
										.share();
										Dialog1.dismiss();
									}
								});
						lyt_qq.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										new ShareAction(VoidPostDetailedActivity.this)
										.withMedia(video)
										.setPlatform(SHARE_MEDIA.QQ)
										.setCallback(shareListener)
										.share();
										Dialog1.dismiss();
									}
								});
						lyt_sina.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										new ShareAction(VoidPostDetailedActivity.this)
										.withMedia(video)
										.setPlatform(SHARE_MEDIA.SINA)
										.setCallback(shareListener)
										.share();
										Dialog1.dismiss();
									}
								});
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							getString(R.string.net_off));
				}
				break;
			case R.id.iv_Logo:
				// Avatar tap goes to the user's own home page when the author is the logged-in
				// user, and to the other user's page with their id otherwise. Before the detail has
				// loaded (or after it failed) it does nothing.
				if (voidPostDetailedBean.getBackData() == null || voidPostDetailedBean.getBackData().isEmpty()) break;
				if (voidPostDetailedBean.getBackData().get(0).getUserId().equals(sharedPreferences.getString("Id", null))) {
					Intent intent1 = new Intent(VoidPostDetailedActivity.this,MeHomePageActivity.class);
					startActivity(intent1);
				} else {
					Intent intent = new Intent(VoidPostDetailedActivity.this,OtherHomePageActivity.class);
					intent.putExtra("LoginUserId", voidPostDetailedBean.getBackData().get(0).getUserId());
				startActivity(intent);
				}
				break;
			case R.id.lyt_received_praise:
				// Opens the like list screen with whatever voidPostDetailedDianZBean holds at that
				// moment. Once the list has loaded, that is the latest like-list reply. Neither
				// network nor login is checked here.
				Intent intent = new Intent(VoidPostDetailedActivity.this,ReceivedPraiseActivityVideo.class);
				intent.putExtra("voidPostDetailedDianZBean", voidPostDetailedDianZBean);
				startActivity(intent);
				break;
			case R.id.iv_IsFavor:
				if (CommonActivity.Login) {
					if (voidPostDetailedBean.getBackData() == null || voidPostDetailedBean.getBackData().isEmpty()) break;
					// Sends the post id, the current like state and the author's id, all taken
					// from the first detail entry.
					setDian(voidPostDetailedBean.getBackData().get(0).getId(),voidPostDetailedBean.getBackData().get(0).getIsFavor(),voidPostDetailedBean.getBackData().get(0).getUserId());
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this, "请登录~");
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Requests the like list for this post. It runs after the detail loads and again after each
	 * like toggle, so the avatar row reflects the change.
	 */
	private void setDianZan() {
		voidPostDetailedDianZBean.setId(intNumber);
		voidPostDetailedDianZBean.setPageIndex("1");
		voidPostDetailedDianZBean.setPAGE_SIZE("100000");
		CommonActivity.MenthodName = IConstants.VIDEOLIKELIST;
		CommonActivity.MenthodParms = CommonActivity.gson
				.toJson(voidPostDetailedDianZBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOLIKELIST);
		new Thread(runnableVIDEOLIKELIST).start();
	}
	/**
	 * Posts a comment as the stored user on post intNumber. On success, its handler reloads the
	 * comment list.
	 */
	private void setPingL(String CommentContent) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		voidPostDetailedPingLBean.setUserId(sharedPreferences.getString("Id", null));
		voidPostDetailedPingLBean.setPageIndex("1");
		voidPostDetailedPingLBean.setPAGE_SIZE("100000");
		voidPostDetailedPingLBean.setVideoId(intNumber);
		voidPostDetailedPingLBean.setCommentContent(CommentContent);
		CommonActivity.MenthodName = IConstants.VIDEOCOMMENT;
		CommonActivity.MenthodParms = CommonActivity.gson
				.toJson(voidPostDetailedPingLBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOCOMMENT);
		new Thread(runnableVIDEOCOMMENT).start();
	}
	
	/**
	 * Requests the full comment list. It is called from the like-list handler and again after a
	 * comment is posted.
	 */
	public void setPingLunL() {
		voidPostDetailedPingLunLBean.setId(intNumber);
		voidPostDetailedPingLunLBean.setPageIndex("1");
		voidPostDetailedPingLunLBean.setPAGE_SIZE("100000");
		CommonActivity.MenthodName = IConstants.VIDEOCOMMENTLIST;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(voidPostDetailedPingLunLBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOCOMMENTLIST);
		new Thread(runnableVIDEOCOMMENTLIST).start();
	}
	/**
	 * Requests deletion of post intNumber. On success, its handler closes this screen.
	 */
	private void setDelete() {
		voidPostDetailedDeleteBean.setId(intNumber);
		voidPostDetailedDeleteBean.setPageIndex("1");
		voidPostDetailedDeleteBean.setPAGE_SIZE("100000");
		CommonActivity.MenthodName = IConstants.VIDEODELETE;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(voidPostDetailedDeleteBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEODELETE);
		new Thread(runnableVIDEODELETE).start();
	}
	/**
	 * Files a report against this post. The reporter is the stored "Id", and the reported user
	 * comes from the "UserId" intent extra, not from the detail reply.
	 */
	private void startUSERTIP() {
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		userTipBean.setTipUserId(sharedPreferences.getString("Id", null));
		userTipBean.setSubUserId((String) getIntent().getSerializableExtra("UserId"));
		userTipBean.setSubjectId(intNumber);
		userTipBean.setType("1");
		CommonActivity.MenthodName = IConstants.USERTIP;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(userTipBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.USERTIP);
		new Thread(runnableUSERTIP).start();
	}
	/**
	 * Returns true for null, "" and whitespace-only text. For example, "  " counts as empty.
	 */
	public boolean isEmpty(String str) {
		return str == null || "".equals(str.trim());
	}
	
	/**
	 * Each bean starts out as a request object and is then overwritten by its worker with the
	 * server's reply, so one field holds the request first and the response afterwards.
	 */
	private UserTipBean userTipBean=new UserTipBean();
	private VoidPostDetailedBean voidPostDetailedBean=new VoidPostDetailedBean();
	private VoidPostDetailedDianZBean voidPostDetailedDianZBean=new VoidPostDetailedDianZBean();
	private VoidPostDetailedPingLBean voidPostDetailedPingLBean=new VoidPostDetailedPingLBean();
	private VoidPostDetailedPingLunLBean voidPostDetailedPingLunLBean=new VoidPostDetailedPingLunLBean();
	private VoidPostDetailedDeleteBean voidPostDetailedDeleteBean=new VoidPostDetailedDeleteBean();
	
	/**
	 * Every worker sends its message from both the success and the catch path, so the handler
	 * always runs and dismisses the loading dialog. If the call threw, the field holds a fresh bean
	 * that carries only the request_failed message, which the handler shows.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// Reads the three shared static fields as they are when the thread runs, so they
				// must still hold the detail request at that point.
				voidPostDetailedBean = CommonActivity.wsdl.VIDEODET(CommonActivity.MenthodName,CommonActivity.MenthodParms,CommonActivity.Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				voidPostDetailedBean = new VoidPostDetailedBean();
				voidPostDetailedBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.VIDEODET, IConstants.VIDEODET);
			}
		}
	};

	/**
	 * Created on the main thread in a field initializer, so handleMessage runs on the main looper,
	 * where views may be changed. The Message carries no data; the reply is read from
	 * voidPostDetailedBean.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// A reply whose id equals STR_ZERO counts as success. Otherwise the bean's message
				// is shown, which after a failed call is the request_failed text.
				if (IConstants.STR_ZERO.equals(voidPostDetailedBean.getId())) {
					// The loader must be initialised before displayImage. The avatar URL is the
					// base URL plus the author's logo path.
					imageLoader.init(ImageLoaderConfiguration.createDefault(VoidPostDetailedActivity.this));
					imageLoader.displayImage(IConstants.URL+ voidPostDetailedBean.getBackData().get(0).getLogo(), iv_Logo,options, animateFirstListener);
					tv_ShortName.setText(voidPostDetailedBean.getBackData().get(0).getShortName());
					tv_CreateTime.setText(voidPostDetailedBean.getBackData().get(0).getCreateTime());
					
					tv_FavorCount.setText(voidPostDetailedBean.getBackData().get(0).getFavorCount());
					// STR_ONE means the viewer already likes the post and selects the highlighted
					// icon. Any other value shows the plain icon.
					if (IConstants.STR_ONE.equals(voidPostDetailedBean.getBackData().get(0).getIsFavor())) {
						iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
					}else {
						iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
					}
					// Sizes the player from a "w:h" ratio string. If the ratio lacks a colon, is
					// not numeric or has no entry, the exception is swallowed and the player keeps
					// its layout size.
					try {
						String ratio=voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getRatio();
						if (ratio!=null&&!"".equals(ratio)) {
							double nowWidth=Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
							double nowHeight=Integer.parseInt(ratio.substring(ratio.indexOf(":")+1, ratio.length()));
							// Portrait or square video: the width is three fifths of the screen
							// and the height follows the ratio. With a screen width of 1080 and
							// "9:16", width = 216*3 = 648 and height = 1080/9*16/5*3 = 1152.
							if(nowWidth<=nowHeight){
								LayoutParams para;
								para = videoplayer.getLayoutParams();
								para.width = (ScreenUtils.getScreenWidth(VoidPostDetailedActivity.this)/5)*3;
								double height = ScreenUtils.getScreenWidth(VoidPostDetailedActivity.this)/nowWidth*nowHeight/5*3;
								para.height = (int) height;
								videoplayer.setLayoutParams(para);
							  }else {
								LayoutParams para;
								para = videoplayer.getLayoutParams();
								// Landscape video keeps its width, and the height follows the
								// ratio. With a screen width of 1080 and "16:9", height =
								// 1080/16*9 = 607.5, truncated to 607.
								double height = ScreenUtils.getScreenWidth(VoidPostDetailedActivity.this)/nowWidth*nowHeight;
								para.height = (int) height;
								videoplayer.setLayoutParams(para);
								}
							}else {
								// With no ratio, the player becomes a square as wide as the
								// screen.
								LayoutParams para;
								para = videoplayer.getLayoutParams();
								para.width = ScreenUtils.getScreenWidth(VoidPostDetailedActivity.this);
								para.height = ScreenUtils.getScreenWidth(VoidPostDetailedActivity.this);
								videoplayer.setLayoutParams(para);
							}
					} catch (Exception e) {
					}
					
					// Loads the video URL into the player and the cover image into the player's
					// thumbnail view through Glide.
					videoplayer.setUp(IConstants.URLVIDEO+(voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getAttachment()), 0, "");
					Glide.with(VoidPostDetailedActivity.this).load(IConstants.URL+(voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getVideoImage())).into(videoplayer.thumbImageView);
					// The same URLs are kept in fields for initMedia to put into the share media.
					videoUrl=IConstants.URLVIDEO+(voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getAttachment());
					imageUrl=IConstants.URL+(voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getVideoImage());
					description =voidPostDetailedBean.getBackData().get(0).getContent();
					
					// If the post has active tags, the title shows the clickable tags followed by
					// the content. Without tags, plain content is shown if present. Otherwise the
					// title is hidden.
					if (voidPostDetailedBean.getBackData().get(0).getListActive()!=null&&voidPostDetailedBean.getBackData().get(0).getListActive().size()>0) {
						StringBuilder sbBuilder=new StringBuilder();
						for (int i = 0; i < voidPostDetailedBean.getBackData().get(0).getListActive().size(); i++) {
							sbBuilder.append("#"+voidPostDetailedBean.getBackData().get(0).getListActive().get(i).getContent()+"  ");
						}
						// LinkMovementMethod is required for taps on ClickableSpan text to be
						// delivered.
						tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
						tv_Title.setText(addClickablePart(sbBuilder.toString(), voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getContent(), voidPostDetailedBean.getBackData().get(0).getListActive()),
								TextView.BufferType.SPANNABLE);
						tv_Title.setVisibility(View.VISIBLE);
					} else if(voidPostDetailedBean.getBackData().get(0).getContent()!=null&&!""
						.equals(voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getContent())){
						tv_Title.setVisibility(View.VISIBLE);
						tv_Title.setText(voidPostDetailedBean.getBackData().get(0).getListSubjectDetail().get(0).getContent());
					}else {
						tv_Title.setVisibility(View.GONE);
					}
					
					// initMedia must follow the three field assignments above. setDianZan starts
					// the like-list request, which in turn leads to the comment-list request.
					initMedia();
					setDianZan();
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							voidPostDetailedBean.getMessage());
				}
			} catch (Exception e) {
				// Any missing value in the reply (an empty list, a null field) ends the fill here
				// with only a log line. The like and comment lists are then not requested.
				Log.i(IConstants.VIDEODET, IConstants.VIDEODET);
			}
		}
	};
	Runnable runnableVIDEOLIKELIST = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// Reads the shared fields that setDianZan set just before starting this thread.
				voidPostDetailedDianZBean = CommonActivity.wsdl.VIDEOLIKELIST(CommonActivity.MenthodName,CommonActivity.MenthodParms,CommonActivity.Sign);
				loadingmhandlerVIDEOLIKELIST.sendMessage(message);
			} catch (Exception e) {
				voidPostDetailedDianZBean = new VoidPostDetailedDianZBean();
				voidPostDetailedDianZBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerVIDEOLIKELIST.sendMessage(message);
				Log.i(IConstants.VIDEOLIKELIST, IConstants.VIDEOLIKELIST);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerVIDEOLIKELIST = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// On success, a new like-avatar adapter replaces the old one. On failure, the
				// message is shown.
				if (IConstants.STR_ZERO.equals(voidPostDetailedDianZBean.getId())) {
					voidPostDetailedDianZAdapter=new VoidPostDetailedDianZAdapter(VoidPostDetailedActivity.this,voidPostDetailedDianZBean);
					HlistView.setAdapter(voidPostDetailedDianZAdapter);
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							voidPostDetailedDianZBean.getMessage());
				}
				// Runs whether or not the like list succeeded, so the comment list loads either
				// way.
				setPingLunL();
			} catch (Exception e) {
				Log.i(IConstants.VIDEOLIKELIST, IConstants.VIDEOLIKELIST);
			}
		}
	};
	Runnable runnableVIDEOCOMMENT = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				voidPostDetailedPingLBean = CommonActivity.wsdl.VIDEOCOMMENT(CommonActivity.MenthodName,CommonActivity.MenthodParms,CommonActivity.Sign);
				loadingmhandlerVIDEOCOMMENT.sendMessage(message);
			} catch (Exception e) {
				voidPostDetailedPingLBean = new VoidPostDetailedPingLBean();
				voidPostDetailedPingLBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerVIDEOCOMMENT.sendMessage(message);
				Log.i(IConstants.VIDEOCOMMENT, IConstants.VIDEOCOMMENT);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerVIDEOCOMMENT = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// On success, the server's message is shown and the comment list is reloaded, so
				// the new comment appears.
				if (IConstants.STR_ZERO.equals(voidPostDetailedPingLBean.getId())) {
					ToastUtil.show(VoidPostDetailedActivity.this,voidPostDetailedPingLBean.getMessage());
					setPingLunL();
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							voidPostDetailedPingLBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.VIDEOCOMMENT, IConstants.VIDEOCOMMENT);
			}
		}
	};
	Runnable runnableVIDEOCOMMENTLIST = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				voidPostDetailedPingLunLBean = CommonActivity.wsdl.VIDEOCOMMENTLIST(CommonActivity.MenthodName,CommonActivity.MenthodParms,CommonActivity.Sign);
				loadingmhandlerVIDEOCOMMENTLIST.sendMessage(message);
			} catch (Exception e) {
				voidPostDetailedPingLunLBean = new VoidPostDetailedPingLunLBean();
				voidPostDetailedPingLunLBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerVIDEOCOMMENTLIST.sendMessage(message);
				Log.i(IConstants.VIDEOCOMMENTLIST, IConstants.VIDEOCOMMENTLIST);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerVIDEOCOMMENTLIST = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				if (IConstants.STR_ZERO.equals(voidPostDetailedPingLunLBean.getId())) {
					// The adapter receives the post id and the author's id from the detail reply.
					// If that reply has no entry, get(0) throws and the catch only logs, so the
					// list stays as it was.
					voidPostDetailedPingLunLAdapter=new VoidPostDetailedPingLunLAdapter(VoidPostDetailedActivity.this,voidPostDetailedPingLunLBean,intNumber,voidPostDetailedBean.getBackData().get(0).getUserId());
					listView.setAdapter(voidPostDetailedPingLunLAdapter);
					// The input is cleared only after a successful list load, so the typed text
					// survives a failed reload.
					ed_CommentContent.setText("");
					// Scrolls to the newest comment. With five comments, for example, the
					// selection is index 4.
					listView.setSelection(voidPostDetailedPingLunLBean.getBackData().size()-1);
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							voidPostDetailedPingLunLBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.VIDEOCOMMENTLIST, IConstants.VIDEOCOMMENTLIST);
			}
		}
	};
	Runnable runnableVIDEODELETE = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				voidPostDetailedDeleteBean = CommonActivity.wsdl.VIDEODELETE(CommonActivity.MenthodName,CommonActivity.MenthodParms,CommonActivity.Sign);
				loadingmhandlerVIDEODELETE.sendMessage(message);
			} catch (Exception e) {
				voidPostDetailedDeleteBean = new VoidPostDetailedDeleteBean();
				voidPostDetailedDeleteBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerVIDEODELETE.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerVIDEODELETE = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// On success, the screen closes and a toast confirms the deletion. On failure, the
				// server's message is shown and the screen stays open.
				if (IConstants.STR_ZERO.equals(voidPostDetailedDeleteBean.getId())) {
					VoidPostDetailedActivity.this.finish();
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,"删除成功！");
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							voidPostDetailedDeleteBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
			}
		}
	};
	
	Runnable runnableUSERTIP = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				userTipBean = CommonActivity.wsdl.USERTIP(
						CommonActivity.MenthodName, CommonActivity.MenthodParms,
						CommonActivity.Sign);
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
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// Both outcomes show the server's message. The branch only decides whether the
				// report counted as accepted.
				if (IConstants.STR_ZERO.equals(userTipBean.getId())) {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this, userTipBean.getMessage());
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							userTipBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERTIP, IConstants.USERTIP);
			}
		}
	};
	
	
	// 设置显示图片属性
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).showStubImage(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true)
			.cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * Uses the same placeholders and caching as options, but without resetViewBeforeLoading or a
	 * bitmap config.
	 */
	public DisplayImageOptions options1 = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.showStubImage(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * ImageLoader.getInstance returns the app-wide singleton, so its configuration is shared with
	 * other screens.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	Runnable runnableD = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// Reads the like request that setDian placed in the shared fields just before
				// starting this thread.
				beautyVideoDianBean = CommonActivity.wsdl.VIDEOLIKE(CommonActivity.MenthodName,
						CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandlerD.sendMessage(message);
			} catch (Exception e) {
				beautyVideoDianBean = new BeautyVideoDianBean();
				beautyVideoDianBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerD.sendMessage(message);
				com.umeng.socialize.utils.Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerD = new Handler() {
		@SuppressLint("UseValueOf")
		@Override
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				if (IConstants.STR_ZERO.equals(beautyVideoDianBean.getId())) {
					// The count is changed locally instead of being reloaded. Integer.parseInt
					// throws on text that is not a number, which jumps to the catch and skips the
					// like-list refresh.
					if (!IConstants.STR_ONE.equals(IsFavor)) {
					// Liking updates the bean to STR_ONE, adds one to the shown count and switches
					// to the highlighted icon.
					CommonActivity.ToastUtil3.showToast(VoidPostDetailedActivity.this,"点赞成功！");
					voidPostDetailedBean.getBackData().get(0).setIsFavor(IConstants.STR_ONE);
					tv_FavorCount.setText((Integer.parseInt(tv_FavorCount.getText().toString())+1)+"");
					iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
					} else {
						CommonActivity.ToastUtil3.showToast(VoidPostDetailedActivity.this,"取消成功！");
						// Unliking sets the bean to STR_TWO and shows the plain icon.
						voidPostDetailedBean.getBackData().get(0).setIsFavor(IConstants.STR_TWO);
						iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
						// The decrement is skipped when the count already reads "0", so it never
						// goes below zero.
						if (!IConstants.STR_ZERO.equals(tv_FavorCount.getText().toString())) {
							tv_FavorCount.setText((Integer.parseInt(tv_FavorCount.getText().toString())-1)+"");
						}
					}
					// The like list is reloaded so the avatar row matches the new state.
					setDianZan();
				} else {
					CommonActivity.ToastUtil3.showToast(
							VoidPostDetailedActivity.this,
							beautyVideoDianBean.getMessage());
				}
			} catch (Exception e) {
				com.umeng.socialize.utils.Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
			}
		}
	};
	/**
	 * Sends a like or unlike for VideoId. The author's id goes in as SubUserId, and the viewer is
	 * the stored "Id".
	 */
	public void setDian(String VideoId,String IsFavor,String SubUserId) {
		this.IsFavor=IsFavor;
		beautyVideoDianBean = new BeautyVideoDianBean();
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		beautyVideoDianBean.setPageIndex(1);
		beautyVideoDianBean.setPAGE_SIZE("10");
		beautyVideoDianBean
				.setUserId(sharedPreferences.getString("Id", null));
		beautyVideoDianBean.setVideoId(VideoId);
		beautyVideoDianBean.setSubUserId(SubUserId);
		beautyVideoDianBean.setOperateType(IConstants.STR_ZERO);
		// Any state other than STR_ONE, including null, sends status STR_ONE (like). A post
		// already liked sends STR_TWO (unlike).
		if (!IConstants.STR_ONE.equals(IsFavor)) {
			beautyVideoDianBean.setStatus(IConstants.STR_ONE);
		}else {
			beautyVideoDianBean.setStatus(IConstants.STR_TWO);
		}
		
		CommonActivity.MenthodName = IConstants.VIDEOLIKE;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(beautyVideoDianBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOLIKE);
		// Shows the loading dialog, which loadingmhandlerD closes whether the call succeeds or
		// fails.
		CommonActivity.loading(VoidPostDetailedActivity.this);
		new Thread(runnableD).start();
	}
	/**
	 * Builds the shared video from videoUrl with the cover image as its thumbnail and the post
	 * content as its description. It must run after the detail handler sets those fields.
	 */
	private void initMedia() {
		UMImage urlImage = new UMImage(this, imageUrl);
		video = new UMVideo(videoUrl);
		video.setTitle("美绘");
		video.setDescription(description);
		video.setThumb(urlImage);
		if (file != null) {
			if (!file.exists())
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		if (file != null) {
			byte[] data = SocializeUtils.File2byte(file);
			if (data.length <= 0) {
				String content = "U-share分享";
				byte[] contentInBytes = content.getBytes();
				try {
					FileOutputStream fop = new FileOutputStream(file);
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
		
	}
	/**
	 * Each finished share, whether it succeeded, failed or was cancelled, shows a long toast. A
	 * failure also shows the error's message. onStart does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(VoidPostDetailedActivity.this, "成功了", Toast.LENGTH_LONG).show();

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(VoidPostDetailedActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(VoidPostDetailedActivity.this, "取消了", Toast.LENGTH_LONG).show();

		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Forwards results from the share target's app to the share SDK, which needs them to
		 // finish the share and call shareListener.
		 UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the share SDK's hold on this activity when it is destroyed.
		UMShareAPI.get(this).release();
	}
	/**
	 * Takes a View so it can serve as a click handler. It only closes the screen.
	 */
	public void finish(View view) {
		finish();
	}
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Stops and releases every player whenever the screen is no longer visible. Any
			// exception here is only printed.
			JZVideoPlayer.releaseAllVideos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
