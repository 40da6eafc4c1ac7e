/*
 * Holds one topic detail entry attached to a video row; FollowBean.FollowEntity and
 * HotBean.HotEntity each keep a list of these in ListSubjectDetail. Every field, paging included,
 * is a String with no default, so each getter returns null until its setter runs.
 */
package com.calrotec.painting.base.bean;

import java.io.Serializable;

public class FollowListSubjectDetailEntity implements Serializable{
	private String Id;//视频列表Id
			private String  SubjectId;
			private String  Content;
			private String  Attachment;
			/**
			 * PageIndex and PAGE_SIZE are text here, while FollowBean holds them as int, so moving
			 * values between the two needs Integer.parseInt or String.valueOf.
			 */
			private String  PageIndex;
			private String PAGE_SIZE;
			private String Ratio;//比例
			private String VideoImage;//图片地址
			private String Duration;//直播时间
			public String getId() {
				return Id;
			}
			public void setId(String id) {
				Id = id;
			}
			public String getSubjectId() {
				return SubjectId;
			}
			public void setSubjectId(String subjectId) {
				SubjectId = subjectId;
			}
			public String getContent() {
				return Content;
			}
			public void setContent(String content) {
				Content = content;
			}
			public String getAttachment() {
				return Attachment;
			}
			public void setAttachment(String attachment) {
				Attachment = attachment;
			}
			public String getPageIndex() {
				return PageIndex;
			}
			public void setPageIndex(String pageIndex) {
				PageIndex = pageIndex;
			}
			public String getPAGE_SIZE() {
				return PAGE_SIZE;
			}
			public void setPAGE_SIZE(String pAGE_SIZE) {
				PAGE_SIZE = pAGE_SIZE;
			}
			
			public String getRatio() {
				return Ratio;
			}
			public void setRatio(String ratio) {
				Ratio = ratio;
			}
			public String getVideoImage() {
				return VideoImage;
			}
			public void setVideoImage(String videoImage) {
				VideoImage = videoImage;
			}
			public String getDuration() {
				return Duration;
			}
			public void setDuration(String duration) {
				Duration = duration;
			}
			
			
}
