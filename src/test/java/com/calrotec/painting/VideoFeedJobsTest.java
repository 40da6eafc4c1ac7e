/*
 * Drives the video feed screens end to end under Robolectric. Each test seeds the stub server with
 * users, videos and picture posts, launches the launcher, and reaches each screen by tapping as a
 * user would. It then compares the list rows with what the server's store holds. The helpers read
 * a list as the user sees it: rows() leaves out the footer, row() builds a fresh row from the
 * adapter, and ids() reads item ids from the wrapped adapter's public bean by reflection. Paging
 * is driven by scrolling to the list's end and then advancing the main looper past the screen's 3
 * s wait.
 */
package com.calrotec.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.main.activity.FindActivity;
import com.calrotec.painting.main.activity.FindVideoActivity;
import com.calrotec.painting.main.activity.MessageActivity;
import com.calrotec.painting.main.activity.MyHomePageActivity;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.calrotec.painting.main.video.FollowActivity;
import com.calrotec.painting.main.video.HotActivity;
import com.calrotec.painting.main.video.HotTwoActivity;
import com.calrotec.painting.stubserver.Store;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8, jobs 1-5 and 13: the video feeds, reached from the launcher as a user reaches them. */
public class VideoFeedJobsTest extends AppTestBase {

	// ---------------------------------------------------------------- jobs

	/** Job 1: the home feed shows the first page on start, the next page at the list's end, page 1 again on pull. */
	@Test
	public void browseVideoHomeFeed() throws Exception {
		String owner = register("13900000101", "123456");
		// Eleven videos are one more than a 10-row page, so page 2 holds exactly one row and
		// browsePages expects min(11, 20) = 11 rows.
		for (int i = 0; i < 11; i++) publishVideo(owner, "home" + i, "");

		// newestVideoIds reverses the store's publish order, which matches the feed's newest-first
		// order.
		ListView list = browsePages(launch(), newestVideoIds());
		View first = row(list, 0);
		assertEquals(server.store().user(owner).shortName, text(first, R.id.tv_ShortName));
		// Nothing has been liked yet, so the favour count reads "0".
		assertEquals("0", text(first, R.id.tv_FavorCount));
	}

	/** The launcher asks for its permissions while any of them is missing, not only when all are. */
	@Test
	public void startAsksForMissingPermissions() throws Exception {
		// Only CAMERA is granted, so some permissions are still missing, and the request must
		// still include WRITE_EXTERNAL_STORAGE.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
		Activity home = launch();
		assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
				.contains("android.permission.WRITE_EXTERNAL_STORAGE"));
	}

	/** A home-feed page that fails to load says so; back online, the user's next scroll to the end brings that page. */
	@Test
	public void homeFeedPageFailsOffline() throws Exception {
		String owner = register("13900000111", "123456");
		for (int i = 0; i < 11; i++) publishVideo(owner, "offline" + i, "");
		List<String> newest = newestVideoIds();

		Activity home = launch();
		ListView list = home.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 10);
		// The connection drops after page 1, so the page-2 request fails: the failure toast
		// appears and the list keeps its first 10 ids.
		offline();
		nextPage(list);
		waitFor(() -> home.getString(R.string.request_failed).equals(toast()));
		assertEquals(newest.subList(0, 10), ids(list));

		online();
		// The list already rests at its end, so it is dragged back a little first; this makes the
		// following scroll to the end a fresh one.
		dragBack(list);
		nextPage(list);
		// With 11 videos this waits for min(11, 20) = 11 rows, with the failed page now filled in.
		waitFor(() -> rows(list) == Math.min(newest.size(), 20));
		assertEquals(newest.subList(0, rows(list)), ids(list));
	}

	/** Job 2: the 热门 tab and Find's "今日热点 更多" list play videos inline and show picture posts' pictures. */
	@Test
	public void browseHotAndHotTodayLists() throws Exception {
		String owner = register("13900000201", "123456");
		String videoId = publishVideo(owner, "hot", "");
		String postId = postPicture(owner, "", "hot picture");

		Activity home = launch();
		tap(home, R.id.lyt_tab_02);
		HotActivity hot = next(home, HotActivity.class);
		ListView hotList = hot.findViewById(R.id.listView);
		checkMixedRows(hotList, videoId, postId);

		// back from another screen: 热门 starts again from its first page
		List<String> shown = ids(hotList);
		// The adapter instance is kept so the wait below can see that the list was rebuilt; the
		// same ids then show that 热门 went back to page 1 rather than keeping later pages.
		Object before = hotList.getAdapter();
		comeBack(hot);
		waitFor(() -> hotList.getAdapter() != before);
		assertEquals(shown, ids(hotList));

		tap(home, R.id.lyt_find);
		FindActivity find = next(home, FindActivity.class);
		tap(find, R.id.lyt_hot_today);
		HotTwoActivity more = next(find, HotTwoActivity.class);
		checkMixedRows(more.findViewById(R.id.listView), videoId, postId);
	}

	/** Job 3: the 关注 tab lists the works of the users I follow, page by page, and a return to it adds no duplicates. */
	@Test
	public void browseFollowFeed() throws Exception {
		String me = loggedInUser("13900000301", "123456");
		String friend = register("13900000302", "123456");
		String stranger = register("13900000303", "123456");
		// The friend has 10 videos plus 1 picture post, 11 works in all, and the stranger's video
		// must never reach the 关注 list.
		for (int i = 0; i < 10; i++) publishVideo(friend, "friend" + i, "");
		String postId = postPicture(friend, "", "friend picture");
		publishVideo(stranger, "stranger", "");
		// Records through the server API that this user follows the friend, before the app loads
		// anything.
		api(IConstants.USERATTENTION, params("UserId", me, "UserIdOrSubId", friend, "Type", "1", "Status", "1"));

		Activity home = launch();
		tap(home, R.id.lyt_tab_03);
		FollowActivity follow = next(home, FollowActivity.class);
		ListView list = follow.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 10);
		// The picture post was published last, so it comes first; row 0 shows a picture and row 1,
		// a video, shows a player.
		assertEquals(postId, ids(list).get(0));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_Image).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.videoplayer).getVisibility());

		nextPage(list);
		// 11 = the first 10 rows plus the one work left on page 2.
		waitFor(() -> rows(list) == 11);
		for (String id : ids(list)) assertEquals(friend, server.store().item(id).userId);

		// back from another screen: onStart asks for the current page again
		comeBack(follow);
		// The reload shows a loading dialog; once it closes, 11 rows with 11 distinct ids prove
		// the page replaced the old rows instead of being appended to them.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertEquals(11, rows(list));
		assertEquals(11, new HashSet<>(ids(list)).size());
	}

	/** Job 4: the top and bottom tabs open their screens; Back twice leaves. */
	@Test
	public void switchTabsAndLeave() throws Exception {
		Activity home = launch();
		tap(home, R.id.lyt_tab_02);
		HotActivity hot = next(home, HotActivity.class);
		tap(hot, R.id.lyt_tab_03);
		FollowActivity follow = next(hot, FollowActivity.class);
		tap(follow, R.id.lyt_tab_01);
		next(follow, BeautyVideoActivity.class);
		tap(home, R.id.lyt_find);
		next(home, FindActivity.class);
		tap(home, R.id.lyt_message);
		next(home, MessageActivity.class);
		tap(home, R.id.lyt_my_home_page);
		next(home, MyHomePageActivity.class);

		// The first Back only shows the exit toast and keeps the screen; the second finishes the
		// launcher along with the tab screens opened from it.
		back(home);
		assertEquals("再按一次退出程序!", toast());
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
		assertTrue(hot.isFinishing() && follow.isFinishing());
	}

	/** Job 5: a row's player gets the served video and its thumbnail, plays on tap and is released when the screen is left. */
	@Test
	public void watchVideo() throws Exception {
		String owner = register("13900000501", "123456");
		// PNG is passed as the thumbnail, so the row's thumbnail view has a real picture to load.
		String videoId = publishVideo(owner, "watch", "", PNG);
		Store.Video video = (Store.Video) server.store().item(videoId);

		Activity home = launch();
		ListView list = home.findViewById(R.id.listView);
		waitFor(() -> rows(list) > 0 && list.getChildCount() > 0);
		assertEquals(videoId, ids(list).get(0));
		JZVideoPlayerStandard player = list.getChildAt(0).findViewById(R.id.videoplayer);
		String url = (String) player.getCurrentUrl();
		assertEquals(IConstants.URLVIDEO + video.attachment, url);
		// The thumbnail loads asynchronously; it is only in place once the view holds a
		// GlideBitmapDrawable.
		waitFor(() -> player.thumbImageView.getDrawable() instanceof GlideBitmapDrawable);

		JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false; // a fresh start: the mobile-data warning not yet answered
		tap(player.startButton);
		AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog(); // the device is on mobile data
		assertTrue(mobileData.isShowing());
		// Confirming the mobile-data warning starts playback: the player goes to PREPARING and the
		// manager holds it as the current player.
		tap(mobileData.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
		assertEquals(player, JZVideoPlayerManager.getCurrentJzvd());

		Instrumentation system = InstrumentationRegistry.getInstrumentation();
		// Pause followed by stop, as when the screen is left, must reset the player to NORMAL and
		// clear the manager's current player.
		system.callActivityOnPause(home);
		system.callActivityOnStop(home);
		assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
		assertNull(JZVideoPlayerManager.getCurrentJzvd());

		// back on the screen a second play asks nothing, and pausing the screen lets go of it at once
		system.callActivityOnRestart(home);
		system.callActivityOnStart(home);
		system.callActivityOnResume(home);
		tap(player.startButton);
		assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
		// Pause alone, with no stop, already resets the player to NORMAL.
		system.callActivityOnPause(home);
		assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
	}

	/** Job 13: Find's 发现视频 list refreshes, loads more and likes a video for the logged-in user. */
	@Test
	public void browseAndLikeFoundVideos() throws Exception {
		String me = loggedInUser("13900001301", "123456");
		String owner = register("13900001302", "123456");
		for (int i = 0; i < 11; i++) publishVideo(owner, "found" + i, "");
		List<String> newest = newestVideoIds();

		ListView list = browsePages(openFoundVideos(), newest);
		// Tapping the first row's heart sends the like as the logged-in user.
		tap(row(list, 0).findViewById(R.id.iv_IsFavor));
		waitFor(() -> "点赞成功！".equals(toast()));
		View liked = row(list, 0);
		// The heart switches to the _h drawable, the count goes from 0 to 1, and the store records
		// the like.
		assertEquals(R.drawable.ic_home_icon_like_h, icon(liked.findViewById(R.id.iv_IsFavor)));
		assertEquals("1", text(liked, R.id.tv_FavorCount));
		assertTrue(server.store().liked(me, newest.get(0)));
	}

	// ---------------------------------------------------------------- rules and error paths

	/**
	 * HotTwo shows HotAdapter1, whose hearts must reach HotTwo itself (Hot may never have been opened), and
	 * HotTwo's like replies must update the rows it shows, also on the second page.
	 */
	@Test
	public void hotTodayListLikesItsOwnRows() throws Exception {
		String me = loggedInUser("13900000601", "123456");
		String owner = register("13900000602", "123456");
		// The oldest video is published first, and 11 more videos and a post follow, so 13 items
		// exceed a 10-row page and it is expected past the first page.
		String oldest = publishVideo(owner, "later0", "");
		for (int i = 1; i < 12; i++) publishVideo(owner, "later" + i, "");
		String postId = postPicture(owner, "", "like me");
		// With the static cleared, HotAdapter1 has no Hot screen to reach and must send its heart
		// taps to HotTwo.
		HotActivity.hotActivity = null; // a fresh start: the 热门 tab was never opened

		Activity home = launch();
		tap(home, R.id.lyt_find);
		FindActivity find = next(home, FindActivity.class);
		tap(find, R.id.lyt_hot_today);
		HotTwoActivity more = next(find, HotTwoActivity.class);
		ListView list = more.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 10);

		// a picture post: liked, then taken back
		int post = ids(list).indexOf(postId);
		tap(row(list, post).findViewById(R.id.iv_IsFavor));
		waitFor(() -> "点赞成功！".equals(toast()));
		assertTrue(server.store().liked(me, postId));
		assertEquals(R.drawable.ic_home_icon_like_h, icon(row(list, post).findViewById(R.id.iv_IsFavor)));
		assertEquals("1", text(row(list, post), R.id.tv_FavorCount));
		tap(row(list, post).findViewById(R.id.iv_IsFavor));
		waitFor(() -> "取消成功！".equals(toast()));
		assertFalse(server.store().liked(me, postId));
		assertEquals("0", text(row(list, post), R.id.tv_FavorCount));

		nextPage(list);
		waitFor(() -> ids(list).contains(oldest));
		// The second page appends rows, so the oldest video must sit at position 10 or later.
		int position = ids(list).indexOf(oldest);
		assertTrue(position >= 10);

		tap(row(list, position).findViewById(R.id.iv_IsFavor));
		waitFor(() -> "点赞成功！".equals(toast()));
		assertTrue(server.store().liked(me, oldest));
		assertEquals(R.drawable.ic_home_icon_like_h, icon(row(list, position).findViewById(R.id.iv_IsFavor)));
		assertEquals("1", text(row(list, position), R.id.tv_FavorCount));
	}

	/** A like the server refuses shows the server's reason and changes nothing. */
	@Test
	public void likeRefusals() throws Exception {
		String owner = register("13900000701", "123456");
		String videoId = publishVideo(owner, "refused", "");
		// The store's like count before the tap; a refused like must leave it unchanged.
		int likes = server.store().likeCount();

		// The app believes it is logged in, but the server refuses the like, and its reason 请先登录
		// is shown.
		saveLogin("999999", "13900000799", "123456"); // a saved login the server does not know
		FindVideoActivity found = openFoundVideos();
		ListView foundList = found.findViewById(R.id.listView);
		waitFor(() -> rows(foundList) > 0);
		assertEquals(videoId, ids(foundList).get(0));
		tap(row(foundList, 0).findViewById(R.id.iv_IsFavor));
		waitFor(() -> "请先登录".equals(toast()));
		// The heart stays on the _n drawable and the count stays at 0.
		assertEquals(R.drawable.ic_home_icon_like_n, icon(row(foundList, 0).findViewById(R.id.iv_IsFavor)));
		assertEquals("0", text(row(foundList, 0), R.id.tv_FavorCount));
		assertEquals(likes, server.store().likeCount());
	}

	// ---------------------------------------------------------------- helpers

	private static FindVideoActivity openFoundVideos() throws Exception {
		// Path: launcher → Find tab → lyt_Video → the 发现视频 screen.
		Activity home = launch();
		tap(home, R.id.lyt_find);
		FindActivity find = next(home, FindActivity.class);
		tap(find, R.id.lyt_Video);
		return next(find, FindVideoActivity.class);
	}

	/** The video row plays URLVIDEO + its file inline; the picture row shows its picture instead of a player. */
	private static void checkMixedRows(ListView list, String videoId, String postId) {
		// Waits until both the video and the post have loaded, since either may arrive on a later
		// page refresh.
		waitFor(() -> rows(list) > 0 && ids(list).contains(videoId) && ids(list).contains(postId));
		View videoRow = row(list, ids(list).indexOf(videoId));
		JZVideoPlayerStandard player = videoRow.findViewById(R.id.videoplayer);
		assertEquals(View.VISIBLE, player.getVisibility());
		assertEquals(View.GONE, videoRow.findViewById(R.id.iv_Image).getVisibility());
		// A video plays from URLVIDEO plus its attachment, while a post's picture below comes from
		// URL plus the first picture's attachment.
		assertEquals(IConstants.URLVIDEO + ((Store.Video) server.store().item(videoId)).attachment, player.getCurrentUrl());

		View postRow = row(list, ids(list).indexOf(postId));
		ImageView picture = postRow.findViewById(R.id.iv_Image);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(View.GONE, postRow.findViewById(R.id.videoplayer).getVisibility());
		assertEquals("hot picture", text(postRow, R.id.tv_Title));
		String pictureUrl = IConstants.URL + ((Store.Post) server.store().item(postId)).pictures.get(0).attachment;
		// The image loader fills the view asynchronously, so this waits until the shown bitmap is
		// the one cached for that address.
		waitFor(() -> shows(picture, pictureUrl));
	}

	/** The image view shows the picture the image loader fetched from this address. */
	private static boolean shows(ImageView view, String url) {
		// Until the loader sets a bitmap, the view may hold a placeholder or nothing, which counts
		// as not shown.
		if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		for (String key : cache.keys()) {
			// The image loader keys its memory cache by the address, an underscore and a size
			// suffix; the bitmap is compared by identity so that another cached picture cannot
			// match.
			if (key.startsWith(url + "_") && cache.get(key) == ((BitmapDrawable) view.getDrawable()).getBitmap()) return true;
		}
		return false;
	}

	/** Rows the list shows (its footer left out). */
	private static int rows(ListView list) {
		// Returns -1 while there is no adapter, so a wait for a row count stays false until the
		// first load.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The row the list shows at this position. */
	private static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row, detached from the screen, that
		// reflects the adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	/** Ids of the items behind the rows, in order (the adapter's public bean). */
	private static List<String> ids(ListView list) {
		try {
			// The footer makes the list wrap its adapter in a HeaderViewListAdapter; the screen's
			// own adapter is taken out of it.
			Object adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			for (Field f : adapter.getClass().getFields()) {
				// Uses the first public field whose type name ends in "Bean"; its getBackData list
				// holds the items, and getId is read from each one.
				if (!f.getType().getSimpleName().endsWith("Bean")) continue;
				List<String> out = new ArrayList<>();
				for (Object item : (List<?>) f.getType().getMethod("getBackData").invoke(f.get(adapter))) {
					out.add((String) item.getClass().getMethod("getId").invoke(item));
				}
				return out;
			}
		} catch (ReflectiveOperationException e) {
			// A reflective failure is turned into a test failure.
			throw new AssertionError(e);
		}
		// Reached when the adapter has no public bean field.
		throw new AssertionError("no bean on " + list.getAdapter());
	}

	/** The screen's video list: the newest 10 first, the next page at its end, page 1 again on pull. */
	private static ListView browsePages(Activity screen, List<String> newest) throws Exception {
		ListView list = screen.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 10);
		assertEquals(newest.subList(0, 10), ids(list));
		nextPage(list);
		// For 11 videos the second page makes 11 rows, and its success toast is "加载完成".
		waitFor(() -> rows(list) == Math.min(newest.size(), 20));
		assertEquals(newest.subList(0, rows(list)), ids(list));
		assertEquals("加载完成", toast());
		// Pull to refresh replaces the rows with page 1 again and reports "刷新完成了".
		pullToRefresh(screen);
		waitFor(() -> rows(list) == 10);
		assertEquals(newest.subList(0, 10), ids(list));
		assertEquals("刷新完成了", toast());
		return list;
	}

	/** Scrolls to the list's last row, as a user does, and lets the screen's 3 s wait pass. */
	private static void nextPage(ListView list) {
		// Jumps near the end first; the loop below then scrolls half a screen at a time, at most
		// 20 times, until the last adapter position, the footer, is visible.
		list.setSelection(rows(list) - 1);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The next page is only requested after the screen's 3 s wait, so the looper's clock is
		// moved past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** The user's finger drags the list back a little, towards its top. */
	private static void dragBack(ListView list) {
		long t = SystemClock.uptimeMillis();
		// The finger starts a fifth of the way down and moves 400 px down in 10 steps 20 ms apart;
		// a downward finger scrolls the list towards its top.
		float x = list.getWidth() / 2f, y = list.getHeight() / 5f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 400, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Activity activity) {
		// A down and an up event make one real key press; the idle lets the screen's reaction,
		// such as its toast, run.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> newestVideoIds() {
		List<String> out = new ArrayList<>();
		// The store lists videos in publish order; reversing the list puts the newest first, as
		// the feeds show them.
		for (Store.Video v : server.store().videos()) out.add(v.id);
		Collections.reverse(out);
		return out;
	}
}
