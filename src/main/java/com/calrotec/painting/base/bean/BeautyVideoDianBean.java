/*
 * Groups the values of one request on top of CommonBean: UserId, VideoId, OperateType, Status,
 * SubUserId, and PageIndex with PAGE_SIZE for paging. Every field starts null except PageIndex,
 * which is an int and so starts at 0.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

public class BeautyVideoDianBean extends CommonBean {



	private String UserId;
	private String VideoId;
	private String OperateType;
	private String Status;
	private String SubUserId;
	/**
	 * PageIndex is an int while PAGE_SIZE is a String, so callers pass the two through different
	 * types.
	 */
	private int PageIndex;
	private String PAGE_SIZE;
	
	
	
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}
	/**
	 * The parameter has the same name as the field, hence the this. prefix. Without it the
	 * parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setPAGE_SIZE(String PAGE_SIZE) {
		this.PAGE_SIZE = PAGE_SIZE;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getVideoId() {
		return VideoId;
	}
	public void setVideoId(String videoId) {
		VideoId = videoId;
	}
	public String getOperateType() {
		return OperateType;
	}
	public void setOperateType(String operateType) {
		OperateType = operateType;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getSubUserId() {
		return SubUserId;
	}
	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
	}



	


}
