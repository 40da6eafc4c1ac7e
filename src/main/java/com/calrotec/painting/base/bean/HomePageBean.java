/*
 * Carries the logged-in user's id and paging values for a home page list, with BackData holding
 * HomePageEntity rows. The list starts empty, and both paging ints read 0 until set.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.HomePageEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePageBean extends CommonBean {

	/**
	 * Fixed stream version: under Java serialization, changing it stops objects stored with the
	 * old value from loading.
	 */
	private static final long serialVersionUID = 1L;
	private String loginUserId;//登录用户id
	private int PageIndex;//页码
	private int PAGE_SIZE;//每页条数
	private List<HomePageEntity> BackData = new ArrayList<HomePageEntity>();//后台返回的所有数据

	public List<HomePageEntity> getBackData() {
		return BackData;
	}

	public void setBackData(List<HomePageEntity> backData) {
		BackData = backData;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(int pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
	
}
