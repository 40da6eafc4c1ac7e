/*
 * Carries a paged request keyed by UserId, with PageIndex and PAGE_SIZE as text, and receives the
 * matching records as VoidPostDetailEntity objects in BackData. Each record has the same video
 * fields as MyVideoEntity except Postfix, and adds MobilePhone, Logo, ShortName and Type. As a
 * non-static inner class, every record needs an enclosing VoidPostDetailedBean to be created,
 * written as bean.new VoidPostDetailEntity(). Setters keep the list objects they are given, so
 * later changes made by the caller show through the bean.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoidPostDetailedBean extends CommonBean {

	/**
	 * PageIndex is text here, unlike the int PageIndex of MyVideoBean, so code moving values
	 * between the two beans must convert it.
	 */
	private String PageIndex;
	private String PAGE_SIZE;
	private String UserId;
	/**
	 * BackData starts null, unlike the pre-filled list in MyVideoBean, so check it before
	 * iterating.
	 */
	private List<VoidPostDetailEntity> BackData;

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
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public List<VoidPostDetailEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<VoidPostDetailEntity> backData) {
		BackData = backData;
	}
	public class VoidPostDetailEntity implements Serializable {

		/**
		 * All scalar fields are Strings, so counts such as FavorCount must be parsed before
		 * comparing: as text "12" sorts before "9".
		 */
		private String Id;
		private String UserId;
		private String VideoName;
		private String Status;
		private String CreateTime;
		private String AuditTime;
		private String CancelTime;
		private String UpdateTime;
		private String ActiveId;
		private String CommentCount;
		private String FavorCount;
		private String ForwardCount;
		private String AllCount;
		private String SelfCount;
		private String Attachment;
		private String VideoImage;
		private String Duration;
		/**
		 * MobilePhone, Logo and ShortName have no counterpart in MyVideoEntity; nothing here fills
		 * them, so they stay null unless the reply or a caller sets them.
		 */
		private String MobilePhone;
		private String Logo;
		private String ShortName;
		private String Ratio;
		private String Content;
		/**
		 * Type is a separate field from Status, and the bean gives neither value any meaning.
		 */
		private String Type;
		private String IsFavor;
		/**
		 * ListActive starts as an empty list but ListSubjectDetail starts null, so only the first
		 * can be iterated without a null check.
		 */
		private List<BeautyVideoListActiveEntity> ListActive = new ArrayList<BeautyVideoListActiveEntity>();
		private List<FollowListSubjectDetailEntity> ListSubjectDetail;

		/**
		 * The getter and setter share the live list object, so changing the returned list changes
		 * this record.
		 */
		public List<FollowListSubjectDetailEntity> getListSubjectDetail() {
			return ListSubjectDetail;
		}
		public void setListSubjectDetail(
				List<FollowListSubjectDetailEntity> listSubjectDetail) {
			ListSubjectDetail = listSubjectDetail;
		}
		public List<BeautyVideoListActiveEntity> getListActive() {
			return ListActive;
		}
		public void setListActive(List<BeautyVideoListActiveEntity> listActive) {
			ListActive = listActive;
		}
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
		public String getMobilePhone() {
			return MobilePhone;
		}
		public void setMobilePhone(String mobilePhone) {
			MobilePhone = mobilePhone;
		}
		public String getLogo() {
			return Logo;
		}
		public void setLogo(String logo) {
			Logo = logo;
		}
		public String getShortName() {
			return ShortName;
		}
		public void setShortName(String shortName) {
			ShortName = shortName;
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
		public String getType() {
			return Type;
		}
		public void setType(String type) {
			Type = type;
		}
		public String getIsFavor() {
			return IsFavor;
		}
		public void setIsFavor(String isFavor) {
			IsFavor = isFavor;
		}
	}

}
