/*
 * Password-reset request: the caller sets the phone number, the new password twice, the SMS code
 * and a type, all as plain strings.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-找回密码bean实体类（UPDATEUSERPASSWORD）
 */
public class ForgotPasswordBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String MobilePhone;
	/**
	 * Both password fields are stored exactly as given; nothing in this class checks that they
	 * match.
	 */
	private String Password;//新密码
	private String NewPassword;//确认密码
	private String Sms;//验证码
	/**
	 * Lower-case like SmsBean.type.
	 */
	private String type;

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setNewPassword(String newPassword) {
		NewPassword = newPassword;
	}
	public void setSms(String sms) {
		Sms = sms;
	}
	public void setType(String type) {
		this.type = type;
	}
}
