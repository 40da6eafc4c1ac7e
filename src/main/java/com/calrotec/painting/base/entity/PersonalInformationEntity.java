/*
 * Profile row that declares no fields and relies wholly on its parent.
 */
package com.calrotec.painting.base.entity;

/**
 * 完善个人信息-用户资料（MobilePhone, ShortName, Sex, Address, About, CreateTime）：a user row like DetailsUserRoperationEntity.
 */
public class PersonalInformationEntity extends DetailsUserRoperationEntity {
	private static final long serialVersionUID = 1L;
}
