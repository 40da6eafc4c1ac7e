/*
 * Follow or unfollow request for a user or a topic: UserId is the acting user, UserIdOrSubId the
 * target, type chooses user or topic, and Status chooses follow or cancel.
 */
package com.calrotec.painting.base.bean;

import com.calrotec.painting.base.comm.CommonBean;

/**
 * 美象-关注用户/订阅话题bean实体类（USERATTENTION）
 */
public class TopicDetailUserAttEntionBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String UserId;
	private String UserIdOrSubId;//被关注用户id或话题id
	/**
	 * "1" user, "2" topic. Lower-case like SmsBean.type.
	 */
	private String type;
	private String Status;//"1"关注，"2"取消

	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserIdOrSubId(String userIdOrSubId) {
		UserIdOrSubId = userIdOrSubId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setStatus(String status) {
		Status = status;
	}
}
