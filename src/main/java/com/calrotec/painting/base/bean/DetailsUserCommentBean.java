/*
 * Bundles the values for one comment on top of CommonBean: UserId, SubjectId, CommentContent,
 * Attachments and ActiveId. It has no BackData field. Every field is null until its setter runs
 * and is returned exactly as stored.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class DetailsUserCommentBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;
	
	private String UserId;
	private String SubjectId;
	private String CommentContent;
	/**
	 * A single String rather than a list, so whatever text the caller passes is kept and returned
	 * unchanged.
	 */
	private String Attachments;
	private String ActiveId;
	
	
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
	public String getCommentContent() {
		return CommentContent;
	}
	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}
	public String getAttachments() {
		return Attachments;
	}
	public void setAttachments(String attachments) {
		Attachments = attachments;
	}
	public String getActiveId() {
		return ActiveId;
	}
	public void setActiveId(String activeId) {
		ActiveId = activeId;
	}
	

	
	

}
