/*
 * Turns each remote service call into a typed method: the caller passes a method name, a parameter
 * string and a signature, which are set on a fresh bean of the method's own type. The bean is
 * serialized to JSON with Gson and sent through post from the base class. The reply text is parsed
 * back into that same bean class and returned. The class declares no fields, and each call builds
 * its own Gson and bean, so it needs no call order. The signature is passed through untouched.
 * Five methods rewrite an empty-string ListActive to null before parsing.
 */
package com.calrotec.painting.base.wsdl;

import com.calrotec.painting.base.bean.AddTopBean;
import com.calrotec.painting.base.bean.AddUserNewBean;
import com.calrotec.painting.base.bean.BeautyVideoBean;
import com.calrotec.painting.base.bean.BeautyVideoDianBean;
import com.calrotec.painting.base.bean.CommentBean;
import com.calrotec.painting.base.bean.DelCommentBean;
import com.calrotec.painting.base.bean.DelSubjectBean;
import com.calrotec.painting.base.bean.DetailsBean;
import com.calrotec.painting.base.bean.DetailsUserCommentBean;
import com.calrotec.painting.base.bean.DetailsUserRoperationBean;
import com.calrotec.painting.base.bean.EssentialInformationEditBean;
import com.calrotec.painting.base.bean.FabulousBean;
import com.calrotec.painting.base.bean.FindBean;
import com.calrotec.painting.base.bean.FindSubjectBean;
import com.calrotec.painting.base.bean.FindUserBean;
import com.calrotec.painting.base.bean.FollowBean;
import com.calrotec.painting.base.bean.ForgotPasswordBean;
import com.calrotec.painting.base.bean.GaunZBean;
import com.calrotec.painting.base.bean.HomePageBean;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
import com.calrotec.painting.base.bean.HotBean;
import com.calrotec.painting.base.bean.HotTodayBean;
import com.calrotec.painting.base.bean.HotTopicBean;
import com.calrotec.painting.base.bean.LoginBean;
import com.calrotec.painting.base.bean.MyBean;
import com.calrotec.painting.base.bean.MyHomePageFanBean;
import com.calrotec.painting.base.bean.MyHomePageMyInFoBean;
import com.calrotec.painting.base.bean.MyHomePageMySubjectBean;
import com.calrotec.painting.base.bean.MyVideoBean;
import com.calrotec.painting.base.bean.NoticeBean;
import com.calrotec.painting.base.bean.PersonalInformationBean;
import com.calrotec.painting.base.bean.PostAddUserSubjectBean;
import com.calrotec.painting.base.bean.RegisterSmsBean;
import com.calrotec.painting.base.bean.SmsBean;
import com.calrotec.painting.base.bean.SubUserBean;
import com.calrotec.painting.base.bean.TopicDetailBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.bean.UserTipBean;
import com.calrotec.painting.base.bean.VoidPostBean;
import com.calrotec.painting.base.bean.VoidPostDetailedBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDeleteBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean;
import com.calrotec.painting.base.bean.VoidPostDetailedPingLBean;
import com.calrotec.painting.base.bean.VoidPostDetailedPingLunLBean;
import com.calrotec.painting.base.comm.CommonWsdl;
import com.google.gson.Gson;

import java.net.ConnectException;

/**
 *此类是webservice 
 *业务接口部分
 */
public class ConnectWsdl extends CommonWsdl {




	/**
	 * 首页 信息发布列接口
	 *
	 */
	public HomePageBean USERSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// The bean serves as both request and reply type: it carries the three outgoing values
		// now, then is replaced by whatever Gson builds from the response, so the object returned
		// is never the one sent.
		HomePageBean u = new HomePageBean();

		// A new Gson per call keeps every method independent; swapping in a shared instance would
		// change nothing here, since Gson holds no per-call state.
		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		// MenthodParms is a plain String, so any JSON the caller built for it is embedded as an
		// escaped string, e.g. {"id":1} goes out as "{\"id\":1}", not as a nested object.
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		// Gson skips null fields by default, so any bean field other than the three just set goes
		// out only if it has a non-null default.
		String p = json.toJson(u);
		String d = post(p);
		// u.getClass() gives the concrete bean type, so Gson maps reply keys onto that class's
		// fields; keys with no matching field are dropped, and malformed text raises Gson's
		// unchecked JsonSyntaxException.
		u = json.fromJson(d, u.getClass());
		return u;
	}





	/**
	 * 发送短信接口
	 *
	 */
	public SmsBean SMS(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same request and parse steps as the home list call, with SmsBean as both the envelope
		// sent and the shape the reply is read into.
		SmsBean u = new SmsBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 短信验证码注册用户接口
	 *
	 */
	public RegisterSmsBean ADDUSER(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// The reply is read into RegisterSmsBean; whatever the caller put in MenthodParms reaches
		// the server only as that escaped string.
		RegisterSmsBean u = new RegisterSmsBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 用户登录接口
	 *
	 */
	public LoginBean USERLOGIN(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps; if post gives back null or empty text, Gson yields null and this method
		// returns null rather than a LoginBean.
		LoginBean u = new LoginBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}

	/**
	 * 完善个人信息初始接口
	 */
	public PersonalInformationBean USERINFO(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into PersonalInformationBean; callers should check for null before reading
		// fields, as with every plain method here.
		PersonalInformationBean u = new PersonalInformationBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 修改个人信息接口
	 */
	public EssentialInformationEditBean UPDATEUSERINFO(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Request sent and reply parsed as EssentialInformationEditBean; the bean returned is a
		// fresh instance, not the one built above.
		EssentialInformationEditBean u = new EssentialInformationEditBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 我的接口 个人资料
	 */
	public MyHomePageMyInFoBean MYINFO(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into MyHomePageMyInFoBean.
		MyHomePageMyInFoBean u = new MyHomePageMyInFoBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 运营标信息详情接口
	 */
	public DetailsBean USERSUBJECTDET(String MenthodName, String MenthodParms, String Sign){
		// Unlike most methods here, this one declares no ConnectException, so callers need no
		// try/catch around it.
		DetailsBean u = new DetailsBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}

	/**
	 * 标信息运营接口
	 */

public DetailsUserRoperationBean USEROPERATION(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into DetailsUserRoperationBean.
		DetailsUserRoperationBean u = new DetailsUserRoperationBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 标信息赞接口
	 */


	public FabulousBean USEROPERATIONDET(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Sends the call and parses the reply into FabulousBean.
		FabulousBean u = new FabulousBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 标信息评论接口
	 */
	public DetailsUserCommentBean USERCOMMENT(String MenthodName, String MenthodParms, String Sign) {
		// Also declares no ConnectException, like the details call above, so it can be called
		// without handling that checked exception.
		DetailsUserCommentBean u = new DetailsUserCommentBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 我的-粉丝接口
	 */

	public MyHomePageFanBean FAN(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into MyHomePageFanBean.
		MyHomePageFanBean u = new MyHomePageFanBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 我的-发布的活动
	 */

	public MyHomePageMySubjectBean MYSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into MyHomePageMySubjectBean.
		MyHomePageMySubjectBean u = new MyHomePageMySubjectBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 我的-我要发布
	 */

	public PostAddUserSubjectBean ADDUSERSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// The caller's data for the new entry travels inside MenthodParms; nothing here checks or
		// reshapes it.
		PostAddUserSubjectBean u = new PostAddUserSubjectBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}

	/**
	 * 我的-@我
	 */
	public MyBean USERATMEDET(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into MyBean.
		MyBean u = new MyBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 评论信息详情接口
	 */
	public CommentBean USERCOMMENTDET(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into CommentBean.
		CommentBean u = new CommentBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 首页-猜你喜欢
	 */
	public HomePageUserLikeBean USERLIKE(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into HomePageUserLikeBean.
		HomePageUserLikeBean u = new HomePageUserLikeBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 关注接口
	 */
	public GaunZBean ATTENTION(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into GaunZBean.
		GaunZBean u = new GaunZBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}

	/**
	 * 消息接口
	 */
	public NoticeBean MESSAGE(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into NoticeBean.
		NoticeBean u = new NoticeBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;


}

	/**
	 * 发现页热门话题接口
	 */
	public FindBean FIND(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into FindBean.
		FindBean u = new FindBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 更多热门话题接口
	 */
	public HotTopicBean FINDHOT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into HotTopicBean.
		HotTopicBean u = new HotTopicBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}

	/**
	 * 热点新闻
	 *
	 */
	public HotTodayBean FINDHOTTODAY(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into HotTodayBean.
		HotTodayBean u = new HotTodayBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 达人列表推荐
	 *
	 */
	public FindUserBean FINDUSER(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into FindUserBean.
		FindUserBean u = new FindUserBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 推荐活动/话题
	 */
	public FindSubjectBean FINDSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into FindSubjectBean.
		FindSubjectBean u = new FindSubjectBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 达人话题详情
	 */
	public TopicDetailBean ACTIVEDET(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into TopicDetailBean.
		TopicDetailBean u = new TopicDetailBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 达人话题详情关注
	 */
	public TopicDetailUserAttEntionBean USERATTENTION(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into TopicDetailUserAttEntionBean.
		TopicDetailUserAttEntionBean u = new TopicDetailUserAttEntionBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}








	/**
	 * 修改用户密码接口
	 */
	public ForgotPasswordBean UPDATEUSERPASSWORD(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Any password values ride inside MenthodParms exactly as the caller built them; this
		// method adds no encoding beyond Gson's string escaping.
		ForgotPasswordBean u = new ForgotPasswordBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 标总信息运营参与用户接口
	 */

	public SubUserBean SUBUSER(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into SubUserBean.
		SubUserBean u = new SubUserBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 删除标信息接口
	 */
	public DelSubjectBean DELSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into DelSubjectBean.
		DelSubjectBean u = new DelSubjectBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 当前评论是否显示删除按钮接口
	 */
	public UserTipBean USERTIP(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into UserTipBean; what the flag means is read by the caller from that bean.
		UserTipBean u = new UserTipBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 删除评论接口
	 */
	public DelCommentBean DELCOMMENT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into DelCommentBean.
		DelCommentBean u = new DelCommentBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}




	/**
	 * 运营标信息运营接口
	 */
	public AddTopBean ACTIVE(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into AddTopBean.
		AddTopBean u = new AddTopBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}




	/**
	 * 新用户添加接口
	 */
	public AddUserNewBean ADDUSERNEW(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into AddUserNewBean.
		AddUserNewBean u = new AddUserNewBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}




	/**
	 * 发布视频
	 */
	public VoidPostBean ADDVIDEO(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into VoidPostBean.
		VoidPostBean u = new VoidPostBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 美视频列表数据
	 */
	public BeautyVideoBean FINDVIDEO(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Unlike the plain calls, this one edits the reply text before parsing, so its result
		// depends on the exact reply formatting.
		BeautyVideoBean u = new BeautyVideoBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		// The reply must be non-null here, since replaceAll is called on it next; a null reply
		// would throw NullPointerException instead of returning null.
		String d = post(p);

		// 服务端空的 ListActive 返回 "" 而非 null，替换后才能被 Gson 解析
		d = d.replaceAll("\"ListActive\":\"\"", "\"ListActive\":null");

		// The pattern holds no regex metacharacters, so it matched literally and replaced every
		// occurrence, nested ones too; "ListActive": "" with a space after the colon is left
		// untouched. E.g. {"ListActive":"","Code":1} becomes {"ListActive":null,"Code":1}, and
		// Gson leaves that field null.
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 发现页美拍/话题列表数据
	 */
	public HotBean FINDVIDEOANDSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same edit-then-parse flow as the video list call, reply read into HotBean.
		HotBean u = new HotBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		// A null reply throws NullPointerException at the replaceAll below rather than reaching
		// Gson.
		String d = post(p);

		// 服务端空的 ListActive 返回 "" 而非 null，替换后才能被 Gson 解析
		d = d.replaceAll("\"ListActive\":\"\"", "\"ListActive\":null");
		// After the rewrite the empty marker is null, so Gson leaves the list field null instead
		// of trying to read a string as it.
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 首页达人视频列表数据
	 */
	public FollowBean USERVIDEOANDSUBJECT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same edit-then-parse flow, reply read into FollowBean.
		FollowBean u = new FollowBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		// Needs a non-null reply for the text rewrite below.
		String d = post(p);

		// 服务端空的 ListActive 返回 "" 而非 null，替换后才能被 Gson 解析
		d = d.replaceAll("\"ListActive\":\"\"", "\"ListActive\":null");
		// Only the exact compact form "ListActive":"" was rewritten; other empty fields reach Gson
		// unchanged.
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 美视频赞接口
	 */
	public BeautyVideoDianBean VIDEOLIKE(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Plain call with no text rewrite, reply parsed into BeautyVideoDianBean.
		BeautyVideoDianBean u = new BeautyVideoDianBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 美视频详情接口
	 */
	public VoidPostDetailedBean VIDEODET(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Detail call that also rewrites the reply text before parsing into VoidPostDetailedBean.
		VoidPostDetailedBean u = new VoidPostDetailedBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		// Must be non-null for the replaceAll below.
		String d = post(p);

		// 服务端空的 ListActive 返回 "" 而非 null，替换后才能被 Gson 解析
		d = d.replaceAll("\"ListActive\":\"\"", "\"ListActive\":null");
		// Parses the rewritten text, so an empty ListActive arrives as a null field on the
		// returned bean.
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 短视频信息赞列表接口
	 */
	public VoidPostDetailedDianZBean VIDEOLIKELIST(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Plain call, reply parsed into VoidPostDetailedDianZBean with no text rewrite.
		VoidPostDetailedDianZBean u = new VoidPostDetailedDianZBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 评论接口
	 */
	public VoidPostDetailedPingLBean VIDEOCOMMENT(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into VoidPostDetailedPingLBean; the comment content itself travels inside
		// MenthodParms.
		VoidPostDetailedPingLBean u = new VoidPostDetailedPingLBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 评论接口列表接口
	 */

	public VoidPostDetailedPingLunLBean VIDEOCOMMENTLIST(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Same steps, reply read into VoidPostDetailedPingLunLBean.
		VoidPostDetailedPingLunLBean u = new VoidPostDetailedPingLunLBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}


	/**
	 * 删除短视频接口
	 */
	public VoidPostDetailedDeleteBean VIDEODELETE(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Reply parsed into VoidPostDetailedDeleteBean.
		VoidPostDetailedDeleteBean u = new VoidPostDetailedDeleteBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		String d = post(p);
		u = json.fromJson(d, u.getClass());
		return u;
	}



	/**
	 * 我的-美视频列表
	 */
	public MyVideoBean MYVIDEO(String MenthodName, String MenthodParms, String Sign) throws ConnectException {
		// Last of the five methods that rewrite the reply text; reply read into MyVideoBean.
		MyVideoBean u = new MyVideoBean();

		Gson json = new Gson();
		u.setMenthodName(MenthodName);
		u.setMenthodParms(MenthodParms);
		u.setSign(Sign);
		String p = json.toJson(u);
		// A null reply throws at the replaceAll below instead of returning null.
		String d = post(p);

		// 服务端空的 ListActive 返回 "" 而非 null，替换后才能被 Gson 解析
		d = d.replaceAll("\"ListActive\":\"\"", "\"ListActive\":null");
		// Parses the text after the empty ListActive marker has become null.
		u = json.fromJson(d, u.getClass());
		return u;
	}



}
