/*
 * Holds String paging fields and a list of FindSubjectEntity results on top of CommonBean.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.FindSubjectEntity;

import java.util.ArrayList;
import java.util.List;

public class FindSubjectBean extends CommonBean{
	
	private static final long serialVersionUID = 1L;
	
	
	private String PageIndex;
	private String PAGE_SIZE;
	/**
	 * Starts as an empty ArrayList, so callers can iterate or add to getBackData before any setter
	 * runs. setBackData swaps in the caller's own list without copying it.
	 */
	private List<FindSubjectEntity> BackData = new ArrayList<FindSubjectEntity>();
	
	
	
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
	public List<FindSubjectEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<FindSubjectEntity> backData) {
		BackData = backData;
	}
	

}
