/*
 * Describes one topic together with the posts and videos listed under it, plus paging, viewer and
 * sort fields, as one serializable bean. Scalars are Strings passed through unchanged by their
 * accessors. The post list starts as an empty ArrayList while the video list starts as null, so
 * only the first can be iterated on a new instance without a check. Videos use the non-static
 * inner class ListVideoDetail, so each video object belongs to an enclosing TopicDetailEntity.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 *
 */
public class TopicDetailEntity implements Serializable{

	/**
	 * Stays at 1 to keep serialized topics loadable across field changes; the inner
	 * ListVideoDetail declares no such number, so Java derives its own from that class's
	 * structure.
	 */
	private static final long serialVersionUID = 1L;
	
	private String Id;					//主题Id
	
	private String UserId;				//用户Id
	
	private String Title;				//主题标题

	private String Content;				//主题内容

	private String Attachments;			//附件Id

	private String Status;				//状态

	private String CreateTime;			//创建时间

	private String AuditTime;			//审核时间

	private String CancelTime;			//取消时间

	private String UpdateTime;			//修改时间

	/**
	 * Stick and IsSubscribe are flags held as Strings with no allowed values enforced, so callers
	 * must agree on the encoding.
	 */
	private String Stick;				//是否置顶

	private String ByAttentionCount;	//关注数

	private String PictureCount;		//图片数

	private String IsSubscribe;			//是否关注

	/**
	 * The paging, viewer and sorting fields share the object with the results, and none of them is
	 * validated.
	 */
	private String PageIndex;			//当前页
	
	private String PAGE_SIZE;			//每页条数

	private String loginUserId;			//登录人Id

	/**
	 * Any string is accepted; no code here restricts or interprets the sort order.
	 */
	private String orderBy;				//排序方式

	/**
	 * Set independently of ListSubjectDetail, so its value need not match that list's size.
	 */
	private String SubjectCount;		//主题下帖子数量

	/**
	 * 点击帖子圈出该帖子，跳转帖子详情展示主题列表数据
	 */
	private List<TopicDetailListSubjectDetailEntity> ListSubjectDetail = new ArrayList<TopicDetailListSubjectDetailEntity>();

	/**
	 * 视频列表展示
	 */
	private List<ListVideoDetail> ListVideoDetail;

	/**
	 * 视频列表内部实体类
	 */
	public class ListVideoDetail implements Serializable{

		/**
		 * Each ListVideoDetail holds a hidden reference to its enclosing TopicDetailEntity, so it
		 * is built as topic.new ListVideoDetail() and serializing it also writes that whole topic.
		 */
		private String Id;					//视频集合Id

		private String UserId;				//用户Id

		private String VideoName;			//视频名称

		/**
		 * The fields mirror MyListVideoDetailEntity plus ListActive, but the two types share no
		 * supertype, so moving data between them means copying each field.
		 */
		private String Status;				//状态：0草稿,1审核中,2已发布,3已过期,4被举报，5已取消

		private String CreateTime;			//创建时间

		private String AuditTime;			//审核时间

		private String CancelTime;			//取消时间

		private String UpdateTime;			//修改时间

		private String ActiveId;			//活动id

		private String CommentCount;		//评论数量

		private String FavorCount;			//点赞数量

		private String ForwardCount;		//转发数量

		private String AllCount;

		private String SelfCount;			//创建数量

		private String Attachment;			//文件名称

		private String VideoImage;			//缩略图

		/**
		 * Seconds as a String, as in MyListVideoDetailEntity: two minutes is "120".
		 */
		private String Duration;			//视频时长 秒

		private String Postfix;				//后缀

		private String Ratio;				//比例

		private String Content;				//视频简介

		/**
		 * One String here, whereas MyHomePageMySubjectEntity keeps ListActive as a List; nothing
		 * in this class splits it into ids.
		 */
		private String ListActive;			//活动Id集合

		public String getListActive() {
			return ListActive;
		}

		public void setListActive(String listActive) {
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getAttachments() {
		return Attachments;
	}

	public void setAttachments(String attachments) {
		Attachments = attachments;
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

	public String getStick() {
		return Stick;
	}

	public void setStick(String stick) {
		Stick = stick;
	}

	public String getByAttentionCount() {
		return ByAttentionCount;
	}

	public void setByAttentionCount(String byAttentionCount) {
		ByAttentionCount = byAttentionCount;
	}

	public String getPictureCount() {
		return PictureCount;
	}

	public void setPictureCount(String pictureCount) {
		PictureCount = pictureCount;
	}

	public String getIsSubscribe() {
		return IsSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		IsSubscribe = isSubscribe;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	/**
	 * getPAGE_SIZE and setPAGE_SIZE give the bean property PAGE_SIZE, kept uppercase because its
	 * first two letters are capitals.
	 */
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getSubjectCount() {
		return SubjectCount;
	}

	public void setSubjectCount(String subjectCount) {
		SubjectCount = subjectCount;
	}

	/**
	 * Returns the live list; it starts as an empty ArrayList, so it is non-null unless a caller
	 * set null.
	 */
	public List<TopicDetailListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}

	/**
	 * Replaces the list reference without copying, so the caller's list and this entity share
	 * later changes.
	 */
	public void setListSubjectDetail(List<TopicDetailListSubjectDetailEntity> listSubjectDetail) {
		ListSubjectDetail = listSubjectDetail;
	}

	/**
	 * Returns null until setListVideoDetail is called, unlike getListSubjectDetail on a fresh
	 * instance.
	 */
	public List<ListVideoDetail> getListVideoDetail() {
		return ListVideoDetail;
	}

	public void setListVideoDetail(List<ListVideoDetail> listVideoDetail) {
		ListVideoDetail = listVideoDetail;
	}
}
