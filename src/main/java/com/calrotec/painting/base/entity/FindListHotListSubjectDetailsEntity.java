/*
 * Declares no fields, only serialVersionUID, so all parsing and getters come from the parent.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 发现-热门话题内容：same fields as FollowListSubjectDetailEntity.
 */
public class FindListHotListSubjectDetailsEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
