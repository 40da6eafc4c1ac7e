/*
 * Home-page post row with no fields of its own beyond serialVersionUID.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 首页-帖子内容：same fields as FollowListSubjectDetailEntity.
 */
public class HomePageSubjectEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
