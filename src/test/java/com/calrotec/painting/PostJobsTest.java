/*
 * Runs the app's picture posts end to end under Robolectric. Each test registers users and seeds
 * posts, likes and comments on the stub server through api calls. It then taps through the
 * launcher, the post editor, the feed, the post page and the message screens, and checks both what
 * the screens show and what the server's Store holds afterwards. Helpers at the bottom play the
 * camera and the gallery by writing real JPEG files where the app asks for them, and they find
 * list rows by scrolling until a row's text matches.
 */
package com.calrotec.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.util.photeview.ViewPagerActivity;
import com.calrotec.painting.main.activity.AddTopicsActivity;
import com.calrotec.painting.main.activity.CommentActivity;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.activity.FabulousActivity;
import com.calrotec.painting.main.activity.MeHomePageActivity;
import com.calrotec.painting.main.activity.MessageActivity;
import com.calrotec.painting.main.activity.MyActivity;
import com.calrotec.painting.main.activity.MyHomePageActivity;
import com.calrotec.painting.main.activity.NoticeActivity;
import com.calrotec.painting.main.activity.OtherHomePageActivity;
import com.calrotec.painting.main.activity.PostActivity;
import com.calrotec.painting.main.activity.ReceivedPraiseActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.calrotec.painting.main.video.FollowActivity;
import com.calrotec.painting.main.video.HotActivity;
import com.calrotec.painting.stubserver.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: picture posts, comments and messages, each run from the launcher against the stub server. */
public class PostJobsTest extends AppTestBase {

	/**
	 * One password for every account the tests register or log in, so a saved login always matches
	 * its registration.
	 */
	private static final String PW = "secret1";
	/**
	 * Counts gallery picks across the whole run. pickFromGallery bumps it before naming the file,
	 * so the first pick is gallery1.jpg and no later pick reuses a name. A test can check its
	 * latest pick by reading the current value.
	 */
	private static int pictures;

	/**
	 * A guest tapping publish gets only the login toast. Once logged in, the same button opens the
	 * chooser dialog, and the photo choice closes the dialog before the editor opens.
	 */
	@Test
	public void publishChooserAsksForLoginThenOffersPhotoOrVideo() throws Exception {
		Activity guest = home();
		tap(guest, R.id.lyt_post);
		assertEquals(guest.getString(R.string.please_login_and_release), toast());

		Activity home = loggedIn("13900000001");
		tap(home, R.id.lyt_post);
		Dialog chooser = dialog();
		assertEquals("发图片", text(chooser, R.id.btn_photo));
		assertEquals("拍视频", text(chooser, R.id.btn_void));
		tap(chooser.findViewById(R.id.btn_photo));
		assertFalse(chooser.isShowing());
		next(home, PostActivity.class);
	}

	@Test
	public void publishPicturePostWithCaptionsTopicsAndPreview() throws Exception {
		// The three adds give the rows camera, gallery, camera. Row 1's caption is set and then
		// cleared. Deleting row 0 leaves the gallery row, with its empty caption, first and the
		// third row second. That is why the preview's first url names the gallery file and the
		// stored captions are empty, then the third one.
		Activity home = loggedIn("13900000002");
		String me = server.store().userByPhone("13900000002").id;
		PostActivity post = openPost(home);
		ListView rows = post.findViewById(R.id.listView);

		takePhoto(post);
		pickFromGallery(post);
		takePhoto(post);
		waitFor(() -> rows.getChildCount() == 3);
		caption(rows, 0, "第一张");
		caption(rows, 1, "第二张");
		caption(rows, 1, "");
		caption(rows, 2, "第三张");
		// With three pictures already listed, a fourth add is refused with a toast.
		tap(post, R.id.iv_add);
		assertEquals("最多只能选择3张图片", toast());

		tap(rows.getChildAt(0).findViewById(R.id.iv_dele));
		assertEquals(2, rows.getChildCount());
		assertEquals("", text(rows.getChildAt(0), R.id.ed_Content));
		assertEquals("第三张", text(rows.getChildAt(1), R.id.ed_Content));

		// Tapping the first picture opens the preview with every remaining path and the tapped
		// index as the string "0". Both paths must be real files on disk.
		tap(rows.getChildAt(0).findViewById(R.id.imageView));
		ViewPagerActivity preview = next(post, ViewPagerActivity.class);
		List<String> urls = preview.getIntent().getStringArrayListExtra("urls");
		assertEquals(2, urls.size());
		assertEquals("0", preview.getIntent().getStringExtra("current"));
		assertTrue(urls.get(0).contains("gallery" + pictures) && new File(urls.get(0)).isFile());
		assertTrue(new File(urls.get(1)).isFile());

		// The one-character search narrows the topic list to one row, whose title is the longer
		// name checked below. That chip is then removed, so only the second topic reaches the
		// server.
		addTopic(post, "油");
		addTopic(post, "水彩");
		AdapterView<?> chips = post.findViewById(R.id.horizontalListView);
		assertEquals("油画", text(chips.getChildAt(0), R.id.tv_Title));
		tap(chips.getChildAt(0).findViewById(R.id.tv_del));
		assertEquals(1, chips.getChildCount());
		assertEquals("水彩", text(chips.getChildAt(0), R.id.tv_Title));

		// Release finishes the editor and lands on BeautyVideoActivity. The stored post then holds
		// one topic id, the two captions in row order, and a ratio of the form width:height.
		tap(post, R.id.tv_release);
		waitFor(post::isFinishing);
		BeautyVideoActivity after = next(post, BeautyVideoActivity.class);
		Store.Post stored = lastPostOf(me);
		assertEquals(Collections.singletonList(server.store().topicByTitle("水彩").id), stored.topicIds);
		assertEquals(2, stored.pictures.size());
		assertEquals("", stored.pictures.get(0).content);
		assertEquals("第三张", stored.pictures.get(1).content);
		assertTrue(stored.pictures.get(0).ratio.matches("\\d+:\\d+"));

		// The new post must show its topic tag in two places: its hot feed row, and the list mode
		// of the author's own page. That list mode is reached through iv_listView once the grid
		// has an adapter.
		HotActivity hot = hot(after);
		assertTrue(screenText(rowShowing(hot.findViewById(R.id.listView), "13900000002")).contains("#水彩"));
		tap(after, R.id.lyt_my_home_page);
		MyHomePageActivity mine = next(after, MyHomePageActivity.class);
		waitFor(() -> ((AdapterView<?>) mine.findViewById(R.id.gridVeiw)).getAdapter() != null);
		tap(mine, R.id.iv_listView);
		assertTrue(screenText(rowShowing(mine.findViewById(R.id.listView), "#水彩")).contains("13900000002"));
	}

	/** A topic search that fails says so and keeps the rows shown; the next search works. */
	@Test
	public void topicSearchThatFailsKeepsItsRows() throws Exception {
		Activity home = loggedIn("13900005001");
		PostActivity post = openPost(home);
		tap(post, R.id.lyt_addTopics);
		AddTopicsActivity topics = next(post, AddTopicsActivity.class);
		ListView list = topics.findViewById(R.id.listView);
		// Six is the full topic list before any search. Going offline only after typing means the
		// failure toast comes from the search request itself.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		type(topics, R.id.ed_Title, "水彩");
		offline();
		((TextView) topics.findViewById(R.id.ed_Title)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> topics.getString(R.string.request_failed).equals(toast()));
		assertEquals(6, list.getAdapter().getCount());
		online();
		((TextView) topics.findViewById(R.id.ed_Title)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void publishThatFailedOfflineIsSentOnceOnlineWithTheTurnedPhotosRatio() throws Exception {
		Activity home = loggedIn("13900000131");
		PostActivity post = openPost(home);
		ListView rows = post.findViewById(R.id.listView);
		// The photo is 40 wide and 30 high but tagged as turned 90 degrees, so the ratio sent must
		// be the turned size, 30:40, and not 40:30. The wait for the row's delete icon puts the
		// photo row in place before release is tapped.
		takePhoto(post, ExifInterface.ORIENTATION_ROTATE_90);
		waitFor(() -> rows.getChildAt(0).findViewById(R.id.iv_dele).getVisibility() == View.VISIBLE);

		// Offline, release shows the failure toast, keeps the editor open and stores nothing. The
		// retry online sends the same photo, so exactly one picture is stored.
		offline();
		tap(post, R.id.tv_release);
		waitFor(() -> post.getString(R.string.request_failed).equals(toast()));
		assertFalse(post.isFinishing());
		String me = server.store().userByPhone("13900000131").id;
		assertNull(lastPostOf(me));
		online();
		tap(post, R.id.tv_release);
		waitFor(post::isFinishing);
		Store.Post stored = lastPostOf(me);
		assertEquals(1, stored.pictures.size());
		assertEquals("30:40", stored.pictures.get(0).ratio);
	}

	@Test
	public void openPicturePostShowsAuthorTopicsPicturesLikersAndComments() throws Exception {
		// topics joins the two topic ids for the post. The like and the comment come from a second
		// user, so the page shows one liker avatar, a count of 1 and one comment row.
		String post = postPicture(register("13900000031", PW), topics("水彩", "素描"), "晨光", "暮色");
		String fan = register("13900000032", PW);
		api(IConstants.USERLIKE, params("UserId", fan, "SubjectId", post, "Status", "1"));
		api(IConstants.USERCOMMENT, params("UserId", fan, "SubjectId", post, "CommentContent", "画得真好"));

		DetailsActivity details = openFromHot(loggedIn("13900000033"), "13900000031");
		assertEquals("13900000031", text(details, R.id.tv_ShortName));
		// Creation time is shown to the minute: a four-digit year, two-digit month and day, then
		// hours and minutes.
		assertTrue(text(details, R.id.tv_CreateTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// Each topic title gets a leading # and two trailing spaces, including the last one.
		assertEquals("#水彩  #素描  ", text(details, R.id.tv_Title));
		assertEquals("1", text(details, R.id.tv_FavorCount));
		AdapterView<?> pictures = details.findViewById(R.id.listViewPic);
		assertEquals(2, pictures.getChildCount());
		assertEquals("晨光", text(pictures.getChildAt(0), R.id.tv_Content));
		assertEquals("暮色", text(pictures.getChildAt(1), R.id.tv_Content));
		assertEquals(1, ((AdapterView<?>) details.findViewById(R.id.HlistView)).getChildCount());
		AdapterView<?> comments = details.findViewById(R.id.listView);
		assertEquals(1, comments.getChildCount());
		assertEquals("13900000032", text(comments.getChildAt(0), R.id.tv_ShortName));
		assertEquals("画得真好", text(comments.getChildAt(0), R.id.tv_CommentContent));
	}

	@Test
	public void likeAndUnlikeFromFeedRowsAndFromThePostPage() throws Exception {
		String post = postPicture(register("13900000041", PW), "", "求赞");
		Activity home = loggedIn("13900000042");
		String me = server.store().userByPhone("13900000042").id;

		HotActivity hot = hot(home);
		ListView feed = hot.findViewById(R.id.listView);
		// A like from the hot feed is checked on the server and by its toast. The same row must
		// then show a count of 1 and the filled heart drawable.
		tap(rowShowing(feed, "13900000041").findViewById(R.id.iv_IsFavor));
		waitFor(() -> server.store().liked(me, post) && "点赞成功！".equals(toast()));
		View row = rowShowing(feed, "13900000041");
		assertEquals("1", text(row, R.id.tv_FavorCount));
		assertEquals(R.drawable.ic_home_icon_like_h, icon(row.findViewById(R.id.iv_IsFavor)));

		// The follow tab lists liked posts. Unliking there removes the post from that list as well
		// as from the server.
		tap(hot, R.id.lyt_tab_03);
		FollowActivity follow = next(hot, FollowActivity.class);
		ListView liked = follow.findViewById(R.id.listView);
		tap(rowShowing(liked, "13900000041").findViewById(R.id.iv_IsFavor));
		waitFor(() -> !server.store().liked(me, post) && "取消成功！".equals(toast()));
		assertFalse(shows(liked, "13900000041"));

		tap(rowShowing(feed, "13900000041"));
		DetailsActivity details = details(hot);
		// Clearing the toast record before each tap lets showedToast prove that only the matching
		// message, like or cancel, came from that tap.
		ShadowToast.reset();
		tap(details, R.id.lyt_follow);
		waitFor(() -> server.store().liked(me, post) && "1".equals(text(details, R.id.tv_FavorCount)));
		assertTrue(ShadowToast.showedToast(details.getString(R.string.point_to_success)));
		assertFalse(ShadowToast.showedToast(details.getString(R.string.cancel_points_like_success)));
		assertEquals(R.drawable.ic_home_icon_like_h, icon(details.findViewById(R.id.iv_IsFavor)));
		ShadowToast.reset();
		tap(details, R.id.lyt_follow);
		waitFor(() -> !server.store().liked(me, post) && "0".equals(text(details, R.id.tv_FavorCount)));
		assertTrue(ShadowToast.showedToast(details.getString(R.string.cancel_points_like_success)));
		assertFalse(ShadowToast.showedToast(details.getString(R.string.point_to_success)));
		assertEquals(R.drawable.ic_home_icon_like_n, icon(details.findViewById(R.id.iv_IsFavor)));
	}

	@Test
	public void postPageThatCannotLoadSaysSoAndIgnoresLikeAndReport() throws Exception {
		String post = postPicture(register("13900000141", PW), "", "断网了");
		HotActivity hot = hot(loggedIn("13900000142"));
		String me = server.store().userByPhone("13900000142").id;
		offline();
		tap(rowShowing(hot.findViewById(R.id.listView), "13900000141"));
		DetailsActivity details = next(hot, DetailsActivity.class);
		waitFor(() -> details.getString(R.string.request_failed).equals(toast()));
		// Keeping the latest dialog lets the test prove by identity that report opened no new
		// dialog on the unloaded page. The like tap likewise sent nothing to the server.
		Dialog before = ShadowDialog.getLatestDialog();
		tap(details, R.id.lyt_follow);
		tap(details, R.id.iv_report);
		online();
		assertTrue(ShadowDialog.getLatestDialog() == before);
		assertFalse(server.store().liked(me, post));

		// Opening the same post again while online loads it, and after that a like works and the
		// count reads 1.
		tap(rowShowing(hot.findViewById(R.id.listView), "13900000141"));
		DetailsActivity again = details(hot);
		tap(again, R.id.lyt_follow);
		waitFor(() -> server.store().liked(me, post) && "1".equals(text(again, R.id.tv_FavorCount)));
	}

	@Test
	public void commentOnPostAndEmptyCommentIsRefused() throws Exception {
		String post = postPicture(register("13900000051", PW), "", "求评论");
		DetailsActivity details = openFromHot(loggedIn("13900000052"), "13900000051");
		EditText input = details.findViewById(R.id.ed_CommentContent);
		// A comment of only spaces counts as empty: it is refused by toast and nothing reaches the
		// server.
		send(input, "   ");
		assertEquals(details.getString(R.string.please_enter_the_comment_content), toast());
		assertTrue(server.store().commentsOn(post).isEmpty());

		// A sent comment appears as a row with the commenter's name and the input is cleared. The
		// server stores it under the logged-in user's id.
		send(input, "颜色很舒服");
		AdapterView<?> comments = details.findViewById(R.id.listView);
		waitFor(() -> comments.getChildCount() == 1);
		assertEquals("", input.getText().toString());
		assertEquals("评论成功", toast());
		assertEquals("颜色很舒服", text(comments.getChildAt(0), R.id.tv_CommentContent));
		assertEquals("13900000052", text(comments.getChildAt(0), R.id.tv_ShortName));
		Store.Comment stored = server.store().commentsOn(post).get(0);
		assertEquals(server.store().userByPhone("13900000052").id, stored.userId);
	}

	@Test
	public void deleteCommentOnMyPostThenMyPost() throws Exception {
		// The logged-in user is also the post's author. The second user's comment is seeded
		// directly through the API so it is there when the author opens the post from their own
		// grid.
		String me = loggedInUser("13900000061", PW);
		String post = postPicture(me, "", "要删的");
		api(IConstants.USERCOMMENT, params("UserId", register("13900000062", PW), "SubjectId", post, "CommentContent", "路过"));
		Activity home = home();
		tap(home, R.id.lyt_my_home_page);
		MyHomePageActivity mine = next(home, MyHomePageActivity.class);
		AdapterView<?> grid = mine.findViewById(R.id.gridVeiw);
		waitFor(() -> grid.getChildCount() == 1);
		tap(grid.getChildAt(0));
		DetailsActivity details = details(mine);

		AdapterView<?> comments = details.findViewById(R.id.listView);
		// Tapping a comment on one's own post asks for confirmation, showing that comment's text.
		// Confirming removes it from both the server and the list.
		tap(comments.getChildAt(0));
		Dialog ask = dialog();
		assertEquals("路过", text(ask, R.id.tv_message));
		tap(ask.findViewById(R.id.tv_confirm));
		waitFor(() -> server.store().commentsOn(post).isEmpty() && comments.getChildCount() == 0);
		assertEquals("删除成功", toast());

		// On one's own post the report button leads to deletion. Confirming removes the post,
		// finishes the page and opens BeautyVideoActivity, whose hot feed no longer shows the
		// caption.
		tap(details, R.id.iv_report);
		tap(dialog().findViewById(R.id.tv_confirm));
		waitFor(details::isFinishing);
		assertNull(server.store().item(post));
		assertEquals("删除成功", toast());
		Activity after = next(details, BeautyVideoActivity.class);
		assertFalse(shows(hot(after).findViewById(R.id.listView), "要删的"));
	}

	@Test
	public void reportSomeoneElsesPostAndShareIt() throws Exception {
		String post = postPicture(register("13900000071", PW), "", "举报我");
		DetailsActivity details = openFromHot(loggedIn("13900000072"), "13900000071");
		tap(details, R.id.iv_report);
		// Choosing the pornography reason files one report: its subject is the post, its reporter
		// the viewer and its subject user the author. The last report in the store's list is the
		// one just made.
		tap(dialog().findViewById(R.id.tv_pornography_report_him));
		waitFor(() -> server.store().reports().size() > 0 && "举报成功，我们会尽快处理".equals(toast()));
		Store.Report report = server.store().reports().get(server.store().reports().size() - 1);
		assertEquals(post, report.subjectId);
		assertEquals(server.store().userByPhone("13900000072").id, report.tipUserId);
		assertEquals(server.store().userByPhone("13900000071").id, report.subUserId);

		// Sharing through the weixin choice toasts success with LENGTH_LONG. The main looper must
		// be idled first for that toast to appear.
		tap(details, R.id.iv_share);
		tap(dialog().findViewById(R.id.lyt_weixin));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("成功了", toast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void seeWhoLikedAPostAndOpenTheirProfiles() throws Exception {
		// There are two likers, and one of them is the viewer. The page shows two avatars and the
		// likers list two rows. The viewer's own row opens MeHomePageActivity, while the other
		// liker's row opens OtherHomePageActivity with their id as LoginUserId.
		String post = postPicture(register("13900000081", PW), "", "看谁赞了");
		String fan = register("13900000082", PW);
		api(IConstants.USERLIKE, params("UserId", fan, "SubjectId", post, "Status", "1"));
		Activity home = loggedIn("13900000083");
		api(IConstants.USERLIKE, params("UserId", server.store().userByPhone("13900000083").id, "SubjectId", post, "Status", "1"));

		DetailsActivity details = openFromHot(home, "13900000081");
		assertEquals(2, ((AdapterView<?>) details.findViewById(R.id.HlistView)).getChildCount());
		tap(details, R.id.lyt_received_praise);
		ReceivedPraiseActivity likers = next(details, ReceivedPraiseActivity.class);
		ListView list = likers.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		tap(rowShowing(list, "13900000082"));
		OtherHomePageActivity other = next(likers, OtherHomePageActivity.class);
		assertEquals(fan, other.getIntent().getSerializableExtra("LoginUserId"));
		tap(rowShowing(list, "13900000083"));
		next(likers, MeHomePageActivity.class);
	}

	@Test
	public void mentionsAndCommentsOnMyPostsCanBeAnswered() throws Exception {
		String me = loggedInUser("13900000091", PW);
		String mine = postPicture(me, "", "我的画");
		String theirs = postPicture(register("13900000092", PW), "", "别人的画");
		String friend = register("13900000093", PW);
		// A comment naming the user after @ on someone else's post shows up on the mentions
		// screen. The plain comment on the user's own post shows under the comment entry.
		api(IConstants.USERCOMMENT, params("UserId", friend, "SubjectId", theirs, "CommentContent", "@13900000091 快来看"));
		api(IConstants.USERCOMMENT, params("UserId", friend, "SubjectId", mine, "CommentContent", "好看"));
		MessageActivity messages = messages(home());

		tap(messages, R.id.lyt_my);
		MyActivity mentions = next(messages, MyActivity.class);
		View mention = rowShowing(mentions.findViewById(R.id.listView), "13900000093");
		assertEquals("@13900000091", text(mention, R.id.tv_ShortNames));
		assertEquals("别人的画", text(mention, R.id.tv_Content));
		tap(mention.findViewById(R.id.tv_reply));
		// Offline, the reply fails by toast, but the reply bar stays open with the typed text, and
		// the post keeps only the one mention comment.
		offline();
		send(mentions.findViewById(R.id.ed_CommentContent), "这就来");
		waitFor(() -> mentions.getString(R.string.request_failed).equals(toast()));
		assertEquals(View.VISIBLE, mentions.findViewById(R.id.lyt_reply).getVisibility());
		assertEquals("这就来", text(mentions, R.id.ed_CommentContent));
		assertEquals(1, server.store().commentsOn(theirs).size());
		online();
		// Once online, reply reopens the bar from the same row and resends. The new comment is
		// stored under the user's id.
		reply(mentions, mention, "这就来");
		assertEquals(me, lastComment(theirs).userId);
		assertEquals("这就来", lastComment(theirs).text);

		tap(messages, R.id.lyt_comment);
		CommentActivity comments = next(messages, CommentActivity.class);
		View comment = rowShowing(comments.findViewById(R.id.listView), "好看");
		assertEquals("13900000093", text(comment, R.id.tv_ShortName));
		reply(comments, comment, "谢谢");
		assertEquals("谢谢", lastComment(mine).text);
		// Tapping a comment row opens the post page for the post it was made on, with that post
		// passed as the Id extra.
		tap(comment);
		assertEquals(mine, next(comments, DetailsActivity.class).getIntent().getSerializableExtra("Id"));
	}

	@Test
	public void likesIReceivedOpenTheirPostOrVideoAndNoticesShow() throws Exception {
		String me = loggedInUser("13900000101", PW);
		String post = postPicture(me, "", "被赞的画");
		String fan = register("13900000102", PW);
		String video = publishVideo(me, "clip", "");
		api(IConstants.USERLIKE, params("UserId", fan, "SubjectId", post, "Status", "1"));
		api(IConstants.VIDEOLIKE, params("UserId", fan, "VideoId", video, "Status", "1"));
		MessageActivity messages = messages(home());

		// Offline, the likes screen toasts failure and never gets an adapter, so it is opened
		// afresh once online.
		offline();
		tap(messages, R.id.lyt_fabulous);
		FabulousActivity failed = next(messages, FabulousActivity.class);
		waitFor(() -> failed.getString(R.string.request_failed).equals(toast()));
		assertNull(((ListView) failed.findViewById(R.id.listView)).getAdapter());
		online();
		tap(messages, R.id.lyt_fabulous);
		FabulousActivity likes = next(messages, FabulousActivity.class);
		ListView list = likes.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// The test expects the video like in the first row, marked by the play icon. Tapping it
		// starts VoidPostDetailedActivity with the video id, which is read from the started
		// intent.
		View videoRow = list.getChildAt(0);
		assertEquals("13900000102", text(videoRow, R.id.tv_ShortName));
		assertEquals(View.VISIBLE, videoRow.findViewById(R.id.iv_start).getVisibility());
		tap(videoRow);
		Intent opened = shadowOf(likes).getNextStartedActivity();
		assertEquals(VoidPostDetailedActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(video, opened.getSerializableExtra("VideoId"));
		tap(rowShowing(list, "被赞的画"));
		DetailsActivity details = details(likes);
		assertEquals("被赞的画", text(((AdapterView<?>) details.findViewById(R.id.listViewPic)).getChildAt(0), R.id.tv_Content));

		// The test seeds no notices, so the two rows checked are already on the server before the
		// test runs.
		tap(messages, R.id.lyt_notice);
		NoticeActivity notices = next(messages, NoticeActivity.class);
		ListView rows = notices.findViewById(R.id.listView);
		assertEquals("分享你的作品，关注喜欢的画友，参与话题讨论。", text(rowShowing(rows, "欢迎来到画圈"), R.id.tv_Content));
		assertNotNull(rowShowing(rows, "社区公约"));
	}

	@Test
	public void guestsAreAskedToLogInBeforeActing() throws Exception {
		String post = postPicture(register("13900000111", PW), "", "游客来看");
		String fan = register("13900000112", PW);
		api(IConstants.USERLIKE, params("UserId", fan, "SubjectId", post, "Status", "1"));
		Activity guest = home();
		HotActivity hot = hot(guest);
		View row = rowShowing(hot.findViewById(R.id.listView), "13900000111");
		// Every action a guest tries ends in a login toast and changes nothing on the server. No
		// comment is stored, no report names this post, and the like count stays at the seeded 1.
		tap(row.findViewById(R.id.iv_IsFavor));
		assertEquals("请登录~", toast());

		tap(row);
		DetailsActivity details = details(hot);
		tap(details, R.id.lyt_follow);
		assertEquals(details.getString(R.string.please_login_after_the_point_of_praise), toast());
		send(details.findViewById(R.id.ed_CommentContent), "你好");
		assertEquals(details.getString(R.string.please_review_after_login), toast());
		tap(details, R.id.iv_report);
		assertEquals(details.getString(R.string.please_report_after_login_yo), toast());
		assertTrue(server.store().commentsOn(post).isEmpty());
		for (Store.Report r : server.store().reports()) assertFalse(post.equals(r.subjectId));
		assertEquals("1", text(details, R.id.tv_FavorCount));

		// the author's avatar and a liker's row open their pages
		tap(details, R.id.iv_Logo);
		// Viewing profiles needs no login: the avatar opens the author's page and a liker's row
		// opens the liker's page, each with that user's id as LoginUserId.
		String author = server.store().userByPhone("13900000111").id;
		assertEquals(author, opened(details, OtherHomePageActivity.class).getSerializableExtra("LoginUserId"));
		tap(details, R.id.lyt_received_praise);
		ReceivedPraiseActivity likers = next(details, ReceivedPraiseActivity.class);
		tap(rowShowing(likers.findViewById(R.id.listView), "13900000112"));
		assertEquals(fan, opened(likers, OtherHomePageActivity.class).getSerializableExtra("LoginUserId"));

		tap(guest, R.id.lyt_message);
		MessageActivity messages = next(guest, MessageActivity.class);
		// Draining every pending start here means the final null check only sees starts caused by
		// the four taps.
		while (shadowOf(messages).getNextStartedActivity() != null) {
			// the launcher's permission request
		}
		// Each of the four message entries refuses a guest with the same toast and starts no
		// screen.
		for (int id : new int[] { R.id.lyt_my, R.id.lyt_comment, R.id.lyt_fabulous, R.id.lyt_notice }) {
			tap(messages, id);
			assertEquals(messages.getString(R.string.view_after_login), toast());
		}
		assertNull(shadowOf(messages).getNextStartedActivity());
	}

	@Test
	public void emptyPostEmptyReplyAndVanishedPostAreRefused() throws Exception {
		String post = postPicture(register("13900000121", PW), "", "马上删除");
		// Seeds a third user's post with a comment from another user. The app is then logged in as
		// that third user by saving the login directly, not through the login screen.
		api(IConstants.USERCOMMENT, params("UserId", register("13900000122", PW), "SubjectId",
				postPicture(register("13900000123", PW), "", "我的"), "CommentContent", "评论一下"));
		saveLogin(server.store().userByPhone("13900000123").id, "13900000123", PW);
		Activity home = home();

		// Release with no picture is refused by toast, and the editor stays open.
		PostActivity empty = openPost(home);
		tap(empty, R.id.tv_release);
		waitFor(() -> "请至少选择一张图片".equals(toast()));
		assertFalse(empty.isFinishing());

		MessageActivity messages = messages(home);
		tap(messages, R.id.lyt_comment);
		CommentActivity comments = next(messages, CommentActivity.class);
		// A reply of one space is refused, and the reply bar stays open for another try.
		tap(rowShowing(comments.findViewById(R.id.listView), "评论一下").findViewById(R.id.tv_reply));
		send(comments.findViewById(R.id.ed_CommentContent), " ");
		assertEquals(comments.getString(R.string.please_enter_the_comment_content), toast());
		assertEquals(View.VISIBLE, comments.findViewById(R.id.lyt_reply).getVisibility());

		HotActivity hot = hot(home);
		// The feed row is captured while the post still exists, and only then is the post deleted
		// through the API. The tap therefore opens a page for a post that is gone: it toasts not
		// found and leaves the author name empty.
		View stale = rowShowing(hot.findViewById(R.id.listView), "13900000121");
		api(IConstants.DELSUBJECT, params("Id", post, "LoginUserId", server.store().userByPhone("13900000121").id));
		tap(stale);
		DetailsActivity gone = next(hot, DetailsActivity.class);
		waitFor(() -> "帖子不存在或已删除".equals(toast()));
		assertEquals("", text(gone, R.id.tv_ShortName));
	}

	// ------------------------------------------------------------------ helpers

	/** A user registered through the SMS stand-in, logged in as the app saves it, at the launcher. */
	private static Activity loggedIn(String phone) throws Exception {
		// The user's id is dropped here, so tests that need it look it up by phone in the store.
		loggedInUser(phone, PW);
		return home();
	}

	private static Dialog dialog() {
		// Fails unless the latest dialog is still showing, so callers never act on a dismissed
		// one.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static HotActivity hot(Activity tabs) {
		tap(tabs, R.id.lyt_tab_02);
		HotActivity hot = next(tabs, HotActivity.class);
		ListView list = hot.findViewById(R.id.listView);
		// Waiting for the feed adapter lets callers search rows as soon as this returns.
		waitFor(() -> list.getAdapter() != null);
		return hot;
	}

	/** Messages tab from a tab screen: the 我的 tab first, as after a login, which saves ShortName. */
	private static MessageActivity messages(Activity tabs) {
		tap(tabs, R.id.lyt_my_home_page);
		MyHomePageActivity mine = next(tabs, MyHomePageActivity.class);
		// A non-empty tv_ShortName shows the profile has loaded before the message button is
		// tapped.
		waitFor(() -> text(mine, R.id.tv_ShortName).length() > 0);
		tap(mine, R.id.lyt_message);
		return next(mine, MessageActivity.class);
	}

	private static String topics(String... titles) {
		// Maps titles to ids in the order given and joins them with a comma and a space; topics
		// with ids a and b give "a, b".
		List<String> ids = new ArrayList<>();
		for (String t : titles) ids.add(server.store().topicByTitle(t).id);
		return String.join(", ", ids);
	}

	private static DetailsActivity openFromHot(Activity tabs, String shown) {
		HotActivity hot = hot(tabs);
		tap(rowShowing(hot.findViewById(R.id.listView), shown));
		return details(hot);
	}

	/** The post page the screen opened, once its post and its likers are loaded. */
	private static DetailsActivity details(Activity from) {
		DetailsActivity details = next(from, DetailsActivity.class);
		AdapterView<?> likers = details.findViewById(R.id.HlistView);
		waitFor(() -> likers.getAdapter() != null);
		return details;
	}

	/** The keyboard's send key on a comment box. */
	private static void send(EditText input, String text) {
		// Setting the text and then firing the send editor action is how a screen receives a
		// comment. Idling the main looper lets the resulting toast or request start before the
		// caller checks.
		input.setText(text);
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** tv_reply on a message row, then the reply sent from the reply bar. */
	private static void reply(Activity screen, View row, String text) {
		tap(row.findViewById(R.id.tv_reply));
		View bar = screen.findViewById(R.id.lyt_reply);
		// The bar must be visible after tapping reply. After sending, the helper waits for the bar
		// to hide, then checks that the box was cleared and the success toast shown, so a failed
		// send fails here.
		assertEquals(View.VISIBLE, bar.getVisibility());
		EditText input = screen.findViewById(R.id.ed_CommentContent);
		send(input, text);
		waitFor(() -> bar.getVisibility() == View.GONE);
		assertEquals("", input.getText().toString());
		assertEquals("评论成功", toast());
	}

	private static Store.Comment lastComment(String itemId) {
		// The newest comment is the last in the store's list. With no comments get(-1) throws, so
		// callers use this only after a comment was stored.
		List<Store.Comment> all = server.store().commentsOn(itemId);
		return all.get(all.size() - 1);
	}

	private static boolean shows(AdapterView<?> list, String text) {
		// Turns rowShowing's AssertionError into false so a missing row can be asserted; it still
		// waits for an adapter first.
		try {
			rowShowing(list, text);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	/** The list row that shows the text, scrolled into view. */
	private static View rowShowing(AdapterView<?> list, String text) {
		// Each position is selected and the looper idled so the list lays that row out. The child
		// index is the position minus the first visible one: position 5 with position 3 at the top
		// is child 2. Rows not laid out come back null and are skipped, and no match throws
		// AssertionError.
		waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			list.setSelection(i);
			shadowOf(Looper.getMainLooper()).idle();
			View row = list.getChildAt(i - list.getFirstVisiblePosition());
			if (row != null && screenText(row).contains(text)) return row;
		}
		throw new AssertionError("no row shows " + text);
	}

	private static Store.Post lastPostOf(String userId) {
		// Keeps the last match in store order, so the newest post is returned. It returns null
		// when the user has none, which the offline publish test relies on.
		Store.Post last = null;
		for (Store.Post p : server.store().posts()) if (p.userId.equals(userId)) last = p;
		return last;
	}

	/** A picture file as a camera or the gallery leaves it. */
	private static File picture(File file) {
		// Parent directories are created first because the camera or media path may not exist yet.
		// The 40 by 30 bitmap is what gives ratios such as 30:40 once turned.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (java.io.IOException e) {
			// Wraps the checked IOException so callers need not declare it.
			throw new UncheckedIOException(e);
		}
		return file;
	}

	/** iv_add → 拍照: the camera writes the photo where the app asked and answers RESULT_OK. */
	/** From the launcher: lyt_post → dialog_post → btn_photo. */
	private static PostActivity openPost(Activity home) throws Exception {
		// The photo button in the chooser starts the editor, and dialog() first checks that the
		// chooser is showing.
		tap(home, R.id.lyt_post);
		tap(dialog().findViewById(R.id.btn_photo));
		return next(home, PostActivity.class);
	}

	private static void takePhoto(PostActivity post) throws Exception {
		// An undefined orientation means no EXIF tag is written.
		takePhoto(post, ExifInterface.ORIENTATION_UNDEFINED);
	}

	/** The same, the camera tagging the photo with the way it was held (an EXIF orientation). */
	private static void takePhoto(PostActivity post, int orientation) throws Exception {
		tap(post, R.id.iv_add);
		tap(dialog().findViewById(R.id.btn_take_photo));
		// The capture intent's EXTRA_OUTPUT path is where the JPEG goes. The result carries no
		// data intent, so the app must read the photo from the path it chose. Any EXIF tag is
		// saved into the file before the result is delivered.
		ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = picture(new File(out.getPath()));
		if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
			ExifInterface exif = new ExifInterface(photo.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
		shadowOf(post).receiveResult(asked.intent, Activity.RESULT_OK, null);
	}

	/** iv_add → 从相册选择: the gallery answers with a media Uri whose DATA column names the file. */
	private static void pickFromGallery(PostActivity post) {
		tap(post, R.id.iv_add);
		tap(dialog().findViewById(R.id.btn_pick_photo));
		ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		ContentValues values = new ContentValues();
		// The display name uses the bumped counter. The inserted row's DATA column gives the file
		// path, and a real JPEG is written there so the app can read it. The Uri goes back as the
		// result's data.
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery" + (++pictures) + ".jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri picked = post.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor c = post.getContentResolver().query(picked, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			picture(new File(c.getString(0)));
		}
		shadowOf(post).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	private static void caption(ListView rows, int index, String text) {
		((TextView) rows.getChildAt(index).findViewById(R.id.ed_Content)).setText(text);
	}

	/** lyt_addTopics → AddTopicsActivity: search by title (IME send), pick the first row. */
	private static void addTopic(PostActivity post, String search) {
		tap(post, R.id.lyt_addTopics);
		AddTopicsActivity topics = next(post, AddTopicsActivity.class);
		ListView list = topics.findViewById(R.id.listView);
		// Waits for the full list of six, searches, and waits for one row before tapping it.
		// Picking the row must finish the topic screen.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		type(topics, R.id.ed_Title, search);
		((TextView) topics.findViewById(R.id.ed_Title)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor(() -> list.getAdapter().getCount() == 1);
		tap(rowShowing(list, search));
		assertTrue(topics.isFinishing());
	}
}
