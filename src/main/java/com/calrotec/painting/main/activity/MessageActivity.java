/*
 * Shows the message screen, a set of tappable layouts that all share one click listener. Each tap
 * checks the network first, then a 500 ms debounce kept in the static
 * CommonActivity.lastClickTime, and for some entries the login flag read in onCreate. Home, find
 * and my-home-page start their screen and finish this one. My, comment, fabulous and notice open
 * on top of it only when logged in, and post opens a dialog. Pressing back closes the screen only
 * on a second press within 2000 ms.
 */
package com.calrotec.painting.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class MessageActivity extends CommonActivity{
	/**
	 * Holds the activity itself so the anonymous listener below can pass a Context to intents and
	 * toasts.
	 */
	private Context context = this;
	/** 首页 */
	private View Lyt_home_page;
	/** 发现 */
	private View Lyt_find;
	/** 帖子 */
	private View Lyt_post;
	/** 我的贴子 */
	private View Lyt_my_home_page;
	/** 我的 */
	private View Lyt_my;
	/** 评论 */
	private View Lyt_comment;
	/** 点赞 */
	private View Lyt_fabulous;
	/** 通知 */
	private View Lyt_notice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);
		// Adds this screen to CommonActivity's shared list; onKeyDown calls closeActivity before
		// finishing on the second back press.
		CommonActivity.activitylist.add(this);
		// Caches the stored login flag in the static CommonActivity.Login, defaulting to false
		// when the key is absent; the post, my, comment, fabulous and notice branches read it.
		CommonActivity.Login = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND).getBoolean("Login", false);
		initView();
		AbViewUtil.scaleContentView(((LinearLayout) this.findViewById(R.id.rootLayout)));
	}
	
	private void initView() {
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		((TextView) this.findViewById(R.id.title)).setTypeface(fontFace);
		((TextView) this.findViewById(R.id.tv_my)).setText("@我的");
		/** 首页 */
		Lyt_home_page = this.findViewById(R.id.lyt_home_page);
		// All eight layouts get the same listener, and its switch on the view id picks the branch.
		Lyt_home_page.setOnClickListener(mClickListener);
		/** 发现 */
		Lyt_find = this.findViewById(R.id.lyt_find);
		Lyt_find.setOnClickListener(mClickListener);
		/** 帖子 */
		Lyt_post = this.findViewById(R.id.lyt_post);
		Lyt_post.setOnClickListener(mClickListener);
		/** 我的贴子 */
		Lyt_my_home_page = this.findViewById(R.id.lyt_my_home_page);
		Lyt_my_home_page.setOnClickListener(mClickListener);
		/** 我的 */
		Lyt_my = this.findViewById(R.id.lyt_my);
		Lyt_my.setOnClickListener(mClickListener);
		/** 评论 */
		Lyt_comment = this.findViewById(R.id.lyt_comment);
		Lyt_comment.setOnClickListener(mClickListener);
		/** 点赞 */
		Lyt_fabulous = this.findViewById(R.id.lyt_fabulous);
		Lyt_fabulous.setOnClickListener(mClickListener);
		
		/** 通知 */
		Lyt_notice = this.findViewById(R.id.lyt_notice);
		Lyt_notice.setOnClickListener(mClickListener);
	}
	
	public View.OnClickListener mClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lyt_home_page:
				// The network check comes before the debounce, so an offline tap shows net_off and
				// leaves lastClickTime unchanged.
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// Example: with lastClickTime at 10000 ms, a tap at 10400 gives 400, which is
					// not above 500, so it is ignored; a tap at 10600 passes and lastClickTime
					// becomes 10600.
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
				startActivity(new Intent(context,BeautyVideoActivity.class));
				// Finishing after the start replaces this screen instead of leaving it in the back
				// stack.
				finish();
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_find:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
				startActivity(new Intent(context,FindActivity.class));
				finish();
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_post:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
						// The login check runs after the debounce, so a logged-out tap still uses
						// up the 500 ms window.
						if(CommonActivity.Login){
							dialogPost(context);
						}else{
							ToastUtil3.showToast(context, getString(R.string.please_login_and_release));
						}
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_my_home_page:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
				startActivity(new Intent(context,MyHomePageActivity.class));
				finish();
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_my:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
						if(CommonActivity.Login){
							// No finish here, so this screen stays underneath and back returns to
							// it.
							startActivity(new Intent(context,MyActivity.class));
						}else{
							ToastUtil3.showToast(context, getString(R.string.view_after_login));
						}
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_comment:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
						if(CommonActivity.Login){
							startActivity(new Intent(context,CommentActivity.class));
						}else{
							ToastUtil3.showToast(context, getString(R.string.view_after_login));
						}
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_fabulous:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
						if(CommonActivity.Login){
							startActivity(new Intent(context,FabulousActivity.class));
						}else{
							ToastUtil3.showToast(context, getString(R.string.view_after_login));
						}
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_notice:
				if(CommonActivity.isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - CommonActivity.lastClickTime > 500L) { 
						CommonActivity.lastClickTime = currentTime;
						if(CommonActivity.Login){
							startActivity(new Intent(context,NoticeActivity.class));
						}else{
							ToastUtil3.showToast(context, getString(R.string.view_after_login));
						}
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			}
		}
	};
	
	/**
	 * Starts at 0, so the first back press always shows the toast, because the current time minus
	 * 0 far exceeds 2000.
	 */
	long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the down event of the back key is handled here; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: the first press at t sets exitTime to t. A second press at t+1500 closes
			// the screen, while one at t+2500 shows the toast again and resets exitTime.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil3.showToast(context, "再按一次退出程序!");
				exitTime = System.currentTimeMillis();
			} else {
				closeActivity();
				finish();
			}
			// Returning true consumes the back press, so the default finish does not run on the
			// first press.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
