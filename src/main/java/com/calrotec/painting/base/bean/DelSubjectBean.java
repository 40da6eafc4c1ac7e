/*
 * Request for deleting one post, adding the id of the logged-in user to what CommonBean holds.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-删除帖子bean实体类（DELSUBJECT），Id = 帖子id
 */
public class DelSubjectBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String loginUserId;//登录用户id

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
}
