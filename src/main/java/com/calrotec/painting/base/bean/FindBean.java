/*
 * Pairs String paging fields and a loginUserId with a single FindEntity result held in BackData.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.FindEntity;

public class FindBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;

	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Created eagerly, so getBackData is non-null until setBackData replaces it. This needs
	 * FindEntity to have a no-argument constructor reachable from this package.
	 */
	private FindEntity BackData = new FindEntity();
	private String loginUserId;
	
	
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
	public FindEntity getBackData() {
		return BackData;
	}
	public void setBackData(FindEntity backData) {
		BackData = backData;
	}

	
	
	


}
