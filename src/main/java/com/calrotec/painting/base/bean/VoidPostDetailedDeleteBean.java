/*
 * Holds only paging values, PageIndex and PAGE_SIZE, both as text, on top of CommonBean; it
 * declares no data or reply field.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class VoidPostDetailedDeleteBean extends CommonBean {

	private String PageIndex;
	private String PAGE_SIZE;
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
