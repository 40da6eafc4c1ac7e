/*
 * Wraps a single EssentialInformationEntity as BackData on top of CommonBean. The field is null
 * until setBackData is called.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.EssentialInformationEntity;

public class EssentialInformationBean extends CommonBean {
	
	private static final long serialVersionUID = 1L;
	
	
	private EssentialInformationEntity BackData;

	public EssentialInformationEntity getBackData() {
		return BackData;
	}

	public void setBackData(EssentialInformationEntity backData) {
		BackData = backData;
	}
	

}
