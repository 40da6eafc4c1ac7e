/*
 * Uses the same list type as MyBean, VoidPostDetailedDianZEntity rows in BackData, but has no
 * ShortName. PageIndex is an int, so an unset page reads 0, while an unset PAGE_SIZE reads null.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.util.ArrayList;
import java.util.List;

public class MyHomePageFanBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private int PageIndex;
	private String PAGE_SIZE;
	private List<VoidPostDetailedDianZEntity> BackData = new ArrayList<VoidPostDetailedDianZEntity>();
	/**
	 * Returns an empty list, never null, until setBackData(null) is called, because the field
	 * starts as an empty ArrayList.
	 */
	public List<VoidPostDetailedDianZEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<VoidPostDetailedDianZEntity> backData) {
		BackData = backData;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}
	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}

}
