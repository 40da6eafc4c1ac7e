/*
 * Shows the home feed as a paged list fetched from a web service. setData fills the request fields
 * and starts a background thread, whose reply reaches loadingmhandler on the main thread and is
 * appended to homePageBean1, the list the adapter shows. Swipe-refresh resets the page to 1, bumps
 * refreshCount and starts a fresh list, while load-more asks for the next page; both act after a 3
 * second delay. A bottom bar opens the other screens, and back must be pressed twice to leave.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.HomePageBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.entity.HomePageEntity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.main.adapter.HomePageAdapter;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class HomePageActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMore {
	
	/**
	 * Set to the newest instance in onCreate; being public and static, code outside this class can
	 * reach the adapter-refresh methods below through it.
	 */
	public static HomePageActivity homePageActivity;
	private Context context = this;
	/**
	 * Time of the last back press that showed the exit prompt; starting at 0, the first press
	 * always prompts, because the current time minus 0 exceeds 2000.
	 */
	long exitTime = 0;
	private LoadMoreListView listView;
	private SwipeRefreshLayout swip;
	/**
	 * One-based index of the page last asked for: load-more raises it before fetching, a failed
	 * reply lowers it again, and a refresh resets it to 1.
	 */
	private int page = 1;
	/**
	 * Counts refreshes; each request message is stamped with the value it had when the request was
	 * sent.
	 */
	private int refreshCount = 0;
	private HomePageAdapter homePageAdapter;
	/**
	 * homePageBean holds only the latest reply, while homePageBean1 gathers every page since the
	 * last refresh and is the object the adapter is built on.
	 */
	private HomePageBean homePageBean = new HomePageBean();
	private HomePageBean homePageBean1 = new HomePageBean();
	private View Lyt_find;
	private View Lyt_post;
	private View Lyt_message;
	private View Lyt_my_home_page;
	private String Id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page_activity);
		
		// Id stays null when no user id is stored, and is sent as given as the login user id.
		SharedPreferences Sp = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		Login = Sp.getBoolean("Login", false);
		Id = Sp.getString("Id", null);//登录用户id
		activitylist.add(this);
		homePageActivity =this;
		
		// Views are bound before the first request, because the handler sets the adapter on
		// listView when the reply arrives.
		initView();
		
		setData();
		
		LinearLayout setcontentview = (LinearLayout) findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(setcontentview);
	}

	private void initView() {
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		TextView title_tv = (TextView) findViewById(R.id.title);
		title_tv.setTypeface(typeFace);
		
		listView = (LoadMoreListView) findViewById(R.id.listView);
		listView.setLoadMoreListen(this);
		
		swip = (SwipeRefreshLayout) findViewById(R.id.swip_index);
		swip.setOnRefreshListener(this);
		swip.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		
		Lyt_find = findViewById(R.id.lyt_find);
		Lyt_find.setOnClickListener(mClickListener);
		
		Lyt_post = findViewById(R.id.lyt_post);
		Lyt_post.setOnClickListener(mClickListener);
		
		Lyt_message = findViewById(R.id.lyt_message);
		Lyt_message.setOnClickListener(mClickListener);
		
		Lyt_my_home_page = findViewById(R.id.lyt_my_home_page);
		Lyt_my_home_page.setOnClickListener(mClickListener);

	}

	public void setData() {
		// The request always asks for 10 items per page.
		homePageBean.setLoginUserId(Id);
		homePageBean.setPageIndex(page);
		homePageBean.setPAGE_SIZE(10);
		// These fields are read by the thread when it runs, not when it is started.
		MenthodName = IConstants.USERSUBJECT;
		MenthodParms = gson.toJson(homePageBean);
		// The signature is made from the method name alone, so it is the same for every page.
		Sign = Sha1.getSha1(IConstants.USERSUBJECT);
		loading();
		new Thread(runnable).start();

	}

	// Fetches one page in the background; the handler appends it to the accumulated list
	Runnable runnable = new Runnable() {
		public void run() {
			Message msg = new Message();
			// The refresh this page is asked after; a page asked before the last refresh is dropped.
			msg.arg1 = refreshCount;
			try {
				// The response travels with the message, so another request's reply cannot take
				// its place; the handler makes it homePageBean, while homePageBean1 keeps every
				// page fetched since the last refresh.
				msg.obj = wsdl.USERSUBJECT(MenthodName, MenthodParms, Sign);
				loadingmhandler.sendMessage(msg);
			} catch (Exception e) {
				// The message is sent on failure too, so the loading dialog is always dismissed;
				// it then carries a failure reply whose message the handler shows.
				HomePageBean failed = new HomePageBean();
				failed.setMessage(getString(R.string.request_failed));
				msg.obj = failed;
				loadingmhandler.sendMessage(msg);
				Log.i(IConstants.USERSUBJECT, "IConstants.USERSUBJECT");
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
				// A reply is a success when its id equals STR_ZERO; page 1 gets a new adapter over
				// the accumulated list, and later pages only redraw it. Example: after a refresh,
				// page 1 builds the adapter, then a load-more for page 2 appends up to 10 more
				// items and redraws.
				homePageBean = (HomePageBean) msg.obj;
				// The dialog is closed before the success check, so it also closes on a failed
				// reply.
				Dismiss();
				if (IConstants.STR_ZERO.equals(homePageBean.getId())) {
					for (int i = 0; i < homePageBean.getBackData().size(); i++) {
						homePageBean1.getBackData().add(homePageBean.getBackData().get(i));
					}
					if (page == 1) {
						homePageAdapter = new HomePageAdapter(HomePageActivity.this, homePageBean1);
						listView.setAdapter(homePageAdapter);
					} else {
						homePageAdapter.notifyDataSetChanged();
					}
				} else {
					page = page - 1;// the page was not loaded: the next load-more asks for it again
					ToastUtil3.showToast(context, homePageBean.getMessage());
				}

			} catch (Exception e) {
				// Any exception while handling a reply is only logged.
				Log.i(IConstants.USERSUBJECT, "IConstants.USERSUBJECT");
			}
		}
	};

	@Override
	public void onRefresh() {
		// A new main-thread Handler delays the refresh by 3 seconds; nothing is reloaded unless
		// the swipe layout is still shown.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (swip.isShown()) {
					page = 1;
					// Raising the count before the request makes replies to requests sent earlier
					// fail the arg1 check and be dropped.
					refreshCount++;
					homePageBean1 = new HomePageBean();
					setData();
					// The spinner stops as soon as the request starts, not when its reply arrives.
					swip.setRefreshing(false);
				}
				// This toast shows even when the refresh was skipped.
				Toast.makeText(context, "刷新完成了", Toast.LENGTH_SHORT).show();
			}
		}, 3000);
	}

	@Override
	public void loadMore() {
		// The page rises at once, but the fetch runs 3 seconds later and reads page only then.
		page = page + 1;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setData();
				// The footer is reset when the request starts, before any reply comes.
				listView.onLoadComplete();
				Toast.makeText(HomePageActivity.this, "加载完成", Toast.LENGTH_SHORT).show();
			}
		}, 3000);
	}

	public void notifyDataSerChanged() {
		// Needs a first page to have loaded, because homePageAdapter is created only when that
		// happens.
		homePageAdapter.notifyDataSetChanged();
	}

	// Toggles the favour state of an item and adjusts its favour count
	public void notifyDataSerChangedDeatils(int position) {

		// Only "0" and "1" change state; any other value leaves the item unchanged, yet the list
		// is still redrawn. Example: isFavor "0" with count "7" becomes "1" with "8". A
		// non-numeric count makes Integer.parseInt throw.
		if (IConstants.STR_ZERO.equals(homePageBean1.getBackData().get(position).getIsFavor())) {
			homePageBean1.getBackData().get(position).setIsFavor(IConstants.STR_ONE);
			homePageBean1.getBackData().get(position)
					.setFavorCount((Integer.parseInt(homePageBean1.getBackData().get(position).getFavorCount()) + 1)
							+ "");

		} else if (IConstants.STR_ONE.equals(homePageBean1.getBackData().get(position).getIsFavor())) {
			homePageBean1.getBackData().get(position).setIsFavor(IConstants.STR_ZERO);
			homePageBean1.getBackData().get(position)
					.setFavorCount((Integer.parseInt(homePageBean1.getBackData().get(position).getFavorCount()) - 1)
							+ "");
		}

		homePageAdapter.notifyDataSetChanged();
	}

	
	// Bottom navigation; clicks within 500 ms of the previous one are ignored
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lyt_post:
				// Each button checks the network before the debounce, and all four share one
				// lastClickTime.
				if (isNetworkAvailable(context)) {
					long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
					if (currentTimeMillis - lastClickTime > 500) {
						lastClickTime = currentTimeMillis;
						// Posting needs a logged-in user; this screen stays open under the post
						// screen, while the other three buttons finish it.
						if (Login) {
						startActivity(new Intent(context, PostActivity.class));
						} else {
							ToastUtil3.showToast(context, getString(R.string.please_login_and_release));
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_message:
				if (isNetworkAvailable(context)) {
					long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
					if (currentTimeMillis - lastClickTime > 500) {
						lastClickTime = currentTimeMillis;
						startActivity(new Intent(context, MessageActivity.class));
						// Finishing here replaces the home page with the message screen instead of
						// stacking the two.
						finish();
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_my_home_page:
				if (isNetworkAvailable(context)) {
					long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
					if (currentTimeMillis - lastClickTime > 500) {
						lastClickTime = currentTimeMillis;
						startActivity(new Intent(context, MyHomePageActivity.class));
						finish();
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_find:
				if (isNetworkAvailable(context)) {
					long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
					if (currentTimeMillis - lastClickTime > 500) {
						lastClickTime = currentTimeMillis;
						startActivity(new Intent(context, FindActivity.class));
						finish();
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			default:
				break;
			}
		}
	};

	// Back must be pressed twice within 2 seconds to exit
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is handled; returning true stops the default back action from
		// closing the screen on the first press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil3.showToast(context, "再按一次退出程序!");
				exitTime = System.currentTimeMillis();
			} else {
				// A second press within 2 seconds calls closeActivity and then finishes this
				// screen.
				closeActivity();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
