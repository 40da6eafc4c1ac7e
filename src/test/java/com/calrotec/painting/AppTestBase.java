/*
 * Runs every Robolectric test of the app against one local server that lives for the whole class,
 * and points the app's backend addresses at it. It then offers helpers that drive screens the way
 * a user does: launching, following started intents, tapping, typing, pulling to refresh and
 * waiting. waitFor is the common pump: it idles the main looper and polls a condition, so work the
 * app hands to worker threads can finish while the test thread waits. Data helpers call the
 * backend the same way the app does, so users, logins, posts and videos exist before a screen
 * loads them. startServer must run before any helper, and online undoes what offline breaks.
 */
package com.calrotec.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.comm.CommonWsdl;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.stubserver.Store;
import com.calrotec.painting.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared host part of the tests: the backend stand-in on 127.0.0.1 and the user's waits and taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** A 2x2 PNG, as a picture post or a video thumbnail carries it. */
	protected static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==";

	/**
	 * Shared by every test in the class. It is created once in startServer and stopped in
	 * stopServer, so data one test writes stays visible to the tests that run after it.
	 */
	protected static StubServer server;
	/**
	 * Wall-clock time of the last tap. It is static, so the spacing in tap holds across tests and
	 * screens. It starts at zero, so the first tap never waits.
	 */
	private static long lastTap;

	@BeforeClass
	public static void startServer() throws Exception {
		// The four addresses below are read back from the running server, so each of the app's
		// base addresses points at it.
		server = StubServer.start(0);
		// These static fields are rewritten before any activity is built; offline and online later
		// rewrite BASE_URL the same way.
		IConstants.BASE_URL = server.interfaceUrl();
		IConstants.BASE_URL1 = server.videoPostUrl();
		IConstants.URL = server.uploadsUrl();
		IConstants.URLVIDEO = server.videoUrl();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The backend out of reach from now on (nothing listens there), as on a network failure. */
	protected static void offline() {
		// Only BASE_URL changes. The upload and video addresses still reach the server, so only
		// interface calls fail.
		IConstants.BASE_URL = "http://127.0.0.1:1/Interface.aspx";
	}

	/** The backend reachable again (after each test too). */
	@After
	public void online() {
		// Runs after every test, so a test that went offline never leaves the next test unable to
		// reach the server.
		IConstants.BASE_URL = server.interfaceUrl();
	}

	/** The launcher, found through the manifest as the host finds it. */
	protected static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name comes from the launch intent's component, so the test follows whichever
		// activity the manifest names as launcher.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume and makes the activity visible, so views are laid
		// out before the first tap.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The app's start, with the launcher's first load done. */
	protected static Activity home() throws Exception {
		Activity home = launch();
		ListView list = home.findViewById(R.id.listView);
		// The list gets its adapter only after the launcher's first load returns.
		waitFor(() -> list.getAdapter() != null);
		// getNextStartedActivity removes the intent it returns, so the loop drains every start the
		// launcher queued. A later next or opened then sees only the starts the test caused.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// the permission request the launcher makes on start: nobody answers it here
		}
		return home;
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// Builds the activity from the given intent, so its extras arrive as the starting screen
		// put them.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Takes the oldest queued start. If it names another class, the test fails and shows the
		// intent, rather than building the wrong screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return open(expected, intent);
	}

	/** The screen that `from` has started (waiting for it), with the extras it was given. */
	protected static Intent opened(Activity from, Class<? extends Activity> cls) {
		// peek leaves the intent queued, so waiting does not consume it; the get on the next line
		// removes it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Back on the screen from another one: the system stops, restarts and starts it. */
	protected static void comeBack(Activity activity) {
		// Only the stop, restart and start callbacks run, with no pause or resume, so work done in
		// onRestart or onStart runs as it does on returning from another screen.
		Instrumentation system = InstrumentationRegistry.getInstrumentation();
		system.callActivityOnStop(activity);
		system.callActivityOnRestart(activity);
		system.callActivityOnStart(activity);
	}

	/** Lets the worker threads and the main looper run until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is 10 000 ms of wall time. The condition is checked after each idle, so a
		// condition that already holds returns without sleeping.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs the callbacks that worker threads posted, such as adapters set
			// after a load, before the condition reads the views.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				// Sleeping 20 ms gives worker threads real time, because idle only runs work
				// already queued on the main looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A user's tap: the app ignores a second tap within 500 ms, so taps are spaced as a person's are. */
	protected static void tap(View view) {
		// Example: a tap 200 ms after the last one waits 520 - 200 = 320 ms. The 520 leaves 20 ms
		// beyond the app's 500 ms window.
		long wait = lastTap + 520 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// performClick returns false when no click listener is set, so a tap on a dead view fails
		// the test instead of passing silently.
		if (!view.performClick()) throw new AssertionError("nothing handles the tap on " + view);
		// Taken after the click, so the next spacing counts from when this tap landed.
		lastTap = System.currentTimeMillis();
		// Runs what the click posted, such as a started screen or a toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The drawable resource a view shows as its background (a heart, a follow button). */
	protected static int icon(View view) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so tests compare
		// R.drawable ids rather than pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Pulls the screen's list down from its top, then lets the screen's 3 s wait pass. The
	 * SwipeRefreshLayout calls its listener when its spinner animation ends; Robolectric draws no
	 * frames, so the call the view makes then is made here.
	 */
	protected static void pullToRefresh(Activity activity) throws Exception {
		SwipeRefreshLayout swip = activity.findViewById(R.id.swip_index);
		((ListView) swip.findViewById(R.id.listView)).setSelection(0);
		// Lays the list out at its top first, because the layout starts a pull only when its child
		// cannot scroll further up.
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		float x = swip.getWidth() / 2f;
		// The gesture starts 10 px from the top at mid-width. Twenty moves of 40 px each bring the
		// finger to 810 px, and the up event lands there.
		swip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int i = 1; i <= 20; i++) {
			swip.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
		}
		swip.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 810, 0));
		// Confirms that the gesture alone put the layout into its refreshing state before the
		// listener is called by hand.
		assertTrue("the pull starts the spinner", swip.isRefreshing());
		// mListener is a private field of the support library's SwipeRefreshLayout, so this
		// reflection depends on that field name.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
		// Advances the looper's clock by 3 s, so delayed work that onRefresh posted runs now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every text the screen shows, in order. */
	protected static String screenText(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A view that is not VISIBLE is skipped together with all its children, so hidden or GONE
		// text never appears in the result.
		if (view.getVisibility() != View.VISIBLE) return;
		// Empty texts are left out, so the result holds one line per text that is shown.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
		}
	}

	/** One call to the backend as the app makes it (envelope, Sign), answered by the stand-in. */
	protected static JsonObject api(String method, Map<String, Object> params) {
		Map<String, Object> envelope = new HashMap<>();
		// The keys are written exactly as they stand. The parameters are serialised to a JSON
		// string that is then nested inside the envelope JSON, so they are encoded twice.
		envelope.put("MenthodName", method);
		envelope.put("MenthodParms", new Gson().toJson(params));
		// Sign comes from the app's Sha1.getSha1 over the method name alone, not over the
		// parameters.
		envelope.put("Sign", Sha1.getSha1(method));
		// The reply is parsed as a JSON object. Any Id other than "0" fails the test and prints
		// the whole reply, so a seeding error surfaces at the call that made it.
		JsonObject reply = JsonParser.parseString(new CommonWsdl().post(new Gson().toJson(envelope))).getAsJsonObject();
		if (!"0".equals(reply.get("Id").getAsString())) throw new AssertionError(method + ": " + reply);
		return reply;
	}

	protected static Map<String, Object> params(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		// Arguments are read as key, value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** A user registered through the SMS gateway stand-in; returns the user's id. */
	protected static String register(String phone, String password) {
		// Type "0" is passed both here and to smsCode, so the code read back belongs to this
		// request.
		api(IConstants.SMS, params("MobilePhone", phone, "type", "0"));
		api(IConstants.ADDUSER, params("MobilePhone", phone, "Password", password, "Sms", server.smsCode(phone, "0")));
		// The id is looked up in the server's store by phone, because the replies are not read for
		// it.
		return server.store().userByPhone(phone).id;
	}

	/** A user registered and logged in, as the app saves it after USERLOGIN; returns the user's id. */
	protected static String loggedInUser(String phone, String password) {
		String id = register(phone, password);
		saveLogin(id, phone, password);
		return id;
	}

	/** The saved login the app writes after USERLOGIN. */
	protected static void saveLogin(String id, String phone, String password) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND).edit();
		editor.putString("Id", id).putString("MobilePhone", phone).putString("Password", password)
				.putBoolean("Login", true).commit();
	}

	/** A picture post made through ADDUSERSUBJECT, one picture a caption; returns its id. */
	protected static String postPicture(String userId, String topicIds, String... captions) {
		List<Object> attachments = new ArrayList<>();
		// Each caption becomes one attachment carrying the same PNG at ratio 1:1; with no captions
		// the attachment list is empty.
		for (String caption : captions) attachments.add(params("Picture", PNG, "Content", caption, "Ratio", "1:1"));
		api(IConstants.ADDUSERSUBJECT, params("UserId", userId, "ActiveId", topicIds, "Attachments", attachments));
		List<Store.Post> posts = server.store().posts();
		// The id is taken from the last post in the store, which is the one just added as long as
		// posts are made one at a time.
		return posts.get(posts.size() - 1).id;
	}

	/** A video uploaded to VideoPost.ashx and published with ADDVIDEO; returns its id. */
	protected static String publishVideo(String userId, String name, String topicIds) throws Exception {
		// An empty VideoImage publishes the video without a thumbnail.
		return publishVideo(userId, name, topicIds, "");
	}

	/** The same with a thumbnail (Base64 picture) as VideoImage. */
	protected static String publishVideo(String userId, String name, String topicIds, String videoImage) throws Exception {
		// The name is appended to the query unencoded, with ".mp4" after it. Every name the shown
		// callers pass is plain letters and digits.
		HttpURLConnection c = (HttpURLConnection) new URL(IConstants.BASE_URL1 + "?name=" + name + ".mp4").openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		try (OutputStream out = c.getOutputStream()) {
			// The body is a short text, not real video data; only the stored name that the server
			// returns is used afterwards.
			out.write(("video " + name).getBytes(StandardCharsets.UTF_8));
		}
		// The trimmed reply is passed to ADDVIDEO as Attachment, so the upload must finish before
		// publishing.
		String stored = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		api(IConstants.ADDVIDEO, params("UserId", userId, "VideoName", name, "VideoImage", videoImage, "Duration", "3",
				"Postfix", "mp4", "Attachment", stored, "ActiveId", topicIds));
		List<Store.Video> videos = server.store().videos();
		// The id of the last video in the store, which is the one just published.
		return videos.get(videos.size() - 1).id;
	}
}
