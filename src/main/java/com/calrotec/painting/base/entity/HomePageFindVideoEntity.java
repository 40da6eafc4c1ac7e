/*
 * Holds one video record as a serializable bean of Strings, including the video address, duration,
 * counts, times, a phone number, a logo and a short name. Each value passes through its getter and
 * setter pair unchanged. Unlike the other entities here, it carries no paging, list or logged-in
 * user fields, so it holds only record data.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class HomePageFindVideoEntity implements Serializable {

	/**
	 * Kept at 1, so Java serialization does not reject data written before fields changed; fields
	 * absent from the stream read back as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Capitalized field names mean a field-based mapper sees "VideoName" while getter-based
	 * introspection sees "videoName".
	 */
	private String Id;
	private String UserId;
	private String VideoName;
	private String VideoImage;
	private String Status;
	private String CreateTime;
	private String AuditTime;
	private String CancelTime;
	private String UpdateTime;
	private String ActiveId;
	/**
	 * The counts are Strings; comparing "9" and "12" as text puts "9" last, so parse them before
	 * sorting.
	 */
	private String CommentCount;
	private String FavorCount;
	private String ForwardCount;
	private String AllCount;
	private String SelfCount;
	private String Attachment;//视频url
	/**
	 * Duration is text with no unit or format set in this class, so callers must agree on how it
	 * is written.
	 */
	private String Duration;
	/**
	 * Kept as plain text, and as a field of a Serializable class it is written out with every
	 * serialized copy of the object.
	 */
	private String MobilePhone;
	private String Logo;
	private String ShortName;
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getVideoName() {
		return VideoName;
	}

	public void setVideoName(String videoName) {
		this.VideoName = videoName;
	}

	public String getVideoImage() {
		return VideoImage;
	}

	public void setVideoImage(String videoImage) {
		this.VideoImage = videoImage;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		this.AuditTime = auditTime;
	}

	public String getCancelTime() {
		return CancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.CancelTime = cancelTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.UpdateTime = updateTime;
	}

	public String getActiveId() {
		return ActiveId;
	}

	public void setActiveId(String activeId) {
		this.ActiveId = activeId;
	}

	public String getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(String commentCount) {
		this.CommentCount = commentCount;
	}

	public String getFavorCount() {
		return FavorCount;
	}

	public void setFavorCount(String favorCount) {
		this.FavorCount = favorCount;
	}

	public String getForwardCount() {
		return ForwardCount;
	}

	public void setForwardCount(String forwardCount) {
		this.ForwardCount = forwardCount;
	}

	public String getAllCount() {
		return AllCount;
	}

	public void setAllCount(String allCount) {
		this.AllCount = allCount;
	}

	public String getSelfCount() {
		return SelfCount;
	}

	public void setSelfCount(String selfCount) {
		this.SelfCount = selfCount;
	}

	public String getAttachment() {
		return Attachment;
	}

	public void setAttachment(String attachment) {
		this.Attachment = attachment;
	}

	public String getDuration() {
		return Duration;
	}

	public void setDuration(String duration) {
		this.Duration = duration;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.MobilePhone = mobilePhone;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		this.Logo = logo;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		this.ShortName = shortName;
	}

}
