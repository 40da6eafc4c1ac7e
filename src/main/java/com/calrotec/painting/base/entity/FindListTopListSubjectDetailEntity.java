/*
 * Banner row for discovery, kept as its own type although it adds no fields.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 发现-置顶内容（banner）：same fields as FollowListSubjectDetailEntity.
 */
public class FindListTopListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
