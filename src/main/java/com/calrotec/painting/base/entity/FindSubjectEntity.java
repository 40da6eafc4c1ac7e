/*
 * Holds one subject record as a serializable bean. Its values are Strings plus two typed lists,
 * and each passes through its getter and setter pair with no checks, conversion or default other
 * than null. Counts, times and date parts are all text, so a caller must parse them before doing
 * arithmetic or comparisons. Query inputs such as the page position and the logged-in user sit
 * beside the record data, so one instance can carry both a request and its result.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

public class FindSubjectEntity implements Serializable {

	/**
	 * Fixed at 1, so Java serialization accepts streams written by earlier builds of this class;
	 * on reading, fields absent from the stream stay null and unknown ones are skipped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field names start with a capital, so a mapper that reads fields directly sees "Id", while
	 * one that goes through getId sees the bean property "id".
	 */
	private String Id;
	private String UserId;
	private String Title;
	private String Content;
	private String Attachments;
	/**
	 * ByteFile and ByteFileString are separate String fields with their own accessors; nothing
	 * here converts one into the other or keeps them in step.
	 */
	private String ByteFile;
	private String ByteFileString;
	private String Status;
	private String CreateTime;
	private String AuditTime;
	private String CancelTime;
	private String UpdateTime;
	private String ActiveId;
	/**
	 * These counts are held as String, so "12" and "3" must be parsed before adding; joining them
	 * as text gives "123".
	 */
	private String CommentCount;
	private String FavorCount;
	private String ForwardCount;
	private String AllCount;
	private String SelfCount;
	
	private String PageIndex;
	/**
	 * Bean introspection keeps PAGE_SIZE as the property name because its first two letters are
	 * capitals, whereas getPageIndex yields pageIndex.
	 */
	private String PAGE_SIZE;

	/**
	 * ListSubjectDetail and ListActive are typed lists, but ListUserLike and ListUserComment are
	 * plain Strings in this class, so whatever they hold stays as text.
	 */
	private List<FindSubjectListSubjectDetailEntity> ListSubjectDetail;
	private List<FindSubjectListActiveEntity> ListActive;
	private String ListUserLike;
	private String ListUserComment;

	/**
	 * The date and time parts are separate from CreateTime and nothing in this class fills them
	 * from it, so each must be set on its own.
	 */
	private String Year;
	private String Month;
	private String Day;
	private String Hour;
	private String Minute;
	
	private String ShortName;
	private String Logo;
	private String IsFavor;//是否点赞
	
	/**
	 * The only field with a lowercase first letter, so its field name and bean property name both
	 * read loginUserId.
	 */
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

	public List<FindSubjectListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}

	public void setListSubjectDetail(
			List<FindSubjectListSubjectDetailEntity> listSubjectDetail) {
		// Stores the caller's list reference as is, and the getter returns that same reference, so
		// changes made to the list through either side show up in this object.
		this.ListSubjectDetail = listSubjectDetail;
	}

	public List<FindSubjectListActiveEntity> getListActive() {
		return ListActive;
	}

	public void setListActive(List<FindSubjectListActiveEntity> listActive) {
		this.ListActive = listActive;
	}

	public String getListUserLike() {
		return ListUserLike;
	}

	public void setListUserLike(String listUserLike) {
		this.ListUserLike = listUserLike;
	}

	public String getListUserComment() {
		return ListUserComment;
	}

	public void setListUserComment(String listUserComment) {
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
		this.AtMe = atMe;
	}

}
