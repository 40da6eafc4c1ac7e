/*
 * Paged request for one user's posts on the personal page: the caller sets user id, page index and
 * page size, then reads the rows from getBackData.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.MyHomePageMySubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 美象-个人中心-帖子bean实体类（MYSUBJECT）
 */
public class MyHomePageMySubjectBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String UserId;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Starts empty: MyHomePageActivity adds each page's rows to a fresh bean's list.
	 */
	private List<MyHomePageMySubjectEntity> BackData = new ArrayList<MyHomePageMySubjectEntity>();

	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
	/**
	 * Returns the live list, not a copy, so rows that callers add stay in this bean.
	 */
	public List<MyHomePageMySubjectEntity> getBackData() {
		return BackData;
	}
}
