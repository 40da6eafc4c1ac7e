/*
 * Read-only row for one comment in the comment message list, exposed only through getters, with
 * ListSubjectDetail holding the commented content's pictures or video. With no setters, it can
 * only be filled reflectively, so a parser must match these field names, including their case.
 */
package com.calrotec.painting.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息-评论：one comment on the user's post or video, with that content's first picture.
 * Key case as in VoidPostDetailedDianZEntity (loginUserId, type).
 */
public class CommentEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id;//内容所属用户id
	private String Logo;//评论人头像
	private String ShortName;//评论人昵称
	/**
	 * Any value other than "1", null included, is treated as a post.
	 */
	private String type;//"1"视频，其他帖子
	private String CommentDate;//评论时间
	private String CreateTime;
	private String CommentContent;//评论内容
	private String SubjectId;//帖子或视频id
	private String loginUserId;
	private List<CommentListSubjectDetailEntity> ListSubjectDetail;

	public String getId() {
		return Id;
	}
	public String getLogo() {
		return Logo;
	}
	public String getShortName() {
		return ShortName;
	}
	public String getType() {
		return type;
	}
	public String getCommentDate() {
		return CommentDate;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getCommentContent() {
		return CommentContent;
	}
	public String getSubjectId() {
		return SubjectId;
	}
	public String getLoginUserId() {
		return loginUserId;
	}
	/**
	 * Returns the list itself, which is null if the reply left it out.
	 */
	public List<CommentListSubjectDetailEntity> getListSubjectDetail() {
		return ListSubjectDetail;
	}
}
