/*
 * Holds one list entry as a serializable bean whose values, counts and flags included, are all
 * Strings reached through plain getter and setter pairs with no checks. Request inputs such as
 * paging, the logged-in user and orderBy share the object with the returned data.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class HomeListActiveEntity implements Serializable {

	/**
	 * Kept at 1 so Java serialization treats streams from earlier builds of this class as
	 * compatible.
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
	 * Stick, the counts and IsSubscribe are all text; a caller comparing PictureCount values must
	 * parse them, since as Strings "9" sorts after "10".
	 */
	private String Stick;
	private String ByAttentionCount;
	private String PictureCount;
	private String IsSubscribe;
	
	private String PageIndex;
	/**
	 * With its first two letters capitals, PAGE_SIZE stays PAGE_SIZE as a bean property, while the
	 * Id field surfaces through getId as id.
	 */
	private String PAGE_SIZE;
	
	private String loginUserId;
	
	/**
	 * orderBy and loginUserId start lowercase, so their field and property names match, unlike the
	 * capitalized fields above.
	 */
	private String orderBy;
	
	private String SubjectCount;
	
	/**
	 * ListSubjectDetail is a String in this class, while HomePageEntity declares a field of the
	 * same name as a List of HomePageSubjectEntity, so code moving data between them cannot assign
	 * one to the other directly.
	 */
	private String ListSubjectDetail;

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

	public String getStick() {
		return Stick;
	}

	public void setStick(String stick) {
		this.Stick = stick;
	}

	public String getByAttentionCount() {
		return ByAttentionCount;
	}

	public void setByAttentionCount(String byAttentionCount) {
		this.ByAttentionCount = byAttentionCount;
	}

	public String getPictureCount() {
		return PictureCount;
	}

	public void setPictureCount(String pictureCount) {
		this.PictureCount = pictureCount;
	}

	public String getIsSubscribe() {
		return IsSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.IsSubscribe = isSubscribe;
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
		this.SubjectCount = subjectCount;
	}

	public String getListSubjectDetail() {
		return ListSubjectDetail;
	}

	public void setListSubjectDetail(String listSubjectDetail) {
		this.ListSubjectDetail = listSubjectDetail;
	}

}
