/*
 * Today's-hot post row that inherits every field from its parent.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 今日热门-帖子内容：same fields as FollowListSubjectDetailEntity.
 */
public class HotTodayListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
