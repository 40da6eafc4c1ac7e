/*
 * Stand-in for the app's backend (Interface.aspx, VideoPost.ashx, uploads/), for the tests and the
 * start example only; it is not part of the app. This file: the dispatcher. It reads the envelope
 * {MenthodName, MenthodParms (a JSON string), Sign}, checks Sign, runs the method against the
 * Store and answers {"Id":"0"|"1","Message":…,"BackData":…} with the keys the app's beans read.
 * Ids and counters are JSON strings; lists are never null; the request is never echoed.
 */
package com.calrotec.painting.stubserver;

import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.stubserver.Store.Edge;
import com.calrotec.painting.stubserver.Store.Item;
import com.calrotec.painting.stubserver.Store.Picture;
import com.calrotec.painting.stubserver.Store.Post;
import com.calrotec.painting.stubserver.Store.Topic;
import com.calrotec.painting.stubserver.Store.User;
import com.calrotec.painting.stubserver.Store.Video;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

final class Dispatcher {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final String NAME = "[A-Za-z0-9][A-Za-z0-9._-]*";

	private final Store s;
	private final Path uploads, videos;
	private final SecureRandom random = new SecureRandom();
	private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	Dispatcher(Store store, Path uploads, Path videos) {
		this.s = store;
		this.uploads = uploads;
		this.videos = videos;
	}

	/** One Interface.aspx call: request body in, reply body out. */
	String handle(String body) {
		JsonObject reply;
		String name = null;
		try {
			JsonObject env = JsonParser.parseString(body).getAsJsonObject();
			name = str(env, "MenthodName");
			JsonElement parms = env.get("MenthodParms");
			if (name == null) {
				reply = fail("缺少方法名");
			} else if (!Sha1.getSha1(name).equals(str(env, "Sign"))) {
				reply = fail("签名错误");
			} else {
				JsonElement parsed = parms == null || parms.isJsonNull() || parms.getAsString().trim().isEmpty() ? null
						: JsonParser.parseString(parms.getAsString());
				JsonObject p = parsed == null ? new JsonObject() : parsed.getAsJsonObject();
				synchronized (s) {
					reply = call(name, p);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = fail("请求无法处理: " + e.getMessage());
		}
		System.out.println("[stub-server] " + name + " -> " + reply.get("Id").getAsString() + " "
				+ reply.get("Message").getAsString());
		return GSON.toJson(reply);
	}

	private JsonObject call(String m, JsonObject p) {
		switch (m) {
		// accounts
		case "SMS": return sms(p);
		case "ADDUSER": return register(p);
		case "USERLOGIN": return login(p);
		case "ADDUSERNEW": return thirdPartyLogin(p);
		case "UPDATEUSERPASSWORD": return resetPassword(p);
		case "USERINFO": return userInfo(p);
		case "UPDATEUSERINFO": return updateUserInfo(p);
		case "MYINFO": return myInfo(p);
		case "SUBUSER": return owner(p);
		// posts, videos, likes, comments, reports
		case "ADDUSERSUBJECT": return addPost(p);
		case "ADDVIDEO": return addVideo(p);
		case "USERSUBJECTDET": return detail(p, false);
		case "VIDEODET": return detail(p, true);
		case "USEROPERATION": return likers(p, "SubjectId", false);
		case "VIDEOLIKELIST": return likers(p, "Id", true);
		case "USERLIKE": return like(p, "SubjectId", false);
		case "VIDEOLIKE": return like(p, "VideoId", true);
		case "USERCOMMENT": return comment(p, "SubjectId", null);
		case "VIDEOCOMMENT": return comment(p, "VideoId", true);
		case "VIDEOCOMMENTLIST": return videoComments(p);
		case "DELCOMMENT": return deleteComment(p);
		case "DELSUBJECT": return deletePost(p);
		case "VIDEODELETE": return deleteVideo(p);
		case "USERTIP": return report(p);
		// feeds
		case "USERSUBJECT": return feed(p, "loginUserId", it -> !it.isVideo(), false);
		case "FINDSUBJECT": return feed(p, "loginUserId", it -> !it.isVideo(), false);
		case "FINDHOTTODAY": return feed(p, "loginUserId", it -> !it.isVideo(), true);
		case "FINDVIDEO": return feed(p, "UserId", Item::isVideo, false);
		case "FINDVIDEOANDSUBJECT": return feed(p, id(p, "UserId") != null ? "UserId" : "Id", it -> true, true);
		case "USERVIDEOANDSUBJECT": return followFeed(p);
		case "MYSUBJECT": return works(p, false);
		case "MYVIDEO": return works(p, true);
		// people and topics
		case "ATTENTION": return people(p, false);
		case "FAN": return people(p, true);
		case "USERATTENTION": return follow(p);
		case "FIND": return find(p);
		case "FINDHOT": return ok(array(page(topicsByPopularity(), p), t -> topic(t, null, newestOf(t, 6))));
		case "FINDUSER": return findUsers(p);
		case "ACTIVE": return topicSearch(p);
		case "ACTIVEDET": return topicDetail(p);
		// message centre
		case "USERATMEDET": return mentions(p);
		case "USERCOMMENTDET": return commentsOnMine(p);
		case "USEROPERATIONDET": return likesOnMine(p);
		case "MESSAGE": return ok(array(page(s.notices, p), n -> obj("Id", n.id, "Title", n.title, "Content", n.content,
				"CreateTime", n.createTime)));
		default: return fail("未知方法: " + m);
		}
	}

	// ---------------------------------------------------------------- accounts

	private JsonObject sms(JsonObject p) {
		String phone = str(p, "MobilePhone");
		String type = "1".equals(str(p, "type")) ? "1" : "0";
		if (blank(phone)) {
			return fail("请输入手机号");
		}
		boolean known = s.userByPhone(phone) != null;
		if (type.equals("0") && known) {
			return fail("该手机号已注册");
		}
		if (type.equals("1") && !known) {
			return fail("该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		s.putSms(phone, type, code);
		// The code is only printed to this server's console and never sent to the phone, unlike a
		// real SMS step that delivers it by text message, so a tester must read it from the log
		// before calling ADDUSER or UPDATEUSERPASSWORD.
		System.out.println("[stub-server] SMS code for " + phone + " (type " + type + "): " + code);
		return ok("验证码已发送");
	}

	private JsonObject register(JsonObject p) {
		String phone = str(p, "MobilePhone"), password = str(p, "Password");
		if (blank(phone) || blank(password)) {
			return fail("请输入手机号和密码");
		}
		if (s.userByPhone(phone) != null) {
			return fail("该手机号已注册");
		}
		if (!s.takeSms(phone, "0", str(p, "Sms"))) {
			return fail("验证码错误或已过期");
		}
		s.addUser(phone, password, phone);
		return ok("注册成功");
	}

	private JsonObject login(JsonObject p) {
		User u = s.userByPhone(str(p, "MobilePhone"));
		if (u == null || u.password == null || !u.password.equals(str(p, "Password"))) {
			return fail("手机号或密码错误");
		}
		return ok("登录成功", account(u));
	}

	/** QQ/WeChat/Weibo: MobilePhone carries the openid/uid; find or create that account. */
	private JsonObject thirdPartyLogin(JsonObject p) {
		String key = str(p, "MobilePhone");
		if (blank(key)) {
			return fail("第三方登录失败");
		}
		User u = s.userByPhone(key);
		if (u == null) {
			u = s.addUser(key, null, null);
		}
		return ok("登录成功", account(u));
	}

	private JsonObject resetPassword(JsonObject p) {
		String phone = str(p, "MobilePhone"), password = str(p, "Password"), again = str(p, "NewPassword");
		User u = s.userByPhone(phone);
		if (u == null) {
			return fail("该手机号未注册");
		}
		if (blank(password)) {
			return fail("请输入新密码");
		}
		if (again != null && !again.equals(password)) {
			return fail("两次输入的密码不一致");
		}
		if (!s.takeSms(phone, "1", str(p, "Sms"))) {
			return fail("验证码错误或已过期");
		}
		u.password = password;
		return ok("密码修改成功");
	}

	private JsonObject userInfo(JsonObject p) {
		User u = s.user(id(p, "Id"));
		if (u == null) {
			return fail("用户不存在");
		}
		JsonObject o = profile(u, u.id);
		o.addProperty("MobilePhone", u.phone);
		return ok("获取成功", o);
	}

	private JsonObject updateUserInfo(JsonObject p) {
		User u = s.user(id(p, "Id"));
		if (u == null) {
			return fail("用户不存在");
		}
		String logo = str(p, "Logo"), v;
		if (!blank(logo)) {
			String name = picture(logo);
			if (name == null) {
				return fail("头像图片无法解析");
			}
			u.logo = name;
		}
		if (!blank(v = str(p, "ShortName"))) {
			u.shortName = v.trim();
		}
		if ("0".equals(v = str(p, "Sex")) || "1".equals(v)) {
			u.sex = v;
		}
		if ((v = str(p, "Address")) != null) {
			u.address = v;
		}
		if ((v = str(p, "About")) != null) {
			u.about = v;
		}
		return ok("保存成功");
	}

	private JsonObject myInfo(JsonObject p) {
		User u = s.user(id(p, "Id"));
		return u == null ? fail("用户不存在") : ok("获取成功", profile(u, id(p, "loginUserId")));
	}

	/** SUBUSER: Id is a post, a video or a user; answers that user (the owner). */
	private JsonObject owner(JsonObject p) {
		String id = id(p, "Id");
		Item it = s.item(id);
		User u = s.user(it != null ? it.userId : id);
		return u == null ? fail("用户不存在") : ok("获取成功", profile(u, id(p, "loginUserId")));
	}

	// ---------------------------------------------------------------- posts and videos

	private JsonObject addPost(JsonObject p) {
		User u = s.user(id(p, "UserId"));
		if (u == null) {
			return fail("请先登录");
		}
		JsonElement atts = get(p, "Attachments");
		if (atts == null || !atts.isJsonArray() || atts.getAsJsonArray().size() == 0) {
			return fail("请至少选择一张图片");
		}
		List<byte[]> images = new ArrayList<>();
		for (JsonElement a : atts.getAsJsonArray()) {
			byte[] b = a.isJsonObject() ? decode(str(a.getAsJsonObject(), "Picture")) : null;
			if (b == null) {
				return fail("图片无法解析");
			}
			images.add(b);
		}
		List<Picture> pictures = new ArrayList<>();
		for (int i = 0; i < images.size(); i++) {
			JsonObject a = atts.getAsJsonArray().get(i).getAsJsonObject();
			String caption = str(a, "Content");
			pictures.add(new Picture(save(images.get(i)), caption == null ? "" : caption, ratio(str(a, "Ratio"), "1:1")));
		}
		s.addPost(u.id, topicIds(str(p, "ActiveId")), pictures);
		return ok("发布成功");
	}

	/** Attachment is the name VideoPost.ashx answered; VideoImage a Base64 picture or a stored picture name. */
	private JsonObject addVideo(JsonObject p) {
		User u = s.user(id(p, "UserId"));
		String file = str(p, "Attachment"), image = str(p, "VideoImage");
		if (u == null) {
			return fail("请先登录");
		}
		if (blank(file) || !file.matches(NAME) || !Files.isRegularFile(videos.resolve(file))) {
			return fail("视频文件不存在，请先上传");
		}
		String thumb = blank(image) ? "" : picture(image);
		if (thumb == null) {
			return fail("封面图片无法解析");
		}
		String postfix = str(p, "Postfix");
		if (blank(postfix)) {
			postfix = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "";
		}
		// VoidPostBean has no Content: the app sends the caption as VideoName.
		String caption = blank(str(p, "Content")) ? orEmpty(str(p, "VideoName")) : str(p, "Content");
		s.addVideo(u.id, topicIds(str(p, "ActiveId")), file, thumb, ratio(str(p, "Ratio"), "16:9"),
				caption, orEmpty(str(p, "Duration")), postfix, orEmpty(str(p, "VideoName")));
		return ok("发布成功");
	}

	/** USERSUBJECTDET (with comments and likers) and VIDEODET: BackData is a one-element list. */
	private JsonObject detail(JsonObject p, boolean video) {
		Item it = s.item(id(p, "Id"));
		if (it == null || it.isVideo() != video) {
			return fail(video ? "视频不存在或已删除" : "帖子不存在或已删除");
		}
		JsonObject o = item(it, id(p, video ? "UserId" : "loginUserId"));
		if (!video) {
			o.add("ListUserComment", commentRows(it.id));
			o.add("ListUserLike", likerRows(it.id));
		}
		JsonArray a = new JsonArray();
		a.add(o);
		return ok(a);
	}

	private JsonObject likers(JsonObject p, String key, boolean video) {
		Item it = s.item(id(p, key));
		if (it == null || it.isVideo() != video) {
			return fail("内容不存在或已删除");
		}
		return ok(likerRows(it.id));
	}

	/** Status "1" like, "2" unlike; anything else (some screens send none) toggles. */
	private JsonObject like(JsonObject p, String key, boolean video) {
		User u = s.user(id(p, "UserId"));
		Item it = s.item(id(p, key));
		if (u == null) {
			return fail("请先登录");
		}
		if (it == null || it.isVideo() != video) {
			return fail("内容不存在或已删除");
		}
		boolean on = onOff(str(p, "Status"), Store.hasEdge(s.likes, u.id, it.id));
		s.setEdge(s.likes, u.id, it.id, on);
		return ok(on ? "点赞成功" : "取消点赞成功");
	}

	/** video null: USERCOMMENT, whose SubjectId may be a post or (from the message screens) a video. */
	private JsonObject comment(JsonObject p, String key, Boolean video) {
		User u = s.user(id(p, "UserId"));
		Item it = s.item(id(p, key));
		String text = str(p, "CommentContent");
		if (u == null) {
			return fail("请先登录");
		}
		if (it == null || (video != null && it.isVideo() != video)) {
			return fail("内容不存在或已删除");
		}
		if (blank(text)) {
			return fail("请输入评论内容");
		}
		s.addComment(it.id, u.id, text.trim());
		return ok("评论成功");
	}

	private JsonObject videoComments(JsonObject p) {
		Item it = s.item(id(p, "Id"));
		return it == null || !it.isVideo() ? fail("视频不存在或已删除") : ok(commentRows(it.id));
	}

	/** Id = ComId; comment ids are global, so the optional Type ("1" video) is not needed. */
	private JsonObject deleteComment(JsonObject p) {
		String id = id(p, "Id");
		return id != null && s.comments.remove(id) != null ? ok("删除成功") : fail("评论不存在或已删除");
	}

	private JsonObject deletePost(JsonObject p) {
		Item it = s.item(id(p, "Id"));
		if (it == null || it.isVideo()) {
			return fail("帖子不存在或已删除");
		}
		if (!it.userId.equals(id(p, "loginUserId"))) {
			return fail("只能删除自己的帖子");
		}
		s.deleteItem(it.id);
		return ok("删除成功");
	}

	/** VIDEODELETE sends no user id, so ownership cannot be checked. */
	private JsonObject deleteVideo(JsonObject p) {
		Item it = s.item(id(p, "Id"));
		if (it == null || !it.isVideo()) {
			return fail("视频不存在或已删除");
		}
		s.deleteItem(it.id);
		return ok("删除成功");
	}

	private JsonObject report(JsonObject p) {
		User u = s.user(id(p, "TipUserId"));
		Item it = s.item(id(p, "SubjectId"));
		if (u == null) {
			return fail("请先登录");
		}
		if (it == null) {
			return fail("内容不存在或已删除");
		}
		String type = str(p, "Type");
		s.reports.add(new Store.Report(u.id, it.userId, it.id, blank(type) ? "1" : type));
		return ok("举报成功，我们会尽快处理");
	}

	// ---------------------------------------------------------------- feeds

	private JsonObject feed(JsonObject p, String viewerKey, Predicate<Item> keep, boolean popular) {
		String viewer = id(p, viewerKey);
		return ok(array(page(items(keep, popular), p), it -> item(it, viewer)));
	}

	/** "关注" tab: posts and videos of the users the viewer follows, and items the viewer liked. */
	private JsonObject followFeed(JsonObject p) {
		String viewer = id(p, "UserId");
		return feed(p, "UserId", it -> viewer != null
				&& (Store.hasEdge(s.follows, viewer, it.userId) || Store.hasEdge(s.likes, viewer, it.id)), false);
	}

	/** MYSUBJECT / MYVIDEO: one user's works, newest first; IsFavor for loginUserId if sent, else the owner. */
	private JsonObject works(JsonObject p, boolean video) {
		User u = s.user(id(p, "UserId"));
		if (u == null) {
			return fail("用户不存在");
		}
		String viewer = id(p, "loginUserId") != null ? id(p, "loginUserId") : u.id;
		return ok(array(page(items(it -> it.userId.equals(u.id) && it.isVideo() == video, false), p),
				it -> item(it, viewer)));
	}

	// ---------------------------------------------------------------- people and topics

	/** ATTENTION (whom Id follows) and FAN (who follows Id); Fan = "1" if Id follows the row's user. */
	private JsonObject people(JsonObject p, boolean fans) {
		User owner = s.user(id(p, "Id"));
		if (owner == null) {
			return fail("用户不存在");
		}
		List<User> rows = new ArrayList<>();
		for (Edge e : newestFirst(s.follows)) {
			if ((fans ? e.to : e.from).equals(owner.id)) {
				rows.add(s.user(fans ? e.from : e.to));
			}
		}
		return ok(array(page(rows, p), u -> profile(u, owner.id)));
	}

	/** Type "1" follows a user, "2" subscribes a topic; Status "1" do, "2" undo, else toggle. */
	private JsonObject follow(JsonObject p) {
		User u = s.user(id(p, "UserId"));
		String target = id(p, "UserIdOrSubId");
		boolean topic = "2".equals(str(p, "Type"));
		if (u == null) {
			return fail("请先登录");
		}
		if (topic ? target == null || !s.topics.containsKey(target) : s.user(target) == null) {
			return fail(topic ? "话题不存在" : "用户不存在");
		}
		if (!topic && target.equals(u.id)) {
			return fail("不能关注自己");
		}
		List<Edge> edges = topic ? s.subscriptions : s.follows;
		boolean on = onOff(str(p, "Status"), Store.hasEdge(edges, u.id, target));
		s.setEdge(edges, u.id, target, on);
		return ok(topic ? (on ? "订阅成功" : "已取消订阅") : (on ? "关注成功" : "已取消关注"));
	}

	/** The Find page: banner posts, picked topics, hot topics, users to follow, newest posts. */
	private JsonObject find(JsonObject p) {
		String viewer = id(p, "loginUserId");
		List<Topic> picked = new ArrayList<>(s.topics.values());
		picked.sort(Comparator.comparing(t -> !"1".equals(t.stick)));
		JsonObject b = new JsonObject();
		b.add("ListTop", array(first(items(it -> !it.isVideo(), true), 5), it -> item(it, viewer)));
		b.add("ListAtt", array(first(picked, 9), t -> topic(t, viewer, newestOf(t, 6))));
		b.add("ListHot", array(first(topicsByPopularity(), 5), t -> topic(t, viewer, newestOf(t, 6))));
		b.add("ListUser", array(first(recommendedUsers(viewer), 5), u -> userRow(u, viewer)));
		b.add("ListSubject", array(page(items(it -> !it.isVideo(), false), p), it -> item(it, viewer)));
		return ok(b);
	}

	private JsonObject findUsers(JsonObject p) {
		String viewer = id(p, "loginUserId");
		return ok(array(page(recommendedUsers(viewer), p), u -> userRow(u, viewer)));
	}

	/** ACTIVE: topics whose title contains Title ("" = all), sticky ones first. */
	private JsonObject topicSearch(JsonObject p) {
		String q = orEmpty(str(p, "Title")).trim().toLowerCase();
		List<Topic> rows = new ArrayList<>();
		for (Topic t : s.topics.values()) {
			if (t.title.toLowerCase().contains(q)) {
				rows.add(t);
			}
		}
		rows.sort(Comparator.comparing(t -> !"1".equals(t.stick)));
		return ok(array(rows, t -> obj("Id", t.id, "Title", t.title, "Content", t.title)));
	}

	/** ACTIVEDET: orderBy "2" newest, otherwise featured (most liked and commented). */
	private JsonObject topicDetail(JsonObject p) {
		String id = id(p, "Id");
		Topic t = id == null ? null : s.topics.get(id);
		if (t == null) {
			return fail("话题不存在");
		}
		boolean newest = "2".equals(str(p, "orderBy"));
		return ok(topic(t, id(p, "loginUserId"), page(items(it -> it.topicIds.contains(t.id), !newest), p)));
	}

	// ---------------------------------------------------------------- message centre

	/** "@我的": comments that mention Id, newest first. */
	private JsonObject mentions(JsonObject p) {
		User me = s.user(id(p, "Id"));
		if (me == null) {
			return fail("请先登录");
		}
		JsonArray rows = new JsonArray();
		for (Store.Comment c : newestFirst(new ArrayList<>(s.comments.values()))) {
			if (c.mentions.contains(me.id) && s.item(c.targetId) != null) {
				rows.add(activity(c.userId, s.item(c.targetId), c.created, c.text, me.id));
			}
		}
		return ok(page(rows, p));
	}

	/** "评论": comments by others on UserId's posts and videos, newest first. */
	private JsonObject commentsOnMine(JsonObject p) {
		User me = s.user(id(p, "UserId"));
		if (me == null) {
			return fail("请先登录");
		}
		JsonArray rows = new JsonArray();
		for (Store.Comment c : newestFirst(new ArrayList<>(s.comments.values()))) {
			Item it = s.item(c.targetId);
			if (it != null && it.userId.equals(me.id) && !c.userId.equals(me.id)) {
				rows.add(activity(c.userId, it, c.created, c.text, me.id));
			}
		}
		return ok(page(rows, p));
	}

	/** "赞": likes by others on SubUserId's posts and videos, newest first. */
	private JsonObject likesOnMine(JsonObject p) {
		User me = s.user(id(p, "SubUserId"));
		if (me == null) {
			return fail("请先登录");
		}
		JsonArray rows = new JsonArray();
		for (Edge e : newestFirst(s.likes)) {
			Item it = s.item(e.to);
			if (it != null && it.userId.equals(me.id) && !e.from.equals(me.id)) {
				rows.add(activity(e.from, it, e.created, null, me.id));
			}
		}
		return ok(page(rows, p));
	}

	// ---------------------------------------------------------------- JSON shapes

	private static JsonObject account(User u) {
		return obj("Id", u.id, "MobilePhone", u.phone, "ShortName", u.shortName, "Logo", u.logo);
	}

	/** A user as profile pages, people lists and SUBUSER read it; Fan = viewer follows u. */
	private JsonObject profile(User u, String viewer) {
		return obj("Id", u.id, "ShortName", u.shortName, "Logo", u.logo, "Sex", u.sex,
				"SexName", "1".equals(u.sex) ? "女" : "男", "Address", u.address, "About", u.about,
				"CreateTime", time(u.created), "AttentionCount", Store.count(s.follows, u.id, null),
				"ByAttentionCount", Store.count(s.follows, null, u.id), "PictureCount", s.worksOf(u.id),
				"Fan", flag(viewer != null && Store.hasEdge(s.follows, viewer, u.id)), "loginUserId", viewer);
	}

	/** A recommended user with thumbnails of their newest works. */
	private JsonObject userRow(User u, String viewer) {
		JsonObject o = profile(u, viewer);
		o.add("ListSubjectDetail", thumbs(first(items(it -> it.userId.equals(u.id), false), 4)));
		return o;
	}

	/**
	 * A post or video as every feed and detail entity reads it. Type "1" = video. ListActive holds
	 * the item's topics, ListSubjectDetail its pictures (post) or its one video entry; the first
	 * entry is repeated at the top level for the adapters that read Attachment/VideoImage/Ratio there.
	 */
	private JsonObject item(Item it, String viewer) {
		User u = s.user(it.userId);
		JsonObject o = obj("Id", it.id, "UserId", it.userId, "Logo", u == null ? "" : u.logo,
				"ShortName", u == null ? "" : u.shortName, "CreateTime", time(it.created),
				"FavorCount", Store.count(s.likes, null, it.id), "CommentCount", s.commentsOn(it.id).size(),
				"IsFavor", flag(viewer != null && Store.hasEdge(s.likes, viewer, it.id)),
				"ActiveId", String.join(", ", it.topicIds), "loginUserId", viewer, "Type", it.isVideo() ? "1" : "0",
				"Status", "1");
		JsonArray topics = new JsonArray();
		for (String t : it.topicIds) {
			if (s.topics.containsKey(t)) {
				topics.add(obj("Id", t, "Title", s.topics.get(t).title, "Content", s.topics.get(t).title));
			}
		}
		o.add("ListActive", topics);
		JsonArray details = details(it);
		o.add("ListSubjectDetail", details);
		JsonObject d0 = details.get(0).getAsJsonObject();
		for (String k : new String[] { "Attachment", "VideoImage", "Ratio", "Content" }) {
			o.add(k, d0.get(k));
		}
		if (it instanceof Video) {
			Video v = (Video) it;
			put(o, "VideoName", v.videoName, "Duration", v.duration, "Postfix", v.postfix);
		}
		return o;
	}

	private JsonArray details(Item it) {
		JsonArray a = new JsonArray();
		if (it instanceof Video) {
			Video v = (Video) it;
			a.add(obj("Id", v.id, "SubjectId", v.id, "Attachment", v.attachment, "VideoImage", v.videoImage,
					"Ratio", v.ratio, "Content", v.content, "Duration", v.duration));
		} else {
			for (Picture pic : ((Post) it).pictures) {
				a.add(obj("Id", it.id, "SubjectId", it.id, "Attachment", pic.attachment, "VideoImage", "",
						"Ratio", pic.ratio, "Content", pic.content));
			}
		}
		return a;
	}

	/** Small picture entries for topic and user rows: Attachment is a post picture or a video thumbnail. */
	private JsonArray thumbs(List<Item> items) {
		JsonArray a = new JsonArray();
		for (Item it : items) {
			JsonObject d = details(it).get(0).getAsJsonObject();
			String picture = it.isVideo() ? d.get("VideoImage").getAsString() : d.get("Attachment").getAsString();
			String type = it.isVideo() ? "1" : "0";
			a.add(obj("SubjectId", it.id, "Type", type, "type", type, "Attachment", picture,
					"VideoImage", d.get("VideoImage").getAsString(), "Content", d.get("Content").getAsString(),
					"Ratio", d.get("Ratio").getAsString()));
		}
		return a;
	}

	/**
	 * A topic as FIND, FINDHOT and ACTIVEDET read it. Attachments (the cover) is the picture of its
	 * newest work; ListSubjectDetail shows the given works.
	 */
	private JsonObject topic(Topic t, String viewer, List<Item> shown) {
		List<Item> works = items(it -> it.topicIds.contains(t.id), false);
		JsonArray newest = thumbs(first(works, 1));
		JsonObject o = obj("Id", t.id, "UserId", "", "Title", t.title, "Content", t.title, "Stick", t.stick,
				"CreateTime", t.createTime,
				"Attachments", newest.size() == 0 ? "" : newest.get(0).getAsJsonObject().get("Attachment").getAsString(),
				"PictureCount", works.size(), "SubjectCount", works.size(),
				"ByAttentionCount", Store.count(s.subscriptions, null, t.id),
				"IsSubscribe", flag(viewer != null && Store.hasEdge(s.subscriptions, viewer, t.id)),
				"loginUserId", viewer);
		o.add("ListSubjectDetail", thumbs(shown));
		return o;
	}

	private List<Item> newestOf(Topic t, int n) {
		return first(items(it -> it.topicIds.contains(t.id), false), n);
	}

	/** Comment rows (post detail, video comment list), oldest first; Id = the commenter. */
	private JsonArray commentRows(String targetId) {
		return array(s.commentsOn(targetId), c -> {
			User u = s.user(c.userId);
			return obj("ComId", c.id, "Id", c.userId, "UserId", c.userId, "SubjectId", c.targetId,
					"Logo", u == null ? "" : u.logo, "ShortName", u == null ? "" : u.shortName,
					"CommentContent", c.text, "CreateTime", time(c.created), "CommentDate", time(c.created));
		});
	}

	/** Likers of one item, newest first; Id = the liker. */
	private JsonArray likerRows(String itemId) {
		JsonArray a = new JsonArray();
		for (Edge e : newestFirst(s.likes)) {
			User u = s.user(e.from);
			if (e.to.equals(itemId) && u != null) {
				JsonObject o = profile(u, null);
				put(o, "SubjectId", itemId, "CreateTime", time(e.created), "AddTime", time(e.created));
				a.add(o);
			}
		}
		return a;
	}

	/** A message-centre row: who (actor) did what on which item; Id = the item's owner. */
	private JsonObject activity(String actorId, Item it, long when, String text, String viewer) {
		User a = s.user(actorId);
		String type = it.isVideo() ? "1" : "0";
		JsonObject o = obj("Logo", a == null ? "" : a.logo, "ShortName", a == null ? "" : a.shortName,
				"CommentDate", time(when), "CreateTime", time(when), "Type", type, "type", type,
				"SubjectId", it.id, "Id", it.userId, "loginUserId", viewer);
		if (text != null) {
			o.addProperty("CommentContent", text);
		}
		o.add("ListSubjectDetail", details(it));
		return o;
	}

	// ---------------------------------------------------------------- queries

	/** Items newest first, or most liked and commented first (ties: newest first). */
	private List<Item> items(Predicate<Item> keep, boolean popular) {
		List<Item> out = new ArrayList<>();
		for (Item it : s.items.values()) {
			if (keep.test(it)) {
				out.add(it);
			}
		}
		Collections.reverse(out);
		if (popular) {
			out.sort(Comparator.comparingInt(this::score).reversed());
		}
		return out;
	}

	private int score(Item it) {
		return Store.count(s.likes, null, it.id) + s.commentsOn(it.id).size();
	}

	private List<Topic> topicsByPopularity() {
		List<Topic> out = new ArrayList<>(s.topics.values());
		out.sort(Comparator.comparingInt((Topic t) -> Store.count(s.subscriptions, null, t.id)
				+ items(it -> it.topicIds.contains(t.id), false).size()).reversed());
		return out;
	}

	/** Everyone but the viewer, most fans first, then most works, then newest. */
	private List<User> recommendedUsers(String viewer) {
		List<User> out = new ArrayList<>();
		for (User u : s.users.values()) {
			if (!u.id.equals(viewer)) {
				out.add(0, u);
			}
		}
		out.sort(Comparator.comparingInt((User u) -> Store.count(s.follows, null, u.id))
				.thenComparingInt(u -> s.worksOf(u.id)).reversed());
		return out;
	}

	private List<String> topicIds(String activeId) {
		List<String> out = new ArrayList<>();
		for (String t : orEmpty(activeId).split("[,，\\s]+")) {
			if (s.topics.containsKey(t) && !out.contains(t)) {
				out.add(t);
			}
		}
		return out;
	}

	private static <T> List<T> newestFirst(List<T> list) {
		List<T> out = new ArrayList<>(list);
		Collections.reverse(out);
		return out;
	}

	private static <T> List<T> first(List<T> list, int n) {
		return list.subList(0, Math.min(n, list.size()));
	}

	/** PageIndex is 1-based, PAGE_SIZE defaults to 10; both may come as numbers or strings. */
	private static <T> List<T> page(List<T> list, JsonObject p) {
		int size = number(p, "PAGE_SIZE", 10), index = number(p, "PageIndex", 1);
		long from = (long) (index - 1) * size;
		return from >= list.size() ? Collections.<T>emptyList()
				: list.subList((int) from, (int) Math.min(list.size(), from + size));
	}

	private static JsonArray page(JsonArray rows, JsonObject p) {
		List<JsonElement> list = new ArrayList<>();
		rows.forEach(list::add);
		return array(page(list, p), e -> e);
	}

	// ---------------------------------------------------------------- files

	/** A stored picture name for a Base64 image, or the name itself if it already names a stored picture. */
	private String picture(String value) {
		if (value.matches(NAME) && value.contains(".") && Files.isRegularFile(uploads.resolve(value))) {
			return value;
		}
		byte[] b = decode(value);
		return b == null ? null : save(b);
	}

	/** Base64, with any line breaks and missing padding accepted. */
	private static byte[] decode(String b64) {
		if (b64 == null) {
			return null;
		}
		String t = b64.replaceAll("\\s", "");
		try {
			byte[] b = Base64.getDecoder().decode(t);
			return b.length == 0 ? null : b;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Saves picture bytes under uploads/ with a new name; the suffix follows the bytes' signature. */
	private String save(byte[] b) {
		String ext = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png"
				: b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' ? "gif"
				: b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' ? "webp"
				: b.length > 1 && b[0] == 'B' && b[1] == 'M' ? "bmp" : "jpg";
		String name = "p" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
		try {
			Files.write(uploads.resolve(name), b);
		} catch (IOException e) {
			throw new IllegalStateException("cannot save picture", e);
		}
		return name;
	}

	// ---------------------------------------------------------------- small helpers

	private static JsonObject ok(String message) {
		return reply("0", message, null);
	}

	private static JsonObject ok(JsonElement backData) {
		return reply("0", "获取成功", backData);
	}

	private static JsonObject ok(String message, JsonElement backData) {
		return reply("0", message, backData);
	}

	private static JsonObject fail(String message) {
		return reply("1", message, null);
	}

	private static JsonObject reply(String id, String message, JsonElement backData) {
		JsonObject o = obj("Id", id, "Message", message);
		if (backData != null) {
			o.add("BackData", backData);
		}
		return o;
	}

	/** A JSON object from key/value pairs; every value is sent as a string, null as "". */
	private static JsonObject obj(Object... kv) {
		return put(new JsonObject(), kv);
	}

	private static JsonObject put(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			o.addProperty((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
		}
		return o;
	}

	private static <T> JsonArray array(List<T> list, Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (T t : list) {
			a.add(f.apply(t));
		}
		return a;
	}

	/** A parameter by key; exact key first, then any letter case (Type/type, LoginUserId/loginUserId). */
	private static JsonElement get(JsonObject p, String key) {
		if (p.has(key)) {
			return p.get(key);
		}
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (e.getKey().equalsIgnoreCase(key)) {
				return e.getValue();
			}
		}
		return null;
	}

	private static String str(JsonObject p, String key) {
		JsonElement e = get(p, key);
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}

	/** An id parameter: trimmed, and null for "", "0" or absent (anonymous). */
	private static String id(JsonObject p, String key) {
		String v = str(p, key);
		if (v == null) {
			return null;
		}
		v = v.trim();
		return v.isEmpty() || v.equals("0") ? null : v;
	}

	private static int number(JsonObject p, String key, int def) {
		try {
			int n = (int) Double.parseDouble(str(p, key).trim());
			return n > 0 ? n : def;
		} catch (RuntimeException e) {
			return def;
		}
	}

	private static boolean onOff(String status, boolean current) {
		return "1".equals(status) || (!"2".equals(status) && !current);
	}

	private static String ratio(String r, String def) {
		return r != null && r.trim().matches("\\d+:\\d+") ? r.trim() : def;
	}

	private static String flag(boolean b) {
		return b ? "1" : "0";
	}

	private static boolean blank(String v) {
		return v == null || v.trim().isEmpty();
	}

	private static String orEmpty(String v) {
		return v == null ? "" : v;
	}

	private String time(long millis) {
		return time.format(new Date(millis));
	}
}
