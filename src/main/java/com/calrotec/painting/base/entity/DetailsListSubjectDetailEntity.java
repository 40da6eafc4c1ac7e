/*
 * Post-detail picture row; it declares nothing beyond its parent except serialVersionUID.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 帖子详情-图片：same fields as FollowListSubjectDetailEntity.
 */
public class DetailsListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
