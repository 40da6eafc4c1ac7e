/*
 * Shows one topic's details and lets the user subscribe to it or unsubscribe. Each request follows
 * the same path: the inherited MenthodName, MenthodParms and Sign are filled in, a loading dialog
 * is shown, and a new Thread calls the service and stores the reply in a field. That thread then
 * posts an empty Message to a Handler, which is built on the activity's main thread, dismisses the
 * dialog and updates the views. The topic reply sets Status and UserIdOrSubId, and the subscribe
 * toggle reads both of them.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.TopicDetailBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.asyncimageloader.LazyAdapter;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class TopicDetailsActivity extends CommonActivity {
	/**
	 * 话题详情
	 */
	private Context context = this;
	private GridView gridView;
	private TextView Tv_PictureCount, Tv_Title, Tv_ByAttentionCount,
			Tv_selected, Tv_newest;
	private ImageView Iv_IsSubscribe;
	private View Lyt_IsSubscribe;

	private TopicDetailBean topicDetailBean = new TopicDetailBean();
	private TopicDetailUserAttEntionBean topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
	/**
	 * Status is null until a topic reply arrives. If the toggle is tapped before then, null does
	 * not equal STR_ONE, so Status becomes STR_ONE and UserIdOrSubId is still null.
	 */
	private String Id, loginUserId, Status, UserIdOrSubId;

	private LazyAdapter lazyAdapter;
	private ScrollView scrollView;
	protected SwipeBackLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_details_activity);
		activitylist.add(this);
		SharedPreferences share = getSharedPreferences(IConstants.USER_INFO,
				Context.MODE_APPEND);
		Login = share.getBoolean("Login", false);
		// loginUserId stays null when no "Id" is stored, and it is sent as is in both requests.
		loginUserId = share.getString("Id", null);
		Id = (String) getIntent().getSerializableExtra("Id");
		initView();
		// Order "1" matches the tab that is highlighted when the screen opens.
		setData("1");
		LinearLayout rootLayout = (LinearLayout) this
				.findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(rootLayout);

	}

	private void initView() {
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		TextView topbar_title = (TextView) findViewById(R.id.tv_title);
		topbar_title.setTypeface(typeFace);

		gridView = (GridView) findViewById(R.id.gridView);

		Tv_PictureCount = (TextView) findViewById(R.id.tv_PictureCount);

		Tv_Title = (TextView) findViewById(R.id.tv_Title);

		Tv_ByAttentionCount = (TextView) findViewById(R.id.tv_ByAttentionCount);

		Tv_selected = (TextView) findViewById(R.id.tv_selected);
		Tv_selected.setOnClickListener(mClickListener);

		Tv_newest = (TextView) findViewById(R.id.tv_newest);
		Tv_newest.setOnClickListener(mClickListener);

		Iv_IsSubscribe = (ImageView) findViewById(R.id.iv_IsSubscribe);
		Lyt_IsSubscribe = findViewById(R.id.lyt_IsSubscribe);
		Lyt_IsSubscribe.setOnClickListener(mClickListener);

		layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
				R.layout.base, null);
		layout.attachToActivity(this);

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		scrollView.smoothScrollTo(0, 20);
		scrollView.setFocusable(true);
	}

	/**
	 * Page size 100000 with page index 1 fetches the whole list in one request. Each call clears
	 * nothing itself: the handler builds a new adapter over the reply.
	 */
	private void setData(String OrderBy) {
		topicDetailBean.setId(Id);
		topicDetailBean.setLoginUserId(loginUserId);
		topicDetailBean.setOrderBy(OrderBy);
		topicDetailBean.setPAGE_SIZE("100000");
		topicDetailBean.setPageIndex("1");
		// These three inherited fields are read by the worker thread, so they must be set before
		// the thread starts. Starting two requests close together could let the second overwrite
		// the first's values.
		MenthodName = IConstants.ACTIVEDET;
		MenthodParms = gson.toJson(topicDetailBean);
		Sign = Sha1.getSha1(IConstants.ACTIVEDET);
		// The loading dialog shown here is closed only by Dismiss in the matching handler.
		loading(context);
		new Thread(runnable).start();
	}

	private void startUSERATTENTION() {
		topicDetailUserAttEntionBean.setUserId(loginUserId);
		topicDetailUserAttEntionBean.setUserIdOrSubId(UserIdOrSubId);
		// Type is always "2" here, and Status carries the already flipped target state.
		topicDetailUserAttEntionBean.setType("2");
		topicDetailUserAttEntionBean.setStatus(Status);
		MenthodName = IConstants.USERATTENTION;
		MenthodParms = gson.toJson(topicDetailUserAttEntionBean);
		Sign = Sha1.getSha1(IConstants.USERATTENTION);
		loading(context);
		new Thread(runnableUSERATTENTION).start();
	}

	public View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			/** 切换 */
			case R.id.lyt_IsSubscribe:// 切换关注
				if (isNetworkAvailable(context)) {
					if (Login) {
						long currentTime = Calendar.getInstance()
								.getTimeInMillis();
						// The throttle uses one inherited lastClickTime for all three buttons. For
						// example, taps at 1000 ms and 1400 ms differ by 400, so the second tap is
						// ignored; a tap at 1600 ms is accepted.
						if (currentTime - lastClickTime > 500) {
							lastClickTime = currentTime;
							// Status is flipped before sending, and the request carries the new
							// state; the icon changes only once the server confirms, and a failure
							// flips Status back.
							if (IConstants.STR_ONE.equals(Status)) {
								Status = IConstants.STR_TWO;
								startUSERATTENTION();
							} else {
								Status = IConstants.STR_ONE;
								startUSERATTENTION();
							}
						}
					} else {
						ToastUtil3.showToast(context,
								getString(R.string.subscribe_after_logon));
					}
				} else {
					ToastUtil3
							.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_selected:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						setData("1");
						// The active tab is drawn blue and the other grey, and this happens as
						// soon as the request starts, before any reply arrives.
						Tv_selected.setTextColor(Color.rgb(96, 123, 246));
						Tv_newest.setTextColor(Color.rgb(181, 181, 181));
					}
				} else {
					ToastUtil3
							.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_newest:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						setData("2");
						Tv_selected.setTextColor(Color.rgb(181, 181, 181));
						Tv_newest.setTextColor(Color.rgb(96, 123, 246));
					}
				} else {
					ToastUtil3
							.showToast(context, getString(R.string.net_off));
				}
				break;
			default:
				break;
			}
		}
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The message carries nothing; the handler reads the reply from the field instead.
			Message msg = new Message();
			try {

				// The response replaces the request bean, so the handler reads the server's
				// result; on an exception it reads a failure reply instead.
				topicDetailBean = wsdl.ACTIVEDET(MenthodName, MenthodParms,
						Sign);

				loadingmhandler.sendMessage(msg);
			} catch (Exception e) {
				// Nothing here sets an Id on this bean, which carries only the failure text for
				// the handler's toast.
				topicDetailBean = new TopicDetailBean();
				topicDetailBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(msg);
				Log.i(IConstants.ACTIVEDET, IConstants.ACTIVEDET);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {

		public void handleMessage(Message msg) {

			try {
				// Dismiss runs first, so the dialog closes even if reading the reply throws below.
				Dismiss();
				// The reply's Id is used as its result code: STR_ZERO means success, and any other
				// value shows the server's message instead.
				if (IConstants.STR_ZERO.equals(topicDetailBean.getId())) {
					Tv_PictureCount.setText(getString(R.string.picture) + " "
							+ topicDetailBean.getBackData().getPictureCount());
					Tv_Title.setText("#" + topicDetailBean.getBackData().getTitle());
					Tv_ByAttentionCount.setText(topicDetailBean.getBackData()
							.getByAttentionCount()
							+ getString(R.string.human_subscription));
					// An IsSubscribe of STR_ZERO shows the jgz icon and sets Status to STR_TWO.
					// Any other value shows ygz and sets Status to STR_ONE. A tap then flips
					// STR_TWO to STR_ONE, and the confirmed reply shows ygz.
					if (IConstants.STR_ZERO.equals(topicDetailBean.getBackData()
							.getIsSubscribe())) {
						Iv_IsSubscribe
								.setBackgroundResource(R.drawable.focusonandfans_but_jgz);
						Status = IConstants.STR_TWO;
					} else {
						Iv_IsSubscribe
								.setBackgroundResource(R.drawable.focusonandfans_but_ygz);
						Status = IConstants.STR_ONE;
					}
					// The topic's back-data Id becomes the subject of later subscribe requests.
					UserIdOrSubId = topicDetailBean.getBackData().getId();

					lazyAdapter = new LazyAdapter(TopicDetailsActivity.this,topicDetailBean);
					gridView.setAdapter(lazyAdapter);

				} else {
					ToastUtil3.showToast(context,
							topicDetailBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.ACTIVEDET, IConstants.ACTIVEDET);
			}
		}
	};

	Runnable runnableUSERATTENTION = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			try {

				// The reply replaces the request bean, so the handler checks the server's Id and
				// message.
				topicDetailUserAttEntionBean = wsdl.USERATTENTION(MenthodName,
						MenthodParms, Sign);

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
				Dismiss();
				if (IConstants.STR_ZERO.equals(topicDetailUserAttEntionBean.getId())) {
					// Status already holds the new state, so the icon follows it: STR_ONE gives
					// ygz and anything else gives jgz.
					if (IConstants.STR_ONE.equals(Status)) {
						Iv_IsSubscribe
								.setBackgroundResource(R.drawable.focusonandfans_but_ygz);
					} else {
						Iv_IsSubscribe
								.setBackgroundResource(R.drawable.focusonandfans_but_jgz);
					}
					ToastUtil3.showToast(context,topicDetailUserAttEntionBean.getMessage());
				} else {
					// 未成功：恢复原订阅状态
					Status = IConstants.STR_ONE.equals(Status) ? IConstants.STR_TWO : IConstants.STR_ONE;
					ToastUtil3.showToast(context,
							topicDetailUserAttEntionBean.getMessage());
				}
			} catch (Exception e) {
				// If this handler throws, only a log line is written. Status is not reverted and
				// the icon is left unchanged.
				Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
			}
		}
	};
}
