/*
 * Collects a phone number and password on the first registration screen, checks them locally, and
 * passes them to RegisterSmsActivity as Intent extras under the keys "MobilePhone" and "Password".
 * onCreate adds the activity to the shared activitylist, binds the views and then scales the
 * layout. Both clickable views go through one listener, which uses the inherited lastClickTime as
 * a 500 ms debounce shared by every button.
 */
package com.calrotec.painting.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.comm.CommonActivity;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class RegisterActivity extends CommonActivity{
	private Context context = RegisterActivity.this;
	private EditText Ed_mobilePhone, Ed_password;
	private TextView Tv_next_step;
	private ImageView Iv_look_password;
	
	/**
	 * When true, the next accepted tap on the eye icon shows the password as plain text. Each
	 * accepted tap flips it.
	 */
	private Boolean lookPassword = true;
	private String MobilePhone, Password;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		activitylist.add(this);
		initView();
		setData();
		// Runs after setContentView and initView so that the whole inflated tree under rootLayout
		// is scaled.
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
	}

	private void initView(){
		Typeface fontFace = Typeface.createFromAsset(getAssets(),"fonts/TTF");
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setTypeface(fontFace);
        
        Ed_mobilePhone = (EditText) findViewById(R.id.ed_mobilePhone);
        Ed_password = (EditText) findViewById(R.id.ed_password);
        
        Tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        Tv_next_step.setOnClickListener(mClickListener);
        
        Iv_look_password = (ImageView) findViewById(R.id.iv_look_password);
        Iv_look_password.setOnClickListener(mClickListener);
	}
	
	private void setData(){
		
	}
	
	public OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_next_step:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// Example: taps at 1000 ms and 1400 ms differ by 400, which is not more than
					// 500, so the second tap is ignored; a tap at 1501 ms is accepted. The
					// timestamp is shared with the eye icon, so toggling the password also blocks
					// "next" for 500 ms.
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						MobilePhone = Ed_mobilePhone.getText().toString().trim();
						// The empty check runs before isMobile, so a blank field shows the "enter"
						// prompt and not the "confirm" prompt. lastClickTime is already updated,
						// so a retry within 500 ms is ignored.
						if (isEmpty(MobilePhone)) {
							ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_phone_number));
							return;
						}else if(!isMobile(MobilePhone)){
							ToastUtil3.showToast(context, getString(R.string.please_confirm_your_cell_phone_number));
							return;
						}
						
						Password = Ed_password.getText().toString().trim();
						if (isEmpty(Password)) {
							ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_password));
							return;
						}else if(Password.length()<6){
							ToastUtil3.showToast(context, getString(R.string.please_confirm_your_cell_password));
							return;
						}
						// RegisterSmsActivity reads the same key strings with
						// getSerializableExtra, so renaming a key on one side alone breaks the
						// hand-off.
						Intent intent = new Intent(context,RegisterSmsActivity.class);
						intent.putExtra("MobilePhone", MobilePhone);
						intent.putExtra("Password", Password);
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context,
							getString(R.string.net_off));
				}
				break;
			case R.id.iv_look_password:
				{
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						if(lookPassword){
							lookPassword = false;
							Iv_look_password.setBackgroundResource(R.drawable.ic_login_icon_kj);
							// The visible-password variant shows plain text. After the input type
							// changes, the selection places the caret back at the end of the text.
							Ed_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							Editable etable = Ed_password.getText();		
							Selection.setSelection(etable, etable.length());	
						}else{
							lookPassword = true;
							Iv_look_password.setBackgroundResource(R.drawable.ic_login_icon_bkj);
							Ed_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							Editable etable = Ed_password.getText();		
							Selection.setSelection(etable, etable.length());	
						}
					}
				}break;
			}
		}
	};

}
