/*
 * Holds one video entry for the personal-center listing as a serializable bean of String fields,
 * each read and written unchanged through its getter and setter pair. No field is linked to
 * another, and no value is checked, parsed or defaulted, so any field not set reads as null. With
 * no serialVersionUID declared, Java derives one from the class's structure, so adding, removing
 * or retyping a member changes it and stops earlier serialized instances from loading.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

/**
 * 个人中心——视频
 *
 */
public class MyListVideoDetailEntity implements Serializable{

	private String Id;					//视频集合Id
	
	private String UserId;				//用户Id
	
	private String VideoName;			//视频名称

	/**
	 * Kept as text, so filters compare with strings such as "5" rather than integers; any value is
	 * accepted.
	 */
	private String Status;				//状态：0草稿,1审核中,2已发布,3已过期,4被举报，5已取消

	private String CreateTime;			//创建时间

	private String AuditTime;			//审核时间

	private String CancelTime;			//取消时间

	private String UpdateTime;			//修改时间

	private String ActiveId;			//活动id

	/**
	 * The three counters are Strings set by callers and not derived from anything here; parse
	 * them, for example "12" with Integer.parseInt, before doing arithmetic.
	 */
	private String CommentCount;		//评论数量

	private String FavorCount;			//点赞数量

	private String ForwardCount;		//转发数量

	private String AllCount;

	private String SelfCount;			//创建数量

	/**
	 * Attachment and Postfix are stored apart, and no method here combines them.
	 */
	private String Attachment;			//文件名称

	private String VideoImage;			//缩略图

	/**
	 * A clip lasting one minute thirty is stored as "90"; any minutes-and-seconds display is left
	 * to callers.
	 */
	private String Duration;			//视频时长 秒

	private String Postfix;				//后缀

	private String Ratio;				//比例

	private String Content;				//视频简介

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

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

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	public String getCancelTime() {
		return CancelTime;
	}

	public void setCancelTime(String cancelTime) {
		CancelTime = cancelTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getActiveId() {
		return ActiveId;
	}

	public void setActiveId(String activeId) {
		ActiveId = activeId;
	}

	public String getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}

	public String getFavorCount() {
		return FavorCount;
	}

	public void setFavorCount(String favorCount) {
		FavorCount = favorCount;
	}

	public String getForwardCount() {
		return ForwardCount;
	}

	public void setForwardCount(String forwardCount) {
		ForwardCount = forwardCount;
	}

	public String getAllCount() {
		return AllCount;
	}

	public void setAllCount(String allCount) {
		AllCount = allCount;
	}

	public String getSelfCount() {
		return SelfCount;
	}

	public void setSelfCount(String selfCount) {
		SelfCount = selfCount;
	}

	public String getAttachment() {
		return Attachment;
	}

	public void setAttachment(String attachment) {
		Attachment = attachment;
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

	public String getRatio() {
		return Ratio;
	}

	public void setRatio(String ratio) {
		Ratio = ratio;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
