/*
 * Carries a paged query keyed by UserId and SubjectId, with PageIndex and PAGE_SIZE as Strings,
 * and receives a list of DetailsUserRoperationEntity in BackData. All five fields are null until
 * set.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.DetailsUserRoperationEntity;

import java.util.List;

public class DetailsUserRoperationBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;
	
	private String UserId;
	private String SubjectId;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Has no initializer, so getBackData returns null until setBackData runs. The setter keeps the
	 * caller's list reference rather than copying it.
	 */
	private List<DetailsUserRoperationEntity> BackData;
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(String subjectId) {
		SubjectId = subjectId;
	}
	public String getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
	public List<DetailsUserRoperationEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<DetailsUserRoperationEntity> backData) {
		BackData = backData;
	}

	
	
	
	

}
