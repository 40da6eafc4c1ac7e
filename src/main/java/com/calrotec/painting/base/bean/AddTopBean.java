/*
 * Adds a Title string and a BackData list of AddTopEntity items to CommonBean. BackData has no
 * initializer and stays null until setBackData runs, so check it before iterating.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.AddTopEntity;

import java.util.List;

public class AddTopBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;
	
	private String Title;
	private List<AddTopEntity> BackData;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public List<AddTopEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<AddTopEntity> backData) {
		BackData = backData;
	}

	
}
