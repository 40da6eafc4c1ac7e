/*
 * Wraps a single PersonalInformationEntity as BackData on top of CommonBean; BackData stays null
 * until setBackData is called.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.PersonalInformationEntity;

/**
 * 美象-更新个人信息实体类
 */
public class PersonalInformationBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private PersonalInformationEntity BackData;

	public PersonalInformationEntity getBackData() {
		return BackData;
	}
	public void setBackData(PersonalInformationEntity backData) {
		BackData = backData;
	}
}
