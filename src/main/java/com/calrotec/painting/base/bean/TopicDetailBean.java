/*
 * Carries a request for one topic's detail, with paging, ordering and the viewing user's id, and
 * holds the single TopicDetailEntity reply in BackData.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.TopicDetailEntity;

public class TopicDetailBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * orderBy is stored as given, and its value is not checked.
	 */
	private String orderBy;
	private String loginUserId;
	/**
	 * One entity, not a list, and null until set; the paging fields above are text, so callers
	 * convert them.
	 */
	private TopicDetailEntity BackData;

	public String getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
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
	public TopicDetailEntity getBackData() {
		return BackData;
	}
	public void setBackData(TopicDetailEntity backData) {
		BackData = backData;
	}
}
