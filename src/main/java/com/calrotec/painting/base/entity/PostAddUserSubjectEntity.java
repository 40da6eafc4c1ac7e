/*
 * Write-only picture item for a new post, holding Base64 image text, a caption and a
 * width-to-height ratio string.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;

/**
 * 我要发布-图片
 */
public class PostAddUserSubjectEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Picture;//base64后图片
	private String Content;//图片描述
	private String Ratio;//宽:高

	public void setPicture(String picture) {
		Picture = picture;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setRatio(String ratio) {
		Ratio = ratio;
	}
}
