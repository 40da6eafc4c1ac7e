/*
 * Holds String paging values and a list of HotTopicEntity results, with no user id of its own.
 * BackData starts empty, so it is null only after setBackData(null).
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.HotTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class HotTopicBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	/**
	 * A String, so page 1 is held as "1" and needs Integer.parseInt before any arithmetic.
	 */
	private String PageIndex;
	private String PAGE_SIZE;
	private List<HotTopicEntity> BackData = new ArrayList<HotTopicEntity>();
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
	public List<HotTopicEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<HotTopicEntity> backData) {
		BackData = backData;
	}
	
}
