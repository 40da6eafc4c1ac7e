/*
 * Adds nothing to MyHomePageMyInFoBean; only its own serialVersionUID is declared.
 */
package com.calrotec.painting.base.bean;

/**
 * 美象-帖子/用户所属用户bean实体类（SUBUSER）
 * Same request (Id, loginUserId) and reply (a single user in BackData) as MyHomePageMyInFoBean.
 */
public class SubUserBean extends MyHomePageMyInFoBean {
	private static final long serialVersionUID = 1L;
}
