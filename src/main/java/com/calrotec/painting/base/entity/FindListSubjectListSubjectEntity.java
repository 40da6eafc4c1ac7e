/*
 * A distinct type for discovery post rows, with nothing added to its parent.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 发现-帖子内容：same fields as FollowListSubjectDetailEntity.
 */
public class FindListSubjectListSubjectEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
