/*
 * Read-only notice with a title, content and creation time, each kept as the string the reply
 * sent.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

/**
 * 消息-通知
 */
public class NoticeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Title;//标题
	private String Content;//内容
	private String CreateTime;//创建时间

	public String getTitle() {
		return Title;
	}
	public String getContent() {
		return Content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
}
