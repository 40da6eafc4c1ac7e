/*
 * Read-only user row in a follow list with id, avatar, nickname, self-description and follow flag,
 * all kept as strings.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

/**
 * 关注列表-用户
 */
public class GaunZEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id;//用户id
	private String Logo;//用户头像
	private String ShortName;//用户昵称
	private String About;//关于自己
	private String Fan;//"1"已关注

	public String getId() {
		return Id;
	}
	public String getLogo() {
		return Logo;
	}
	public String getShortName() {
		return ShortName;
	}
	public String getAbout() {
		return About;
	}
	/**
	 * Returns the raw string, so it is compared with "1" rather than read as a number.
	 */
	public String getFan() {
		return Fan;
	}
}
