/*
 * Shows the signed-in user's profile and lets the user switch into an edit mode and save changes.
 * onCreate reads the user Id from shared preferences. setData then fills MenthodName, MenthodParms
 * and Sign and runs runnable on a background thread, and loadingmhandler copies the reply into the
 * views on the main thread. Clicks on tv_edit toggle Edit: the first click unlocks the fields and
 * the gender picker, and the second validates the input, locks the fields and sends runnableEdit,
 * whose handler calls setData again after a successful save. The request fields and both beans are
 * shared between the UI thread and the worker threads, so each request must be fully set up before
 * its thread starts.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.EssentialInformationEditBean;
import com.calrotec.painting.base.bean.PersonalInformationBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.mypickerview.OptionsPopupWindow;
import com.example.yaguit.AbViewUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class EssentialInformationActivity extends CommonActivity {
	/**
	 * Holds the activity itself so the anonymous listeners and handlers can pass a Context to
	 * toasts, loading and string lookups.
	 */
	private Context context = this;
	private TextView Tv_MobilePhone;
	private EditText Ed_ShortName;
	private TextView Tv_sex;
	private EditText Ed_Address;
	private EditText Ed_About;
	private TextView Tv_CreateTime;
	private TextView Tv_edit;
	/**
	 * Read from the USER_INFO preferences in onCreate; it is null if nothing was stored, and it is
	 * sent as is in both requests.
	 */
	private String Id;
	/**
	 * Becomes "0" or "1" from the gender label at save time; while it is still null, saving is
	 * blocked.
	 */
	private String Sex;
	private String Address;
	private String About;
	private String ShortName;
	private EssentialInformationEditBean essentialInformationEditBean = new EssentialInformationEditBean();
	/**
	 * False is display mode; true means the fields are editable and the next tv_edit click
	 * validates and saves.
	 */
	private Boolean Edit = false;
	/**
	 * Created in setData and opened only from the tv_sex case, which is reachable only in edit
	 * mode.
	 */
	OptionsPopupWindow pwOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.essential_information_activity);
		activitylist.add(this);
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		Id = sharedPreferences.getString("Id", null);
		initView();
		// initView must run first, because the reply handler and the picker listener write into
		// the views it looks up.
		setData();
		AbViewUtil.scaleContentView(((LinearLayout) findViewById(R.id.rootLayout)));
	}

	private void initView() {
		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/TTF");
		TextView Title = ((TextView) findViewById(R.id.title));
		Title.setTypeface(fontFace);
		Tv_MobilePhone = (TextView) findViewById(R.id.tv_MobilePhone);
		Ed_ShortName = (EditText) findViewById(R.id.ed_ShortName);
		Tv_sex = (TextView) findViewById(R.id.tv_sex);
		// The gender view starts without a listener, so the picker cannot be opened until edit
		// mode attaches mClickListener.
		Tv_sex.setOnClickListener(null);
		
		Ed_Address = (EditText) findViewById(R.id.ed_Address);
		Ed_About = (EditText) findViewById(R.id.ed_About);
		Tv_CreateTime = (TextView) findViewById(R.id.tv_CreateTime);
		Tv_edit = (TextView) findViewById(R.id.tv_edit);
		Tv_edit.setOnClickListener(mClickListener);
	}

	/**
	 * A single listener serves both tv_edit and tv_sex and dispatches on the clicked view's id.
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_edit: // 点击事件
				if (!isNetworkAvailable(context)) {
					ToastUtil3.showToast(context, getString(R.string.net_off));
					return;
				}
				long currentTime = Calendar.getInstance().getTimeInMillis();
				// A click within 500 ms of the last accepted one is dropped; for example, clicks
				// at 1000 and 1300 ms keep lastClickTime at 1000 and ignore the second. The tv_sex
				// branch shares the same timestamp, so it throttles this branch too.
				if (currentTime - lastClickTime > 500) {
					lastClickTime = currentTime;
				}else{
					return;
				}
				if (Edit == true) {
					// The first picker label maps to "0" and the second to "1"; any other text
					// leaves Sex as it was.
					String sSex = Tv_sex.getText().toString();
					if (sSex.equals("男")) {
						Sex = "0";
					}else if (sSex.equals("女")) {
						Sex  = "1";
					}
					// Checks run in the order gender, address, nickname, introduction; the first
					// failure shows its toast and returns with Edit still true, so the user can
					// correct the field and click again.
					if (Sex == null || isEmpty(Sex + "")) {
						ToastUtil3.showToast(context,
								getString(R.string.please_choose_gender));
						return;
					}
					Address = Ed_Address.getText().toString().trim();
					if (isEmpty(Address)) {
						ToastUtil3.showToast(context,
								getString(R.string.please_enter_your_address));
						return;
					}
					ShortName = Ed_ShortName.getText().toString().trim();
					if (isEmpty(ShortName)) {
						ToastUtil3.showToast(context,
								getString(R.string.please_enter_your_nickname));
						return;
					}
					About = Ed_About.getText().toString().trim();
					if (isEmpty(About)) {
						ToastUtil3.showToast(context,
								getString(R.string.please_enter_a_brief_introduction));
						return;
					}
					
					// The fields are locked and Edit is reset before the request is sent, so the
					// screen is back in display mode whether or not the save succeeds.
					Tv_edit.setText(getString(R.string.edit));
					Tv_MobilePhone.setEnabled(false);
					Ed_ShortName.setEnabled(false);
					Tv_sex.setOnClickListener(null);
					Tv_sex.setEnabled(false);
					Ed_Address.setEnabled(false);
					Ed_About.setEnabled(false);
					Tv_CreateTime.setEnabled(false);
					Edit = false;
					
					essentialInformationEditBean.setId(Id);
					essentialInformationEditBean.setSex(Sex);
					essentialInformationEditBean.setAddress(Address);
					essentialInformationEditBean.setAbout(About);
					essentialInformationEditBean.setShortName(ShortName);

					MenthodName = IConstants.UPDATEUSERINFO;
					MenthodParms = gson.toJson(essentialInformationEditBean);
					// The signature is computed from the method name only, not from the serialized
					// parameters.
					Sign = Sha1.getSha1(MenthodName);
					loading(context);
					// runnableEdit reads the three request fields that were just assigned.
					new Thread(runnableEdit).start();
				} else if (Edit == false) {
					// Entering edit mode switches the label to the save text and attaches
					// mClickListener to the gender view, so tapping it reaches the tv_sex case.
					Tv_edit.setText(getString(R.string.preservation));
					Tv_MobilePhone.setEnabled(true);
					Ed_ShortName.setEnabled(true);
					Tv_sex.setEnabled(true);
					Tv_sex.setOnClickListener(mClickListener);
					Ed_Address.setEnabled(true);
					Ed_About.setEnabled(true);
					Tv_CreateTime.setEnabled(true);
					Edit = true;
				}
				break;
			case R.id.tv_sex: // 点击事件
				if (!isNetworkAvailable(context)) {
					ToastUtil3.showToast(context, getString(R.string.net_off));
					return;
				}
				long currentTimes = Calendar.getInstance().getTimeInMillis();
				if (currentTimes - lastClickTime > 500) {
					lastClickTime = currentTimes;
				}else{
					return;
				}
				// The picker opens at the bottom, anchored on Tv_sex; a choice is written back
				// into Tv_sex by the listener set in setData.
				pwOptions.showAtLocation(Tv_sex, Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
			}
		}
	};

	private PersonalInformationBean personalInformationBean;

	/**
	 * Sends the profile request and builds a fresh gender picker; it runs on create and again
	 * after each successful save.
	 */
	private void setData() {
		personalInformationBean = new PersonalInformationBean();
		personalInformationBean.setId(Id);
		MenthodName = IConstants.USERINFO;
		MenthodParms = gson.toJson(personalInformationBean);
		Sign = Sha1.getSha1(MenthodName);
		loading(context);
		new Thread(runnable).start();

		final ArrayList<String> options1Items = new ArrayList<String>();
		options1Items.add("男");
		options1Items.add("女");
		// 选项选择器
		pwOptions = new OptionsPopupWindow(this);
		pwOptions.setPicker(options1Items);
		// 设置默认选中的项目
		pwOptions.setSelectOptions(0, 0, 0);

		// 监听确定选择按钮
		pwOptions
				.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
					// options1 indexes options1Items, so 0 yields the first label; the other two
					// levels are ignored because only one list is set.
					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {
						// 返回的分别是三个级别的选中位置
						String tx = options1Items.get(options1);
						Tv_sex.setText(tx);
					}
				});
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The message carries no data; the handler reads the result from
			// personalInformationBean once the message arrives.
			Message message = new Message();
			try {
				personalInformationBean = wsdl.USERINFO(MenthodName,
						MenthodParms, Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// On failure the bean is replaced by one holding only the failure message, so the
				// handler's Id check fails and that message is shown.
				personalInformationBean = new PersonalInformationBean();
				personalInformationBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, String.valueOf(e.getMessage()));
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				Dismiss();
				// An Id equal to STR_ZERO in the reply marks success; any other value shows the
				// server's message instead.
				if (IConstants.STR_ZERO.equals(personalInformationBean.getId())) {// 0
					// 成功
					ToastUtil3.showToast(context, personalInformationBean.getMessage());
					Tv_MobilePhone.setText(personalInformationBean.getBackData()
							.getMobilePhone());
					Ed_ShortName.setText(personalInformationBean.getBackData().getShortName());
					// Converts the stored code back into a label: STR_ZERO gives the first label
					// and STR_ONE the second, and any other value leaves Tv_sex unchanged.
					if(IConstants.STR_ZERO.equals(personalInformationBean.getBackData().getSex())){
						Tv_sex.setText("男");
					}else if (IConstants.STR_ONE.equals(personalInformationBean.getBackData().getSex())) {
						Tv_sex.setText("女");
					}
					Ed_Address.setText(personalInformationBean.getBackData().getAddress());
					Ed_About.setText(personalInformationBean.getBackData().getAbout());
					Tv_CreateTime.setText(personalInformationBean.getBackData().getCreateTime());
				} else {
					// 失败
					ToastUtil3.showToast(context, personalInformationBean.getMessage());
				}
			} catch (Exception e) {
				// Any exception while filling the views, such as absent back data, is only logged.
				Log.i(IConstants.USERSUBJECT, e.getMessage());
			}
		}
	};

	Runnable runnableEdit = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// The reply replaces the bean that was just sent, and loadingmhandlerEdit reads
				// its Id and message.
				essentialInformationEditBean = wsdl.UPDATEUSERINFO(MenthodName,
						MenthodParms, Sign);
				loadingmhandlerEdit.sendMessage(message);
			} catch (Exception e) {
				essentialInformationEditBean = new EssentialInformationEditBean();
				essentialInformationEditBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerEdit.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, String.valueOf(e.getMessage()));
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerEdit = new Handler() {
		public void handleMessage(Message msg) {
			try {
				Dismiss();
				if (IConstants.STR_ZERO.equals(essentialInformationEditBean.getId())) {// 0
					// 成功
					ToastUtil3.showToast(context, essentialInformationEditBean.getMessage());
					// After a successful save the profile is fetched again, so the screen shows
					// what the server stored.
					setData();
				} else {
					// 失败
					ToastUtil3.showToast(context, essentialInformationEditBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, e.getMessage());
			}
		}
	};
}
