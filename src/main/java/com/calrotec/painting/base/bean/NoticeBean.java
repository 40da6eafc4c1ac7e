/*
 * Carries a paged notice list: PageIndex and PAGE_SIZE are both kept as text, and the NoticeEntity
 * records go into BackData.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.NoticeEntity;

import java.util.List;

public class NoticeBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * BackData starts null, so callers must check it before iterating.
	 */
	private List<NoticeEntity> BackData;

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
	public List<NoticeEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<NoticeEntity> backData) {
		BackData = backData;
	}

}
