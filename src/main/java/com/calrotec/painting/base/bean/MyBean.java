/*
 * Pairs a ShortName and String paging values with a list of VoidPostDetailedDianZEntity, the type
 * nested in VoidPostDetailedDianZBean. MyHomePageFanBean and MyHomePageMyInFoBean use the same
 * type. BackData starts as an empty list; the String fields stay null until set.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.util.ArrayList;
import java.util.List;

public class MyBean extends CommonBean {

	private static final long serialVersionUID = 1L;
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * The only input besides paging; it stays null until setShortName runs, and the setter applies
	 * no trimming or checks.
	 */
	private String ShortName;
	private List<VoidPostDetailedDianZEntity> BackData = new ArrayList<VoidPostDetailedDianZEntity>();
	public String getShortName() {
		return ShortName;
	}
	public void setShortName(String shortName) {
		ShortName = shortName;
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
