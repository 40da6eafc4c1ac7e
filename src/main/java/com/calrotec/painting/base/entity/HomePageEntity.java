/*
 * Holds one home page record as a serializable bean: mostly String values, plus typed lists of
 * subject details, list entries and VoidPostDetailedDianZEntity items, each reached through an
 * unchecked getter and setter pair. It declares the same field names as FindSubjectEntity, but its
 * list element types differ and ListUserComment is a list here rather than a String. Counts, times
 * and date parts are text, and paging and logged-in user inputs share the object with the data.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.io.Serializable;
import java.util.List;

public class HomePageEntity implements Serializable {

	/**
	 * Fixed at 1 so Java serialization accepts data written by other builds; on reading, removed
	 * fields are skipped and new ones come back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field names begin with capitals, so a field-based mapper sees "Title" while accessor-based
	 * introspection sees "title"; which one applies depends on how a mapper reads the object.
	 */
	private String Id;
	private String UserId;
	private String Title;
	private String Content;
	private String Attachments;
	private String ByteFile;
	private String ByteFileString;
	private String Status;
	private String CreateTime;
	private String AuditTime;
	private String CancelTime;
	private String UpdateTime;
	private String ActiveId;
	/**
	 * CommentCount, FavorCount, ForwardCount, AllCount and SelfCount are text; joining "2" and "5"
	 * without parsing yields "25" rather than 7.
	 */
	private String CommentCount;
	private String FavorCount;
	private String ForwardCount;
	private String AllCount;
	private String SelfCount;
	
	private String PageIndex;
	/**
	 * PAGE_SIZE stays PAGE_SIZE as a bean property because its first two letters are capitals,
	 * whereas PageIndex becomes pageIndex.
	 */
	private String PAGE_SIZE;

	/**
	 * The element types here differ from those in FindSubjectEntity, so a list from one cannot be
	 * assigned to the other without converting each element.
	 */
	private List<HomePageSubjectEntity> ListSubjectDetail;
	private List<HomeListActiveEntity> ListActive;
	/**
	 * ListUserLike remains a plain String, while the ListUserComment field below it is a typed
	 * list.
	 */
	private String ListUserLike;
	private List<VoidPostDetailedDianZEntity> ListUserComment;

	/**
	 * The date and time parts are separate Strings that nothing in this class fills from
	 * CreateTime.
	 */
	private String Year;
	private String Month;
	private String Day;
	private String Hour;
	private String Minute;
	
	private String ShortName;
	private String Logo;
	private String IsFavor;//是否点赞
	
	private String loginUserId;
	
	private String AtMe;//是否@我
	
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public String getAttachments() {
		return Attachments;
	}

	public void setAttachments(String attachments) {
		this.Attachments = attachments;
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

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.PageIndex = pageIndex;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		this.PAGE_SIZE = pAGE_SIZE;
	}

	public List<HomePageSubjectEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}

	/**
	 * Stores the caller's list reference directly, and the getter returns that same reference, so
	 * later changes to the list are seen through this object.
	 */
	public void setListSubjectDetail(List<HomePageSubjectEntity> listSubjectDetail) {
		this.ListSubjectDetail = listSubjectDetail;
	}

	public List<HomeListActiveEntity> getListActive() {
		return ListActive;
	}

	public void setListActive(List<HomeListActiveEntity> listActive) {
		this.ListActive = listActive;
	}

	public String getListUserLike() {
		return ListUserLike;
	}

	public void setListUserLike(String listUserLike) {
		this.ListUserLike = listUserLike;
	}

	public List<VoidPostDetailedDianZEntity> getListUserComment() {
		return ListUserComment;
	}

	public void setListUserComment(List<VoidPostDetailedDianZEntity> listUserComment) {
		this.ListUserComment = listUserComment;
	}

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		this.Year = year;
	}

	public String getMonth() {
		return Month;
	}

	public void setMonth(String month) {
		this.Month = month;
	}

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		this.Day = day;
	}

	public String getHour() {
		return Hour;
	}

	public void setHour(String hour) {
		this.Hour = hour;
	}

	public String getMinute() {
		return Minute;
	}

	public void setMinute(String minute) {
		this.Minute = minute;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		this.ShortName = shortName;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		this.Logo = logo;
	}

	public String getIsFavor() {
		return IsFavor;
	}

	public void setIsFavor(String isFavor) {
		this.IsFavor = isFavor;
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
		// Assigns without "this." but reaches the same field, since the parameter atMe differs in
		// case from AtMe.
		AtMe = atMe;
	}

}
