/*
 * Lets a user reset a password by phone. One button requests an SMS verification code and starts a
 * once-per-second countdown that blocks re-requesting. The other button checks the phone number,
 * the code and two matching passwords before sending the update. Each network call follows one
 * path: the click stores a method name, JSON parameters and a signature, shows a loading indicator
 * and starts a background thread. That thread replaces a bean field with the reply and posts an
 * empty message to a Handler, which dismisses the indicator and toasts the reply's message. A
 * password update whose id equals IConstants.STR_ZERO closes the screen.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.ForgotPasswordBean;
import com.calrotec.painting.base.bean.SmsBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

/**
 * @class ForgotPasswordActivity
 *        <p/>
 *        忘记密码
 */
public class ForgotPasswordActivity extends CommonActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password_activity);
		activitylist.add(this);
		// Views can be looked up only after setContentView has inflated the layout, and only then
		// is the tree under rootLayout handed to AbViewUtil for scaling.
		initView();

		//屏幕适配
		AbViewUtil.scaleContentView((LinearLayout)findViewById(R.id.rootLayout));

	}
	/**
	 * Caches the input fields and sends all four clickable views to the one mClickListener, which
	 * tells them apart by view id.
	 */
	private void initView()
	{
		//字体库
		Typeface fontFace = Typeface.createFromAsset(getAssets(),"fonts/TTF");
		((TextView)findViewById(R.id.tv_title)).setTypeface(fontFace);

		Ed_MobilePhone = (EditText)findViewById(R.id.ed_MobilePhone);
		Ed_Verification_Code = (EditText)findViewById(R.id.ed_Verification_Code);
		Ed_Password = (EditText)findViewById(R.id.ed_Password);
		Ed_Confirm_Password = (EditText)findViewById(R.id.ed_Confirm_Password);
		Iv_look_password = (ImageView)findViewById(R.id.iv_look_password);
		Iv_look_password.setOnClickListener(mClickListener);
		Iv_Confirm_look_password = (ImageView)findViewById(R.id.iv_Confirm_look_password);
		Iv_Confirm_look_password.setOnClickListener(mClickListener);
		Tv_determine = (TextView)findViewById(R.id.tv_determine);
		Tv_determine.setOnClickListener(mClickListener);
		Tv_get_validation_code = (TextView)findViewById(R.id.tv_get_validation_code);
		Tv_get_validation_code.setOnClickListener(mClickListener);
	}

	private EditText Ed_MobilePhone ;
	private EditText Ed_Verification_Code ;
	private EditText Ed_Password ;
	private EditText Ed_Confirm_Password ;
	private ImageView Iv_look_password ;
	private ImageView Iv_Confirm_look_password ;
	private TextView Tv_determine ;
	private TextView Tv_get_validation_code ;

	/**
	 * Captured at construction and used for toasts and network checks, including from the
	 * Handlers.
	 */
	private Context context = this ;

	/**
	 * Both beans are replaced by the server reply on a background thread and read back by the
	 * matching Handler, so a later request fills in whatever object the last reply left here.
	 */
	private SmsBean smsBean = new SmsBean() ;
	private ForgotPasswordBean forgotPasswordBean = new ForgotPasswordBean() ;

	/**
	 * Set from the trimmed inputs on a confirm click and read later by startUPDATEUSERPASSWORD;
	 * MobilePhone is also set by the code request.
	 */
	private String MobilePhone ;
	private String Password ;
	private String Sms ;
	private String NewPassword ;

	/**
	 * Every branch uses the same 500 ms debounce on lastClickTime, which all four views share. For
	 * example, with lastClickTime at 10000, a click at 10400 (sub 400) is dropped, while one at
	 * 10600 is accepted and becomes the new reference.
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.iv_look_password :// 密码是否可见
					{
						long clickTime = Calendar.getInstance().getTimeInMillis();
						long sub = clickTime - lastClickTime;
						if (sub > 500)
						{
							lastClickTime = clickTime;
							// lookPassword being true means the field is currently masked, so this
							// click reveals it and flips the flag, and the icon follows the new
							// state.
							if (lookPassword) {
								//密码明文
								lookPassword = false;
								Iv_look_password.setBackgroundResource(R.drawable.ic_login_icon_kj);
								Ed_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
								// 将光标移至字符串末尾
								Editable etable = Ed_Password.getText();
								// Putting the cursor after the last character keeps further typing
								// at the end once the input type has changed.
								Selection.setSelection(etable,etable.length());
							}else{
								//密码密文
								lookPassword = true;
								Iv_look_password.setBackgroundResource(R.drawable.ic_login_icon_bkj);
								Ed_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
								// 将光标移至字符串末尾
								Editable etable = Ed_Password.getText();
								Selection.setSelection(etable, etable.length());
							}
						}
					}
					break ;

				// Same toggle as above, for the confirmation field with its own flag, but on the
				// shared click timestamp.
				case R.id.iv_Confirm_look_password :// 密码是否可见
					{
						long clickTime = Calendar.getInstance().getTimeInMillis();
						long sub = clickTime - lastClickTime;
						if (sub > 500)
						{
							lastClickTime = clickTime;
							if (ConfirmlookPassword) {
								//密码明文
								ConfirmlookPassword = false;
								Iv_Confirm_look_password.setBackgroundResource(R.drawable.ic_login_icon_kj);
								Ed_Confirm_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
								// 将光标移至字符串末尾
								Editable etable = Ed_Confirm_Password.getText();
								Selection.setSelection(etable,etable.length());
							}else{
								//密码密文
								ConfirmlookPassword = true;
								Iv_Confirm_look_password.setBackgroundResource(R.drawable.ic_login_icon_bkj);
								Ed_Confirm_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
								// 将光标移至字符串末尾
								Editable etable = Ed_Confirm_Password.getText();
								Selection.setSelection(etable, etable.length());
							}
						}
					}
					break ;

				case R.id.tv_determine:
					// The network check comes before the debounce, so the offline toast appears
					// even on rapid repeated taps.
					if (isNetworkAvailable(context))
					{
						long clickTime = Calendar.getInstance().getTimeInMillis();
						long sub = clickTime - lastClickTime;
						if (sub > 500)
						{
							lastClickTime = clickTime;
							MobilePhone = Ed_MobilePhone.getText().toString().trim();
							// Checks run in field order and stop at the first failure, so only one
							// toast is shown, and isMobile runs only on a non-empty number.
							if (isEmpty(MobilePhone)) {
								ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_phone_number));
								return ;
							} else {
								if (!isMobile(MobilePhone))
								{
									ToastUtil3.showToast(context, getString(R.string.please_confirm_your_cell_phone_number));
									return ;
								}
							}

							Sms = Ed_Verification_Code.getText().toString().trim();
							if (isEmpty(Sms))
							{
								ToastUtil3.showToast(context, getString(R.string.please_enter_a_verification_codes));
								return ;
							}

							Password = Ed_Password.getText().toString().trim();
							if (isEmpty(Password))
							{
								ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_password));
								return ;
							}

							NewPassword = Ed_Confirm_Password.getText().toString().trim();
							if (isEmpty(NewPassword))
							{
								ToastUtil3.showToast(context, getString(R.string.please_enter_a_confirmation_password));
								return ;
							}

							// Only an exact match after trimming passes, and both values are then
							// sent.
							if (!Password.equals(NewPassword))
							{
								ToastUtil3.showToast(context, getString(R.string.the_two_password_is_not_the_same));
								return ;
							}

							//更新用户密码
							startUPDATEUSERPASSWORD();

						}
					}else{
						ToastUtil3.showToast(context, getString(R.string.net_off));
					}

					break ;

				case R.id.tv_get_validation_code:
					if (isNetworkAvailable(context))
					{
						long clickTime = Calendar.getInstance().getTimeInMillis();
						long sub = clickTime - lastClickTime;
						if (sub > 500)
						{
							lastClickTime = clickTime;
							MobilePhone = Ed_MobilePhone.getText().toString().trim();
							if (isEmpty(MobilePhone)) {
								ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_phone_number));
								return ;
							} else {
								if (!isMobile(MobilePhone))
								{
									ToastUtil3.showToast(context, getString(R.string.please_confirm_your_cell_phone_number));
									return ;
								}
							}

							//获取验证码
							smsBean.setMobilePhone(MobilePhone);
							smsBean.setType("1");

							MenthodName = IConstants.SMS;
							MenthodParms = gson.toJson(smsBean);
							// The signature is derived from the method-name constant alone;
							// MenthodParms plays no part in it.
							Sign = Sha1.getSha1(IConstants.SMS);
							loading(context);
							new Thread(runnable).start();

							/*
							 * 开始验证码倒计时
							 */
							Tv_get_validation_code.setClickable(false);
							Message message = handler.obtainMessage(1);
							handler.sendMessageDelayed(message, 1000);


						}
					}else{
						ToastUtil3.showToast(context, getString(R.string.net_off));
					}
					break ;
			}
		}
	};

	// 验证码倒计时剩余秒数
	private int recLen = COUNT_DOWN;
	/**
	 * Each what==1 message lowers recLen, shows it, and schedules the next tick a second later
	 * until recLen reaches 0. At that point the button is re-enabled, relabelled and recLen is
	 * reset for the next request. With a COUNT_DOWN of 3, the label reads 2秒, then 1秒, then 0秒,
	 * which is replaced at once by 重新发送.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1 :
					recLen--;
					Tv_get_validation_code.setText(recLen + "秒");
					if (recLen > 0) {
						Message message = handler.obtainMessage(1);
						handler.sendMessageDelayed(message, 1000);
					} else {
						Tv_get_validation_code.setClickable(true);
						Tv_get_validation_code.setText("重新发送");
						recLen = COUNT_DOWN;
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Runs on the worker thread. On any exception it substitutes a bean carrying only the
	 * request_failed text, so the handler still has a message to show. The Message itself is
	 * empty, and the result travels through smsBean.
	 */
	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			Message message = new Message();
			try
			{
				smsBean = wsdl.SMS(MenthodName,MenthodParms,Sign);
				loadingmhandler.sendMessage(message);
			}
			catch (Exception e)
			{
				smsBean = new SmsBean();
				smsBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.USERSUBJECT,String.valueOf(e.getMessage()));
			}
		}
	};

	/**
	 * Runs on the thread that created the Handler. It dismisses the loading indicator first and
	 * toasts the reply's message whichever id came back, and exceptions here are only logged.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				Dismiss();
				if (IConstants.STR_ZERO.equals(smsBean.getId()))
				{
					ToastUtil3.showToast(context , smsBean.getMessage());
				}else{
					ToastUtil3.showToast(context , smsBean.getMessage());
				}
			}
			catch (Exception ex)
			{
				Log.i(IConstants.USERSUBJECT,ex.getMessage());
			}

		}
	};

	/**
	 * Copies the checked fields into forgotPasswordBean, then follows the same name, parameters,
	 * signature and thread pattern as the code request.
	 */
	private void startUPDATEUSERPASSWORD()
	{
		forgotPasswordBean.setMobilePhone(MobilePhone);
		forgotPasswordBean.setPassword(Password);
		forgotPasswordBean.setNewPassword(NewPassword);
		forgotPasswordBean.setSms(Sms);
		forgotPasswordBean.setType("1");

		MenthodName = IConstants.UPDATEUSERPASSWORD;
		MenthodParms = gson.toJson(forgotPasswordBean);
		Sign = Sha1.getSha1(IConstants.UPDATEUSERPASSWORD);
		loading(context) ;
		new Thread(runnableUPDATEUSERPASSWORD).start();
	}

	/**
	 * Mirrors runnable for the update call, with the same fallback bean on failure; the log line
	 * records only the method constant, not the exception.
	 */
	Runnable runnableUPDATEUSERPASSWORD = new Runnable()
	{
		@Override
		public void run()
		{
			Message message = new Message();
			try
			{
				forgotPasswordBean = wsdl.UPDATEUSERPASSWORD(MenthodName,MenthodParms,Sign);
				loadingmhandlerUPDATEUSERPASSWORD.sendMessage(message);
			}
			catch (Exception e)
			{
				forgotPasswordBean = new ForgotPasswordBean();
				forgotPasswordBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerUPDATEUSERPASSWORD.sendMessage(message);
				Log.i(IConstants.UPDATEUSERPASSWORD,IConstants.UPDATEUSERPASSWORD);
			}
		}
	};

	/**
	 * An id equal to IConstants.STR_ZERO closes the activity after the toast, while any other id
	 * leaves the form filled so the user can try again.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerUPDATEUSERPASSWORD = new Handler()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				Dismiss();
				if (IConstants.STR_ZERO.equals(forgotPasswordBean.getId()))
				{
					ToastUtil3.showToast(context , forgotPasswordBean.getMessage());
					finish();
				}else{
					ToastUtil3.showToast(context , forgotPasswordBean.getMessage());
				}
			}
			catch (Exception e)
			{
				Log.i(IConstants.UPDATEUSERPASSWORD,IConstants.UPDATEUSERPASSWORD);
			}

		}
	};

	//	密码是否可见
	private Boolean lookPassword = true ;
	/**
	 * Both flags start true, matching fields that begin masked, and each toggle flips only its own
	 * field.
	 */
	private Boolean ConfirmlookPassword = true ;

}
