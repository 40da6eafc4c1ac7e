/*
 * Carries a paged request and its reply for one user's own video list. The caller sets UserId,
 * PageIndex and PAGE_SIZE, and the returned records sit in BackData as MyVideoEntity objects. Each
 * record holds one video's metadata, counters and two nested lists, and no getter or setter parses
 * or checks any value. MyVideoEntity is a non-static inner class, so every record is tied to an
 * enclosing MyVideoBean and is built through one, as in bean.new MyVideoEntity(). Getters return,
 * and setters store, the very list objects passed in, so edits made through either side are
 * shared.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyVideoBean extends CommonBean {

	/**
	 * Starts as an empty list, so getBackData returns a non-null list unless setBackData is given
	 * null.
	 */
	private List<MyVideoEntity> BackData = new ArrayList<MyVideoEntity>();
	private String UserId;
	/**
	 * An int, so an unset page reads as 0, while PAGE_SIZE beside it is text; the other beans in
	 * this package keep PageIndex as a String.
	 */
	private int PageIndex;
	private String PAGE_SIZE;

	public List<MyVideoEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<MyVideoEntity> backData) {
		BackData = backData;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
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
	 * 美象-我的美象BackData数据实体类
	 */
	public class MyVideoEntity implements Serializable {

		/**
		 * Every scalar field of a record is a String, including times and counters, so any sorting
		 * or arithmetic on them needs parsing first.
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
		/**
		 * Counters arrive as text: adding CommentCount "3" to FavorCount "4" as strings gives
		 * "34", not 7, unless each is parsed first.
		 */
		private String CommentCount;
		private String FavorCount;
		private String ForwardCount;
		private String AllCount;
		private String SelfCount;
		private String Attachment;
		private String VideoImage;
		private String Duration;
		private String Postfix;
		private String Ratio;
		private String Content;
		private String IsFavor;
		/**
		 * ListActive starts empty and stays non-null unless set to null, whereas ListSubjectDetail
		 * below starts null and must be checked before use.
		 */
		private List<BeautyVideoListActiveEntity> ListActive = new ArrayList<BeautyVideoListActiveEntity>();
		/**
		 * FollowListSubjectDetailEntity has no import, so it resolves from this same package.
		 */
		private List<FollowListSubjectDetailEntity> ListSubjectDetail;

		public String getIsFavor() {
			return IsFavor;
		}
		public void setIsFavor(String isFavor) {
			IsFavor = isFavor;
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
		public List<BeautyVideoListActiveEntity> getListActive() {
			return ListActive;
		}
		public void setListActive(List<BeautyVideoListActiveEntity> listActive) {
			ListActive = listActive;
		}
		public List<FollowListSubjectDetailEntity> getListSubjectDetail() {
			return ListSubjectDetail;
		}
		public void setListSubjectDetail(
				List<FollowListSubjectDetailEntity> listSubjectDetail) {
			ListSubjectDetail = listSubjectDetail;
		}
	}

}
