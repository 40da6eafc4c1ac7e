/*
 * Collects seven string fields for a video post (UserId, ActiveId, VideoName, VideoImage,
 * Duration, Postfix, Attachment) without parsing or checking any of them.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class VoidPostBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	/**
	 * These names match the same-named fields of MyVideoEntity in this package, so values can be
	 * copied across one by one; this bean has no BackData field.
	 */
	private String ActiveId;
	private String VideoName;
	private String VideoImage;
	private String Duration;
	private String Postfix;
	private String Attachment;
	private String UserId;

	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getVideoName() {
		return VideoName;
	}
	public void setVideoName(String videoName) {
		VideoName = videoName;
	}
	public String getVideoImage() {
		return VideoImage;
	}
	public void setVideoImage(String videoImage) {
		VideoImage = videoImage;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	public String getPostfix() {
		return Postfix;
	}
	public void setPostfix(String postfix) {
		Postfix = postfix;
	}
	public String getActiveId() {
		return ActiveId;
	}
	public void setActiveId(String activeId) {
		ActiveId = activeId;
	}
	public String getAttachment() {
		return Attachment;
	}
	public void setAttachment(String attachment) {
		Attachment = attachment;
	}

}
