/*
 * Serializable bean for a "hot topic" entry. It combines topic fields (Stick, attention and
 * picture counts, subscription flag, ordering) with feed fields of the kind HotTodayEntity also
 * carries. Unlike HotTodayEntity, both child lists start as null, so getListSubjectDetail() and
 * getListActive() return null until their setters run, and callers must check before iterating.
 * The lists are stored and returned by reference, so changes the caller makes show through. Every
 * other property is a String, stored and returned unchanged.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

public class HotTopicEntity implements Serializable {
    /**
     * Held at 1L, so serialized compatibility relies on field names and types not changing.
     */
    private static final long serialVersionUID = 1L;
    
    private String Id;
    private String UserId;
    private String Title;
    private String Content;
    private String Attachments;

    private String Status;
    private String CreateTime;
    private String AuditTime;
    private String CancelTime;
    private String UpdateTime;
    /**
     * Stick and IsSubscribe are flags kept as text; no accepted values are enforced here.
     */
    private String Stick;
    private String ByAttentionCount;
    private String PictureCount;
    private String IsSubscribe;
    private String loginUserId;
    /**
     * Stored verbatim; nothing in this class limits which values orderBy may hold.
     */
    private String orderBy;
    private String SubjectCount;
    /**
     * Has no initializer, so it is null by default. Java serialization writes each list element,
     * so every element must be Serializable or writing throws NotSerializableException.
     */
    private List<HotTopicListSubjectDetailEntity> ListSubjectDetail;
    /**
     * The element type here is HotTopicListActiveEntity, not HotTodayListActiveEntity, so a list
     * cannot be moved between the two entities without conversion.
     */
    private List<HotTopicListActiveEntity> ListActive;

    /**
     * Paging values arrive as text and must be parsed before use in offset arithmetic.
     */
    private String PageIndex;
    private String PAGE_SIZE;
    
    
    private String ListUserLike;//点赞用户
    private String ListUserComment;//评论用户
    
    /**
     * These date parts are independent of CreateTime; updating one does not update the others.
     */
    private String Year;// 年
    private String Month;// 月
    private String Day;// 日
    private String Hour;// 时
    private String Minute;// 分

    private String ShortName;
    private String Logo;
    private String IsFavor;
    
    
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
	 * Returns null when setListSubjectDetail was never called.
	 */
	public List<HotTopicListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}
	public void setListSubjectDetail(
			List<HotTopicListSubjectDetailEntity> listSubjectDetail) {
		ListSubjectDetail = listSubjectDetail;
	}
	public List<HotTopicListActiveEntity> getListActive() {
		return ListActive;
	}
	/**
	 * Keeps the given reference; passing null leaves the property unset.
	 */
	public void setListActive(List<HotTopicListActiveEntity> listActive) {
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
	public String getAtMe() {
		return AtMe;
	}
	public void setAtMe(String atMe) {
		AtMe = atMe;
	}
}
