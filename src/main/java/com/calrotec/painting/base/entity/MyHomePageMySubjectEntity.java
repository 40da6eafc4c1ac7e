/*
 * Carries one post for a user's personal-center view as a serializable bean, mixing the post's own
 * columns, paging inputs, user display data and two child lists in one object. Every scalar is a
 * String, counts, flags and the status code included, and each getter returns exactly what its
 * setter stored, with no parsing, defaults or checks. No accessor depends on another, so fields
 * may be set in any order, and any field left unset reads back as null.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心——帖子
 *
 */
public class MyHomePageMySubjectEntity implements Serializable{

	/**
	 * Kept at 1 so that instances serialized before a field is added or removed still load;
	 * changing the number makes those older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String Id;					//帖子id
	
	private String UserId;				//用户Id
	
	private String Title;				//标题
	
	private String Conten;				//内容描述

	private String Attachments;			//附件Id

	private String ByteFileString;		//base64后图片

	private String ByteFile;			//图片二进制流

	/**
	 * Held as text, so a caller looking for published posts compares with "2", not the integer 2;
	 * any other string is accepted without complaint.
	 */
	private String Status;				//状态：0草稿,1审核中,2已发布,3已过期,4被举报，5已取消

	private String CreateTime;			//创建时间

	private String AuditTime;			//审核时间

	private String CancelTime;			//取消时间

	private String UpdateTime;			//修改时间

	private String ActiveId;			//活动id

	/**
	 * Like the other counters here this is a String, so arithmetic needs a parse first: adding a
	 * comment to "9" means Integer.parseInt("9") + 1 and storing "10" back.
	 */
	private String CommentCount;		//评论数量

	private String FavorCount;			//点赞数量

	private String ForwardCount;		//转发数量

	private String AllCount;

	private String SelfCount;			//创建数量

	/**
	 * Paging inputs ride on the same object as the results, and nothing here checks that they are
	 * numeric or positive.
	 */
	private String PageIndex;			//当前页
	
	/**
	 * Under JavaBeans naming, getPAGE_SIZE maps to a property literally named PAGE_SIZE because
	 * its first two letters are capitals, while getPageIndex maps to pageIndex.
	 */
	private String PAGE_SIZE;			//每页条数

	/**
	 * The five date parts are separate fields; nothing in the class fills them from CreateTime, so
	 * whoever sets one must keep the others consistent.
	 */
	private String Year;				//年
	
	private String Month;				//月
	
	private String Day;					//日
	
	private String Hour;				//小时
	
	private String Minute;				//分钟
	
	private String ShortName;			//用户昵称
	
	private String Logo;				//用户头像
	
	private String IsFavor;				//是否已点赞：0否，1是

	private String loginUserId;

	private String AtMe;				//被@次数

	/**
	 * 群集数据列表
	 */
	private List<MyHomePageMySubjectListSubjectDetailEntity> ListSubjectDetail;

	/**
	 * 点击帖子评论，跳转详情使用该活动集合
	 */
	private List<MyHomePageListActiveEntity> ListActive;

	/**
	 * 点赞用户列表
	 */
	private String ListUserLike;

	/**
	 * 评论列表
	 */
	private String ListUserComment;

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

	public String getConten() {
		return Conten;
	}

	public void setConten(String conten) {
		Conten = conten;
	}

	public String getAttachments() {
		return Attachments;
	}

	public void setAttachments(String attachments) {
		Attachments = attachments;
	}

	/**
	 * ByteFileString and ByteFile are independent Strings; no code here converts one into the
	 * other, so each must be set on its own.
	 */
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
	 * Both list fields start as null, so this getter and getListActive return null until a list is
	 * set; check before iterating.
	 */
	public List<MyHomePageMySubjectListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}

	/**
	 * Stores the caller's list object itself, not a copy, so later changes to that list show
	 * through getListSubjectDetail.
	 */
	public void setListSubjectDetail(List<MyHomePageMySubjectListSubjectDetailEntity> listSubjectDetail) {
		ListSubjectDetail = listSubjectDetail;
	}

	public List<MyHomePageListActiveEntity> getListActive() {
		return ListActive;
	}

	public void setListActive(List<MyHomePageListActiveEntity> listActive) {
		ListActive = listActive;
	}

	/**
	 * Holds one String rather than a List, unlike ListSubjectDetail and ListActive; no code here
	 * splits or parses it, and getListUserComment behaves the same way.
	 */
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
