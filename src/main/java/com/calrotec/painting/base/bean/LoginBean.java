/*
 * Login request whose only addition to its parent is a write-only password field.
 */
package com.calrotec.painting.base.bean;

/**
 * 美象-用户登录bean实体类（USERLOGIN）
 * Same shape as AddUserNewBean (MobilePhone, single BackData user with Id) plus Password.
 */
public class LoginBean extends AddUserNewBean {
	private static final long serialVersionUID = 1L;
	private String Password;

	public void setPassword(String password) {
		Password = password;
	}
}
