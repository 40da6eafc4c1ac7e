/*
 * Gathers everything needed to show one item in detail. It holds the item's own fields, its
 * author's short name and logo, a favour flag, and a creation moment split into year, month, day,
 * hour and minute. It also holds the comment, favour and forward totals, the all and self counts,
 * and four nested lists: subject details, related active entries, liking users and comments.
 * Paging fields and the login user id let the same object carry the request. Every list field
 * starts null, and each setter stores the caller's list reference, so changes the caller makes to
 * that list later show through this object.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.io.Serializable;
import java.util.List;

public class DetailsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Id;
	private String UserId;
	/**
	 * ByteFileString and ByteFile are two independent strings; nothing here converts one into the
	 * other or keeps them in step.
	 */
	private String ByteFileString;// 二进制图片

	private String Title;
	private String Content;
	private String Attachments;
	private String Status;
	private String CreateTime;

	/**
	 * Paging values are text and are not checked here, so a page index or size that is not a
	 * number reaches the code that reads it unchanged.
	 */
	private String PageIndex;// 第几页
	private String PAGE_SIZE;// 一页最大条数
	private String loginUserId;// 登录用户id
	private String ByteFile;
	private String AuditTime;
	private String CancelTime;
	private String UpdateTime;
	/**
	 * A plain string set only through setAtMe; nothing in this class compares it with UserId or
	 * loginUserId.
	 */
	private String AtMe;// 拥有者id

	/**
	 * These date parts are stored separately from CreateTime, and nothing here derives one from
	 * the other, so they can disagree if only one side is set.
	 */
	private String Year;
	private String Month;
	private String Day;
	private String Hour;
	private String Minute;
	private String ShortName;// 名称
	private String Logo;// 头像
	private String IsFavor;

	/**
	 * The four lists start null, not empty, so a reader must check for null before iterating, for
	 * example when the details came back without any subject items.
	 */
	private List<DetailsListSubjectDetailEntity> ListSubjectDetail;// 兑点创意内容
	private List<DetailsListActiveEntity> ListActive;
	private String AllCount;// 在线人数
	private String SelfCount;// 新增人数
	private List<DetailsUserLikeEntity> ListUserLike;// 喜欢人
	/**
	 * Comment entries reuse the nested VoidPostDetailedDianZEntity type from the bean package, the
	 * same element type FindEntity uses for its user list.
	 */
	private List<VoidPostDetailedDianZEntity> ListUserComment;// 评论
	private String ActiveId;
	/**
	 * The three totals are strings, so a display can show them as received, but any arithmetic on
	 * them needs parsing first.
	 */
	private String CommentCount;// 评论
	private String FavorCount;// 喜欢
	private String ForwardCount;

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

	public String getByteFileString() {
		return ByteFileString;
	}

	public void setByteFileString(String byteFileString) {
		ByteFileString = byteFileString;
	}

	public String getByteFile() {
		return ByteFile;
	}

	public void setByteFile(String byteFile) {
		ByteFile = byteFile;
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

	/**
	 * Returns the stored list itself rather than a copy, so adding to the result changes this
	 * object's contents.
	 */
	public List<DetailsListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}

	public void setListSubjectDetail(
			List<DetailsListSubjectDetailEntity> listSubjectDetail) {
		ListSubjectDetail = listSubjectDetail;
	}

	public List<DetailsListActiveEntity> getListActive() {
		return ListActive;
	}

	public void setListActive(List<DetailsListActiveEntity> listActive) {
		ListActive = listActive;
	}

	public List<DetailsUserLikeEntity> getListUserLike() {
		return ListUserLike;
	}

	public void setListUserLike(List<DetailsUserLikeEntity> listUserLike) {
		ListUserLike = listUserLike;
	}

	public List<VoidPostDetailedDianZEntity> getListUserComment() {
		return ListUserComment;
	}

	public void setListUserComment(
			List<VoidPostDetailedDianZEntity> listUserComment) {
		ListUserComment = listUserComment;
	}

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	public String getMonth() {
		return Month;
	}

	public void setMonth(String month) {
		Month = month;
	}

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

	public String getHour() {
		return Hour;
	}

	public void setHour(String hour) {
		Hour = hour;
	}

	public String getMinute() {
		return Minute;
	}

	public void setMinute(String minute) {
		Minute = minute;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getIsFavor() {
		return IsFavor;
	}

	public void setIsFavor(String isFavor) {
		IsFavor = isFavor;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getAtMe() {
		return AtMe;
	}

	public void setAtMe(String atMe) {
		AtMe = atMe;
	}

}
