/*
 * Same fields as FollowBean for a different list: paging values and user ids go in, and BackData
 * holds HotEntity rows. HotEntity's fields and accessors match FollowBean.FollowEntity one for
 * one, including the topic detail and activity lists. Because the two row types are distinct
 * classes, a FollowEntity cannot be added to this BackData even with identical data; converting
 * needs a field-by-field copy.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotBean extends CommonBean{
	/**
	 * Starts empty, not null. setBackData stores the given list reference itself, so the caller
	 * and the bean then share one list.
	 */
	private List<HotEntity> BackData = new ArrayList<HotEntity>();
	/**
	 * An int, so it reads 0 until setPageIndex is called.
	 */
	private int PageIndex;
	private String loginUserId;//登录用户id
	public List<HotEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<HotEntity> backData) {
		BackData = backData;
	}
	/**
	 * Declared after the accessors above; field order has no effect in Java, and like PageIndex it
	 * reads 0 when unset.
	 */
	private int PAGE_SIZE;
	
	/**
	 * Outer UserId: HotEntity's own UserId hides it inside the inner class, where this field is
	 * reached as HotBean.this.UserId.
	 */
	private String UserId;
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public int getPAGE_SIZE() {
		return PAGE_SIZE;
	}
	public void setPAGE_SIZE(int pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
	/**
	 * Non-static inner class, so each HotEntity belongs to a HotBean instance; code outside the
	 * bean creates one as bean.new HotEntity().
	 */
	public class HotEntity implements Serializable{

		
		
		
		
		private String Id;//视频id
		private String UserId;
		private String Type;//是否直播（Status：）
		private String Ratio;//视频视频比
		private String VideoName;//视频名称
		private String  Status;//视频状态
		private String  CreateTime;//创建时间
		private String  AuditTime;//审核时间
		private String  CancelTime;//取消时间
		private String  UpdateTime;//更新时间
		private String  ActiveId; 
		/**
		 * Counts are String values. Integer.parseInt turns "7" into 7 but throws
		 * NumberFormatException on null or non-numeric text.
		 */
		private String  CommentCount;//评论数
		private String FavorCount;//点赞数
		private String  ForwardCount;//转发数
		private String  AllCount;
		private String  SelfCount;
		private String  Attachment;//附件地址
		private String  VideoImage;//视频封面图地址
		private String  Duration;
		private String MobilePhone;//用户名
		private String Logo;//用户头像
		private String ShortName;//用户昵称
		private String Content;//视频文字描述
		private String IsFavor;//是否点赞
		/**
		 * Null until setListSubjectDetail runs, while ListActive below begins as an empty list, so
		 * code that loops over both must null-check this one.
		 */
		private List<FollowListSubjectDetailEntity> ListSubjectDetail;//话题参数
		private List<BeautyVideoListActiveEntity> ListActive=new ArrayList<BeautyVideoListActiveEntity>();//参与活动
		
		
		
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
		public String getType() {
			return Type;
		}
		public void setType(String type) {
			Type = type;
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
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		/**
		 * Returns the row's own UserId, which can differ from the enclosing HotBean's UserId.
		 */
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
		
		
		
	}
	
	
}
