/*
 * Robolectric tests that drive a video's detail flow with real taps, and then check both the
 * screens and the records kept by the test server's Store. Each test seeds users, videos, likes
 * and comments through register, loggedInUser, publishVideo and the direct api helpers. It then
 * opens the launcher, reaches the newest video through openDetail, and acts only through views.
 * Activities load asynchronously, so every action that sends a request is followed by waitFor or
 * waitToast before anything is asserted.
 */
package com.calrotec.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.main.activity.MeHomePageActivity;
import com.calrotec.painting.main.activity.OtherHomePageActivity;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.calrotec.painting.main.video.ReceivedPraiseActivityVideo;
import com.calrotec.painting.stubserver.Store;

import cn.jzvd.JZVideoPlayerStandard;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, jobs 6-12: a video's likes, detail page, comments, deletion, report, share and likers. */
public class VideoDetailJobsTest extends AppTestBase {

	/**
	 * Shared password for every account these tests create.
	 */
	private static final String PW = "123456";

	/** The launcher's first feed row (newest video first), once the feed has loaded. */
	private static View firstRow(Activity launcher) {
		ListView list = launcher.findViewById(R.id.listView);
		// Requiring more than one laid-out child, not just an adapter, ensures getChildAt(0)
		// returns a bound row instead of null.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
		return list.getChildAt(0);
	}

	/** Opens the newest video's detail page from the feed row, as a user does, and waits for its comments. */
	private static VoidPostDetailedActivity openDetail(Activity launcher) {
		// The tap goes to the row's rootLayout so the activity handles it as a real click; next
		// then returns the VoidPostDetailedActivity it started.
		tap(firstRow(launcher).findViewById(R.id.rootLayout));
		VoidPostDetailedActivity detail = next(launcher, VoidPostDetailedActivity.class);
		ListView comments = detail.findViewById(R.id.listView);
		// A comments adapter being present marks the end of the page's first load.
		waitFor(() -> comments.getAdapter() != null);
		return detail;
	}

	/**
	 * The detail page's heart: after the toast the page reloads its likers, then its comments. The
	 * requests share CommonActivity's static name/parameters, so the user waits for the reload to end.
	 */
	private static void tapHeart(VoidPostDetailedActivity detail, String toast) {
		ListView comments = detail.findViewById(R.id.listView);
		// The comparison is by reference: a reload installs a new adapter object, so a different
		// object, not a changed count, shows the reload has ended.
		Object before = comments.getAdapter();
		tap(detail, R.id.iv_IsFavor);
		waitToast(toast);
		waitFor(() -> comments.getAdapter() != before);
	}

	private static void waitToast(String text) {
		// Polls until the latest toast matches exactly, then resets the shadow so a later
		// waitToast with the same text cannot be satisfied by this toast; test 6 shows the same
		// text twice.
		waitFor(() -> text.equals(toast()));
		ShadowToast.reset();
	}

	private static void assertLikeShown(View view, int icon, String count) {
		// Compares drawable resource ids, so the icon must be set from a resource and not from a
		// bitmap.
		assertEquals(icon, icon(view.findViewById(R.id.iv_IsFavor)));
		assertEquals(count, text(view, R.id.tv_FavorCount));
	}

	private static List<Store.Report> reportsOn(String videoId) {
		// Keeps only the stored reports whose subjectId is this video; an empty list means no
		// report reached the server.
		return server.store().reports().stream().filter(r -> r.subjectId.equals(videoId)).collect(Collectors.toList());
	}

	private static Dialog dialog() {
		// Tests take this reference before and after a tap; an unchanged reference proves the tap
		// opened no dialog.
		return ShadowDialog.getLatestDialog();
	}

	private static void send(VoidPostDetailedActivity detail, String comment) {
		EditText box = detail.findViewById(R.id.ed_CommentContent);
		box.setText(comment);
		// Fires the keyboard's send action, so the activity's own editor listener runs its
		// empty-text and login checks.
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}

	private static void like(String userId, String videoId, String ownerId) {
		// Stores a like from userId on ownerId's video through the API, with no screen involved,
		// so the detail page finds it when it loads.
		api(IConstants.VIDEOLIKE, params("UserId", userId, "VideoId", videoId, "SubUserId", ownerId,
				"OperateType", "0", "Status", "1", "PageIndex", 1, "PAGE_SIZE", "10"));
	}

	private static void comment(String userId, String videoId, String text) {
		// Stores a comment the same way; it later shows in the page's comment list and in
		// commentsOn.
		api(IConstants.VIDEOCOMMENT, params("UserId", userId, "VideoId", videoId, "CommentContent", text,
				"PageIndex", "1", "PAGE_SIZE", "100000"));
	}

	// job 6
	@Test
	public void likeAndUnlikeFromFeedRowAndDetailPage() throws Exception {
		String me = loggedInUser("13800000602", PW);
		// Another account publishes, so the newest feed row belongs to someone else and starts
		// with no like from me.
		String video = publishVideo(register("13800000601", PW), "like", "1");
		Activity launcher = launch();

		assertLikeShown(firstRow(launcher), R.drawable.ic_home_icon_like_n, "0");
		tap(firstRow(launcher).findViewById(R.id.iv_IsFavor));
		waitToast("点赞成功！");
		assertLikeShown(firstRow(launcher), R.drawable.ic_home_icon_like_h, "1");
		// Each change is checked on screen and in the Store, so a change made only in the UI would
		// fail.
		assertTrue(server.store().liked(me, video));

		VoidPostDetailedActivity detail = openDetail(launcher);
		View page = detail.getWindow().getDecorView();
		assertLikeShown(page, R.drawable.ic_home_icon_like_h, "1");
		// The heart toggles: the first tap removes the like made on the feed and the second
		// restores it; tapHeart waits out each reload before the counts are read.
		tapHeart(detail, "取消成功！");
		assertLikeShown(page, R.drawable.ic_home_icon_like_n, "0");
		assertFalse(server.store().liked(me, video));
		tapHeart(detail, "点赞成功！");
		assertLikeShown(page, R.drawable.ic_home_icon_like_h, "1");
		assertTrue(server.store().liked(me, video));

		// back on the feed, which reloads: the row shows the like and takes it back
		launcher = launch();
		// The reloaded feed must show the like restored on the detail page, proving it was
		// persisted rather than cached in the row.
		assertLikeShown(firstRow(launcher), R.drawable.ic_home_icon_like_h, "1");
		tap(firstRow(launcher).findViewById(R.id.iv_IsFavor));
		waitToast("取消成功！");
		assertLikeShown(firstRow(launcher), R.drawable.ic_home_icon_like_n, "0");
		assertFalse(server.store().liked(me, video));
	}

	// job 7
	@Test
	public void openVideoDetailPage() throws Exception {
		String owner = register("13800000701", PW);
		String fan = register("13800000702", PW);
		String video = publishVideo(owner, "detail", "1");
		// One like and one comment from a second user give the page known counts: one like, one
		// liker, one comment.
		like(fan, video, owner);
		comment(fan, video, "画得真好");
		Activity launcher = launch();

		VoidPostDetailedActivity detail = openDetail(launcher);
		Store.Video v = (Store.Video) server.store().item(video);
		JZVideoPlayerStandard player = detail.findViewById(R.id.videoplayer);
		// The player URL is IConstants.URLVIDEO joined to the stored attachment name, so a wrong
		// prefix or field breaks this equality.
		assertEquals(IConstants.URLVIDEO + v.attachment, player.getCurrentUrl());
		assertEquals(server.store().user(owner).shortName, text(detail, R.id.tv_ShortName));
		assertEquals("1", text(detail, R.id.tv_FavorCount));
		AdapterView<?> likers = detail.findViewById(R.id.HlistView);
		// The likers strip loads apart from the comments, so it needs its own wait.
		waitFor(() -> likers.getAdapter() != null);
		assertEquals(1, likers.getAdapter().getCount());
		ListView comments = detail.findViewById(R.id.listView);
		assertEquals(1, comments.getAdapter().getCount());
		assertTrue(screenText(comments).contains("画得真好"));

		TextView title = detail.findViewById(R.id.tv_Title);
		// The title is the topic tag, two spaces, then the text given to publishVideo; only the
		// tag carries a ClickableSpan.
		assertEquals("#水彩  detail", title.getText().toString());
		Spanned spanned = (Spanned) title.getText();
		ClickableSpan[] spans = spanned.getSpans(0, title.length(), ClickableSpan.class);
		assertEquals(1, spans.length);
		assertEquals("#水彩", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
		// Calling the span's onClick acts as a tap on the tag; the topic page opened must carry Id
		// "1", the value passed to publishVideo.
		spans[0].onClick(title);
		TopicDetailsActivity topicPage = next(detail, TopicDetailsActivity.class);
		assertEquals("1", topicPage.getIntent().getSerializableExtra("Id"));
	}

	// job 8
	@Test
	public void commentOnVideo() throws Exception {
		String me = loggedInUser("13800000802", PW);
		String video = publishVideo(register("13800000801", PW), "comment", "1");
		VoidPostDetailedActivity detail = openDetail(launch());

		send(detail, "   ");
		// The toast is read at once, without waiting, so whitespace-only input is refused inside
		// the activity.
		assertEquals(detail.getString(R.string.please_enter_the_comment_content), toast());
		send(detail, "  线条很漂亮  ");
		waitToast("评论成功");
		ListView comments = detail.findViewById(R.id.listView);
		waitFor(() -> comments.getAdapter().getCount() == 1);
		assertTrue(screenText(comments).contains("线条很漂亮"));
		// Leading and trailing spaces are trimmed both on screen and in the Store, and the box is
		// emptied after success.
		assertEquals("", text(detail, R.id.ed_CommentContent));
		assertEquals(1, server.store().commentsOn(video).size());
		assertEquals("线条很漂亮", server.store().commentsOn(video).get(0).text);
		assertEquals(me, server.store().commentsOn(video).get(0).userId);
	}

	// job 9
	@Test
	public void deleteCommentOnMyVideoThenMyVideo() throws Exception {
		String me = loggedInUser("13800000901", PW);
		String fan = register("13800000902", PW);
		// The fan's video is published first so that, once mine is deleted, the newest feed row is
		// the fan's.
		publishVideo(fan, "older", "1");
		String video = publishVideo(me, "mine", "1");
		comment(fan, video, "求教程");
		Activity launcher = launch();
		VoidPostDetailedActivity detail = openDetail(launcher);

		ListView comments = detail.findViewById(R.id.listView);
		// As the video's owner, tapping any comment row offers deletion, and the confirm dialog
		// quotes that comment.
		tap(comments.getChildAt(0).findViewById(R.id.rootLayout));
		Dialog confirm = dialog();
		assertEquals("求教程", text(confirm.getWindow().getDecorView(), R.id.tv_message));
		tap(confirm.findViewById(R.id.tv_confirm));
		waitToast("删除成功");
		waitFor(() -> comments.getAdapter().getCount() == 0);
		assertTrue(server.store().commentsOn(video).isEmpty());

		// On one's own video the report icon opens a delete confirmation, not a report menu.
		tap(detail, R.id.iv_report);
		tap(dialog().findViewById(R.id.tv_confirm));
		waitToast("删除成功！");
		assertTrue(detail.isFinishing());
		assertNull(server.store().item(video));
		ListView feed = launch().findViewById(R.id.listView);
		waitFor(() -> feed.getAdapter() != null);
		// After deletion the page finishes and the reloaded feed, minus footers, holds exactly the
		// Store's remaining videos.
		assertEquals(server.store().videos().size(), feed.getAdapter().getCount() - feed.getFooterViewsCount());
		assertEquals(server.store().user(fan).shortName, text(feed.getChildAt(0), R.id.tv_ShortName));
	}

	// job 10
	@Test
	public void reportSomeoneElsesVideo() throws Exception {
		String owner = register("13800001001", PW);
		String me = loggedInUser("13800001002", PW);
		String video = publishVideo(owner, "report", "1");
		VoidPostDetailedActivity detail = openDetail(launch());

		tap(detail, R.id.iv_report);
		// Picking a report reason sends the report at once; the entry records me as reporter, the
		// owner as reported user and the video as subject.
		tap(dialog().findViewById(R.id.tv_pornography_report_him));
		waitToast("举报成功，我们会尽快处理");
		assertEquals(1, reportsOn(video).size());
		Store.Report report = reportsOn(video).get(0);
		assertEquals(me, report.tipUserId);
		assertEquals(owner, report.subUserId);
		assertEquals(video, report.subjectId);
	}

	// job 11
	@Test
	public void shareVideo() throws Exception {
		publishVideo(register("13800001101", PW), "share", "1");
		VoidPostDetailedActivity detail = openDetail(launch());

		tap(detail, R.id.iv_share);
		Dialog share = dialog();
		// Picking the lyt_weixin entry must give a long toast and close the share dialog.
		tap(share.findViewById(R.id.lyt_weixin));
		waitFor(() -> "成功了".equals(toast()));
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertFalse(share.isShowing());
	}

	// job 12
	@Test
	public void seeWhoLikedAndOpenTheirProfiles() throws Exception {
		String owner = register("13800001201", PW);
		String me = loggedInUser("13800001202", PW);
		String fan = register("13800001203", PW);
		String video = publishVideo(owner, "likers", "1");
		like(me, video, owner);
		// me likes first and fan second, so row 0 holding fan shows the list puts the later liker
		// first.
		like(fan, video, owner);
		VoidPostDetailedActivity detail = openDetail(launch());

		tap(detail, R.id.lyt_received_praise);
		ReceivedPraiseActivityVideo likers = next(detail, ReceivedPraiseActivityVideo.class);
		ListView list = likers.findViewById(R.id.listView);
		waitFor(() -> list.getChildCount() == 2);
		String shown = screenText(list);
		assertTrue(shown.contains(server.store().user(fan).shortName));
		assertTrue(shown.contains(server.store().user(me).shortName));

		tap(list.getChildAt(0).findViewById(R.id.rootLayout));
		OtherHomePageActivity other = next(likers, OtherHomePageActivity.class);
		// Another user's row opens OtherHomePageActivity with their id under LoginUserId; the
		// viewer's own row opens MeHomePageActivity.
		assertEquals(fan, other.getIntent().getSerializableExtra("LoginUserId"));
		tap(list.getChildAt(1).findViewById(R.id.rootLayout));
		next(likers, MeHomePageActivity.class);
	}

	/** Not logged in: the hearts, the comment box and the report icon refuse; a comment row offers nothing. */
	@Test
	public void notLoggedInRefusals() throws Exception {
		String owner = register("13800001301", PW);
		String video = publishVideo(owner, "guest", "1");
		comment(owner, video, "欢迎");
		// The like count taken before the taps lets the final check prove no guest action reached
		// the Store.
		int likes = server.store().likeCount();
		Activity launcher = launch();

		View heart = firstRow(launcher).findViewById(R.id.iv_IsFavor);
		tap(heart);
		// Each refusal toast is read at once, with no wait, and the heart keeps its unliked icon.
		assertEquals("请登录~", toast());
		assertEquals(R.drawable.ic_home_icon_like_n, icon(heart));

		VoidPostDetailedActivity detail = openDetail(launcher);
		tap(detail, R.id.iv_IsFavor);
		assertEquals("请登录~", toast());
		assertEquals("0", text(detail, R.id.tv_FavorCount));
		send(detail, "路过");
		assertEquals("请登录后评论~", toast());
		tap(detail, R.id.iv_report);
		assertEquals(detail.getString(R.string.please_report_after_login_yo), toast());
		Dialog before = dialog();
		tap(((ListView) detail.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.rootLayout));
		// The same dialog reference shows that tapping a comment as a guest offered nothing.
		assertTrue(dialog() == before);
		assertEquals(1, server.store().commentsOn(video).size());
		assertEquals(likes, server.store().likeCount());
		assertTrue(reportsOn(video).isEmpty());
	}

	/** A viewer may delete only their own comment, not another's; the report dialog can be let go. */
	@Test
	public void viewerDeletesOnlyOwnCommentAndMayLetTheReportGo() throws Exception {
		String me = loggedInUser("13800001402", PW);
		String fan = register("13800001403", PW);
		String video = publishVideo(register("13800001401", PW), "rules", "1");
		comment(me, video, "沙发");
		comment(fan, video, "好看");
		VoidPostDetailedActivity detail = openDetail(launch());
		ListView comments = detail.findViewById(R.id.listView);

		Dialog before = dialog();
		// Row 1 is the fan's comment, and the viewer owns neither it nor the video, so no dialog
		// appears; row 0 is the viewer's own.
		tap(comments.getChildAt(1).findViewById(R.id.rootLayout));
		assertTrue(dialog() == before);
		tap(comments.getChildAt(0).findViewById(R.id.rootLayout));
		assertEquals("沙发", text(dialog().getWindow().getDecorView(), R.id.tv_message));
		tap(dialog().findViewById(R.id.tv_confirm));
		waitToast("删除成功");
		waitFor(() -> comments.getAdapter().getCount() == 1);
		assertEquals(fan, server.store().commentsOn(video).get(0).userId);

		tap(detail, R.id.iv_report);
		Dialog report = dialog();
		// On someone else's video the report dialog has no confirm button; letting it go closes it
		// and stores no report.
		assertNull(report.findViewById(R.id.tv_confirm));
		tap(report.findViewById(R.id.tv_let_him_off_the_hook));
		assertFalse(report.isShowing());
		assertTrue(reportsOn(video).isEmpty());
	}

	/** No backend: the page says the request failed and its avatar, heart and report wait for a page that loads. */
	@Test
	public void detailPageThatCannotLoadSaysSoAndIgnoresTaps() throws Exception {
		loggedInUser("13800001602", PW);
		String owner = register("13800001601", PW);
		String video = publishVideo(owner, "offline", "1");
		int likes = server.store().likeCount();
		Activity launcher = launch();
		View row = firstRow(launcher);
		// The server goes away after the feed has loaded, so only the detail page's loads fail.
		offline();
		tap(row.findViewById(R.id.rootLayout));
		VoidPostDetailedActivity detail = next(launcher, VoidPostDetailedActivity.class);
		waitToast(detail.getString(R.string.request_failed));
		Dialog before = dialog();
		tap(detail, R.id.iv_Logo);
		tap(detail, R.id.iv_IsFavor);
		tap(detail, R.id.iv_report);
		// The server is back before the checks, so unchanged dialog, like count and reports prove
		// the taps sent nothing, not merely that requests failed.
		online();
		assertTrue(dialog() == before);
		assertEquals(likes, server.store().likeCount());
		assertTrue(reportsOn(video).isEmpty());
		// Reopening with the server back loads normally and shows the owner's short name.
		assertEquals(server.store().user(owner).shortName, text(openDetail(launcher), R.id.tv_ShortName));
	}

	/** The video is deleted while the viewer still sees it: every request is refused with the server's message. */
	@Test
	public void deletedVideoIsRefusedByTheServer() throws Exception {
		String me = loggedInUser("13800001502", PW);
		String video = publishVideo(register("13800001501", PW), "gone", "1");
		int likes = server.store().likeCount();
		Activity launcher = launch();
		View row = firstRow(launcher);
		VoidPostDetailedActivity detail = openDetail(launcher);
		// Deleting through the API after the page loaded leaves it showing a video the server no
		// longer has.
		api(IConstants.VIDEODELETE, params("Id", video, "PageIndex", "1", "PAGE_SIZE", "100000"));

		tap(detail, R.id.iv_IsFavor);
		waitToast("内容不存在或已删除");
		assertEquals(R.drawable.ic_home_icon_like_n, icon(detail.findViewById(R.id.iv_IsFavor)));
		assertEquals("0", text(detail, R.id.tv_FavorCount));
		send(detail, "还在吗");
		waitToast("内容不存在或已删除");
		// A refused comment stays in the box, and a refused like leaves the unliked icon and a
		// count of zero.
		assertEquals("还在吗", text(detail, R.id.ed_CommentContent));
		tap(detail, R.id.iv_report);
		tap(dialog().findViewById(R.id.tv_pornography_report_him));
		waitToast("内容不存在或已删除");
		assertTrue(reportsOn(video).isEmpty());

		// The feed row captured before deletion is stale too: its heart is refused, and opening it
		// shows a different refusal toast and an empty short name.
		tap(row.findViewById(R.id.iv_IsFavor));
		waitToast("内容不存在或已删除");
		assertEquals(R.drawable.ic_home_icon_like_n, icon(row.findViewById(R.id.iv_IsFavor)));
		tap(row.findViewById(R.id.rootLayout));
		VoidPostDetailedActivity stale = next(launcher, VoidPostDetailedActivity.class);
		waitToast("视频不存在或已删除");
		assertEquals("", text(stale, R.id.tv_ShortName));
		assertEquals(likes, server.store().likeCount());
	}
}
