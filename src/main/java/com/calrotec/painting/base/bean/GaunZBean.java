/*
 * Pairs paging inputs with a list of GaunZEntity results on top of CommonBean. BackData starts as
 * an empty list and is null only after setBackData(null).
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;
import com.calrotec.painting.base.entity.GaunZEntity;

import java.util.ArrayList;
import java.util.List;

public class GaunZBean extends CommonBean{
	private int PageIndex;
	/**
	 * Page size is a String while PageIndex is an int, so an unset size reads null but an unset
	 * index reads 0.
	 */
	private String PAGE_SIZE;
	private List<GaunZEntity> BackData=new ArrayList<GaunZEntity>();//后台返回的所有数据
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
	public List<GaunZEntity> getBackData() {
		return BackData;
	}
	public void setBackData(List<GaunZEntity> backData) {
		BackData = backData;
	}

}
