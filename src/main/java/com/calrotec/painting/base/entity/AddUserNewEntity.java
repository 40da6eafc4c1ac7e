/*
 * Returned user row with no fields beyond DetailsUserRoperationEntity.
 */
package com.calrotec.painting.base.entity;

/**
 * 登录/第三方登录返回的用户（Id）：a user row like DetailsUserRoperationEntity.
 */
public class AddUserNewEntity extends DetailsUserRoperationEntity {
	private static final long serialVersionUID = 1L;
}
