/*
 * Topic-detail content row: the parent's fields plus a capital-T Type that tells a video from a
 * post.
 */
package com.calrotec.painting.base.entity;

import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;

/**
 * 话题详情-帖子/视频内容：FollowListSubjectDetailEntity plus Type.
 */
public class TopicDetailListSubjectDetailEntity extends FollowListSubjectDetailEntity {
	private static final long serialVersionUID = 1L;
	private String Type;//"1"视频，其他帖子

	public String getType() {
		return Type;
	}
}
