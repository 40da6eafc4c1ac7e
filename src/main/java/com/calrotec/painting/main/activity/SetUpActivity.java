/*
 * A settings screen with cache clearing, logout and an about entry. setData shows the size of the
 * directory returned by getDiskCacheDir. Clearing asks for confirmation in a dialog, deletes that
 * directory with the inherited delete, and recomputes the size. Logout overwrites the login values
 * in the USER_INFO preferences, calls closeActivity and opens MyHomePageActivity. Every entry
 * needs isNetworkAvailable to be true and shares the 500 ms debounce on lastClickTime.
 */
package com.calrotec.painting.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.FileSizeUtil;
import com.example.yaguit.AbViewUtil;

import java.io.File;
import java.util.Calendar;

public class SetUpActivity extends CommonActivity {
	private Context context = SetUpActivity.this;
	private View Lyt_log_out, Lyt_FileSize, Lyt_about;
	private TextView Tv_FileSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_up_activity);
		activitylist.add(this);
		initView();
		setData();
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
	}

	private void initView() {

		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/TTF");
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(fontFace);

		Lyt_log_out = findViewById(R.id.lyt_log_out);
		Lyt_log_out.setOnClickListener(mClicklistener);

		Lyt_FileSize = findViewById(R.id.lyt_FileSize);
		Lyt_FileSize.setOnClickListener(mClicklistener);

		Tv_FileSize = (TextView) findViewById(R.id.tv_FileSize);

		Lyt_about = findViewById(R.id.lyt_about);
		Lyt_about.setOnClickListener(mClicklistener);
	}

	private void setData() {
		try {
			// If the size lookup throws, the label keeps its layout text and only a fixed tag is
			// logged.
			Tv_FileSize.setText(FileSizeUtil.getAutoFileOrFilesSize(getDiskCacheDir(context).toString()));
		} catch (Exception e) {
			Log.i("cacheSize------", "cacheSize------");
		}
	}
	
	public OnClickListener mClicklistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lyt_FileSize:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						// A new dialog is built on each accepted tap. Scaling runs after
						// setContentView so the dialog is scaled the same way as the activity.
						final Dialog Dialog = new Dialog(context,
								android.R.style.Theme_Translucent_NoTitleBar);
						Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						Dialog.setContentView(R.layout.kdempty_dialog);
						TextView Tv_confirm = (TextView) Dialog.findViewById(R.id.tv_confirm);
						TextView Tv_cancel = (TextView) Dialog.findViewById(R.id.tv_cancel);
						LinearLayout rootLayout = (LinearLayout) Dialog
								.findViewById(R.id.rootLayout);
						AbViewUtil.scaleContentView(rootLayout);
						Dialog.show();
						Tv_confirm.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// nothing to clear when the cache is already empty
									if ("0B".equals(Tv_FileSize.getText().toString().trim()) || "0KB".equals(Tv_FileSize.getText().toString().trim())){
										Dialog.dismiss();
									}else{
										// Deletes the cache directory, then measures it again so
										// the label shows what is left.
										delete(new File(getDiskCacheDir(context).toString()));
										Tv_FileSize.setText(FileSizeUtil.getAutoFileOrFilesSize(getDiskCacheDir(context).toString()));
										Dialog.dismiss();
									}
								} catch (Exception e) {
									// Any failure during delete or measuring still closes the
									// dialog, and the label keeps its previous text.
									Dialog.dismiss();
									Log.i("清除缓存----", e.getMessage());
								}
							}
						});
						Tv_cancel.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog.dismiss();
							}
						});
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_log_out:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						Intent intent = new Intent(context,
								MyHomePageActivity.class);
						// Logout writes fixed values: Id "0", empty phone and password, and Login
						// false. commit writes them synchronously before the activities change.
						SharedPreferences sharedPreferences = getSharedPreferences(
								IConstants.USER_INFO, Context.MODE_APPEND);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("Id", "0");
						editor.putString("MobilePhone", "");
						editor.putString("Password", "");
						editor.putBoolean("Login", false);
						editor.commit();
						// MyHomePageActivity is started only after closeActivity returns.
						closeActivity();
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_about:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						// About only shows a "coming soon" toast.
						ToastUtil3.showToast(context, getString(R.string.coming_soon));
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			}
		}
	};

	
}
