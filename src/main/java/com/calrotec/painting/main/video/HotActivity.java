/*
 * Shows a paged list of hot topics and videos, fetched from the server on a worker thread and
 * handed back to the main thread through Handlers. onStart, pull-to-refresh and scroll-to-end all
 * go through setData. setData puts the request in CommonActivity's shared static method name, JSON
 * parameters and signature, shows the loading dialog and starts runnable. loadingmhandler then
 * appends the reply's items to hotBean1, which backs HotAdapter1. setDian and Zan send two kinds
 * of like toggle for one list item, and their handlers flip that item's favor flag and count in
 * hotBean1; two back presses within two seconds close the app's activities.
 */
package com.calrotec.painting.main.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.calrotec.painting.base.bean.BeautyVideoDianBean;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
import com.calrotec.painting.base.bean.HotBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.activity.FindActivity;
import com.calrotec.painting.main.activity.MessageActivity;
import com.calrotec.painting.main.activity.MyHomePageActivity;
import com.calrotec.painting.main.activity.PostActivity;
import com.calrotec.painting.main.activity.VoidPostActivity;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;
import com.umeng.socialize.utils.Log;

/**
 * Implements both list callbacks so the SwipeRefreshLayout and the LoadMoreListView report to this
 * activity; initView registers it with each.
 */
public class HotActivity extends AppCompatActivity implements
		SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore{
	/**
	 * Set to the newest instance in onCreate and never cleared in this class, so it refers to the
	 * last created HotActivity.
	 */
	public static HotActivity hotActivity;
	protected SwipeBackLayout layout;

	private LinearLayout lyt_tab_01;
	private LinearLayout lyt_tab_03;
	private LinearLayout Lyt_find;
	private LinearLayout Lyt_post;
	private LinearLayout Lyt_message;
	private LinearLayout Lyt_my_home_page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot);
		CommonActivity.activitylist.add(this);
		hotActivity = this;
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		// Login is read only here, so a login made on another screen reaches the post tab only
		// when this activity is created again.
		Login = sharedPreferences.getBoolean("Login", false);
		initView();
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(rootLayout);
	}

	/**
	 * This runs every time the activity becomes visible, including on return from another screen,
	 * so the list is requested again from page 1 each time.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		page = 1;
		refreshCount++;
		hotBean1 = new HotBean();
		setData();
	}

	/**
	 * Must run after setContentView and before onStart's first setData, because the reply handler
	 * uses listView and the refresh runnable uses swip.
	 */
	private void initView(){
		Typeface typeface = Typeface
				.createFromAsset(getAssets(), "fonts/TTF");
		((TextView) findViewById(R.id.title_01)).setTypeface(typeface);
		((TextView) findViewById(R.id.title_02)).setTypeface(typeface);
		((TextView) findViewById(R.id.title_03)).setTypeface(typeface);

		lyt_tab_01 = (LinearLayout) findViewById(R.id.lyt_tab_01);
		lyt_tab_01.setOnClickListener(mClickListener);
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
		listView.setLoadMoreListen(this);
		swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
		swip.setOnRefreshListener(this);
		swip.setColorScheme(
				android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light,android.R.color.holo_green_light);
	}

	private SwipeRefreshLayout swip;
	@Override
	public void onRefresh() {
		// The reload is delayed three seconds on a main-thread Handler; the spinner stays up until
		// then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// If the list is no longer on screen when the delay ends, nothing is reloaded, but
				// the toast below still shows.
				if(swip.isShown()){
					// Same reset as onStart: page 1, a new refreshCount so replies still in flight
					// are dropped, and an empty hotBean1 for the new first page.
					page = 1;
					refreshCount++;
					hotBean1 = new HotBean();
					swip.setRefreshing(false);
					setData();
				}
				Toast.makeText(HotActivity.this, "刷新完成了", Toast.LENGTH_SHORT).show();
			}
		},3000);
	}

	private LoadMoreListView listView;
	private int page = 1;
	// The refresh (or return to the screen) a page is asked after; a page asked before the last
	// one is dropped.
	private int refreshCount = 0;
	@Override
	public void loadMore() {
		// page is raised at once, before the delay, so the request sent after it asks for the next
		// page. For example, with page 1 loaded this asks for page 2; if that reply fails the
		// handler steps back to 1, and the next loadMore asks for 2 again.
		page++;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The footer is reset before the request is sent, not when its reply arrives.
				listView.onLoadComplete();
				setData();
				Toast.makeText(HotActivity.this, "加载完成",Toast.LENGTH_SHORT).show();
			}
		},3000);
	}

	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.lyt_tab_01:
					startActivity(new Intent(HotActivity.this, BeautyVideoActivity.class));
					break;
				case R.id.lyt_tab_03:
					startActivity(new Intent(HotActivity.this, FollowActivity.class));
					break;
				case R.id.lyt_find:
					startActivity(new Intent(HotActivity.this, FindActivity.class));
					break;
				case R.id.lyt_post:
					// Posting depends on the Login flag read in onCreate; without it only a toast
					// is shown.
					if(Login == false){
						CommonActivity.ToastUtil3.showToast(HotActivity.this, getString(R.string.please_login_and_release));
					} else {
						dialogPost(HotActivity.this);
					}
					break;
				case R.id.lyt_message:
					startActivity(new Intent(HotActivity.this, MessageActivity.class));
					break;
				case R.id.lyt_my_home_page:
					startActivity(new Intent(HotActivity.this, MyHomePageActivity.class));
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Holds the request fields before each fetch and the latest reply after it, since the handler
	 * replaces it with the reply object.
	 */
	private HotBean hotBean = new HotBean();
	/**
	 * The list on screen: each page's items accumulate here, the adapter reads it, and the like
	 * handlers edit its items in place by index.
	 */
	private HotBean hotBean1 = new HotBean();
	private Boolean Login =false;
	/**
	 * Runs on a worker thread. The handler appends each item of the fetched page to hotBean1, so
	 * the list grows page by page. The message is sent on failure too, with a failure reply, so
	 * the handler still runs, dismisses the loading dialog and shows the failure.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			// refreshCount is read when the worker starts, tagging the reply with the refresh it
			// was sent under.
			message.arg1 = refreshCount;
			try {
//				用户热点话题
				message.obj =  CommonActivity.wsdl.FINDVIDEOANDSUBJECT(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				HotBean failed = new HotBean();
				failed.setMessage(getString(R.string.request_failed));
				message.obj = failed;
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, "IConstants.FINDVIDEOANDSUBJECT");
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			try {
				// A page asked for before the last refresh: the refreshed list does not take it.
				if (msg.arg1 != refreshCount) {
					return;
				}
				// From here hotBean is the reply object, and the next setData writes its request
				// fields onto it.
				hotBean = (HotBean) msg.obj;
				CommonActivity.Dismiss();
				// A reply whose Id equals IConstants.STR_ZERO counts as success; any other reply
				// shows its message instead.
				if (IConstants.STR_ZERO.equals(hotBean.getId())) {
					for (int i = 0; i < hotBean.getBackData().size(); i++) {
						hotBean1.getBackData().add(hotBean.getBackData().get(i));
					}
					// Page 1 gets a new adapter over the fresh hotBean1; later pages reuse the
					// adapter set by an earlier page-1 reply and only notify it.
					if(page == 1){
						hotAdapter1 = new HotAdapter1(HotActivity.this, hotBean1);
						listView.setAdapter(hotAdapter1);
					} else {
						hotAdapter1.hotBean = hotBean1;
						hotAdapter1.notifyDataSetChanged();
					}
				} else {
					// Undoes loadMore's increment so the failed page is asked again on the next
					// load.
					page--;
					CommonActivity.ToastUtil3.showToast(HotActivity.this, hotBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, "IConstants.FINDVIDEOANDSUBJECT");
			}
		}
	};

	/**
	 * Shows a full-screen translucent chooser; each of its three buttons dismisses it, and the
	 * photo and video buttons first start their post screens.
	 */
	public void dialogPost(Context context) {
		final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog1.setContentView(R.layout.dialog_post);
		TextView btn_void = (TextView) Dialog1.findViewById(R.id.btn_void);
		TextView btn_photo = (TextView) Dialog1.findViewById(R.id.btn_photo);
		TextView btn_cancel = (TextView) Dialog1.findViewById(R.id.btn_cancel);
		Dialog1.show();

		btn_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(context, PostActivity.class));
				Dialog1.dismiss();
			}
		});

		btn_void.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(context, VoidPostActivity.class));
				Dialog1.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Dialog1.dismiss();
			}
		});
	}
	/**
	 * Every caller sets page, and for a reload refreshCount and hotBean1, before calling this,
	 * since page is written into the request here and refreshCount is read by the worker.
	 */
	public void setData(){
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		hotBean.setPageIndex(page);
		hotBean.setPAGE_SIZE(10);
		// UserId and Id both take the stored user Id; the reply object later replaces this bean,
		// and the handler checks the reply's own Id.
		hotBean.setUserId(sharedPreferences.getString("Id", null));
		hotBean.setId(sharedPreferences.getString("Id", null));
		// These three statics carry the request to the worker, which reads them when it runs;
		// setDian and Zan use the same statics.
		CommonActivity.MenthodName = IConstants.FINDVIDEOANDSUBJECT;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(hotBean);
		// The signature is the SHA-1 helper applied to the method name alone, not to the
		// parameters.
		CommonActivity.Sign = Sha1.getSha1(IConstants.FINDVIDEOANDSUBJECT);
		// The loading dialog shown here is dismissed by loadingmhandler.
		CommonActivity.loading(HotActivity.this);
		new Thread(runnable).start();
	}
	private HotAdapter1 hotAdapter1;

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Leaving the screen releases every JZVideoPlayer player so playback does not go on
			// while the activity is stopped; errors are only printed.
			JZVideoPlayer.releaseAllVideos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String IsFavor;
	/**
	 * Sends a like or unlike for the video at list position, keeping the position and the current
	 * flag in index and IsFavor for loadingmhandlerD.
	 */
	public void setDian(String VideoId, String IsFavor1, int position, String SubUserId) {
		index = position;
		IsFavor = IsFavor1;
		beautyVideoDianBean = new BeautyVideoDianBean();
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		beautyVideoDianBean.setPageIndex(1);
		beautyVideoDianBean.setPAGE_SIZE("10");
		beautyVideoDianBean.setUserId(sharedPreferences.getString("Id", null));
		beautyVideoDianBean.setVideoId(VideoId);
		beautyVideoDianBean.setSubUserId(SubUserId);
		beautyVideoDianBean.setOperateType(IConstants.STR_ZERO);
		// A current flag of STR_ONE means the item is liked, so the request asks for STR_TWO
		// (unlike); any other value, null included, asks for STR_ONE.
		if(!IConstants.STR_ONE.equals(IsFavor1)){
			beautyVideoDianBean.setStatus(IConstants.STR_ONE);
		} else {
			beautyVideoDianBean.setStatus(IConstants.STR_TWO);
		}

		CommonActivity.MenthodName = IConstants.VIDEOLIKE;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(beautyVideoDianBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.VIDEOLIKE);
		CommonActivity.loading(this);
		new Thread(runnableD).start();
	}
	/**
	 * Position in hotBean1 of the item a like call targets; setDian and Zan share it, so it holds
	 * the position from the most recent call.
	 */
	private int index=0;
	private BeautyVideoDianBean beautyVideoDianBean= new BeautyVideoDianBean();
	Runnable runnableD = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// The reply is kept in the field, not in the message, which is sent empty; the
				// handler reads the field.
				beautyVideoDianBean = CommonActivity.wsdl.VIDEOLIKE(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandlerD.sendMessage(message);
			} catch (Exception e) {
				beautyVideoDianBean = new BeautyVideoDianBean();
				beautyVideoDianBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerD.sendMessage(message);
				Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
			}
		}
	};

	@SuppressLint("HandlerLeak") 
	Handler loadingmhandlerD = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			try {
				CommonActivity.Dismiss();
				// Same success test as the list reply: the reply's Id must equal STR_ZERO.
				if (IConstants.STR_ZERO.equals(beautyVideoDianBean.getId())) {
					// Liking turns a count of "5" into "6"; unliking turns "5" into "4", and a
					// null or "0" count is left unchanged.
					if(!IConstants.STR_ONE.equals(IsFavor)){
						hotBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
						hotBean1.getBackData().get(index).setFavorCount((Integer
								.valueOf(hotBean1.getBackData().get(index).getFavorCount())+1)+"");
						CommonActivity.ToastUtil3.showToast(HotActivity.this, "点赞成功！");
					} else {
						hotBean1.getBackData().get(index).setIsFavor(IConstants.STR_TWO);
						if(hotBean1.getBackData().get(index).getFavorCount() != null){
							if(Integer.valueOf(hotBean1.getBackData().get(index).getFavorCount())>=1) {
								hotBean1.getBackData().get(index).setFavorCount((Integer
										.valueOf(hotBean1.getBackData().get(index).getFavorCount()) - 1) + "");
							}
						}
						CommonActivity.ToastUtil3.showToast(HotActivity.this, "取消成功！");
					}
					// Handing hotBean1 back and notifying redraws the changed row.
					hotAdapter1.hotBean = hotBean1;
					hotAdapter1.notifyDataSetChanged();
				} else {
					CommonActivity.ToastUtil3.showToast(HotActivity.this, beautyVideoDianBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
			}
		}
	};

	/**
	 * Same toggle as setDian but through the USERLIKE call with subject and active Ids; no loading
	 * dialog is shown and its handler dismisses none.
	 */
	public void Zan(String Id, String UserId, String ActiveId,
					 String IsFavor1,int position){
		index = position;
		IsFavor = IsFavor1;
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		// Fields are set on whatever bean holds the last USERLIKE reply, since runnableZan
		// replaces this field with each reply.
		homePageUserLikeBean.setUserId(sharedPreferences.getString("Id", null));
		homePageUserLikeBean.setSubUserId(UserId);
		homePageUserLikeBean.setSubjectId(Id);
		homePageUserLikeBean.setActiveId(ActiveId);
		CommonActivity.MenthodName = IConstants.USERLIKE;
		CommonActivity.MenthodParms = CommonActivity.gson
				.toJson(homePageUserLikeBean);
		CommonActivity.Sign = Sha1
				.getSha1(IConstants.USERLIKE);
		new Thread(runnableZan).start();
	}
	private HomePageUserLikeBean homePageUserLikeBean= new HomePageUserLikeBean();
	Runnable runnableZan = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				homePageUserLikeBean = CommonActivity.wsdl.USERLIKE(CommonActivity.MenthodName, CommonActivity.MenthodParms, CommonActivity.Sign);
				loadingmhandlerZan.sendMessage(message);
			} catch (Exception e) {
				homePageUserLikeBean = new HomePageUserLikeBean();
				homePageUserLikeBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerZan.sendMessage(message);
				android.util.Log.i(IConstants.USERLIKE, "IConstants.USERLIKE");
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerZan = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			try {
				// Same success test and count update as loadingmhandlerD, checked against the
				// USERLIKE reply.
				if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
					if(!IConstants.STR_ONE.equals(IsFavor)){
						hotBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
						hotBean1.getBackData().get(index).setFavorCount((Integer
								.valueOf(hotBean1.getBackData().get(index).getFavorCount())+1)+"");
						CommonActivity.ToastUtil3.showToast(HotActivity.this, "点赞成功！");
					} else {
						hotBean1.getBackData().get(index).setIsFavor(IConstants.STR_TWO);
						if(hotBean1.getBackData().get(index).getFavorCount() != null){
							if(Integer.valueOf(hotBean1.getBackData().get(index).getFavorCount())>=1) {
								hotBean1.getBackData().get(index).setFavorCount((Integer
										.valueOf(hotBean1.getBackData().get(index).getFavorCount()) - 1) + "");
							}
						}
						CommonActivity.ToastUtil3.showToast(HotActivity.this, "取消成功！");
					}
					hotAdapter1.hotBean = hotBean1;
					hotAdapter1.notifyDataSetChanged();
				}
				else {
					CommonActivity.ToastUtil3.showToast(HotActivity.this, homePageUserLikeBean.getMessage());
				}
			} catch (Exception e) {
				android.util.Log.i(IConstants.USERSUBJECT, "IConstants.USEROPERATIONDET");
			}
		}
	};
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// For example, with a toast at 10,000 ms, a press at 11,500 gives 1,500, which is not
			// over 2,000, so the app exits; a press at 12,500 gives 2,500, so the toast shows
			// again and the window restarts.
			if ((System.currentTimeMillis() - exitTime) > 2000)
			{
				CommonActivity.ToastUtil3.showToast(HotActivity.this, "再按一次退出程序!");
				exitTime = System.currentTimeMillis();
			}
			else
			{
				CommonActivity.closeActivity();
				finish();
			}
			// Returning true consumes the back key, so the first press does not finish the
			// activity.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
