/*
 * Carries a paged request keyed by SubUserId and returns user records as
 * VoidPostDetailedDianZEntity objects in BackData. Each record mixes profile fields, password
 * fields, comment fields with the comment time split into parts, and its own copy of the paging
 * values. Every scalar is a String and no setter validates or converts, so all checks and parsing
 * happen in the code that fills or reads the bean. The entity is a non-static inner class, so
 * records are created through an enclosing bean, as in bean.new VoidPostDetailedDianZEntity().
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

import java.io.Serializable;
import java.util.List;

public class VoidPostDetailedDianZBean extends CommonBean {

	/**
	 * SubUserId is kept as text, like PageIndex and PAGE_SIZE beside it, and none of them is
	 * parsed here.
	 */
	private String SubUserId;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * BackData starts null and is set only through setBackData, which keeps the caller's list
	 * object rather than a copy.
	 */
	private List<VoidPostDetailedDianZEntity> BackData;

	public String getSubUserId() {
		return SubUserId;
	}
	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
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
	public List<VoidPostDetailedDianZEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<VoidPostDetailedDianZEntity> backData) {
		BackData = backData;
	}
	public class VoidPostDetailedDianZEntity implements Serializable {

		private String Id;
		private String MobilePhone;
		/**
		 * Password, NewPassword and NewPassword2 are stored independently, and nothing in this
		 * class compares the two new values.
		 */
		private String Password;
		private String Logo;
		private String CreateTime;
		private String UpdateTime;
		private String Status;
		private String Level;
		private String About;
		private String ShortName;
		private String Sex;
		private String Sms;
		/**
		 * AttentionCount, ByAttentionCount, OperationCount and PictureCount are text, so "10" must
		 * be parsed before adding one, since "10"+1 yields "101".
		 */
		private String AttentionCount;
		private String ByAttentionCount;
		private String OperationCount;
		private String PictureCount;
		private String Top;
		private String Address;
		private String SexName;
		private String Fan;
		private String CommentContent;
		/**
		 * Year, Month, Day, Hour and Minute are held apart from CommentDate and AtTime; no code
		 * here derives one from another or keeps them in step.
		 */
		private String Year;
		private String Month;
		private String Day;
		/**
		 * The entity repeats PageIndex and PAGE_SIZE as fields of its own, separate from the outer
		 * bean's and not linked to them.
		 */
		private String PageIndex;
		private String PAGE_SIZE;
		private String Hour;
		private String Minute;
		private String SubjectId;
		private String AtTime;
		private String CommentDate;
		/**
		 * loginUserId and type use lower-case field names unlike their neighbours, yet their
		 * accessors follow the same getLoginUserId and getType pattern as the rest.
		 */
		private String loginUserId;
		private String type;
		private String ComId;
		/**
		 * ListSubjectDetail starts null, so check it before iterating.
		 */
		private List<FollowListSubjectDetailEntity> ListSubjectDetail;
		private String NewPassword;
		private String NewPassword2;
		/**
		 * AttentionUserIdv keeps that exact spelling in its getter and setter, so callers must use
		 * getAttentionUserIdv.
		 */
		private String AttentionUserIdv;


		/**
		 * The getter and setter pass the live list, so changes made through either show in the
		 * record.
		 */
		public List<FollowListSubjectDetailEntity> getListSubjectDetail() {
			return ListSubjectDetail;
		}
		public void setListSubjectDetail(
				List<FollowListSubjectDetailEntity> listSubjectDetail) {
			ListSubjectDetail = listSubjectDetail;
		}
		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		public String getTop() {
			return Top;
		}
		public void setTop(String top) {
			Top = top;
		}
		public String getMobilePhone() {
			return MobilePhone;
		}
		public void setMobilePhone(String mobilePhone) {
			MobilePhone = mobilePhone;
		}
		public String getPassword() {
			return Password;
		}
		public void setPassword(String password) {
			Password = password;
		}
		public String getSex() {
			return Sex;
		}
		public void setSex(String sex) {
			Sex = sex;
		}
		public String getLogo() {
			return Logo;
		}
		public void setLogo(String logo) {
			Logo = logo;
		}
		public String getAddress() {
			return Address;
		}
		public void setAddress(String address) {
			Address = address;
		}
		public String getCreateTime() {
			return CreateTime;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
		public String getUpdateTime() {
			return UpdateTime;
		}
		public void setUpdateTime(String updateTime) {
			UpdateTime = updateTime;
		}
		public String getStatus() {
			return Status;
		}
		public void setStatus(String status) {
			Status = status;
		}
		public String getLevel() {
			return Level;
		}
		public void setLevel(String level) {
			Level = level;
		}
		public String getShortName() {
			return ShortName;
		}
		public void setShortName(String shortName) {
			ShortName = shortName;
		}
		public String getAttentionCount() {
			return AttentionCount;
		}
		public void setAttentionCount(String attentionCount) {
			AttentionCount = attentionCount;
		}
		public String getAttentionUserIdv() {
			return AttentionUserIdv;
		}
		public void setAttentionUserIdv(String attentionUserIdv) {
			AttentionUserIdv = attentionUserIdv;
		}
		public String getByAttentionCount() {
			return ByAttentionCount;
		}
		public void setByAttentionCount(String byAttentionCount) {
			ByAttentionCount = byAttentionCount;
		}
		public String getOperationCount() {
			return OperationCount;
		}
		public void setOperationCount(String operationCount) {
			OperationCount = operationCount;
		}
		public String getPictureCount() {
			return PictureCount;
		}
		public void setPictureCount(String pictureCount) {
			PictureCount = pictureCount;
		}
		public String getNewPassword() {
			return NewPassword;
		}
		public void setNewPassword(String newPassword) {
			NewPassword = newPassword;
		}
		public String getNewPassword2() {
			return NewPassword2;
		}
		public void setNewPassword2(String newPassword2) {
			NewPassword2 = newPassword2;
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
		public String getAbout() {
			return About;
		}
		public void setAbout(String about) {
			About = about;
		}
		public String getSexName() {
			return SexName;
		}
		public void setSexName(String sexName) {
			SexName = sexName;
		}
		public String getFan() {
			return Fan;
		}
		public void setFan(String fan) {
			Fan = fan;
		}
		public String getCommentContent() {
			return CommentContent;
		}
		public void setCommentContent(String commentContent) {
			CommentContent = commentContent;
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
		public String getSubjectId() {
			return SubjectId;
		}
		public void setSubjectId(String subjectId) {
			SubjectId = subjectId;
		}
		public String getAtTime() {
			return AtTime;
		}
		public void setAtTime(String atTime) {
			AtTime = atTime;
		}
		public String getCommentDate() {
			return CommentDate;
		}
		public void setCommentDate(String commentDate) {
			CommentDate = commentDate;
		}
		public String getLoginUserId() {
			return loginUserId;
		}
		public void setLoginUserId(String loginUserId) {
			this.loginUserId = loginUserId;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getComId() {
			return ComId;
		}
		public void setComId(String comId) {
			ComId = comId;
		}
		/**
		 * Sms is plain text like the other fields, and the bean neither generates nor checks it.
		 */
		public String getSms() {
			return Sms;
		}
		public void setSms(String sms) {
			Sms = sms;
		}
	}

}
