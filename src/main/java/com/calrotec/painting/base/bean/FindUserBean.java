/*
 * Holds String paging fields, a loginUserId and a list of VoidPostDetailedDianZEntity results, the
 * same element type FabulousBean uses.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.util.ArrayList;
import java.util.List;

public class FindUserBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;
	
	
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Starts empty rather than null, so getBackData can be iterated at once.
	 */
	private List<VoidPostDetailedDianZEntity> BackData = new ArrayList<VoidPostDetailedDianZEntity>();
	
	
	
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
	public List<VoidPostDetailedDianZEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<VoidPostDetailedDianZEntity> backData) {
		BackData = backData;
	}
	public String getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
	/**
	 * Declared after its accessors. Java resolves instance fields regardless of declaration order,
	 * so the getter and setter above reach it normally.
	 */
	private String loginUserId;
	

}
