/*
 * Groups the lists that make up one find page: top items, editor picks, hot items, this week's hot
 * items, user entries and subjects. Each list is replaced wholesale through its setter and
 * returned as the same reference, not as a copy.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean.VoidPostDetailedDianZEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<FindListTopEntity> ListTop; // 置顶
	private List<FindListAttEntity> ListAtt; // 编辑推荐
	private List<FindListHotEntity> ListHot; // 热门兑点
	private List<FindListHotTodayEntity> ListHotToday; // 本周最热兑点
	/**
	 * This is the only list that starts as an empty ArrayList, so getListUser is non-null unless
	 * setListUser is given null; the other five lists start null and need a null check.
	 */
	private List<VoidPostDetailedDianZEntity> ListUser = new ArrayList<VoidPostDetailedDianZEntity>();// 个人信息
	private List<FindListSubjectEntity> ListSubject;

	public List<FindListTopEntity> getListTop() {
		return ListTop;
	}

	public void setListTop(List<FindListTopEntity> listTop) {
		ListTop = listTop;
	}

	public List<FindListAttEntity> getListAtt() {
		return ListAtt;
	}

	public void setListAtt(List<FindListAttEntity> listAtt) {
		ListAtt = listAtt;
	}

	public List<FindListHotEntity> getListHot() {
		return ListHot;
	}

	public void setListHot(List<FindListHotEntity> listHot) {
		ListHot = listHot;
	}

	public List<FindListHotTodayEntity> getListHotToday() {
		return ListHotToday;
	}

	public void setListHotToday(List<FindListHotTodayEntity> listHotToday) {
		ListHotToday = listHotToday;
	}

	public List<VoidPostDetailedDianZEntity> getListUser() {
		return ListUser;
	}

	public void setListUser(List<VoidPostDetailedDianZEntity> listUser) {
		ListUser = listUser;
	}

	public List<FindListSubjectEntity> getListSubject() {
		return ListSubject;
	}

	public void setListSubject(List<FindListSubjectEntity> listSubject) {
		ListSubject = listSubject;
	}

}
