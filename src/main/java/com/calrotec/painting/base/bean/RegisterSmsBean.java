/*
 * Registration request sent with an SMS verification code; the caller sets phone number, password
 * and code, and nothing here validates them.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-短信验证码注册bean实体类（ADDUSER）
 */
public class RegisterSmsBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String MobilePhone;
	private String Password;
	private String Sms;//验证码

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setSms(String sms) {
		Sms = sms;
	}
}
