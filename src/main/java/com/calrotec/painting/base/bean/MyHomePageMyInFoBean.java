/*
 * Carries loginUserId, SubUserId and String paging values, and returns a single
 * VoidPostDetailedDianZEntity rather than a list. BackData has no initializer, so getBackData
 * returns null until setBackData runs. Callers need a null check here, unlike the list beans whose
 * BackData starts empty.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

public class MyHomePageMyInFoBean extends CommonBean{
	private static final long serialVersionUID = 1L;
	private String loginUserId;//登录用户id
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Separate from loginUserId; both are Strings, and nothing here checks that either is set or
	 * that they differ.
	 */
	private String SubUserId;
	private VoidPostDetailedDianZEntity BackData;
	
	
	
	public String getSubUserId() {
		return SubUserId;
	}
	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
	}
	public VoidPostDetailedDianZEntity  getBackData() {
		return BackData;
	}
	public void setBackData(VoidPostDetailedDianZEntity  backData) {
		BackData = backData;
	}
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

}
