/*
 * Holds one listed record together with the query settings used to page and sort a list of such
 * records. The record part is its id, owner, title, content, attachments, status, four timestamps,
 * stick value, attention and picture counts and subscription flag. The query part is the page
 * index, page size, login user and sort order. Every value, whether a number, a flag or a time, is
 * a String, so callers must parse and validate it themselves. DetailsListActiveEntity and
 * FindListAttEntity repeat this shape and add a subject count.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class BeautyVideoListActiveEntity implements Serializable {

	/**
	 * Each field starts null; getters return it unchanged and setters store the argument with no
	 * checks, so blank or malformed input passes straight through.
	 */
	private String Id;
	private String UserId;
	private String Title;
	private String Content;
	private String Attachments;
	private String Status;
	/**
	 * The time fields are plain text with no format imposed here, so comparing them as strings
	 * orders them correctly only if every sender uses a sortable layout.
	 */
	private String CreateTime;
	private String AuditTime;
	private String CancelTime;
	private String UpdateTime;
	private String Stick;

	/**
	 * Counts arrive as strings, so summing or sorting them needs parsing first, and a non-numeric
	 * value only fails at that point.
	 */
	private String ByAttentionCount;
	private String PictureCount;
	private String IsSubscribe; // 是否订阅（0或者1）0未订阅，1订阅
	private String PageIndex;// 第几页
	private String PAGE_SIZE;// 一页最大条数
	private String loginUserId; // 视频拥有者id
	private String orderBy;//排序，mixed(综合)、latest(最新)

	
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
	 * Uses this. because the parameter has the same lower-case name as the field, unlike the
	 * capitalised fields whose setters assign directly.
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

}
