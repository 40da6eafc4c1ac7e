/*
 * Shows a paged list of hot posts fetched from a web service, with pull-to-refresh, load-more and
 * like or unlike on each row. setData puts the page request into CommonActivity's static method
 * name, JSON parameters and SHA-1 sign, then starts a worker thread. The worker calls the service
 * and posts the reply to a main-thread handler. The handler appends the rows to hotBean1 and feeds
 * the adapter. The two like paths use the same static fields, so each sets them just before
 * starting its thread, and both end in showLike, which updates the row stored in index.
 */
package com.calrotec.painting.main.video;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.calrotec.painting.base.bean.BeautyVideoDianBean;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
import com.calrotec.painting.base.bean.HotBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;
import com.umeng.socialize.utils.Log;

public class HotTwoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
		LoadMoreListView.OnLoadMore {
	private SwipeRefreshLayout swip;
	private LoadMoreListView listView;
	/**
	 * Serves both as the request carrier in setData and as the latest page reply once the handler
	 * assigns it.
	 */
	private HotBean hotBean = new HotBean();
	/**
	 * Holds every row shown so far across pages; a refresh replaces it with an empty bean.
	 */
	private HotBean hotBean1 = new HotBean();
	private HotAdapter1 hotAdapter1;
	private Boolean Login = false;
	protected SwipeBackLayout layout;
	/**
	 * Page numbers start at 1; loadMore raises it before its request goes out, and a failed reply
	 * lowers it again.
	 */
	private int page = 1;
	// The refresh a page is asked after; a page asked before the last refresh is dropped.
	private int refreshCount = 0;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static HotTwoActivity hotTwoActivity;
	/**
	 * Runs on a worker thread and reads the static CommonActivity fields when it runs, so setData
	 * fills them before starting it; arg1 stamps the refresh the request belongs to.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			Message message = new Message();
			message.arg1 = refreshCount;
			try {
				message.obj = CommonActivity.wsdl.FINDVIDEOANDSUBJECT(CommonActivity.MenthodName,
						CommonActivity.MenthodParms, CommonActivity.Sign);
				// A message is sent on both success and failure (with a failure reply), so the
				// handler always dismisses the loading dialog.
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// The failure reply carries only the request-failed text, which the handler toasts
				// when the id is not STR_ZERO.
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
		public void handleMessage(Message msg) {
			try {
				// A page asked for before the last refresh: the refreshed list does not take it.
				if (msg.arg1 != refreshCount) {
					return;
				}
				hotBean = (HotBean) msg.obj;
				CommonActivity.Dismiss();
				// An id of STR_ZERO marks success. Example: a 10-row reply for page 1 leaves
				// hotBean1 with 10 rows and a new adapter; a 10-row reply for page 2 makes 20 rows
				// in the same adapter.
				if (IConstants.STR_ZERO.equals(hotBean.getId())) {
					for (int i = 0; i < hotBean.getBackData().size(); i++) {
						hotBean1.getBackData().add(hotBean.getBackData().get(i));
					}
					// Page 1 follows a refresh, which swapped in a new hotBean1, so a fresh
					// adapter is attached instead of being notified.
					if (page == 1) {
						hotAdapter1 = new HotAdapter1(HotTwoActivity.this, hotBean1);
						listView.setAdapter(hotAdapter1);
					} else {
						hotAdapter1.hotBean = hotBean1;
						hotAdapter1.notifyDataSetChanged();
					}
				} else {
					// Undoes loadMore's increment so the next load-more asks for the same page.
					// Example: a failed page 3 sets page back to 2, and the next loadMore asks for
					// 3 again.
					page--;
					CommonActivity.ToastUtil3.showToast(HotTwoActivity.this, hotBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, "IConstants.FINDVIDEOANDSUBJECT");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_hot);
		CommonActivity.activitylist.add(HotTwoActivity.this);
		hotTwoActivity = this;
		Login = getSharedPreferences(IConstants.USER_INFO, Activity.MODE_APPEND).getBoolean("Login", false);
		initView();
		setData();
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
	}

	private void initView() {
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		((TextView) this.findViewById(R.id.tv_title)).setTypeface(type);
		listView = (LoadMoreListView) this.findViewById(R.id.listView);
		listView.setLoadMoreListen(this);
		swip = (SwipeRefreshLayout) HotTwoActivity.this.findViewById(R.id.swip_index);
		swip.setOnRefreshListener(this);
		swip.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		// Inflates the base layout's SwipeBackLayout and attaches it to this activity.
		layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
		layout.attachToActivity(this);
	}

	public void onRefresh() {
		// Waits 3000 ms before acting; the toast shows even when the refresh layout is not shown.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (swip.isShown()) {
					page = 1;
					// Bumping the counter makes any page reply still in flight fail the arg1 check
					// in the handler.
					refreshCount++;
					hotBean1 = new HotBean();
					swip.setRefreshing(false);
					setData();
				}
				Toast.makeText(HotTwoActivity.this, "刷新完成了", Toast.LENGTH_SHORT).show();
			}
		}, 3000);
	}

	@Override
	public void loadMore() {
		// The page number goes up at once, but the request only starts after the 3000 ms delay.
		page++;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView.onLoadComplete();
				setData();
				Toast.makeText(HotTwoActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
			}
		}, 3000);
	}

	/**
	 * Reuses hotBean, which after the first reply is the server's reply object, as the request
	 * body.
	 */
	public void setData() {
		SharedPreferences settings = getSharedPreferences(IConstants.USER_INFO, Activity.MODE_APPEND);

		hotBean.setPageIndex(page);
		hotBean.setPAGE_SIZE(10);
		// User id and id both take the stored "Id", or null when none is stored.
		hotBean.setUserId(settings.getString("Id", null));
		hotBean.setId(settings.getString("Id", null));

		CommonActivity.MenthodName = IConstants.FINDVIDEOANDSUBJECT;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(hotBean);
		// The sign is the SHA-1 of the method name alone, not of the parameters.
		CommonActivity.Sign = Sha1.getSha1(IConstants.FINDVIDEOANDSUBJECT);
		CommonActivity.loading(this);
		new Thread(runnable).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Releases all video players whenever the screen stops; any error is only printed.
			JZVideoPlayer.releaseAllVideos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BeautyVideoDianBean beautyVideoDianBean = new BeautyVideoDianBean();
	private String IsFavor;
	/**
	 * index and IsFavor keep the tapped row and its state before the tap for showLike; a second
	 * tap before the reply overwrites them.
	 */
	private int index = 0;

	/**
	 * Sends status STR_ONE to like a row not yet favored and STR_TWO to unlike one whose IsFavor
	 * is STR_ONE.
	 */
	public void setDian(String VideoId, String IsFavor, int position, String SubUserId) {
		this.index = position;
		this.IsFavor = IsFavor;
		beautyVideoDianBean = new BeautyVideoDianBean();
		SharedPreferences settings = getSharedPreferences(IConstants.USER_INFO, Activity.MODE_APPEND);
		beautyVideoDianBean.setPageIndex(1);// 第一页
		beautyVideoDianBean.setPAGE_SIZE("10");
		beautyVideoDianBean.setUserId(settings.getString("Id", null));

		beautyVideoDianBean.setVideoId(VideoId);
		beautyVideoDianBean.setSubUserId(SubUserId);
		beautyVideoDianBean.setOperateType(IConstants.STR_ZERO);
		if (!IConstants.STR_ONE.equals(IsFavor)) {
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

	Runnable runnableD = new Runnable() {
		public void run() {
			Message message = new Message();
			try {
				// The reply goes into the shared field, and the empty message only wakes the
				// handler.
				beautyVideoDianBean = CommonActivity.wsdl.VIDEOLIKE(CommonActivity.MenthodName,
						CommonActivity.MenthodParms, CommonActivity.Sign);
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
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				
				// Any exception here, such as an index past the list, is caught and only logged.
				showLike(beautyVideoDianBean.getId(), beautyVideoDianBean.getMessage());
			} catch (Exception e) {
				Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
			}
		}
	};

	/**
	 * The like reply for the row at index (video or picture post): its icon and count change, or
	 * the server's message shows.
	 */
	private void showLike(String replyId, String message) {
		// Example: a row with count "4" not yet liked becomes favored with "5"; unliking "4" gives
		// "3", a count of "0" stays "0", and a null count is left null.
		if (IConstants.STR_ZERO.equals(replyId)) {
			if (!IConstants.STR_ONE.equals(IsFavor)) {
				hotBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
				hotBean1.getBackData().get(index).setFavorCount((Integer.valueOf(hotBean1.getBackData().get(index).getFavorCount())+1)+"");
				CommonActivity.ToastUtil3.showToast(HotTwoActivity.this, "点赞成功！");
			} else {
				hotBean1.getBackData().get(index).setIsFavor(IConstants.STR_TWO);
				if(hotBean1.getBackData().get(index).getFavorCount()!=null){
					if(Integer.valueOf(hotBean1.getBackData().get(index).getFavorCount())>=1)
				hotBean1.getBackData().get(index).setFavorCount((Integer.valueOf(hotBean1.getBackData().get(index).getFavorCount())-1)+"");
				}
				CommonActivity.ToastUtil3.showToast(HotTwoActivity.this, "取消成功！");
			}
			// Relies on hotAdapter1, which is set by the first successful page-1 reply.
			hotAdapter1.hotBean = hotBean1;
			hotAdapter1.notifyDataSetChanged();
		} else {
			CommonActivity.ToastUtil3.showToast(HotTwoActivity.this, message);
		}
	}

	/**
	 * Like or unlike of a picture post in this screen's own list; like HotActivity's Zan it shows
	 * no loading dialog.
	 */
	public void Zan(String Id, String UserId, String ActiveId, String IsFavor, int position) {
		this.index = position;
		this.IsFavor = IsFavor;
		SharedPreferences settings = getSharedPreferences(IConstants.USER_INFO, Activity.MODE_APPEND);
		// The bean is reused, so after one reply the next request is built on the previous reply
		// object.
		homePageUserLikeBean.setUserId(settings.getString("Id", null));
		homePageUserLikeBean.setSubUserId(UserId);
		homePageUserLikeBean.setSubjectId(Id);
		homePageUserLikeBean.setActiveId(ActiveId);
		CommonActivity.MenthodName = IConstants.USERLIKE;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(homePageUserLikeBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.USERLIKE);
		new Thread(runnableZan).start();
	}

	private HomePageUserLikeBean homePageUserLikeBean = new HomePageUserLikeBean();
	Runnable runnableZan = new Runnable() {
		public void run() {
			Message message = new Message();
			try {
				homePageUserLikeBean = CommonActivity.wsdl.USERLIKE(CommonActivity.MenthodName,
						CommonActivity.MenthodParms, CommonActivity.Sign);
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
				// No Dismiss call here, since Zan never shows the loading dialog.
				showLike(homePageUserLikeBean.getId(), homePageUserLikeBean.getMessage());
			} catch (Exception e) {
				Log.i(IConstants.USERLIKE, "IConstants.USERLIKE");
			}
		}
	};

	/**
	 * Takes a View so a layout click attribute can close the screen.
	 */
	public void finish(View v) {
		finish();
	}
}
