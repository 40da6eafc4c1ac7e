/*
 * Hot-topic content row declaring nothing but serialVersionUID.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 热门话题-内容：same fields as FollowListSubjectDetailEntity.
 */
public class HotTopicListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
