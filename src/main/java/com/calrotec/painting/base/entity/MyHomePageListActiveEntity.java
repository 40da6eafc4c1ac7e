/*
 * Serializable bean for one item in the home page's latest-activity list. It declares the same
 * twenty String properties, under the same names, as HotTodayListActiveEntity. The two classes are
 * unrelated types, so an instance of one cannot stand in for the other, and values have to be
 * copied property by property. Each setter stores its argument unchanged, with no parsing or
 * validation.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

//我的主页的最新活动列表
public class MyHomePageListActiveEntity implements Serializable {
    /**
     * Set to 1L, so serialized compatibility depends on keeping the field set stable.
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
    private String Stick;
    private String ByAttentionCount;
    private String PictureCount;
    private String IsSubscribe;
    /**
     * The paging inputs are Strings, so a caller computing an offset such as (PageIndex - 1) *
     * PAGE_SIZE must parse both first.
     */
    private String PageIndex;
    private String PAGE_SIZE;
    private String loginUserId;
    private String orderBy;
    private String SubjectCount;
    /**
     * Holds a single String, not a list of detail objects.
     */
    private String ListSubjectDetail;
    
    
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
	/**
	 * The parameter shadows the field, so this. is needed for the value to be stored.
	 */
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
	public String getListSubjectDetail() {
		return ListSubjectDetail;
	}
	public void setListSubjectDetail(String listSubjectDetail) {
		ListSubjectDetail = listSubjectDetail;
	}
}
