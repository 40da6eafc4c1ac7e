/*
 * Shows a paged follow list of videos and posts that the user can refresh, extend and like, plus
 * bottom tabs that open other screens. setData writes the request into the static
 * CommonActivity.MenthodName, MenthodParms and Sign fields and then starts a worker thread that
 * reads them, so those writes must come before the thread starts. Each worker posts its reply to a
 * main-thread Handler. The list handler merges new items by id into followBean1, which the adapter
 * displays. The like handlers use the row position and favor state saved by setDian or Zan to
 * update followBean1.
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
import com.calrotec.painting.base.bean.FollowBean;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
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

public class FollowActivity extends AppCompatActivity implements
		SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore {
	/**
	 * Set in onCreate to the most recently created instance; it is public and static, so code
	 * outside this class can reach the live activity.
	 */
	public static FollowActivity followActivity;
	/**
	 * Holds two things at different times: setData fills it with the paging request, and the list
	 * handler then replaces it with the reply, which the next setData call fills again.
	 */
	private FollowBean followBean = new FollowBean();
	/**
	 * The accumulated list the adapter shows; each reply is merged into it, and a refresh swaps in
	 * an empty bean.
	 */
	private FollowBean followBean1 = new FollowBean();
	private LoadMoreListView listView;
	private SwipeRefreshLayout swip;
	private FollowAdapter followAdapter1;
	protected SwipeBackLayout layout;
	private LinearLayout lyt_tab_01,lyt_tab_02,Lyt_message,Lyt_post, Lyt_find,Lyt_my_home_page;
	/**
	 * Read once in onCreate from preferences; only the post tab checks it.
	 */
	private Boolean Login = false;
	/**
	 * One-based page index sent with each request. loadMore raises it, a refresh resets it to 1,
	 * and a failed reply lowers it again.
	 */
	private int page = 1;
	// The refresh a page is asked after; a page asked before the last refresh is dropped.
	private int refreshCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow);
		CommonActivity.activitylist.add(this);
		followActivity = this;

		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		Login = sharedPreferences.getBoolean("Login", false);
		initView();
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, so coming back from another screen requests
		// the current page again; the merge by id keeps items that are already shown from being
		// added twice.
		setData();
	}

	private void initView() {
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/TTF");
		TextView tv_follow = (TextView) findViewById(R.id.title_01);
		tv_follow.setTypeface(typeface);
		((TextView) findViewById(R.id.title_02)).setTypeface(typeface);
		((TextView) findViewById(R.id.title_03)).setTypeface(typeface);
		lyt_tab_01=(LinearLayout) findViewById(R.id.lyt_tab_01);
		lyt_tab_01.setOnClickListener(mClickListener);
		lyt_tab_02=(LinearLayout) findViewById(R.id.lyt_tab_02);
		lyt_tab_02.setOnClickListener(mClickListener);
		Lyt_find = (LinearLayout) findViewById(R.id.lyt_find);
		Lyt_find.setOnClickListener(mClickListener);
		Lyt_post = (LinearLayout) findViewById(R.id.lyt_post);
		Lyt_post.setOnClickListener(mClickListener);
		Lyt_message = (LinearLayout) findViewById(R.id.lyt_message);
		Lyt_message.setOnClickListener(mClickListener);
		Lyt_my_home_page = (LinearLayout) findViewById(R.id.lyt_my_home_page);
		Lyt_my_home_page.setOnClickListener(mClickListener);
		listView = (LoadMoreListView) findViewById(R.id.listView);
		listView.setLoadMoreListen(FollowActivity.this);
		swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
		swip.setOnRefreshListener(this);
		swip.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
	}

	@Override
	public void onRefresh() {
		// The delay runs on the main thread after 3000 ms. The reset happens only while the swipe
		// layout is shown, but the toast appears in either case.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (swip.isShown()) {
					page = 1;
					refreshCount++;
					// An empty list makes the next merge start over, and because page is 1 the
					// handler builds a new adapter for it.
					followBean1=new FollowBean();
					swip.setRefreshing(false);
					setData();
				}

				Toast.makeText(FollowActivity.this, "\u5237\u65b0\u5b8c\u6210\u4e86",
						Toast.LENGTH_SHORT).show();
			}
		}, 3000);

	}
	@Override
	public void loadMore() {
		// The page is raised at once, but the request goes out 3000 ms later; if that request
		// fails, the handler lowers the page again.
		page++;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView.onLoadComplete();
				setData();

				Toast.makeText(FollowActivity.this, "\u52a0\u8f7d\u5b8c\u6210",
						Toast.LENGTH_SHORT).show();

			}
		}, 3000);

	}

	public View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.lyt_tab_01:
					startActivity(new Intent(FollowActivity.this,BeautyVideoActivity.class));
					break;
				case R.id.lyt_tab_02:
					startActivity(new Intent(FollowActivity.this,HotActivity.class));
					break;
				case R.id.lyt_find:
					startActivity(new Intent(FollowActivity.this, FindActivity.class));
					break;
				case R.id.lyt_post:
					// Posting needs the login flag read in onCreate; otherwise only a toast is
					// shown.
					if (Login) {
						dialogPost(FollowActivity.this);
					} else {
						CommonActivity.ToastUtil3.showToast(FollowActivity.this,getString(R.string.please_login_and_release));
					}
					break;
				case R.id.lyt_message:
					startActivity(new Intent(FollowActivity.this, MessageActivity.class));

					break;
				case R.id.lyt_my_home_page:
					startActivity(new Intent(FollowActivity.this, MyHomePageActivity.class));
					break;

			}
		}
	};
	/** Loads a page of the follow list and merges entries not yet shown */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Runs on a worker thread. The response (or a failure reply) travels with the message;
			// the handler makes it followBean and merges the new items into followBean1.
			Message message = new Message();
			// The stamp is read when the worker starts, and the handler compares it with
			// refreshCount.
			message.arg1 = refreshCount;
			try {
				// Uses the request fields that setData wrote just before it started this thread.
				message.obj = CommonActivity.wsdl.USERVIDEOANDSUBJECT(CommonActivity.MenthodName, CommonActivity.MenthodParms,
						CommonActivity.Sign);

				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// The failure bean carries only a message; the handler takes any reply whose id is
				// not STR_ZERO as a failure and shows that message.
				FollowBean failed = new FollowBean();
				failed.setMessage(getString(R.string.request_failed));
				message.obj = failed;
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, "IConstants.USERVIDEOANDSUBJECT");
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// A page asked for before the last refresh: the refreshed list does not take it.
				if (msg.arg1 != refreshCount) {
					return;
				}
				followBean = (FollowBean) msg.obj;
				CommonActivity.Dismiss();
				// An id equal to STR_ZERO marks a successful reply.
				if (IConstants.STR_ZERO.equals(followBean.getId())) {
					// Each reply item is added only if no shown item has the same id. Example:
					// shown ids a,b and reply ids b,c leave a,b,c, with new items added after the
					// existing ones in reply order.
					for (int i = 0; i < followBean.getBackData().size(); i++) {
						boolean IsEqual = true;
						if (followBean1 != null
								&& followBean1.getBackData().size() != 0) {
							for (int j = 0; j < followBean1.getBackData().size(); j++) {
								if (followBean.getBackData().get(i).getId()
										.equals(followBean1.getBackData().get(j).getId())) {
									IsEqual = false;
									break;
								}
							}
							if (IsEqual) {
								followBean1.getBackData().add(followBean.getBackData().get(i));
							}
						} else {
							followBean1.getBackData().add(followBean.getBackData().get(i));
						}
					}
					// Page 1 means a first load or a refresh, so a new adapter is bound. Later
					// pages reuse the existing adapter, which must already be set, and only tell
					// it to redraw.
					if (page == 1) {
						followAdapter1 = new FollowAdapter(FollowActivity.this, followBean1);
						listView.setAdapter(followAdapter1);
					} else {
						followAdapter1.followBean = followBean1;
						followAdapter1.notifyDataSetChanged();
					}
				} else {
					// onStart asks for the current page again, so a failed first page stays page 1.
					if (page > 1) page--;
					CommonActivity.ToastUtil3.showToast(FollowActivity.this,followBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, "IConstants.USERVIDEOANDSUBJECT");
			}
		}
	};
	/** Video like / unlike */
	private BeautyVideoDianBean beautyVideoDianBean = new BeautyVideoDianBean();
	/**
	 * Both like flows save the row position and its favor state in these fields, and the reply
	 * handlers read them back, so they always describe the latest call to setDian or Zan.
	 */
	private String IsFavor;
	private int index = 0;
	/**
	 * The message sent is empty; the reply reaches the handler through the beautyVideoDianBean
	 * field.
	 */
	Runnable runnableD = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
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
		public void handleMessage(Message msg) {
			try {
				CommonActivity.Dismiss();
				// On success, a row that was not favored becomes STR_ONE and its count goes up by
				// one, for example "4" to "5". A row that was favored is removed from the list. A
				// count that is not a number throws, and the catch below only logs it.
				if (IConstants.STR_ZERO.equals(beautyVideoDianBean.getId())) {
					if (!IConstants.STR_ONE.equals(IsFavor)) {
						followBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
						followBean1.getBackData().get(index).setFavorCount(String.valueOf(Integer.valueOf(followBean1.getBackData().get(index).getFavorCount())+1));
						CommonActivity.ToastUtil3.showToast(FollowActivity.this, "\u70b9\u8d5e\u6210\u529f\uff01");
					} else {
						followBean1.getBackData().remove(index);
						CommonActivity.ToastUtil3.showToast(FollowActivity.this, "\u53d6\u6d88\u6210\u529f\uff01");
					}
					followAdapter1.followBean = followBean1;
					followAdapter1.notifyDataSetChanged();
				} else {
					CommonActivity.ToastUtil3.showToast(FollowActivity.this, beautyVideoDianBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.FINDVIDEO, "IConstants.VIDEOLIKE");
			}
		}
	};
	/** Post like / unlike */
	private HomePageUserLikeBean homePageUserLikeBean = new HomePageUserLikeBean();
	/**
	 * Works like runnableD: the reply goes through the homePageUserLikeBean field, not through the
	 * message.
	 */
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
		public void handleMessage(Message msg) {
			try {
				// There is no Dismiss call here, because Zan never shows the loading indicator.
				if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
					if (!IConstants.STR_ONE.equals(IsFavor)) {
						followBean1.getBackData().get(index).setIsFavor(IConstants.STR_ONE);
						followBean1.getBackData().get(index).setFavorCount(String.valueOf(Integer.valueOf(followBean1.getBackData().get(index).getFavorCount()) + 1));
						CommonActivity.ToastUtil3.showToast(FollowActivity.this, "\u70b9\u8d5e\u6210\u529f\uff01");
					} else {
						followBean1.getBackData().remove(index);
						CommonActivity.ToastUtil3.showToast(FollowActivity.this, "\u53d6\u6d88\u6210\u529f\uff01");
					}
					followAdapter1.followBean = followBean1;
					followAdapter1.notifyDataSetChanged();
				} else {
					CommonActivity.ToastUtil3.showToast(FollowActivity.this, homePageUserLikeBean.getMessage());
				}
			} catch (Exception e) {
				android.util.Log.i(IConstants.USERSUBJECT, "IConstants.USEROPERATIONDET");
			}
		}
	};

	/** Shows the dialog to choose between a photo post and a video post */
	public void dialogPost(Context context) {
		// The full-screen translucent theme together with the no-title feature makes the dialog
		// layout fill the window.
		final Dialog Dialog1 = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog1.setContentView(R.layout.dialog_post);

		final TextView btn_void = (TextView) Dialog1.findViewById(R.id.btn_void);
		final TextView btn_photo = (TextView) Dialog1.findViewById(R.id.btn_photo);
		TextView btn_cancel = (TextView) Dialog1.findViewById(R.id.btn_cancel);

		Dialog1.show();
		btn_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The chosen screen opens first, and then the dialog closes.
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

	/** Requests the current page of the follow list */
	public void setData() {
		// The user id is null when preferences hold no "Id". Ten items are asked for per page.
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		followBean.setPageIndex(page);
		followBean.setPAGE_SIZE(10);
		followBean.setUserId(sharedPreferences.getString("Id", null));
		CommonActivity.MenthodName = IConstants.USERVIDEOANDSUBJECT;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(followBean);
		// The sign comes from the method name alone, not from the parameters.
		CommonActivity.Sign =Sha1.getSha1(IConstants.USERVIDEOANDSUBJECT);
		CommonActivity.loading(this);
		// The three static request fields are set above before the worker starts, because the
		// worker reads them when it runs.
		new Thread(runnable).start();
	}
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Stops and releases every video player when the screen is no longer visible; any
			// failure is only printed.
			JZVideoPlayer.releaseAllVideos();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** Video like / unlike */
	public void setDian(String VideoId, String IsFavor, int position,
						String SubUserId) {
		// Uses a new bean for each call. The status is STR_ONE to like a row that is not favored
		// and STR_TWO to remove the like from a favored one.
		index = position;
		this.IsFavor = IsFavor;
		beautyVideoDianBean = new BeautyVideoDianBean();
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		beautyVideoDianBean.setPageIndex(1);
		beautyVideoDianBean.setPAGE_SIZE("10");
		beautyVideoDianBean.setUserId(sharedPreferences.getString("Id", null));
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
	/** Post like / unlike */
	public void Zan(String Id, String UserId, String ActiveId, String IsFavor,
					int position) {
		// Reuses the same bean on every call, sends no like or unlike status, and shows no loading
		// indicator; the handler decides the outcome from IsFavor.
		index = position;
		this.IsFavor = IsFavor;
		SharedPreferences sharedPreferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		homePageUserLikeBean
				.setUserId(sharedPreferences.getString("Id", null));
		homePageUserLikeBean.setSubUserId(UserId);
		homePageUserLikeBean.setSubjectId(Id);
		homePageUserLikeBean.setActiveId(ActiveId);
		CommonActivity.MenthodName = IConstants.USERLIKE;
		CommonActivity.MenthodParms = CommonActivity.gson.toJson(homePageUserLikeBean);
		CommonActivity.Sign = Sha1.getSha1(IConstants.USERLIKE);
		new Thread(runnableZan).start();
	}
	/**
	 * Starts at 0, so the first back press always falls more than 2000 ms after it and only shows
	 * the toast.
	 */
	long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back must be pressed twice within two seconds to exit
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with a first press at t, a second press at t+1500 exits, while a press at
			// t+2500 shows the toast again and starts a new two-second window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				CommonActivity.ToastUtil3.showToast(FollowActivity.this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f!");
				exitTime = System.currentTimeMillis();
			} else {
				// Closes the activities kept by CommonActivity and then this one; returning true
				// consumes the key, so the default back handling never runs.
				CommonActivity.closeActivity();
				FollowActivity.this.finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
