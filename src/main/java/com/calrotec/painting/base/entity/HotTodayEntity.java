/*
 * Serializable, mutable bean for one entry of the "hot today" feed, together with the paging and
 * filter values that travel with it. Every scalar is a String, including counts, times and flags,
 * so callers must parse a value before doing arithmetic or numeric comparison. The two child lists
 * start as empty ArrayLists, and the accessors hand them over and replace them by reference, so
 * adding to the list returned by getListActive() changes this object. The Year to Minute fields
 * are set independently of CreateTime, and nothing here keeps them in step.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotTodayEntity implements Serializable {
    /**
     * Because this stays at 1L, renaming or retyping a field does not cause old streams to be
     * rejected by UID. Instead, an old stream then loses the value or fails on the type mismatch.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The bean property derived from getId is "id", while the field itself is "Id". Tools that
     * read fields directly see the capitalised name.
     */
    private String Id;
    private String UserId;
    private String Title;
    private String Content;
    private String Attachments;
    private String ByteFileString;
    private String ByteFile;
    private String Status;
    private String CreateTime;
    private String AuditTime;
    private String CancelTime;
    private String UpdateTime;
    private String ActiveId;

    /**
     * Counts are held as text, so "12" + 1 gives "121". Convert with Integer.parseInt first, which
     * throws NumberFormatException on null or non-digit text.
     */
    private String CommentCount;
    private String FavorCount;
    private String ForwardCount;

    private String AllCount;
    private String SelfCount;
    
    /**
     * The accessor pair getPAGE_SIZE and setPAGE_SIZE maps to the bean property PAGE_SIZE.
     * JavaBeans leaves a name unchanged when its first two letters are capitals.
     */
    private String PageIndex;
    private String PAGE_SIZE;
    
    /**
     * Initialised empty, so a freshly built entity reports zero subject details instead of null.
     * Calling setListSubjectDetail(null) removes that guarantee.
     */
    private List<HotTodayListSubjectDetailEntity> ListSubjectDetail = new ArrayList<HotTodayListSubjectDetailEntity>();
    private List<HotTodayListActiveEntity> ListActive = new ArrayList<HotTodayListActiveEntity>();
    
    /**
     * Each user list is held as one String rather than as a List.
     */
    private String ListUserLike;//点赞用户
    private String ListUserComment;//评论用户
    
    /**
     * The date parts are stored separately from CreateTime, and no code here derives one from the
     * other.
     */
    private String Year;// 年
    private String Month;// 月
    private String Day;// 日
    private String Hour;// 时
    private String Minute;// 分

    private String ShortName;
    private String Logo;
    private String IsFavor;
    private String loginUserId;
    
    
    private String AtMe;
    
    
    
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
	 * Returns the live list, not a copy, so anything the caller adds or removes is seen by every
	 * later reader of this entity.
	 */
	public List<HotTodayListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}
	/**
	 * Keeps the caller's reference, so later changes to that list show through here. Passing null
	 * replaces the initial empty list.
	 */
	public void setListSubjectDetail(
			List<HotTodayListSubjectDetailEntity> listSubjectDetail) {
		ListSubjectDetail = listSubjectDetail;
	}
	public List<HotTodayListActiveEntity> getListActive() {
		return ListActive;
	}
	public void setListActive(List<HotTodayListActiveEntity> listActive) {
		ListActive = listActive;
	}
	public String getListUserLike() {
		return ListUserLike;
	}
	public void setListUserLike(String listUserLike) {
		ListUserLike = listUserLike;
	}
	public String getListUserComment() {
		return ListUserComment;
	}
	public void setListUserComment(String listUserComment) {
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
