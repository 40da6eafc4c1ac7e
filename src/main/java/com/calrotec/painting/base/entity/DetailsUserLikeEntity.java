/*
 * Liker row that declares no fields of its own.
 */
package com.calrotec.painting.base.entity;

/**
 * 帖子详情-点赞用户：the same liker row as DetailsUserRoperationEntity.
 */
public class DetailsUserLikeEntity extends DetailsUserRoperationEntity {
	private static final long serialVersionUID = 1L;
}
