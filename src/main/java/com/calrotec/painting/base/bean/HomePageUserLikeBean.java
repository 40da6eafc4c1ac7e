/*
 * Holds the inputs for a single status change: a user id, the ids of a sub-user, subject and
 * activity, and the Status value. Unlike the list beans it has no paging values and no BackData.
 * Every field is a String that stays null until set.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class HomePageUserLikeBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private String UserId;
	private String SubUserId;
	private String SubjectId;
	private String ActiveId;
	private String Status;//关注/取消
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getSubUserId() {
		return SubUserId;
	}
	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
	}
	public String getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(String subjectId) {
		SubjectId = subjectId;
	}
	public String getActiveId() {
		return ActiveId;
	}
	public void setActiveId(String activeId) {
		ActiveId = activeId;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
}
