/*
 * Holds the shared strings for server work: the base addresses for the interface, for video upload
 * and for image and video paths, a key string, small digit strings for status flags, and one
 * action name per server operation. Every member is a public static String, so other code reads it
 * directly as IConstants.NAME without creating an instance.
 */
package com.calrotec.painting.base;

/**
 * None of the fields are final, so they are ordinary static variables rather than compile-time
 * constants. They cannot be used as switch case labels, and an assignment anywhere changes the
 * value every later reader sees.
 */
public class IConstants {
	
	//服务器接口地址
			public static String BASE_URL = "http://www.app-server.example:4411/Interface.aspx";
	
	//视频上传地址
			public static String BASE_URL1 = "http://www.app-server.example:4411/VideoPost.ashx";
	//图片地址前缀
					public static String URL = "http://www.app-server.example:4411/uploads/";
					
					
					
	/**
	 * Differs from URL in host form and port, so a path joined to one prefix is not
	 * interchangeable with the other.
	 */
	public static String URLVIDEO = "http://app-server.example/";
					
	/**
	 * The value "userInFo" differs only in case from the value of USERINFO, and String equality is
	 * case-sensitive, so the two never match.
	 */
	public static String USER_INFO = "userInFo";
	
	
	//公共状态 0为无  1为有
	public static String STR_ZERO = "0";
	/**
	 * These are digit strings, not ints, so compare them with equals against other strings and not
	 * with ==.
	 */
	public static String STR_ONE ="1";
	public static String STR_TWO = "2";
	public static String STR_THREE ="3";
	public static String STR_FOUR = "4";
	
	/**
	 * From here on each value spells its own field name exactly, so the identifier in code and the
	 * string it holds are the same text.
	 */
	public static String USERSUBJECT = "USERSUBJECT";
	
	public static String SMS = "SMS";//(短信验证)
	
	public static String ADDUSER = "ADDUSER";//（注册）
	
	public static String USERLOGIN = "USERLOGIN";//（登录）
	
	public static String USERINFO = "USERINFO";//个人主页
	
	public static String UPDATEUSERINFO = "UPDATEUSERINFO";//更新个人信息
	
	public static String MYINFO = "MYINFO";//配置个人页面
	
	public static String USERSUBJECTDET = "USERSUBJECTDET";//个人主页->帖子详情
	
	public static String USEROPERATION = "USEROPERATION";//个人主页-达人喜欢列表
	
	public static String USERLIKE = "USERLIKE";//达人喜欢
	
	public static String USERCOMMENT = "USERCOMMENT";//个人主页-达人帖子评论
	
	public static String FAN = "FAN";//个人主页-达人的粉丝圈/关注的人/关注的话题
	
	public static String MYSUBJECT = "MYSUBJECT";//红包帖子
	
	public static String ADDUSERSUBJECT = "ADDUSERSUBJECT";//发布帖子
	
	public static String USERATMEDET = "USERATMEDET";//个人中心-新增@我的
	
	public static String USERCOMMENTDET = "USERCOMMENTDET";//个人中心-新增评论(我的)列表
	
	public static String USEROPERATIONDET = "USEROPERATIONDET";//个人中心-新增被赞列表
	
	public static String MESSAGE = "MESSAGE";//个人主页-消息
	
	public static String FIND = "FIND";//个人中心-发现
	
	public static String FINDHOT = "FINDHOT";//个人中心-发现-新的全城热议
	
	public static String FINDHOTTODAY = "FINDHOTTODAY";//个人中心-发现-新的今日热点
	
	public static String FINDUSER = "FINDUSER";//个人中心-发现-新的推荐
	
	public static String FINDSUBJECT = "FINDSUBJECT";//个人中心-发现-新-->更多详情
	
	public static String ACTIVEDET = "ACTIVEDET";//个人中心-活动详情
	
	public static String USERATTENTION = "USERATTENTION";//个人中心-我关注的人和话题
	
	public static String UPDATEUSERPASSWORD = "UPDATEUSERPASSWORD";//个人中心-我的账号-修改密码
	
	public static String SUBUSER = "SUBUSER";//个人中心-我的粉丝圈-删除
	
	public static String DELSUBJECT = "DELSUBJECT";//个人主页/达人的粉丝圈帖子-删除帖子
	
	public static String USERTIP = "USERTIP";//个人主页/个人中心-小红点
	
	public static String DELCOMMENT = "DELCOMMENT";//个人主页/个人中心-删除评论
	
	public static String ACTIVE = "ACTIVE";//个人主页-进入活动首页
	
	public static String ADDUSERNEW = "ADDUSERNEW";//改版后注册
	
	public static String ADDVIDEO = "ADDVIDEO";//发布视频
	
	public static String FINDVIDEO = "FINDVIDEO";//发现视频列表
	
	public static String FINDVIDEOANDSUBJECT = "FINDVIDEOANDSUBJECT";//视频圈首页
	
	public static String USERVIDEOANDSUBJECT = "USERVIDEOANDSUBJECT";//我的视频圈
	
	public static String VIDEOLIKE = "VIDEOLIKE";//视频点赞
	
	public static String VIDEODET = "VIDEODET";//视频详情
	
	public static String VIDEOLIKELIST = "VIDEOLIKELIST";//视频点赞列表
	
	public static String VIDEOCOMMENT = "VIDEOCOMMENT";//视频点评 
	
	public static String VIDEOCOMMENTLIST = "VIDEOCOMMENTLIST";//视频评论列表
	
	public static String VIDEODELETE = "VIDEODELETE";//删除视频信息 
	
	public static String MYVIDEO = "MYVIDEO";//我的视频
	
	public static String ATTENTION = "ATTENTION";//关注文化圈和达人
	
}
