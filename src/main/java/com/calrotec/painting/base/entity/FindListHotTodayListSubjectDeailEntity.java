/*
 * Row type for today's hot content on the discovery page, with no fields beyond its parent.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 发现-今日热门内容：same fields as FollowListSubjectDetailEntity.
 */
public class FindListHotTodayListSubjectDeailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
