/*
 * More-posts row on discovery; it inherits every field and getter unchanged.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 发现-更多帖子内容：same fields as FollowListSubjectDetailEntity.
 */
public class FindSubjectListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
