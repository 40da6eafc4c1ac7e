/*
 * Holds a mobile number and a type string for an SMS request; neither value is checked or
 * formatted here.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-短信发送bean实体类
 */
public class SmsBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String MobilePhone;
	private String type;


	public String getMobilePhone() {
		return MobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
