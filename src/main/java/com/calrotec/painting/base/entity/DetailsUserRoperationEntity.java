/*
 * Holds one user row with identity, contact, profile and time fields plus the related subject id,
 * all as Strings behind plain accessors. Nothing here validates or links the fields, and each
 * starts null until its setter is called.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

public class DetailsUserRoperationEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Row and Id are independent strings; this class never relates them.
	 */
	private String Row;
	private String Id;
	/**
	 * The phone number is plain text returned by its getter, and the object is Serializable, so
	 * the number goes along with every serialized copy.
	 */
	private String MobilePhone;
	private String ShortName;// 用户名称
	private String Logo;// 用户头像
	private String Level;
	private String Sex;// 性别
	private String Address;// 所在地
	/**
	 * CreateTime and AddTime are both free text, and nothing here computes one from the other.
	 */
	private String CreateTime;// 关注时间
	private String About;// 关于自己
	private String AddTime;// 天数
	private String SubjectId;// 创意点ID

	public String getRow() {
		return Row;
	}

	public void setRow(String row) {
		Row = row;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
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

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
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

	public String getAbout() {
		return About;
	}

	public void setAbout(String about) {
		About = about;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(String subjectId) {
		SubjectId = subjectId;
	}
	
	

}
