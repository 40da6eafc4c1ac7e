/*
 * Drives the discover tab, topic pages, user pages and follow lists end to end. Each test seeds
 * the shared server through the API helpers, opens screens from the launcher as a user would, and
 * checks both what the screens show and what the server's store recorded. The data helpers create
 * users with sequential phone numbers. The screen helpers open tabs and wait until their chains of
 * loads finish. The list helpers count rows, drag, pull and wait out the screens' 3 s delays.
 * Because the server and the phone counter are static, users and posts pile up across tests, so
 * many expected counts are computed from the store instead of being fixed.
 */
package com.calrotec.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.main.activity.ByAttentionCountActivity;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.activity.FindActivity;
import com.calrotec.painting.main.activity.FindPostActivity;
import com.calrotec.painting.main.activity.FindUserActivity;
import com.calrotec.painting.main.activity.FindVideoActivity;
import com.calrotec.painting.main.activity.GaunZActivtiy;
import com.calrotec.painting.main.activity.HomePageActivity;
import com.calrotec.painting.main.activity.HotTodayActivity;
import com.calrotec.painting.main.activity.HotTopicActivity;
import com.calrotec.painting.main.activity.MyHomePageActivity;
import com.calrotec.painting.main.activity.OtherHomePageActivity;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.calrotec.painting.stubserver.Store;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11: discover, topics, users and follows, each reached from the app's start. The server lives
 * for the whole class, so checks that depend on other tests' data are made against its store.
 */
public class DiscoverJobsTest extends AppTestBase {

	/**
	 * Counter for unique phone numbers across all tests of the class. It is never reset while the
	 * class is loaded, so no two users share a number.
	 */
	private static int phones = 0;

	// ------------------------------------------------------------------ data

	private static String user() {
		// Example: the third call gives phone 13700000003 and password secret3. %04d pads to four
		// digits, so numbers stay eleven digits long until the counter passes 9999.
		phones++;
		return register(String.format("1370000%04d", phones), "secret" + phones);
	}

	private static String login() {
		String id = user();
		// The phone and password are read back from the store, so the saved login matches what
		// register used.
		Store.User u = server.store().user(id);
		saveLogin(id, u.phone, u.password);
		return id;
	}

	/** A logged-in user with one video, so that the last load of the 我的 tab shows. */
	private static String loginWithVideo() throws Exception {
		String id = login();
		// The video name includes the user's id, so each user's video gets a distinct name.
		publishVideo(id, "mine" + id, "");
		return id;
	}

	/** What SetUpActivity writes on logout. */
	private static void logout() {
		// Writes the same four keys as saveLogin, with Id "0", empty phone and password, and Login
		// false.
		RuntimeEnvironment.getApplication().getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND).edit()
				.putString("Id", "0").putString("MobilePhone", "").putString("Password", "").putBoolean("Login", false)
				.commit();
	}

	private static <T extends Store.Item> T newest(List<T> items) {
		// The last item in the store's order, which is the newest because items are appended; an
		// empty list throws.
		return items.get(items.size() - 1);
	}

	private static void follow(String from, String to) {
		// Type "1" with Status "1" makes `from` follow `to`; the same call is what the app's
		// follow buttons cause.
		api(IConstants.USERATTENTION, params("UserId", from, "UserIdOrSubId", to, "Type", "1", "Status", "1"));
	}

	private static String name(String userId) {
		return server.store().user(userId).shortName;
	}

	/** The user a row shows: a registered user is named by the phone number. */
	private static String idOf(String shownName) {
		// Works because a registered user's shown name is the phone number; a name that is not a
		// phone in the store is not found.
		return server.store().userByPhone(shownName).id;
	}

	private static String topic(String title) {
		return server.store().topicByTitle(title).id;
	}

	// ------------------------------------------------------------------ screens

	/** The 发现 tab opened from the start, with its chain of three loads done. */
	private static ActivityController<FindActivity> findTab() throws Exception {
		Activity home = home();
		tap(home, R.id.lyt_find);
		// opened waits for the queued start, and its intent builds the activity through a
		// controller, so a test can later pause, stop and resume it.
		ActivityController<FindActivity> c = Robolectric.buildActivity(FindActivity.class, opened(home, FindActivity.class))
				.setup();
		FindActivity find = c.get();
		// These six views are the video marks on the today's-hot tiles: a tile holding a post
		// hides its mark, and a tile holding a video shows it.
		int[] marks = { R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six };
		waitFor(() -> {
			// The wait ends only when a topic label is filled and at least one hot tile holds a
			// post. A test that calls this must therefore have a post in the store first, or it
			// times out.
			if (text(find, R.id.tv_att_one).isEmpty()) return false;
			for (int id : marks) {
				if (find.findViewById(id).getVisibility() == View.GONE) return true; // a post tile is shown
			}
			return false;
		});
		return c;
	}

	private static FindActivity find() throws Exception {
		return findTab().get();
	}

	/** The 我的 tab of a user with a video, with its chain of loads done. */
	private static MyHomePageActivity myTab() throws Exception {
		Activity home = home();
		tap(home, R.id.lyt_my_home_page);
		MyHomePageActivity my = next(home, MyHomePageActivity.class);
		// The video list is filled by the tab's last load, so waiting for its adapter waits for
		// the whole chain.
		list(my, R.id.listViewVideo);
		return my;
	}

	/** Another user's page, with its chain of loads (info, posts, videos) done. */
	private static OtherHomePageActivity profile(Intent intent) {
		OtherHomePageActivity other = open(OtherHomePageActivity.class, intent);
		// As in myTab, the video list's adapter is the last thing the chain sets.
		list(other, R.id.listViewVideo);
		return other;
	}

	/** 我的 → 关注 → the page of the user the viewer follows. */
	private static OtherHomePageActivity followedUserPage() throws Exception {
		MyHomePageActivity my = myTab();
		GaunZActivtiy following = peopleList(my, R.id.lyt_AttentionCount, GaunZActivtiy.class);
		// Row 0 is the only row when the viewer follows exactly one user, which is how the callers
		// seed it.
		tapRow(list(following, R.id.listView), 0);
		return profile(opened(following, OtherHomePageActivity.class));
	}

	/** The 关注 (lyt_AttentionCount) or 粉丝 (lyt_ByAttentionCount) list that a profile's count opens. */
	private static <T extends Activity> T peopleList(Activity profile, int count, Class<T> cls) {
		// The count's layout is tapped, and next checks the started class before building it.
		tap(profile, count);
		return next(profile, cls);
	}

	/** A tap after which the page reloads its whole chain; the next request must wait for it. */
	private static void tapAndReload(OtherHomePageActivity other, int id) {
		AdapterView<?> videos = other.findViewById(R.id.listViewVideo);
		// The video list gets a new adapter at the end of the reload, so the wait compares object
		// identity with the adapter from before the tap. If the page set the same adapter object
		// again, the wait would time out.
		Object before = videos.getAdapter();
		tap(other, id);
		waitFor(() -> videos.getAdapter() != before);
	}

	/** A list of the screen, once its first load has given it rows. */
	@SuppressWarnings("unchecked")
	private static <V extends AdapterView<?>> V list(Activity activity, int id) {
		// Unchecked cast: the type the caller expects must match the view, or a ClassCastException
		// comes where the result is used.
		V list = (V) activity.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** A list of 10 a page: the next page comes at its end (`more` holds for the rows then), page 1 again on pull. */
	private static ListView pages(Activity screen, IntPredicate more) throws Exception {
		ListView list = list(screen, R.id.listView);
		// Page 1 must hold exactly 10 rows. Example with 11 users: the drag asks for page 2,
		// `more` then sees 11 rows, and the pull brings the list back to 10.
		assertEquals(10, rows(list));
		// A drag of 3000 px upward reaches well past the end of a 10-row list.
		drag(list, -3000);
		later(3000);
		// The toast is read right after the delay, before the page's rows arrive; the rows are
		// waited for on the next line.
		assertEquals("加载完成", toast());
		waitFor(() -> more.test(rows(list)));
		pullToRefresh(screen);
		assertEquals("刷新完成了", toast());
		// Ten rows after the pull shows the refresh replaced the list with page 1 instead of
		// adding to it.
		waitFor(() -> rows(list) == 10);
		return list;
	}

	/** Rows shown by a list (the load-more footer left out). */
	private static int rows(AdapterView<?> list) {
		// The footer is the load-more row; a GridView has no footers, so its count is taken whole.
		// Example: an adapter count of 11 with one footer gives 10 rows.
		int n = list.getAdapter().getCount();
		return list instanceof ListView ? n - ((ListView) list).getFooterViewsCount() : n;
	}

	/** The view of row `pos`, once laid out. */
	private static View row(AdapterView<?> list, int pos) {
		// Child indexes count from the first visible position. Example: row 12 with row 10 first
		// on screen is child 2. The wait lasts until that child is laid out.
		waitFor(() -> list.getChildCount() > pos - list.getFirstVisiblePosition());
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	private static String rowText(AdapterView<?> list, int pos, int id) {
		return ((TextView) row(list, pos).findViewById(id)).getText().toString();
	}

	/** A tap on a row of a list that opens its rows through the list's item click. */
	private static void tapRow(AdapterView<?> list, int pos) {
		// performItemClick returns false when no item-click listener is set, so the assertion
		// catches a list whose rows react only to their own views.
		assertTrue(list.performItemClick(row(list, pos), pos, list.getItemIdAtPosition(pos)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/** A finger dragging over the view; dy < 0 pushes the content up, towards its end. */
	private static void drag(View v, float dy) {
		// A downward drag starts a fifth of the way down and an upward one four fifths down, so
		// the finger has room to move inside the view.
		drag(v, v.getWidth() / 2f, dy > 0 ? v.getHeight() / 5f : v.getHeight() * 4 / 5f, 0, dy);
	}

	private static void drag(View v, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart cover the distance in equal steps; the quick motion lets a list
		// fling.
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Drags a paged list up and holds it still before letting go (no fling), until its "加载中..."
	 * row shows: the next page is asked for 3 s later.
	 */
	private static void dragToEnd(ListView list) {
		// The whole drag repeats until the loading row shows, because one drag may not reach the
		// end of a long list.
		waitFor(() -> {
			long t = SystemClock.uptimeMillis();
			float x = list.getWidth() / 2f, y = list.getHeight() * 4 / 5f;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 10; i++) {
				// Each move lifts the finger by a twelfth of the height, ten twelfths in all.
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * list.getHeight() / 12f, 0));
			}
			float end = y - 10 * list.getHeight() / 12f;
			// A last move at the same point 500 ms after the previous one brings the measured
			// speed to near zero, so the list stops where the finger lets go.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x, end, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, end, 0));
			return screenText(list).contains("加载中...");
		});
	}

	/**
	 * Pulls the list down while its next page is on its way (the backend answers neither request
	 * until both are sent), then waits for the refreshed list.
	 */
	private static void refreshBeforeTheNextPageComes(Activity screen, ListView list) throws Exception {
		Object before = list.getAdapter();
		dragToEnd(list);
		// The lock on the store is held while the page request (fired by the 3 s delay) and the
		// refresh request are both sent. The 300 ms sleeps give each worker thread time to send
		// its request before the lock is released.
		synchronized (server.store()) {
			later(3000);
			Thread.sleep(300);
			pullToRefresh(screen);
			Thread.sleep(300);
		}
		// The refresh replaces the adapter. settle then leaves time for the late page reply, so
		// the assertions that follow see whatever that reply did.
		waitFor(() -> list.getAdapter() != before);
		settle();
	}

	/** Lets the screen's own delays (3 s before a refresh or a next page) pass. */
	private static void later(long ms) {
		// idleFor advances Robolectric's clock rather than wall time, so delays posted for 3 s run
		// at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Time for the worker thread of a reload that changes nothing visible. */
	private static void settle() {
		// Half a second of wall time. waitFor keeps idling the looper meanwhile, so results posted
		// back are applied.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void discoverShowsEachSectionAndOpensItsTiles() throws Exception {
		String artist = user(), other = user();
		String post = postPicture(artist, topic("水彩"), "画");
		String video = publishVideo(artist, "clip", topic("水彩"));
		String me = login();
		// likes put this video and this post first in the popular lists (banner, today's hot)
		for (String u : new String[] { me, other }) {
			api(IConstants.VIDEOLIKE, params("UserId", u, "VideoId", video, "Status", "1"));
		}
		api(IConstants.USERLIKE, params("UserId", me, "SubjectId", post, "Status", "1"));

		ActivityController<FindActivity> c = findTab();
		FindActivity find = c.get();

		// banner: one page per top post; a page opens its post
		ViewGroup banner = find.findViewById(R.id.lyt_ImageView);
		// The banner layout holds a single wrapper whose first child is the ViewPager; the pager's
		// first page is tapped.
		assertEquals(1, banner.getChildCount());
		ViewPager pager = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		tap(pager.getChildAt(0));
		assertEquals(post, opened(find, DetailsActivity.class).getStringExtra("Id"));

		// current topics, sticky first, open their topic
		assertEquals("#水彩", text(find, R.id.tv_att_one));
		tap(find, R.id.tv_att_two);
		// The second topic label opens its topic, whose id is looked up by title in the store.
		assertEquals(topic("油画"), opened(find, TopicDetailsActivity.class).getSerializableExtra("Id"));

		// videos and posts: the newest first
		assertEquals(name(artist), text(find, R.id.tv_VideoNameOne));
		tap(find, R.id.iv_VideoOne);
		assertEquals(video, opened(find, VoidPostDetailedActivity.class).getStringExtra("VideoId"));
		// A grid cell opens through its rootLayout's click, not through the grid's item click.
		tap(row(find.findViewById(R.id.gridViewPost), 0).findViewById(R.id.rootLayout));
		assertEquals(post, opened(find, DetailsActivity.class).getStringExtra("Id"));

		// today's hot: the liked video first, marked as a video
		assertEquals(View.VISIBLE, find.findViewById(R.id.iv_one).getVisibility());
		assertEquals(View.GONE, find.findViewById(R.id.iv_two).getVisibility());
		tap(find, R.id.iv_today_one);
		assertEquals(video, opened(find, VoidPostDetailedActivity.class).getStringExtra("VideoId"));

		// recommended users (never the viewer): a row opens that user's page
		ListView users = find.findViewById(R.id.listViewUser);
		String shown = rowText(users, 0, R.id.tv_ShortName);
		// The viewer's own name must not head the list, whatever users other tests left in the
		// store.
		assertNotEquals(name(me), shown);
		tap(row(users, 0).findViewById(R.id.rootLayout));
		// The user page receives the row user's id under the LoginUserId extra.
		assertEquals(idOf(shown), opened(find, OtherHomePageActivity.class).getSerializableExtra("LoginUserId"));

		// coming back to the tab reloads it, still with one banner
		View firstBanner = banner.getChildAt(0);
		c.pause().stop().restart().resume();
		waitFor(() -> banner.getChildCount() > 0 && banner.getChildAt(banner.getChildCount() - 1) != firstBanner);
		assertEquals(1, banner.getChildCount());
	}

	/** Coming back offline: the reload says it failed, and the tiles shown still open what they show. */
	@Test
	public void discoverReloadThatFailsSaysSoAndKeepsItsTiles() throws Exception {
		// One post exists, so findTab's wait for a post tile can end.
		postPicture(login(), "", "画");
		ActivityController<FindActivity> c = findTab();
		FindActivity find = c.get();
		String shown = text(find, R.id.tv_att_one);
		// Going offline before the lifecycle pass makes the reload on return fail; the wait then
		// looks for the request_failed toast.
		offline();
		c.pause().stop().restart().resume();
		waitFor(() -> find.getString(R.string.request_failed).equals(toast()));
		assertEquals(shown, text(find, R.id.tv_att_one));
		tap(find, R.id.tv_att_one);
		// substring(1) drops the leading "#" that the label shows before the title.
		assertEquals(topic(shown.substring(1)), opened(find, TopicDetailsActivity.class).getSerializableExtra("Id"));
	}

	@Test
	public void hotTopicsRefreshLoadMoreAndOpenATopic() throws Exception {
		postPicture(login(), "", "画");
		FindActivity find = find();
		tap(find, R.id.lyt_hot_more);
		HotTopicActivity hot = next(find, HotTopicActivity.class);
		ListView list = list(hot, R.id.listView);
		assertEquals(6, rows(list)); // every topic of the data file
		assertTrue(rowText(list, 0, R.id.tv_ByAttentionCount).endsWith("个新帖子"));

		// The refresh is confirmed by a new adapter object, and the six topics still show
		// afterwards.
		Object before = list.getAdapter();
		pullToRefresh(hot);
		assertEquals("刷新完成了", toast());
		waitFor(() -> list.getAdapter() != before);
		assertEquals(6, rows(list));

		// The second page is asked for after the 3 s delay, and the toast reports it done although
		// it brought no rows.
		drag(list, -2000);
		later(3000);
		assertEquals("加载完成", toast());
		settle();
		assertEquals(6, rows(list)); // page 2 is empty: nothing shows twice

		// The row's title includes the "#", so it is stripped to find the topic id, and the opened
		// page must show it whole.
		String title = rowText(list, 1, R.id.tv_Title);
		tap(row(list, 1).findViewById(R.id.rootLayout));
		TopicDetailsActivity topic = next(hot, TopicDetailsActivity.class);
		assertEquals(topic(title.substring(1)), topic.getIntent().getSerializableExtra("Id"));
		waitFor(() -> text(topic, R.id.tv_Title).equals(title));

		// back on the list, a swipe to the right past a third of the width closes it (issue 3)
		View decor = hot.getWindow().getDecorView();
		assertFalse(hot.isFinishing());
		// The drag starts 10 px from the left edge at half height and moves half the width to the
		// right, which is more than a third of it.
		drag(decor, 10, decor.getHeight() / 2f, decor.getWidth() / 2f, 0);
		assertTrue(hot.isFinishing());
	}

	@Test
	public void topicShowsCountsTabsAndOpensItsPostsAndVideos() throws Exception {
		String artist = user();
		String post = postPicture(artist, topic("国画"), "画");
		String video = publishVideo(artist, "ink", topic("国画"));
		String me = login();
		api(IConstants.USERLIKE, params("UserId", me, "SubjectId", post, "Status", "1"));

		FindActivity find = find();
		assertEquals("#国画", text(find, R.id.tv_att_four));
		tap(find, R.id.tv_att_four);
		TopicDetailsActivity topic = next(find, TopicDetailsActivity.class);
		AdapterView<?> grid = list(topic, R.id.gridView);
		assertEquals("#国画", text(topic, R.id.tv_Title));
		// Only this test files items under 国画, so the count of 2 is its post and its video, and
		// nobody has subscribed yet.
		assertEquals("图片 2", text(topic, R.id.tv_PictureCount));
		assertEquals("0人订阅", text(topic, R.id.tv_ByAttentionCount));

		// 精选 (featured, the first tab): the liked post first; a video cell carries the video mark
		assertEquals(2, rows(grid));
		assertEquals(View.GONE, row(grid, 0).findViewById(R.id.attachment).getVisibility());
		assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.attachment).getVisibility());
		tap(row(grid, 0).findViewById(R.id.rootLayout));
		assertEquals(post, opened(topic, DetailsActivity.class).getStringExtra("Id"));

		// 最新 (newest): the video first
		Object featured = grid.getAdapter();
		tap(topic, R.id.tv_newest);
		waitFor(() -> grid.getAdapter() != featured);
		// The chosen tab is drawn in rgb(96, 123, 246) and the other in rgb(181, 181, 181).
		assertEquals(Color.rgb(96, 123, 246), color(topic, R.id.tv_newest));
		assertEquals(Color.rgb(181, 181, 181), color(topic, R.id.tv_selected));
		assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.attachment).getVisibility());
		tap(row(grid, 0).findViewById(R.id.rootLayout));
		assertEquals(video, opened(topic, VoidPostDetailedActivity.class).getStringExtra("VideoId"));

		// a tab whose load fails says so and keeps the grid
		Object newest = grid.getAdapter();
		offline();
		tap(topic, R.id.tv_selected);
		waitFor(() -> topic.getString(R.string.request_failed).equals(toast()));
		assertEquals(newest, grid.getAdapter());
	}

	@Test
	public void subscribeAndUnsubscribeATopic() throws Exception {
		String me = login();
		postPicture(me, "", "画");
		FindActivity find = find();
		tap(find, R.id.tv_att_five);
		Intent toTopic = opened(find, TopicDetailsActivity.class);
		// The id arrives as a serializable extra and is cast to String.
		String id = (String) toTopic.getSerializableExtra("Id");
		TopicDetailsActivity topic = open(TopicDetailsActivity.class, toTopic);
		waitFor(() -> text(topic, R.id.tv_Title).equals("#涂鸦"));
		// jgz is the icon shown while not subscribed; toggleSubscription checks that ygz shows
		// after subscribing.
		assertEquals(R.drawable.focusonandfans_but_jgz, icon(topic.findViewById(R.id.iv_IsSubscribe)));
		toggleSubscription(topic, "订阅成功", me, id);

		// opened again, the topic shows the subscription and its count
		TopicDetailsActivity again = open(TopicDetailsActivity.class, toTopic);
		waitFor(() -> text(again, R.id.tv_ByAttentionCount).equals("1人订阅"));
		assertEquals(R.drawable.focusonandfans_but_ygz, icon(again.findViewById(R.id.iv_IsSubscribe)));
		toggleSubscription(again, "已取消订阅", me, id);
	}

	/** A tap on 订阅: the server's toast, then the store and the button both show the new state. */
	private static void toggleSubscription(TopicDetailsActivity topic, String reply, String me, String id) {
		// The store is read before the tap, so one helper checks both directions: the store flips,
		// and the icon becomes jgz if the viewer was subscribed before, ygz otherwise.
		boolean before = server.store().subscribed(me, id);
		tap(topic, R.id.lyt_IsSubscribe);
		waitFor(() -> reply.equals(toast()));
		assertEquals(!before, server.store().subscribed(me, id));
		assertEquals(before ? R.drawable.focusonandfans_but_jgz : R.drawable.focusonandfans_but_ygz,
				icon(topic.findViewById(R.id.iv_IsSubscribe)));
	}

	@Test
	public void browseRecommendedUsersAndDiscoveredPosts() throws Exception {
		String artist = user();
		// Eleven extra users and 22 posts guarantee more than one page of users (10 a page) and of
		// posts (21 a page).
		for (int i = 0; i < 11; i++) user();
		for (int i = 0; i < 22; i++) postPicture(artist, "", "画");
		login();
		FindActivity find = find();

		// 发现更多-用户: 10 a page, more, refresh, a row opens the user's page
		tap(find, R.id.lyt_find_user);
		FindUserActivity users = next(find, FindUserActivity.class);
		// n > 10 rather than an exact count, because users from other tests may fill page 2.
		ListView list = pages(users, n -> n > 10);
		String shown = rowText(list, 0, R.id.tv_ShortName);
		tap(row(list, 0).findViewById(R.id.rootLayout));
		assertEquals(idOf(shown), opened(users, OtherHomePageActivity.class).getSerializableExtra("LoginUserId"));

		// 发现更多-帖子: 21 a page; the next page comes at the grid's end
		tap(find, R.id.lyt_discovery_post);
		FindPostActivity posts = next(find, FindPostActivity.class);
		AdapterView<?> grid = list(posts, R.id.gridView);
		assertEquals(21, rows(grid));
		// Two pages of 21 show at most 42 posts. With fewer posts in the store, all of them show;
		// for example, 30 posts give 30 rows.
		int all = server.store().posts().size();
		drag(grid, -6000);
		waitFor(() -> {
			later(200); // the fling settles, then the grid shows the page 2 s after it came
			return "加载完成了".equals(toast());
		});
		assertEquals(Math.min(all, 42), rows(grid));
		tap(row(grid, 0).findViewById(R.id.rootLayout));
		// The newest post in the store must be the grid's first cell.
		assertEquals(newest(server.store().posts()).id, opened(posts, DetailsActivity.class).getStringExtra("Id"));
	}

	/** Pulled down while the next page of recommended users is on its way: the refreshed list holds page 1 alone. */
	@Test
	public void recommendedUsersRefreshedBeforeTheNextPageCameHoldPage1Alone() throws Exception {
		for (int i = 0; i < 11; i++) user();
		String me = login();
		FindActivity find = find();
		tap(find, R.id.lyt_find_user);
		FindUserActivity users = next(find, FindUserActivity.class);
		ListView list = list(users, R.id.listView);
		waitFor(() -> rows(list) == 10);
		// Page 1 is read straight from the API with the viewer's id, to learn which user should
		// head the refreshed list.
		JsonObject page1 = api(IConstants.FINDUSER, params("LoginUserId", me, "PageIndex", "1", "PAGE_SIZE", "10"));

		refreshBeforeTheNextPageComes(users, list);
		assertEquals(10, rows(list));
		// The first user of page 1, compared with the first row after the refresh, shows that no
		// page-2 rows were mixed in.
		String first = page1.getAsJsonArray("BackData").get(0).getAsJsonObject().get("ShortName").getAsString();
		assertEquals(first, rowText(list, 0, R.id.tv_ShortName));
	}

	/** Offline, a further page of users, posts or videos fails and says so; online, the next load brings that page. */
	@Test
	public void discoveredListsTellAFailedPageAndLoadItLater() throws Exception {
		String artist = user();
		for (int i = 0; i < 11; i++) user();
		for (int i = 0; i < 11; i++) publishVideo(artist, "later" + i, "");
		for (int i = 0; i < 22; i++) postPicture(artist, "", "画");
		String me = login();
		FindActivity find = find();

		tap(find, R.id.lyt_find_user);
		// A page size of 20 gives how many users two pages of 10 hold, which can be fewer than 20.
		JsonObject users = api(IConstants.FINDUSER, params("LoginUserId", me, "PageIndex", "1", "PAGE_SIZE", "20"));
		failedPageThenLater(list(next(find, FindUserActivity.class), R.id.listView), 10, users.getAsJsonArray("BackData").size());
		tap(find, R.id.lyt_discovery_post);
		// Posts come 21 a page and videos 10 a page; in both cases the expected count is capped at
		// two pages.
		failedPageThenLater(list(next(find, FindPostActivity.class), R.id.gridView), 21, Math.min(server.store().posts().size(), 42));
		tap(find, R.id.lyt_Video);
		failedPageThenLater(list(next(find, FindVideoActivity.class), R.id.listView), 10, Math.min(server.store().videos().size(), 20));
	}

	/** The list shows its first page; a drag to its end fails offline, and the same drag online adds page 2. */
	private void failedPageThenLater(AdapterView<?> list, int first, int both) {
		waitFor(() -> rows(list) == first);
		offline();
		// Selecting the last row of page 1 brings the list's end into view before the drag.
		list.setSelection(first - 1);
		drag(list, -6000);
		waitFor(() -> {
			// Each poll advances the clock by 200 ms, so the fling settles and the screen's own
			// delays run.
			later(200);
			return list.getContext().getString(R.string.request_failed).equals(toast());
		});
		// The failed page adds no rows.
		assertEquals(first, rows(list));
		online();
		// A drag down, then up again, makes a fresh drag to the end once the list is back online.
		drag(list, 3000);
		drag(list, -6000);
		waitFor(() -> {
			later(200);
			return rows(list) == both;
		});
		later(3000); // the screen's own next load, if the drag asked for one, ends before the next list
		settle();
	}

	@Test
	public void otherUsersPageShowsTheirPostsAndVideos() throws Exception {
		String artist = user(), friend = user();
		String first = postPicture(artist, topic("素描"), "画");
		postPicture(artist, "", "画");
		String video = publishVideo(artist, "sketch", topic("素描"));
		// artist follows friend and the viewer follows artist, so the artist has one followed user
		// and one fan.
		follow(artist, friend);
		String me = loginWithVideo();
		follow(me, artist);

		OtherHomePageActivity other = followedUserPage();
		assertEquals(name(artist), text(other, R.id.tv_ShortName));
		assertEquals("1", text(other, R.id.tv_AttentionCount));
		// A count of 3 matches the artist's two posts and one video.
		assertEquals("3", text(other, R.id.tv_PictureCount));
		assertEquals("1", text(other, R.id.tv_ByAttentionCount));
		// ygz shows because the viewer follows the artist.
		assertEquals(R.drawable.focusonandfans_but_ygz, icon(other.findViewById(R.id.iv_fan)));

		// posts, newest first; the older one opens its post
		AdapterView<?> grid = other.findViewById(R.id.gridVeiw);
		// Only the artist's two posts show, the newest first.
		assertEquals(2, rows(grid));
		tap(row(grid, 1).findViewById(R.id.rootLayout));
		assertEquals(first, opened(other, DetailsActivity.class).getStringExtra("Id"));

		// videos
		AdapterView<?> videos = other.findViewById(R.id.listViewVideo);
		// iv_void swaps the post grid for the video list.
		tap(other, R.id.iv_void);
		assertEquals(View.VISIBLE, videos.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(1, rows(videos));
		// A video row opens through rootLayout2, and the intent carries both the video and its
		// author.
		tap(row(videos, 0).findViewById(R.id.rootLayout2));
		Intent v = opened(other, VoidPostDetailedActivity.class);
		assertEquals(video, v.getStringExtra("VideoId"));
		assertEquals(artist, v.getStringExtra("UserId"));
	}

	@Test
	public void followAndUnfollowFromAPageAndTheRecommendedLists() throws Exception {
		// A second user, so the recommended list has a row that is not the viewer.
		user();
		String me = login();
		postPicture(me, "", "画");
		FindActivity find = find();

		// the 发现 list: the row's icon follows the server
		ListView found = find.findViewById(R.id.listViewUser);
		// The row user's id is found from the shown name, so the store can be checked after each
		// tap.
		String first = idOf(rowText(found, 0, R.id.tv_ShortName));
		tap(row(found, 0).findViewById(R.id.iv_fan));
		waitFor(() -> "关注成功".equals(toast()));
		assertTrue(server.store().following(me, first));
		assertEquals(R.drawable.ic_found_icon_yjhy, icon(row(found, 0).findViewById(R.id.iv_fan)));
		tap(row(found, 0).findViewById(R.id.iv_fan));
		waitFor(() -> "已取消关注".equals(toast()));
		assertFalse(server.store().following(me, first));
		assertEquals(R.drawable.ic_found_icon_jhy, icon(row(found, 0).findViewById(R.id.iv_fan)));

		// the user's page: icon and fans count follow
		tap(row(found, 0).findViewById(R.id.rootLayout));
		OtherHomePageActivity other = profile(opened(find, OtherHomePageActivity.class));
		// The fans count is read before the tap, so the check holds whatever follows other tests
		// made.
		int fans = Integer.parseInt(text(other, R.id.tv_ByAttentionCount));
		tapAndReload(other, R.id.iv_fan);
		assertEquals(String.valueOf(fans + 1), text(other, R.id.tv_ByAttentionCount));
		// After the reload, the page, the store and the icon all agree.
		assertTrue(server.store().following(me, first));
		assertEquals(R.drawable.focusonandfans_but_ygz, icon(other.findViewById(R.id.iv_fan)));
		tapAndReload(other, R.id.iv_fan);
		assertEquals(String.valueOf(fans), text(other, R.id.tv_ByAttentionCount));
		assertFalse(server.store().following(me, first));
		assertEquals(R.drawable.focusonandfans_but_jgz, icon(other.findViewById(R.id.iv_fan)));

		// 发现更多-用户
		tap(find, R.id.lyt_find_user);
		FindUserActivity users = next(find, FindUserActivity.class);
		ListView list = list(users, R.id.listView);
		String rowUser = idOf(rowText(list, 0, R.id.tv_ShortName));
		tap(row(list, 0).findViewById(R.id.iv_fan));
		// On this list the row's icon is waited for instead of a toast.
		waitFor(() -> icon(row(list, 0).findViewById(R.id.iv_fan)) == R.drawable.ic_found_icon_yjhy);
		assertTrue(server.store().following(me, rowUser));
		tap(row(list, 0).findViewById(R.id.iv_fan));
		waitFor(() -> icon(row(list, 0).findViewById(R.id.iv_fan)) == R.drawable.ic_found_icon_jhy);
		assertFalse(server.store().following(me, rowUser));
	}

	@Test
	public void aFollowThatFailsAfterOneThatWorkedIsReportedAndChangesNothing() throws Exception {
		user();
		String me = login();
		postPicture(me, "", "画");
		FindActivity find = find();
		// The same check runs on the discover tab's list and on the full user list.
		followThenFailToUnfollow(find.findViewById(R.id.listViewUser), me);

		tap(find, R.id.lyt_find_user);
		followThenFailToUnfollow(list(next(find, FindUserActivity.class), R.id.listView), me);
	}

	/** Row 0 followed; an unfollow tap offline is reported and changes nothing; online the next tap unfollows. */
	private void followThenFailToUnfollow(ListView list, String me) {
		// The row user is recorded before any tap, so the store can be checked after the failed
		// one.
		String user = idOf(rowText(list, 0, R.id.tv_ShortName));
		tap(row(list, 0).findViewById(R.id.iv_fan));
		waitFor(() -> "关注成功".equals(toast()));
		offline();
		tap(row(list, 0).findViewById(R.id.iv_fan));
		// The failure text is read from the list's context, so the helper works on any screen.
		String failed = list.getContext().getString(R.string.request_failed);
		waitFor(() -> failed.equals(toast()));
		online();
		// The store still shows the follow once back online: the failed unfollow changed nothing
		// there, and the icon stayed on yjhy.
		assertTrue(server.store().following(me, user));
		assertEquals(R.drawable.ic_found_icon_yjhy, icon(row(list, 0).findViewById(R.id.iv_fan)));
		tap(row(list, 0).findViewById(R.id.iv_fan));
		waitFor(() -> "已取消关注".equals(toast()));
		assertFalse(server.store().following(me, user));
	}

	@Test
	public void followAndUnfollowFromMyFollowingAndFansLists() throws Exception {
		String idol = user(), fan = user();
		String me = loginWithVideo();
		follow(me, idol);
		// The viewer follows idol and fan follows the viewer, so both counts are 1.
		follow(fan, me);
		MyHomePageActivity my = myTab();
		assertEquals("1", text(my, R.id.tv_AttentionCount));
		assertEquals("1", text(my, R.id.tv_ByAttentionCount));

		// 关注: unfollowing takes the user off the list
		GaunZActivtiy following = peopleList(my, R.id.lyt_AttentionCount, GaunZActivtiy.class);
		ListView list = list(following, R.id.listView);
		assertEquals(name(idol), rowText(list, 0, R.id.tv_ShortName));
		assertEquals(R.drawable.focusonandfans_but_ygz, icon(row(list, 0).findViewById(R.id.iv_fan)));
		tap(row(list, 0).findViewById(R.id.iv_fan));
		// The row leaves the list once the unfollow returns; the toast is read after that.
		waitFor(() -> rows(list) == 0);
		assertEquals("已取消关注", toast());
		assertFalse(server.store().following(me, idol));

		// 粉丝: following a fan back
		ByAttentionCountActivity fans = peopleList(my, R.id.lyt_ByAttentionCount, ByAttentionCountActivity.class);
		ListView fanList = list(fans, R.id.listView);
		assertEquals(name(fan), rowText(fanList, 0, R.id.tv_ShortName));
		// jgz shows because the viewer does not follow the fan yet.
		assertEquals(R.drawable.focusonandfans_but_jgz, icon(row(fanList, 0).findViewById(R.id.iv_fan)));
		tap(row(fanList, 0).findViewById(R.id.iv_fan));
		waitFor(() -> icon(row(fanList, 0).findViewById(R.id.iv_fan)) == R.drawable.focusonandfans_but_ygz);
		assertEquals("关注成功", toast());
		assertTrue(server.store().following(me, fan));

		// 我的 shows the new counts when it opens again: following the fan instead of the idol
		MyHomePageActivity back = myTab();
		assertEquals("1", text(back, R.id.tv_AttentionCount));
		GaunZActivtiy now = peopleList(back, R.id.lyt_AttentionCount, GaunZActivtiy.class);
		assertEquals(name(fan), rowText(list(now, R.id.listView), 0, R.id.tv_ShortName));
	}

	@Test
	public void aFollowTapOnAnotherUsersListsActsForTheViewer() throws Exception {
		String star = user(), idol = user(), fan = user();
		follow(star, idol);
		follow(fan, star);
		String me = loginWithVideo();
		follow(me, star);
		OtherHomePageActivity page = followedUserPage();

		// 关注 of that user: the tap is the viewer's, the user still follows the row
		ListView list = list(peopleList(page, R.id.lyt_AttentionCount, GaunZActivtiy.class), R.id.listView);
		// The followed user's list shows idol, whom the viewer does not follow.
		assertEquals(name(idol), rowText(list, 0, R.id.tv_ShortName));
		tap(row(list, 0).findViewById(R.id.iv_fan));
		waitFor(() -> "已取消关注".equals(toast()));
		// Only star's follow of idol is checked, and it stays after the viewer's tap.
		assertTrue(server.store().following(star, idol));

		// 粉丝 of that user: following a fan there is the viewer following them
		ListView fans = list(peopleList(page, R.id.lyt_ByAttentionCount, ByAttentionCountActivity.class), R.id.listView);
		// Row 1 is the fan, because the viewer, star's newest fan, is row 0.
		assertEquals(name(fan), rowText(fans, 1, R.id.tv_ShortName));
		tap(row(fans, 1).findViewById(R.id.iv_fan));
		waitFor(() -> "关注成功".equals(toast()));
		assertTrue(server.store().following(me, fan));
		// The new follow belongs to the viewer, not to star.
		assertFalse(server.store().following(star, fan));
	}

	@Test
	public void aUsersFollowingAndFansListsRefreshLoadMoreAndOpenARow() throws Exception {
		String star = user();
		// Each of the eleven users follows star and is followed back; with the viewer, star has 11
		// followed users and 12 fans.
		for (int i = 0; i < 11; i++) {
			String u = user();
			follow(star, u);
			follow(u, star);
		}
		String me = loginWithVideo();
		follow(me, star);

		OtherHomePageActivity page = followedUserPage();
		assertEquals("11", text(page, R.id.tv_AttentionCount));
		assertEquals("12", text(page, R.id.tv_ByAttentionCount));

		// 关注 of that user: 10 a page, more, refresh, a row opens its user
		GaunZActivtiy following = peopleList(page, R.id.lyt_AttentionCount, GaunZActivtiy.class);
		// n == 11: page 2 brings only the eleventh user.
		ListView list = pages(following, n -> n == 11);
		String shown = rowText(list, 2, R.id.tv_ShortName);
		tapRow(list, 2);
		// The opened page's name, read after its loads, must match the tapped row.
		assertEquals(shown, text(profile(opened(following, OtherHomePageActivity.class)), R.id.tv_ShortName));

		// 粉丝 of that user, the viewer the newest
		ByAttentionCountActivity fans = peopleList(page, R.id.lyt_ByAttentionCount, ByAttentionCountActivity.class);
		ListView fanList = pages(fans, n -> n == 12);
		// The viewer followed star last, so the viewer heads the fans list.
		assertEquals(name(me), rowText(fanList, 0, R.id.tv_ShortName));
		String fan = rowText(fanList, 1, R.id.tv_ShortName);
		tapRow(fanList, 1);
		assertEquals(fan, text(profile(opened(fans, OtherHomePageActivity.class)), R.id.tv_ShortName));
	}

	@Test
	public void oldHomeFeedAndTodaysHotOpenWhenStartedAndLoadTheirLists() throws Exception {
		String artist = user(), a = user(), b = user();
		String post = postPicture(artist, topic("手绘日常"), "画");
		for (String u : new String[] { a, b }) {
			api(IConstants.USERLIKE, params("UserId", u, "SubjectId", post, "Status", "1"));
		}
		String me = login();
		api(IConstants.USERLIKE, params("UserId", me, "SubjectId", post, "Status", "1"));
		Context app = RuntimeEnvironment.getApplication();
		// Lists show 10 posts a page, so at most 10 rows show however many posts the store holds.
		int shown = Math.min(10, server.store().posts().size());

		// the older home feed: newest posts first, with the viewer's own likes
		HomePageActivity home = open(HomePageActivity.class, new Intent(app, HomePageActivity.class));
		ListView feed = list(home, R.id.listView);
		assertEquals(shown, rows(feed));
		// This test's post is the newest in the store, so it heads the feed.
		assertTrue(screenText(row(feed, 0)).contains(name(artist)));
		// ic_home_icon_like_h shows the viewer's own like on the row.
		assertEquals(R.drawable.ic_home_icon_like_h, icon(row(feed, 0).findViewById(R.id.iv_IsFavor)));

		// today's hot: the most liked post first
		HotTodayActivity today = open(HotTodayActivity.class, new Intent(app, HotTodayActivity.class));
		ListView hot = list(today, R.id.listView);
		assertEquals(shown, rows(hot));
		String first = screenText(row(hot, 0));
		// The post with three likes heads the hot list, and its row shows the author and the
		// topic.
		assertTrue(first, first.contains(name(artist)) && first.contains("#手绘日常"));
	}

	@Test
	public void oldHomeFeedLikesLandOnTheirRowsAndAFailedLikeIsReported() throws Exception {
		String artist = user();
		String older = postPicture(artist, "", "画"), newer = postPicture(artist, "", "画");
		String me = login();
		HomePageActivity home = open(HomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
		ListView feed = list(home, R.id.listView);

		// scrolled so that two rows show, the second like is tapped while the reply to the first
		// still waits for the screen
		feed.scrollListBy(row(feed, 0).getHeight() / 2);
		// The second heart's view is kept before the first click changes anything.
		View second = row(feed, 1).findViewById(R.id.iv_IsFavor);
		int toasts = ShadowToast.shownToastCount();
		// performClick is called directly, without tap's idle, so the reply to this like stays
		// queued on the main looper.
		assertTrue(row(feed, 0).findViewById(R.id.iv_IsFavor).performClick());
		long end = System.currentTimeMillis() + 10000;
		while (!server.store().liked(me, newer) && System.currentTimeMillis() < end) Thread.sleep(20);
		// 520 ms after the first click clears the app's 500 ms window. tap itself would not wait,
		// since performClick did not set lastTap.
		Thread.sleep(520);
		tap(second);
		// Two toasts, one per like, show that both replies were handled.
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertTrue(server.store().liked(me, older));
		// Each row's detail intent carries IsFavor "1", so each reply marked its own row.
		for (int pos = 0; pos < 2; pos++) {
			tap(row(feed, pos).findViewById(R.id.rootLayout));
			assertEquals("1", opened(home, DetailsActivity.class).getStringExtra("IsFavor"));
		}

		// a like that cannot reach the server is reported and changes nothing; online the next one works
		offline();
		// Offline, the like on row 0 (already liked) fails, and the next checks show it still
		// liked.
		tap(row(feed, 0).findViewById(R.id.iv_IsFavor));
		waitFor(() -> home.getString(R.string.request_failed).equals(toast()));
		online();
		tap(row(feed, 0).findViewById(R.id.rootLayout));
		assertEquals("1", opened(home, DetailsActivity.class).getStringExtra("IsFavor"));
		assertTrue(server.store().liked(me, newer));
		tap(row(feed, 0).findViewById(R.id.iv_IsFavor));
		waitFor(() -> "取消点赞成功".equals(toast()));
		assertFalse(server.store().liked(me, newer));
	}

	@Test
	public void oldHomeFeedLoadsEachPageOnceWhenAPageFailsOrARefreshOvertakesIt() throws Exception {
		String artist = user();
		for (int i = 0; i < 20; i++) postPicture(artist, "", "p" + i); // newest first: p19 … p0
		login();
		Context app = RuntimeEnvironment.getApplication();
		HomePageActivity home = open(HomePageActivity.class, new Intent(app, HomePageActivity.class));
		ListView feed = list(home, R.id.listView);

		// pulled down while the next page is on its way: the refreshed list holds page 1 alone
		assertEquals("p19", rowText(feed, 0, R.id.tv_Content));
		// Before the refresh, the first row is the newest post, p19.
		refreshBeforeTheNextPageComes(home, feed);
		assertEquals(10, rows(feed));
		assertEquals("p19", rowText(feed, 0, R.id.tv_Content));

		// a next page that fails is the one the next load brings
		offline();
		// Offline, the next page fails and the list keeps its 10 rows.
		dragToEnd(feed);
		later(3000);
		waitFor(() -> app.getString(R.string.request_failed).equals(toast()));
		assertEquals(10, rows(feed));
		online();
		dragToEnd(feed);
		later(3000);
		waitFor(() -> rows(feed) > 10);
		// setSelection brings row 10 into view so it can be read; p9 heads page 2, which shows the
		// failed page was fetched again.
		feed.setSelection(10);
		assertEquals("p9", rowText(feed, 10, R.id.tv_Content));
	}

	// ------------------------------------------------------------------ rules and refusals

	@Test
	public void withoutLoginNothingIsSubscribedOrFollowed() throws Exception {
		String me = login();
		postPicture(me, "", "画");
		logout();
		FindActivity find = find();
		ListView found = find.findViewById(R.id.listViewUser);
		String rowUser = idOf(rowText(found, 0, R.id.tv_ShortName));
		// followCount is read after this follow, so only the taps below could change it.
		follow(rowUser, me); // so that the user's 关注 list has a row
		int follows = server.store().followCount();

		tap(row(found, 0).findViewById(R.id.iv_fan));
		// The toast is read with no wait, because the refusal is immediate and sends nothing.
		assertEquals("请登录后操作", toast());
		assertEquals(R.drawable.ic_found_icon_jhy, icon(row(found, 0).findViewById(R.id.iv_fan)));

		// The sixth topic label opens 手绘日常.
		tap(find, R.id.tv_att_six);
		TopicDetailsActivity topic = next(find, TopicDetailsActivity.class);
		waitFor(() -> text(topic, R.id.tv_Title).equals("#手绘日常"));
		tap(topic, R.id.lyt_IsSubscribe);
		assertEquals("请登录后订阅", toast());
		assertEquals(R.drawable.focusonandfans_but_jgz, icon(topic.findViewById(R.id.iv_IsSubscribe)));

		// logged out, a row always opens the page as another user's
		tap(row(found, 0).findViewById(R.id.rootLayout));
		OtherHomePageActivity other = profile(opened(find, OtherHomePageActivity.class));
		tap(other, R.id.iv_fan);
		assertEquals("请登录后操作", toast());

		// The row user's 关注 list holds the viewer, seeded above, so its row has a follow button to
		// tap.
		GaunZActivtiy list = peopleList(other, R.id.lyt_AttentionCount, GaunZActivtiy.class);
		ListView rows = list(list, R.id.listView);
		assertEquals(name(me), rowText(rows, 0, R.id.tv_ShortName));
		tap(row(rows, 0).findViewById(R.id.iv_fan));
		assertEquals("请登录后操作", toast());

		settle();
		// After settle, an unchanged follow count shows that none of the refused taps reached the
		// server.
		assertEquals(follows, server.store().followCount());
		assertTrue(server.store().following(rowUser, me));
	}
}
