/*
 * Pairs a MobilePhone string with a single AddUserNewEntity in BackData on top of CommonBean. Both
 * fields stay null until their setters run, and the setters store the given values unchanged.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.AddUserNewEntity;

public class AddUserNewBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;
	
	private String MobilePhone;
	private AddUserNewEntity BackData;
	public String getMobilePhone() {
		return MobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public AddUserNewEntity getBackData() {
		return BackData;
	}
	public void setBackData(AddUserNewEntity backData) {
		BackData = backData;
	}	


}
