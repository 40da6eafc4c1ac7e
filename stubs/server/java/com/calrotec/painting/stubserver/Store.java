/*
 * Stand-in for the app's backend (Interface.aspx, VideoPost.ashx, uploads/), for the tests and the
 * start example only; it is not part of the app. This file: the one in-memory store that every
 * reply is computed from. All ids (users, posts, videos, topics, comments, notices) come from one
 * sequence starting at 1, so no id is ever "0" and an id alone tells what it names.
 */
package com.calrotec.painting.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

	/** SMS codes stay valid this long. */
	static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

	public static final class User {
		public final String id;
		public final long created;
		public String phone, password, shortName, logo = "", sex = "0", address = "", about = "";

		User(String id, String phone, String password, String shortName) {
			this.id = id;
			this.phone = phone;
			this.password = password;
			this.shortName = shortName;
			this.created = System.currentTimeMillis();
		}
	}

	/** One picture of a post: stored file name, caption and "w:h". */
	public static final class Picture {
		public final String attachment, content, ratio;

		Picture(String attachment, String content, String ratio) {
			this.attachment = attachment;
			this.content = content;
			this.ratio = ratio;
		}
	}

	/** A picture post or a video; both are "items" that can be liked, commented and reported. */
	public abstract static class Item {
		public final String id, userId;
		public final List<String> topicIds;
		public final long created = System.currentTimeMillis();

		Item(String id, String userId, List<String> topicIds) {
			this.id = id;
			this.userId = userId;
			this.topicIds = topicIds;
		}

		public abstract boolean isVideo();
	}

	public static final class Post extends Item {
		public final List<Picture> pictures;

		Post(String id, String userId, List<String> topicIds, List<Picture> pictures) {
			super(id, userId, topicIds);
			this.pictures = pictures;
		}

		@Override
		public boolean isVideo() {
			return false;
		}
	}

	public static final class Video extends Item {
		/** attachment: stored video file name; videoImage: stored thumbnail picture name. */
		public final String attachment, videoImage, ratio, content, duration, postfix, videoName;

		Video(String id, String userId, List<String> topicIds, String attachment, String videoImage,
				String ratio, String content, String duration, String postfix, String videoName) {
			super(id, userId, topicIds);
			this.attachment = attachment;
			this.videoImage = videoImage;
			this.ratio = ratio;
			this.content = content;
			this.duration = duration;
			this.postfix = postfix;
			this.videoName = videoName;
		}

		@Override
		public boolean isVideo() {
			return true;
		}
	}

	public static final class Topic {
		public final String id, title, stick, createTime;

		Topic(String id, String title, String stick, String createTime) {
			this.id = id;
			this.title = title;
			this.stick = stick;
			this.createTime = createTime;
		}
	}

	public static final class Comment {
		public final String id, targetId, userId, text;
		public final Set<String> mentions;
		public final long created = System.currentTimeMillis();

		Comment(String id, String targetId, String userId, String text, Set<String> mentions) {
			this.id = id;
			this.targetId = targetId;
			this.userId = userId;
			this.text = text;
			this.mentions = mentions;
		}
	}

	/** A like (user → item), a follow (user → user) or a subscription (user → topic). */
	public static final class Edge {
		public final String from, to;
		public final long created = System.currentTimeMillis();

		Edge(String from, String to) {
			this.from = from;
			this.to = to;
		}
	}

	public static final class Report {
		public final String tipUserId, subUserId, subjectId, type;
		public final long created = System.currentTimeMillis();

		Report(String tipUserId, String subUserId, String subjectId, String type) {
			this.tipUserId = tipUserId;
			this.subUserId = subUserId;
			this.subjectId = subjectId;
			this.type = type;
		}
	}

	public static final class Notice {
		public final String id, title, content, createTime;

		Notice(String id, String title, String content, String createTime) {
			this.id = id;
			this.title = title;
			this.content = content;
			this.createTime = createTime;
		}
	}

	private int seq;
	final Map<String, User> users = new LinkedHashMap<>();
	/** Posts and videos by id, in creation order. */
	final Map<String, Item> items = new LinkedHashMap<>();
	final Map<String, Topic> topics = new LinkedHashMap<>();
	final Map<String, Comment> comments = new LinkedHashMap<>();
	final List<Edge> likes = new ArrayList<>(), follows = new ArrayList<>(), subscriptions = new ArrayList<>();
	final List<Report> reports = new ArrayList<>();
	final List<Notice> notices = new ArrayList<>();
	/** key phone + "|" + type → {code, time made}. */
	private final Map<String, String[]> sms = new HashMap<>();

	/** Loads the content no screen creates: {"topics":[{Title,Stick,CreateTime}],"notices":[{Title,Content,CreateTime}]}. */
	synchronized void load(JsonObject data) {
		for (JsonElement e : data.getAsJsonArray("topics")) {
			JsonObject t = e.getAsJsonObject();
			String id = nextId();
			topics.put(id, new Topic(id, text(t, "Title"), "1".equals(text(t, "Stick")) ? "1" : "0", text(t, "CreateTime")));
		}
		for (JsonElement e : data.getAsJsonArray("notices")) {
			JsonObject n = e.getAsJsonObject();
			notices.add(new Notice(nextId(), text(n, "Title"), text(n, "Content"), text(n, "CreateTime")));
		}
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private String nextId() {
		return String.valueOf(++seq);
	}

	// ---- writes (the dispatcher calls these under the store's lock)

	User addUser(String phone, String password, String shortName) {
		User u = new User(nextId(), phone, password, shortName);
		if (u.shortName == null) {
			u.shortName = "用户" + u.id;
		}
		users.put(u.id, u);
		return u;
	}

	Post addPost(String userId, List<String> topicIds, List<Picture> pictures) {
		Post p = new Post(nextId(), userId, topicIds, pictures);
		items.put(p.id, p);
		return p;
	}

	Video addVideo(String userId, List<String> topicIds, String attachment, String videoImage, String ratio,
			String content, String duration, String postfix, String videoName) {
		Video v = new Video(nextId(), userId, topicIds, attachment, videoImage, ratio, content, duration, postfix, videoName);
		items.put(v.id, v);
		return v;
	}

	/** Adds a comment; "@ShortName" of any other user in the text records a mention of that user. */
	Comment addComment(String targetId, String userId, String text) {
		Set<String> mentions = new LinkedHashSet<>();
		for (User u : users.values()) {
			if (!u.id.equals(userId) && !u.shortName.isEmpty() && text.contains("@" + u.shortName)) {
				mentions.add(u.id);
			}
		}
		Comment c = new Comment(nextId(), targetId, userId, text, mentions);
		comments.put(c.id, c);
		return c;
	}

	/** Removes a post or video with its likes and comments. */
	void deleteItem(String id) {
		items.remove(id);
		likes.removeIf(e -> e.to.equals(id));
		comments.values().removeIf(c -> c.targetId.equals(id));
	}

	/** Idempotent: turns the edge on or off. */
	void setEdge(List<Edge> edges, String from, String to, boolean on) {
		if (!on) {
			edges.removeIf(e -> e.from.equals(from) && e.to.equals(to));
		} else if (!hasEdge(edges, from, to)) {
			edges.add(new Edge(from, to));
		}
	}

	void putSms(String phone, String type, String code) {
		sms.put(phone + "|" + type, new String[] { code, String.valueOf(System.currentTimeMillis()) });
	}

	/** True, and the code is used up, if it is the live code made for this phone and type. */
	boolean takeSms(String phone, String type, String code) {
		String[] c = sms.get(phone + "|" + type);
		if (c == null || code == null || !c[0].equals(code.trim())
				|| System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_VALID_MILLIS) {
			return false;
		}
		sms.remove(phone + "|" + type);
		return true;
	}

	// ---- derived values

	static boolean hasEdge(List<Edge> edges, String from, String to) {
		for (Edge e : edges) {
			if (e.from.equals(from) && e.to.equals(to)) {
				return true;
			}
		}
		return false;
	}

	static int count(List<Edge> edges, String from, String to) {
		int n = 0;
		for (Edge e : edges) {
			if ((from == null || e.from.equals(from)) && (to == null || e.to.equals(to))) {
				n++;
			}
		}
		return n;
	}

	int worksOf(String userId) {
		int n = 0;
		for (Item it : items.values()) {
			if (it.userId.equals(userId)) {
				n++;
			}
		}
		return n;
	}

	// ---- read accessors for tests

	public synchronized User userByPhone(String phone) {
		for (User u : users.values()) {
			if (u.phone != null && u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	public synchronized User user(String id) {
		return id == null ? null : users.get(id);
	}

	/** A post or video by id. */
	public synchronized Item item(String id) {
		return id == null ? null : items.get(id);
	}

	public synchronized Topic topicByTitle(String title) {
		for (Topic t : topics.values()) {
			if (t.title.equals(title)) {
				return t;
			}
		}
		return null;
	}

	public synchronized String smsCode(String phone, String type) {
		String[] c = sms.get(phone + "|" + type);
		return c == null ? null : c[0];
	}

	public synchronized List<Post> posts() {
		return only(Post.class, items.values());
	}

	public synchronized List<Video> videos() {
		return only(Video.class, items.values());
	}

	/** Comments on one post or video, oldest first. */
	public synchronized List<Comment> commentsOn(String targetId) {
		List<Comment> out = new ArrayList<>();
		for (Comment c : comments.values()) {
			if (c.targetId.equals(targetId)) {
				out.add(c);
			}
		}
		return out;
	}

	public synchronized List<Report> reports() {
		return new ArrayList<>(reports);
	}

	public synchronized int likeCount() {
		return likes.size();
	}

	public synchronized int followCount() {
		return follows.size();
	}

	public synchronized boolean liked(String userId, String itemId) {
		return hasEdge(likes, userId, itemId);
	}

	public synchronized boolean following(String userId, String otherUserId) {
		return hasEdge(follows, userId, otherUserId);
	}

	public synchronized boolean subscribed(String userId, String topicId) {
		return hasEdge(subscriptions, userId, topicId);
	}

	private static <T> List<T> only(Class<T> type, Collection<?> all) {
		List<T> out = new ArrayList<>();
		for (Object o : all) {
			if (type.isInstance(o)) {
				out.add(type.cast(o));
			}
		}
		return out;
	}
}
