/*
 * Carries a paged comment-list request: the caller sets the user id, page index and page size, and
 * the parsed reply exposes its comment rows through getBackData.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.CommentEntity;

import java.util.List;

/**
 * 美象-消息-评论bean实体类（USERCOMMENTDET）
 */
public class CommentBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String UserId;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Has no initializer, so getBackData returns null unless something assigns the list.
	 */
	private List<CommentEntity> BackData;

	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
	public List<CommentEntity> getBackData() {
		return BackData;
	}
}
