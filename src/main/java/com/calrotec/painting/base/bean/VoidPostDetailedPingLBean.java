/*
 * Carries a paged comment request for one video: page number and page size, the user and video ids
 * and the comment text. It also has the id, message, method name, method parameters and sign
 * fields inherited from CommonBean.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class VoidPostDetailedPingLBean extends CommonBean {
	/**
	 * Paging values are kept as text, so whoever reads them must parse them and check their range;
	 * each field stays null until its setter is called.
	 */
	private String PageIndex;// 第几页
	private String PAGE_SIZE;// 一页最大条数
	private String UserId;
	private String VideoId;// 视频id
	private String CommentContent;// 评论内容

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getVideoId() {
		return VideoId;
	}

	public void setVideoId(String videoId) {
		VideoId = videoId;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

}
