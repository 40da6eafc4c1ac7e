/*
 * Carries the logged-in user id and paging values for a list of HotTodayEntity results. Unlike
 * HomePageBean, PageIndex and PAGE_SIZE are Strings here, so an unset value reads null rather than
 * 0.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.HotTodayEntity;

import java.util.ArrayList;
import java.util.List;

public class HotTodayBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private String loginUserId;//登录用户id
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Empty list from the start; the setter puts in the caller's list without copying it.
	 */
	private List<HotTodayEntity> BackData = new ArrayList<HotTodayEntity>();
	public String getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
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
	public List<HotTodayEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<HotTodayEntity> backData) {
		BackData = backData;
	}
	
}
