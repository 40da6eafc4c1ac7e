/*
 * Shows the signed-in user's home page: a profile header, their subjects as a grid or a list, and
 * their videos. onCreate reads the stored Id and Login flag. Each onStart either shows the login
 * and register panel or starts a chain of three background requests: profile info, then subjects,
 * then videos. Each request's Handler updates views on the main thread and starts the next step.
 * The request name, JSON parameters and signature go through static fields on CommonActivity, so
 * each step sets them just before its own thread starts.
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

/**
 * 我的主页
 */
public class MeHomePageActivity extends AppCompatActivity {
	private GridView gridView;
	private ListView listView;
	private MyListView listViewVideo;
	private ImageView Iv_edit, Im_set_up;
	private TextView Tv_ShortName, Tv_SexName, Tv_About, Tv_AttentionCount, Tv_PictureCount, Tv_ByAttentionCount;
	private LinearLayout lyt_AttentionCount, lyt_ByAttentionCount;
	private RoundImageView imageView;
	/**
	 * Kept so the anonymous listener, runnables and handlers can reach the activity without
	 * writing MeHomePageActivity.this.
	 */
	private Context context = this;
	private TextView Tv_login, Tv_register;
	private View Lyt_login, Lyt_data;
	private ImageView Iv_gridView, Iv_listView,iv_void;
	/**
	 * Read once in onCreate; setData and the settings button branch on this stored value.
	 */
	private boolean Login;
	/**
	 * Id is the stored login id and is sent as the request key. UserId, ShortName and Logo come
	 * from the profile response. UserId stays null until that response succeeds.
	 */
	private String UserId, ShortName, Id, Logo;

	long exitTime = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_home_page_activity);
		CommonActivity.activitylist.add(this);
		// Login and Id are loaded here, before initView, so the first onStart already sees them.
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
		Id = sharedPreferences.getString("Id", null);
		Login = sharedPreferences.getBoolean("Login", false);
		initView();
		/**屏幕大小适配**/
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(rootLayout);
	}

	private void initView() {
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(typeFace);
		Iv_edit = (ImageView) findViewById(R.id.iv_edit);
		Iv_edit.setOnClickListener(mClickListener);

		Im_set_up = (ImageView) findViewById(R.id.im_set_up);
		Im_set_up.setOnClickListener(mClickListener);

		imageView = (RoundImageView) findViewById(R.id.imageView);
		imageView.setOnClickListener(mClickListener);
		// Placeholder avatar shown until the profile response loads the real logo into this view.
		imageView.setImageResource(R.drawable.ic_mine_tx_wdl);

		Tv_register = (TextView) findViewById(R.id.tv_register);
		Tv_register.setOnClickListener(mClickListener);

		Tv_login = (TextView) findViewById(R.id.tv_login);
		Tv_login.setOnClickListener(mClickListener);

		Lyt_login = findViewById(R.id.lyt_login);
		Lyt_data = findViewById(R.id.lyt_data);
		Tv_ShortName = (TextView) findViewById(R.id.tv_ShortName);
		Tv_SexName = (TextView) findViewById(R.id.tv_SexName);
		Tv_About = (TextView) findViewById(R.id.tv_About);
		// Integer arithmetic caps the about text at four sixths of the screen. For example, a
		// width of 1080 gives 1080 / 6 = 180, then 180 * 4 = 720 pixels.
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
		iv_void = (ImageView) findViewById(R.id.iv_void);
		iv_void.setOnClickListener(mClickListener);
		listViewVideo = (MyListView) findViewById(R.id.listViewVideo);
		lyt_AttentionCount = (LinearLayout) findViewById(R.id.lyt_AttentionCount);
		lyt_AttentionCount.setOnClickListener(mClickListener);
		lyt_ByAttentionCount = (LinearLayout) findViewById(R.id.lyt_ByAttentionCount);
		lyt_ByAttentionCount.setOnClickListener(mClickListener);
	}

	/**
	 * Every case does the same gating before acting. With no network it shows the net_off toast.
	 * Otherwise it ignores a tap that comes within 500 ms of the last accepted one.
	 * CommonActivity.lastClickTime is static, so a tap accepted on another screen also counts.
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.imageView:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// Worked example: an accepted tap at 1000 ms stores 1000. A tap at 1300 gives
					// 300, which is not over 500, so nothing happens. A tap at 1600 gives 600 and
					// goes through.
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						Intent intent = new Intent(context, HeadPortraitActivity.class);
						startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 登录
			case R.id.tv_login:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						// 跳到登录
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 注册
			case R.id.tv_register:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						// 跳到注册
						Intent intent = new Intent(context, RegisterActivity.class);
						startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.im_set_up:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						// Settings opens only when the stored Login flag is true. Otherwise the
						// user is asked to log in first.
						if (Login) {
							Intent intent = new Intent(context, SetUpActivity.class);
							startActivity(intent);
						} else {
							CommonActivity.ToastUtil3.showToast(context, getString(R.string.please_log_in_after_operation));
						}
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;

			// 关注
			case R.id.lyt_AttentionCount:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						Intent intent = new Intent(context, GaunZActivtiy.class);
						// Sends the server-side UserId, not the stored Id. Before a successful
						// profile response this extra is null.
						intent.putExtra("Id", UserId);
						startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 被关注
			case R.id.lyt_ByAttentionCount:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						Intent intent = new Intent(context, ByAttentionCountActivity.class);
						intent.putExtra("Id", UserId);
						startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 编辑
			case R.id.iv_edit:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视按一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						// 跳到基本信息
						Intent intent = new Intent(context, EssentialInformationActivity.class);
						startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 九宫格
			case R.id.iv_gridView:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视怕一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						// The three view modes are exclusive. The pressed icon gets its
						// highlighted drawable, the other two reset, and only the matching list
						// stays VISIBLE.
						Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_h);
						Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_n);
						iv_void.setBackgroundResource(R.drawable.ic_video);
						gridView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						listViewVideo.setVisibility(View.GONE);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 列表
			case R.id.iv_listView:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视怕一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_n);
						Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_h);
						iv_void.setBackgroundResource(R.drawable.ic_video);
						gridView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						listViewVideo.setVisibility(View.GONE);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 视频
			case R.id.iv_void:
				if (CommonActivity.isNetworkAvailable(context)) {
					// 取得点击时间，如果两次时间过短，相视怕一下，不起任何动作
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						CommonActivity.lastClickTime = currentTime;
						Iv_gridView.setBackgroundResource(R.drawable.ic_mine_icon_jgg_n);
						Iv_listView.setBackgroundResource(R.drawable.ic_mine_icon_lb_n);
						iv_void.setBackgroundResource(R.drawable.ic_video_h);
						gridView.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);
						listViewVideo.setVisibility(View.VISIBLE);
						// Releases every player from the JZVideo library when the video list is
						// shown again.
						JZVideoPlayer.releaseAllVideos();
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 数据处理
	 */
	private void setData() {
		// Chooses between the data panel and the login panel. Only the logged-in branch sends a
		// request.
		if (Login) {
			Lyt_data.setVisibility(View.VISIBLE);
			Lyt_login.setVisibility(View.GONE);
			homePageMyInFoBean.setId(Id);
			// Asks for page 1 with a page size of 100000.
			homePageMyInFoBean.setPAGE_SIZE("100000");
			homePageMyInFoBean.setPageIndex("1");
			CommonActivity.MenthodName = IConstants.MYINFO;
			CommonActivity.MenthodParms = CommonActivity.gson.toJson(homePageMyInFoBean);
			// The signature is derived from the method name alone; the parameters do not feed into
			// it.
			CommonActivity.Sign = Sha1.getSha1(IConstants.MYINFO);
			// The loading dialog opened here is closed at the start of the profile handler,
			// whether the response succeeds or fails.
			CommonActivity.loading(context);
			new Thread(runnableMYINFO).start();
		} else {
			Lyt_data.setVisibility(View.GONE);
			Lyt_login.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used first as the request sent by setData and then replaced by the response. Later calls to
	 * setData fill in the previous response object as the next request.
	 */
	private MyHomePageMyInFoBean homePageMyInFoBean = new MyHomePageMyInFoBean();
	/**
	 * Runs on a worker thread and writes the response into the shared field. The empty Message
	 * only wakes the handler, which reads the field. On any exception it builds a bean carrying
	 * the request_failed text, so the handler can show it.
	 */
	Runnable runnableMYINFO = new Runnable() {
		public void run() {
			Message message = new Message();
			try {
				homePageMyInFoBean = CommonActivity.wsdl.MYINFO(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandlerMYINFO.sendMessage(message);
			} catch (Exception e) {
				homePageMyInFoBean = new MyHomePageMyInFoBean();
				homePageMyInFoBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerMYINFO.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerMYINFO = new Handler() {
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// A response Id equal to IConstants.STR_ZERO marks success. Any other value shows
				// the response's own message as a toast.
				if (IConstants.STR_ZERO.equals(homePageMyInFoBean.getId())) {
					// 个人信息
					UserId = homePageMyInFoBean.getBackData().getId();
					ShortName = homePageMyInFoBean.getBackData().getShortName();
					// Caches the display name in the same preferences file. commit writes it
					// synchronously before the views are filled.
					SharedPreferences prefs = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
					SharedPreferences.Editor prefsEdit = prefs.edit();
					prefsEdit.putString("ShortName", ShortName);
					prefsEdit.commit();
					Logo = homePageMyInFoBean.getBackData().getLogo();
					Tv_ShortName.setText(ShortName);
					Tv_SexName.setText(homePageMyInFoBean.getBackData().getSexName());
					Tv_About.setText(homePageMyInFoBean.getBackData().getAbout());
					Tv_AttentionCount.setText(homePageMyInFoBean.getBackData().getAttentionCount());
					Tv_PictureCount.setText(homePageMyInFoBean.getBackData().getPictureCount());
					Tv_ByAttentionCount.setText(homePageMyInFoBean.getBackData().getByAttentionCount());
					// The image loader is initialised with default settings right before the
					// avatar is loaded from IConstants.URL plus the logo path.
					CommonActivity.commonActivity.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
					CommonActivity.commonActivity.imageLoader.displayImage(IConstants.URL + Logo, imageView, CommonActivity.commonActivity.options,
							CommonActivity.commonActivity.animateFirstListener);
					// The subject request starts only after a successful profile response. By then
					// ShortName and Logo are set, and the list adapters built later need them.
					startMYSUBJECT();
				} else {
					CommonActivity.ToastUtil3.showToast(context, homePageMyInFoBean.getMessage());
				}
			} catch (Exception e) {
				// An exception thrown while filling the views is only logged. The chain then stops
				// here, so subjects and videos are not requested.
				Log.i(IConstants.USERSUBJECT, IConstants.USERSUBJECT);
			}
		}
	};

	@Override
	protected void onStart() {
		// Runs each time the activity becomes visible.
		super.onStart();
		// Runs each time the activity becomes visible, so the whole request chain is repeated when
		// returning to this screen, with the video list started afresh.
		myVideoBean1 = new MyVideoBean();
		setData();
	}

	private MyHomePageMySubjectBean myHomePageMySubjectBean = new MyHomePageMySubjectBean();

	/**
	 * Reuses the stored Id as the subject owner and asks for page 1 with a page size of 100000. No
	 * loading dialog is shown for this step.
	 */
	private void startMYSUBJECT() {
		myHomePageMySubjectBean.setUserId(Id);
		myHomePageMySubjectBean.setPAGE_SIZE("100000");
		myHomePageMySubjectBean.setPageIndex("1");
		CommonActivity.MenthodName = IConstants.MYSUBJECT;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(myHomePageMySubjectBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.MYSUBJECT);
		new Thread(runnableMYSUBJECT).start();
	}

	/**
	 * Same pattern as the profile runnable. The response, or a fallback bean with request_failed,
	 * lands in myHomePageMySubjectBean before the handler is signalled.
	 */
	Runnable runnableMYSUBJECT = new Runnable() {
		public void run() {
			Message message = new Message();
			try {
				myHomePageMySubjectBean = CommonActivity.wsdl.MYSUBJECT(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandlerMYSUBJECT.sendMessage(message);
			} catch (Exception e) {
				myHomePageMySubjectBean = new MyHomePageMySubjectBean();
				myHomePageMySubjectBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerMYSUBJECT.sendMessage(message);
				Log.i(IConstants.FAN, IConstants.FAN);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerMYSUBJECT = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (IConstants.STR_ZERO.equals(myHomePageMySubjectBean.getId())) {
					// When BackData is null or empty, the grid and list keep whatever adapters
					// they already had.
					if (myHomePageMySubjectBean.getBackData() == null || myHomePageMySubjectBean.getBackData().size() <= 0) {
					} else {
						// The grid and the list each get their own adapter over the same subject
						// bean. Only the list adapter also receives the name and logo.
						myHomePageOneAdapter = new MyHomePageOneAdapter(context, myHomePageMySubjectBean);
						gridView.setAdapter(myHomePageOneAdapter);
						myHomePageAdapter = new MyHomePageAdapter(context, myHomePageMySubjectBean, ShortName, Logo);
						listView.setAdapter(myHomePageAdapter);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, myHomePageMySubjectBean.getMessage());
				}
				// The video request follows whether the subject request succeeded or failed. It is
				// skipped only if an exception occurs above.
				setDataVideo();
			} catch (Exception e) {
				Log.i(IConstants.FAN, IConstants.FAN);
			}
		}
	};

	private MyHomePageOneAdapter myHomePageOneAdapter;

	private MyHomePageAdapter myHomePageAdapter;

	private MyHomePageFanBean myHomePageFanBean = new MyHomePageFanBean();

	private MyAdapter myAdapter;

	private MyVideoBean myVideoBean = new MyVideoBean();

	/**
	 * The bean the video adapter actually displays. onStart replaces it with a fresh instance, and
	 * each successful video response appends into it.
	 */
	private MyVideoBean myVideoBean1 = new MyVideoBean();

	public void setDataVideo() {
		// The user id is read again from preferences here instead of using the Id field. The
		// request asks for page 1 with a page size of 1000.
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
		myVideoBean.setPageIndex(1);
		myVideoBean.setPAGE_SIZE("1000");
		myVideoBean.setUserId(sharedPreferences.getString("Id", null));
		CommonActivity.MenthodName = IConstants.MYVIDEO;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(myVideoBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.MYVIDEO);
		new Thread(runnable).start();
	}

	/**
	 * Worker-thread half of the video request. It stores the response, or a fallback carrying
	 * request_failed, in myVideoBean and then signals loadingmhandler.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				myVideoBean = CommonActivity.wsdl.MYVIDEO(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				myVideoBean = new MyVideoBean();
				myVideoBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(message);
				com.umeng.socialize.utils.Log.i(IConstants.MYVIDEO, "IConstants.MYVIDEO");
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (IConstants.STR_ZERO.equals(myVideoBean.getId())) {
					if (myVideoBean.getBackData() == null || myVideoBean.getBackData().size() <= 0) {
						// 无数据处理
					} else {
						// 有数据处理
						for (int i = 0; i < myVideoBean.getBackData().size(); i++) {
							myVideoBean1.getBackData().add(myVideoBean.getBackData().get(i));
						}
						myAdapter = new MyAdapter(context, myVideoBean1, ShortName, Logo);
						listViewVideo.setAdapter(myAdapter);
					}
				} else {
					// A non-success response shows its message as a toast against this activity.
					CommonActivity.ToastUtil3.showToast(MeHomePageActivity.this, myVideoBean.getMessage());
				}
			} catch (Exception e) {
				com.umeng.socialize.utils.Log.i(IConstants.MYVIDEO, "IConstants.MYVIDEO");
			}
		}
	};
	/**
	 * Releases every video player when the screen is no longer visible, so playback does not
	 * continue behind other activities. Any exception is printed and ignored.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			JZVideoPlayer.releaseAllVideos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Takes a View parameter so it matches the signature an android:onClick attribute needs. It
	 * simply closes the activity.
	 */
	public void finish(View view) {
		finish();
	}
}
