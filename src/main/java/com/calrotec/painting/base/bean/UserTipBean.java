/*
 * Report request naming the reporting user, the owner of the reported content, the post or video
 * id and a type; every value is a string set by the caller.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-举报bean实体类（USERTIP）
 */
public class UserTipBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String TipUserId;//举报人
	private String SubUserId;//被举报内容的用户
	private String SubjectId;//帖子或视频id
	/**
	 * Lower-case like SmsBean.type.
	 */
	private String type;

	public void setTipUserId(String tipUserId) {
		TipUserId = tipUserId;
	}
	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
	}
	public void setSubjectId(String subjectId) {
		SubjectId = subjectId;
	}
	public void setType(String type) {
		this.type = type;
	}
}
