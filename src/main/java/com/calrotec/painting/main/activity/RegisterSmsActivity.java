/*
 * The second registration step requests an SMS code for the phone number passed from
 * RegisterActivity and runs a one-second countdown on the resend button. It then submits the
 * phone, password and code to add the user. Each call stores the method name, the JSON parameters
 * and a SHA-1 of the method name in inherited fields, shows the loading indicator, and starts a
 * Runnable on a new thread. The Runnable replaces the matching bean field with the reply and posts
 * an empty Message to a main-thread Handler, which dismisses the loader and shows the bean's
 * message.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.RegisterSmsBean;
import com.calrotec.painting.base.bean.SmsBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class RegisterSmsActivity extends CommonActivity{
	private Context context = RegisterSmsActivity.this;
	private TextView Tv_message,Tv_get_validation_code,Tv_complete;
	private EditText Ed_Sms;
	private String MobilePhone,Password,Sms;
	/**
	 * Seconds left before the code can be requested again. It starts at COUNT_DOWN and is restored
	 * to it when the countdown ends.
	 */
	private int recLen = COUNT_DOWN;
	/**
	 * Each bean serves first as the request payload and is then replaced by the reply object, or
	 * by a failure bean, on the worker thread.
	 */
	private SmsBean smsBean = new SmsBean(); 
	private RegisterSmsBean registerSmsBean = new RegisterSmsBean(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_sms_activity);
		activitylist.add(this);
		initView();
		setData();
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
	}

	private void initView(){
		Typeface fontFace = Typeface.createFromAsset(getAssets(),"fonts/TTF");
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setTypeface(fontFace);
        
        Tv_message = (TextView) findViewById(R.id.tv_message);
        Ed_Sms = (EditText) findViewById(R.id.ed_Sms);
        Tv_get_validation_code = (TextView) findViewById(R.id.tv_get_validation_code);
        Tv_get_validation_code.setOnClickListener(mClickListener);
        Tv_complete = (TextView) findViewById(R.id.tv_complete);
        Tv_complete.setOnClickListener(mClickListener);
	}
	
	private void setData(){
		// RegisterActivity put these extras as Strings, so the cast holds. If the extras are
		// absent, both are null and the message ends with "null".
		MobilePhone = (String) getIntent().getSerializableExtra("MobilePhone");
		Password = (String) getIntent().getSerializableExtra("Password");
		Tv_message.setText(getString(R.string.the_phone_number_that_accepts_the_verification_code_is)+MobilePhone);
	}
	
	public OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_get_validation_code:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						
						smsBean.setMobilePhone(MobilePhone);
						smsBean.setType("0");
						// These shared fields must be set before the thread starts, because the
						// Runnable reads them on the worker thread.
						MenthodName = IConstants.SMS;
						MenthodParms = gson.toJson(smsBean);
						Sign = Sha1.getSha1(IConstants.SMS);
						loading(context);
						new Thread(runnable).start();
						// The button stays disabled until the countdown handler reaches zero.
						Tv_get_validation_code.setClickable(false);
						// start the resend countdown
						Message message = handler.obtainMessage(1);
						// The first tick arrives one second after the request.
						handler.sendMessageDelayed(message, 1000);
					}
				} else {
					ToastUtil3.showToast(context,
							getString(R.string.net_off));
				}break;
			case R.id.tv_complete:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						Sms = Ed_Sms.getText().toString().trim();
						if (isEmpty(Sms)) {
							ToastUtil3.showToast(context, getString(R.string.please_enter_a_verification_codes));
							return;
						}
						registerSmsBean.setMobilePhone(MobilePhone);
						registerSmsBean.setPassword(Password);
						registerSmsBean.setSms(Sms);
						MenthodName = IConstants.ADDUSER;
						MenthodParms = gson.toJson(registerSmsBean);
						Sign = Sha1.getSha1(IConstants.ADDUSER);
						loading(context);
						new Thread(runnableRegister).start();
					}
				} else {
					ToastUtil3.showToast(context,
							getString(R.string.net_off));
				}break;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() { 
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			case 1:
				// Example: if COUNT_DOWN were 3, the ticks show 2秒 and then 1秒. On the third tick
				// recLen reaches 0, the "0秒" text is replaced at once by the resend label, and the
				// button is enabled again.
				recLen--;
				Tv_get_validation_code.setText(recLen+"秒");
				if(recLen>0){
					Message message = handler.obtainMessage(1);
					handler.sendMessageDelayed(message, 1000);
				}else{
					Tv_get_validation_code.setClickable(true);
					Tv_get_validation_code.setText("重新发送");
					// The reset makes a later request count down from the full value again.
					recLen = COUNT_DOWN;
				}
			break;
			} 
			super.handleMessage(msg); 
		} 
	}; 
	
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The Message carries no data; only its arrival matters, since the handler reads
			// smsBean directly.
			Message message = new Message();
			try {
				smsBean = wsdl.SMS(MenthodName, MenthodParms,Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// Any failure, including a network error, becomes a bean carrying the
				// request_failed text, so the handler still has a message to show.
				smsBean = new SmsBean();
				smsBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, String.valueOf(e.getMessage()));
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Dismiss runs first so the loading indicator closes whatever the reply is. Both
				// branches show the same toast.
				Dismiss();
				if (IConstants.STR_ZERO.equals(smsBean.getId())){
					ToastUtil3.showToast(context,smsBean.getMessage());
				} else {
					ToastUtil3.showToast(context,smsBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, e.getMessage());
			}
		}
	};
	
	Runnable runnableRegister = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// Same pattern as the SMS request: the reply overwrites registerSmsBean before the
				// handler is signalled.
				registerSmsBean = wsdl.ADDUSER(MenthodName, MenthodParms,Sign);
				loadingmhandlerRegister.sendMessage(message);
			} catch (Exception e) {
				registerSmsBean = new RegisterSmsBean();
				registerSmsBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerRegister.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, String.valueOf(e.getMessage()));
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerRegister = new Handler() {
		public void handleMessage(Message msg) {
			try {
				Dismiss();
				// The screen finishes only when the reply id equals IConstants.STR_ZERO. Otherwise
				// the user stays here and can correct the code and submit again.
				if (IConstants.STR_ZERO.equals(registerSmsBean.getId())){
					ToastUtil3.showToast(context,registerSmsBean.getMessage());
					finish();
				} else {
					ToastUtil3.showToast(context,registerSmsBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, e.getMessage());
			}
		}
	};
}
