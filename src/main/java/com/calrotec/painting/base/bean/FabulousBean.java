/*
 * Pairs String paging fields and a SubUserId with a BackData list of VoidPostDetailedDianZEntity.
 * That is the nested type imported from VoidPostDetailedDianZBean, and FindUserBean uses it too.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.util.List;

public class FabulousBean extends CommonBean {
	
	private static final long serialVersionUID = 1L;
	
	private String PageIndex;
	private String PAGE_SIZE;
	private String SubUserId;
	/**
	 * Null until setBackData runs, unlike FindUserBean, whose list of the same element type starts
	 * empty.
	 */
	private List<VoidPostDetailedDianZEntity> BackData;
	
	
	
	
	public String getSubUserId() {
		return SubUserId;
	}
	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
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
	public List<VoidPostDetailedDianZEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<VoidPostDetailedDianZEntity> backData) {
		BackData = backData;
	}
	
	
}
