/*
 * Describes one editor-picked entry in the ListAtt list of FindEntity. It holds the entry's
 * identity, owner, title, content, attachments, status, four timestamps, stick value, attention
 * and picture counts and subscription flag. It also carries paging, login user and sort order
 * fields, plus a subject count. Its fields match DetailsListActiveEntity without the subject
 * detail string. Every value is a String that is stored and returned with no checks, and each
 * starts null until set.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

/**
 * <p>功能描述：编辑推荐</p>
 */
public class FindListAttEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Getters return these values unchanged, so an empty string and a missing value (null) stay
	 * distinct for callers.
	 */
	private String Id;
	private String UserId;
	private String Title;
	private String Content;
	private String Attachments;
	private String Status;
	/**
	 * The four time fields are text with no format enforced here; ordering them as strings works
	 * only if every value uses the same sortable layout.
	 */
	private String CreateTime;
	private String AuditTime;
	private String CancelTime;
	private String UpdateTime;
	private String Stick;

	/**
	 * Counts are strings, so "10" sorts before "9" unless callers parse them to numbers first.
	 */
	private String ByAttentionCount;
	private String PictureCount;
	private String IsSubscribe; // 是否订阅（0或者1）0未订阅，1订阅
	/**
	 * Paging and sort settings travel on each entry; nothing in this class reads them or checks
	 * that they are numeric or one of the listed sort words.
	 */
	private String PageIndex;// 第几页
	private String PAGE_SIZE;// 一页最大条数
	private String loginUserId; // 视频拥有者id
	private String orderBy;// 排序，mixed(综合)、latest(最新)

	/**
	 * Another count held as text, parsed by the reader when a number is needed.
	 */
	private String SubjectCount;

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
	 * Uses this. because the parameter shares the field's lower-case name, whereas the capitalised
	 * fields are assigned without it.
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

	/**
	 * Accepts any string, including null or a non-numeric value, and keeps it as given.
	 */
	public void setSubjectCount(String subjectCount) {
		SubjectCount = subjectCount;
	}
	
	

}
