/*
 * Models a paged list of video records for one UserId: UserId, PageIndex and PAGE_SIZE describe
 * the page, and BackData holds one BeautyVideoEntity per record. Each entity carries ids, status
 * times, counters, media paths, author fields and two nested lists. BackData and each entity's
 * ListActive start as empty ArrayLists, so loops over them work before anything is set.
 * ListSubjectDetail starts null.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeautyVideoBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;

	private String UserId;
	/**
	 * Starts as an empty list, so getBackData returns a non-null list until setBackData replaces
	 * it. The setter keeps the caller's list reference without copying, so later changes to that
	 * list show through this bean.
	 */
	private List<BeautyVideoEntity> BackData = new ArrayList<BeautyVideoEntity>();
	/**
	 * An int, unlike PAGE_SIZE here and unlike the String PageIndex in the other beans of this
	 * package, so it reads 0 when never set.
	 */
	private int PageIndex;
	private String PAGE_SIZE;
	
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public List<BeautyVideoEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<BeautyVideoEntity> backData) {
		BackData = backData;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}



	/**
	 * Because this is a non-static inner class, every instance holds a hidden reference to its
	 * enclosing BeautyVideoBean. Creating one therefore needs an outer instance, as in bean.new
	 * BeautyVideoEntity(), and serializing one also writes that outer bean.
	 */
	public class BeautyVideoEntity  implements Serializable  {

		
		private String Id;
		private String UserId;
		private String VideoName;
		private String Status;
		private String CreateTime;
		private String AuditTime;
		private String CancelTime;
		private String UpdateTime;
		private String ActiveId;
		/**
		 * The counts are Strings, so arithmetic or comparison needs parsing first.
		 * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
		 */
		private String CommentCount;
		private String FavorCount;
		private String ForwardCount;
		private String AllCount;
		private String SelfCount;
		private String Attachment;
		private String VideoImage;
		private String Duration;
		private String MobilePhone;
		private String Logo;
		private String ShortName;
		private String Ratio;
		private String Content;
		private String IsFavor;

		/**
		 * ListActive starts empty and non-null. ListSubjectDetail on the next line has no
		 * initializer, so getListSubjectDetail returns null until its setter runs.
		 */
		private List<BeautyVideoListActiveEntity> ListActive = new ArrayList<BeautyVideoListActiveEntity>();
		private List<FollowListSubjectDetailEntity> ListSubjectDetail;
		
		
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
		public String getIsFavor() {
			return IsFavor;
		}
		public void setIsFavor(String isFavor) {
			IsFavor = isFavor;
		}
		
		
		
		
		
	}

}
