/*
 * Request for deleting one comment; besides what CommonBean holds, it carries only the comment
 * type.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-删除评论bean实体类（DELCOMMENT），Id = 评论id
 */
public class DelCommentBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	/**
	 * null for a post comment, "1" for a video comment. Lower-case like SmsBean.type.
	 */
	private String type;

	public void setType(String type) {
		this.type = type;
	}
}
