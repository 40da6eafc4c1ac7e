/*
 * Subclass with no fields of its own, so it parses exactly like FollowListSubjectDetailEntity.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 消息-评论内容（图片/视频）：same fields as FollowListSubjectDetailEntity.
 */
public class CommentListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
}
