/*
 * Personal-page post content row; all its fields and getters come from the parent.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 个人中心-帖子内容：same fields as FollowListSubjectDetailEntity.
 */
public class MyHomePageMySubjectListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
