/*
 * Gathers what is sent when a user adds a subject: a user id, an active id and a list of
 * attachment entities.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.PostAddUserSubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 美象-主题Bean实体类
 */
public class PostAddUserSubjectBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private String UserId;
	/**
	 * Starts as an empty list, so entries can be added straight away; setAttachments replaces it
	 * with the caller's own list object.
	 */
	private List<PostAddUserSubjectEntity> Attachments = new ArrayList<PostAddUserSubjectEntity>();
	private String ActiveId;

	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public List<PostAddUserSubjectEntity> getAttachments() {
		return Attachments;
	}
	public void setAttachments(List<PostAddUserSubjectEntity> attachments) {
		Attachments = attachments;
	}
	public String getActiveId() {
		return ActiveId;
	}
	public void setActiveId(String activeId) {
		ActiveId = activeId;
	}

}
