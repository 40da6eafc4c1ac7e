/*
 * Robolectric tests that drive the account screens from the launcher the way a user would: tapping
 * views, typing into fields, and reading back toasts, view state, shared preferences and the stub
 * server's store. The jobs section covers registering, logging in, resetting a password, logging
 * out, clearing the cache, and viewing and editing the profile and avatar. The rules section
 * checks that bad input is refused. settle waits until no app thread outside the stub server is
 * running and the main looper is idle, so each assertion sees the finished result of any request.
 */
package com.calrotec.painting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.main.activity.EssentialInformationActivity;
import com.calrotec.painting.main.activity.ForgotPasswordActivity;
import com.calrotec.painting.main.activity.HeadPortraitActivity;
import com.calrotec.painting.main.activity.LoginActivity;
import com.calrotec.painting.main.activity.MeHomePageActivity;
import com.calrotec.painting.main.activity.MyHomePageActivity;
import com.calrotec.painting.main.activity.RegisterActivity;
import com.calrotec.painting.main.activity.RegisterSmsActivity;
import com.calrotec.painting.main.activity.SetUpActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.calrotec.painting.stubserver.Store;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Issue 10 (account and profile) and the sign-in half of issue 5, each from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AccountJobsTest.GalleryPicture.class)
public class AccountJobsTest extends AppTestBase {

	/**
	 * Robolectric's own MediaStore shadow answers getBitmap with a blank picture whatever the Uri;
	 * this one lets the framework's code read the picked file, as the device does.
	 */
	@Implements(MediaStore.Images.Media.class)
	public static class GalleryPicture {
		/**
		 * Calls the framework's real getBitmap through a Robolectric reflector, so the Uri is
		 * opened through the ContentResolver and the picked file is really decoded.
		 */
		@Implementation
		protected static Bitmap getBitmap(ContentResolver cr, Uri url) {
			return reflector(MediaReflector.class).getBitmap(cr, url);
		}

		@ForType(MediaStore.Images.Media.class)
		interface MediaReflector {
			@Static
			@Direct
			Bitmap getBitmap(ContentResolver cr, Uri url);
		}
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void registerWithSmsCode() throws Exception {
		// Full registration: toggling password visibility, the 60-second SMS countdown, then
		// completion with the code the stub server issued.
		String phone = "13800000101";
		Activity reg = fromMeTab(R.id.tv_register, RegisterActivity.class);
		type(reg, R.id.ed_mobilePhone, phone);
		type(reg, R.id.ed_password, "secret1");
		EditText password = reg.findViewById(R.id.ed_password);
		tap(reg, R.id.iv_look_password);
		assertEquals(0x91, password.getInputType());
		assertEquals(R.drawable.ic_login_icon_kj, icon(reg.findViewById(R.id.iv_look_password)));
		tap(reg, R.id.iv_look_password);
		assertEquals(0x81, password.getInputType());
		assertEquals(R.drawable.ic_login_icon_bkj, icon(reg.findViewById(R.id.iv_look_password)));
		tap(reg, R.id.tv_next_step);

		Activity sms = next(reg, RegisterSmsActivity.class);
		assertEquals(str(R.string.the_phone_number_that_accepts_the_verification_code_is) + phone, text(sms, R.id.tv_message));
		assertEquals("验证码已发送", tapForToast(sms, R.id.tv_get_validation_code));
		// One second into the countdown the button reads 59秒 and cannot be clicked; after 60 more
		// seconds it is clickable again.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", text(sms, R.id.tv_get_validation_code));
		assertFalse(sms.findViewById(R.id.tv_get_validation_code).isClickable());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新发送", text(sms, R.id.tv_get_validation_code));
		assertTrue(sms.findViewById(R.id.tv_get_validation_code).isClickable());

		// Finishing registration stores the typed password on the server and closes the SMS
		// screen.
		assertEquals("注册成功", afterTyping(sms, R.id.ed_Sms, server.smsCode(phone, "0"), R.id.tv_complete));
		assertTrue(sms.isFinishing());
		assertEquals("secret1", server.store().userByPhone(phone).password);
	}

	/**
	 * A wrong password shows a toast and saves nothing; the right one stores Id and Login and
	 * opens the Me tab.
	 */
	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		String phone = "13800000201";
		String id = register(phone, "secret2");
		Activity login = fromMeTab(R.id.tv_login, LoginActivity.class);
		type(login, R.id.ed_MobilePhone, phone);
		assertEquals("手机号或密码错误", afterTyping(login, R.id.ed_Password, "wrong22", R.id.tv_login));
		assertNothingOpened(login);
		assertFalse(prefs().getBoolean("Login", false));

		assertEquals("登录成功", afterTyping(login, R.id.ed_Password, "secret2", R.id.tv_login));
		assertEquals(id, prefs().getString("Id", null));
		assertTrue(prefs().getBoolean("Login", false));
		MyHomePageActivity mine = next(login, MyHomePageActivity.class);
		// A newly registered user's short name is their phone number, so this waits for the
		// profile to load.
		waitFor(() -> phone.equals(text(mine, R.id.tv_ShortName)));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.lyt_data).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.lyt_login).getVisibility());
		// Settled so that no request is still running when the test ends.
		settle();
	}

	/**
	 * Each of the three third-party buttons logs in as its own user, whose phone starts with the
	 * platform name and whose name shows as 用户 plus the id.
	 */
	@Test
	public void logInWithQqWeChatOrSina() throws Exception {
		Activity login = fromMeTab(R.id.tv_login, LoginActivity.class);
		Set<String> ids = new HashSet<>();
		MyHomePageActivity mine = null;
		for (String platform : new String[] { "qq", "weixin", "sina" }) {
			// Cleared each round so showedToast only sees this platform's toast.
			ShadowToast.reset();
			// Builds the view id from the platform name: iv_qq, iv_weixin, iv_sina.
			tap(login, login.getResources().getIdentifier("iv_" + platform, "id", login.getPackageName()));
			waitFor(() -> ShadowToast.showedToast("登录成功"));
			settle();
			String id = prefs().getString("Id", null);
			assertTrue(prefs().getBoolean("Login", false));
			Store.User user = server.store().user(id);
			assertTrue(user.phone, user.phone.startsWith(platform + "_"));
			ids.add(id);
			mine = next(login, MyHomePageActivity.class);
			// An effectively final copy, because the lambda below cannot capture the reassigned
			// mine.
			MyHomePageActivity shown = mine;
			waitFor(() -> ("用户" + id).equals(text(shown, R.id.tv_ShortName)));
			settle();
		}
		// Three different ids show that every platform created its own user.
		assertEquals(3, ids.size());
		assertEquals(View.GONE, mine.findViewById(R.id.lyt_login).getVisibility());
	}

	/**
	 * The reset screen uses its own SMS code ("1" here, "0" for registering); the login screen,
	 * still open, then accepts the new password.
	 */
	@Test
	public void resetForgottenPassword() throws Exception {
		String phone = "13800000401";
		register(phone, "oldpass");
		Activity login = fromMeTab(R.id.tv_login, LoginActivity.class);
		tap(login, R.id.tv_forgot_password);
		Activity forgot = next(login, ForgotPasswordActivity.class);
		assertEquals("验证码已发送", afterTyping(forgot, R.id.ed_MobilePhone, phone, R.id.tv_get_validation_code));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", text(forgot, R.id.tv_get_validation_code));
		type(forgot, R.id.ed_Verification_Code, server.smsCode(phone, "1"));
		type(forgot, R.id.ed_Password, "newpass");
		assertEquals("密码修改成功", afterTyping(forgot, R.id.ed_Confirm_Password, "newpass", R.id.tv_determine));
		assertTrue(forgot.isFinishing());
		assertEquals("newpass", server.store().userByPhone(phone).password);

		// Back on the login screen, because the reset screen finished.
		type(login, R.id.ed_MobilePhone, phone);
		assertEquals("登录成功", afterTyping(login, R.id.ed_Password, "newpass", R.id.tv_login));
		next(login, MyHomePageActivity.class);
		settle();
	}

	/**
	 * Logging out from settings clears the saved login and reopens a logged-out Me tab whose
	 * actions are refused with toasts.
	 */
	@Test
	public void logOut() throws Exception {
		String phone = "13800000501";
		MyHomePageActivity me = loggedInMeTab(phone, "secret5").get();
		tap(me, R.id.im_set_up);
		Activity setUp = next(me, SetUpActivity.class);
		tap(setUp, R.id.lyt_log_out);
		assertFalse(prefs().getBoolean("Login", true));
		// Logout resets the saved values to Id "0" and an empty password.
		assertEquals("0", prefs().getString("Id", null));
		assertEquals("", prefs().getString("Password", null));
		assertTrue(setUp.isFinishing());
		assertTrue(me.isFinishing());

		// The fresh Me tab is started from the settings screen, because both earlier screens are
		// finishing.
		MyHomePageActivity out = next(setUp, MyHomePageActivity.class);
		assertEquals(View.VISIBLE, out.findViewById(R.id.lyt_login).getVisibility());
		assertEquals(View.GONE, out.findViewById(R.id.lyt_data).getVisibility());
		assertEquals(str(R.string.please_log_in_after_operation), tapForToast(out, R.id.im_set_up));
		assertEquals(str(R.string.please_login_and_release), tapForToast(out, R.id.lyt_post));
		assertNothingOpened(out);
	}

	/**
	 * A 2048-byte file in the disk cache directory shows as 2KB; confirming the dialog deletes it
	 * and the size shows 0B.
	 */
	@Test
	public void clearImageCache() throws Exception {
		String phone = "13800000601";
		Context app = RuntimeEnvironment.getApplication();
		File cached = new File(CommonActivity.commonActivity.getDiskCacheDir(app), "cached-image.jpg");
		Files.write(cached.toPath(), new byte[2048]);
		MyHomePageActivity me = loggedInMeTab(phone, "secret6").get();
		tap(me, R.id.im_set_up);
		Activity setUp = next(me, SetUpActivity.class);
		assertEquals("2KB", text(setUp, R.id.tv_FileSize));

		tap(setUp, R.id.lyt_FileSize);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		tap(dialog.findViewById(R.id.tv_confirm));
		assertFalse(dialog.isShowing());
		assertFalse(cached.exists());
		assertEquals("0B", text(setUp, R.id.tv_FileSize));
	}

	/**
	 * Builds a full profile through the API, then checks the Me tab, paging on scroll, the
	 * MeHomePage opened from a video's author avatar, and that coming back does not repeat videos.
	 */
	@Test
	public void viewMyProfile() throws Exception {
		String phone = "13800000701";
		String id = register(phone, "secret7");
		// Sex "1" is shown as 女, and the logo is a red PNG sent as base64.
		api(IConstants.UPDATEUSERINFO, params("Id", id, "ShortName", "小画家", "Sex", "1", "Address", "杭州",
				"About", "爱画画", "Logo", base64(picture(Color.RED))));
		String fan = register("13800000702", "secret7");
		// Following each other gives both the following count and the follower count the value 1.
		api(IConstants.USERATTENTION, params("UserId", fan, "UserIdOrSubId", id, "Type", "1", "Status", "1"));
		api(IConstants.USERATTENTION, params("UserId", id, "UserIdOrSubId", fan, "Type", "1", "Status", "1"));
		// Ten pictures plus one video: the picture count shows 11, and pages of 9 give 9 then 10
		// grid cells.
		for (int i = 0; i < 10; i++) postPicture(id, "", "画" + i);
		publishVideo(id, "myvideo", "");
		saveLogin(id, phone, "secret7");

		Activity home = launch();
		ListView feed = home.findViewById(R.id.listView);
		// The home feed is loaded first, so the Me tab is opened after the launcher has settled.
		waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
		settle();
		tap(home, R.id.lyt_my_home_page);
		MyHomePageActivity me = profilePage(home, MyHomePageActivity.class);
		GridView gridView = me.findViewById(R.id.gridVeiw);
		assertEquals("小画家", text(me, R.id.tv_ShortName));
		assertEquals("女", text(me, R.id.tv_SexName));
		assertEquals("爱画画", text(me, R.id.tv_About));
		assertEquals("1", text(me, R.id.tv_AttentionCount));
		assertEquals("11", text(me, R.id.tv_PictureCount));
		assertEquals("1", text(me, R.id.tv_ByAttentionCount));
		assertEquals("小画家", prefs().getString("ShortName", null));
		assertAvatar(me.findViewById(R.id.imageView), server.store().user(id).logo, Color.RED);
		assertEquals(9, gridView.getAdapter().getCount());

		ListView list = me.findViewById(R.id.listView);
		ListView videos = me.findViewById(R.id.listViewVideo);
		tap(me, R.id.iv_listView);
		assertShown(me, list, R.drawable.ic_mine_icon_jgg_n, R.drawable.ic_mine_icon_lb_h, R.drawable.ic_video);
		assertEquals(9, list.getAdapter().getCount());
		tap(me, R.id.iv_void);
		assertShown(me, videos, R.drawable.ic_mine_icon_jgg_n, R.drawable.ic_mine_icon_lb_n, R.drawable.ic_video_h);
		assertEquals(1, videos.getAdapter().getCount());
		tap(me, R.id.iv_gridView);
		assertShown(me, gridView, R.drawable.ic_mine_icon_jgg_h, R.drawable.ic_mine_icon_lb_n, R.drawable.ic_video);

		// scrolled to the bottom: the next page of 9 comes in after the "loading" row
		ScrollView scroll = me.findViewById(R.id.scrollView);
		// Scrolls to the deepest offset: content height minus viewport height.
		scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight());
		View more = me.findViewById(R.id.lyt_load_more);
		offline(); // a failed next page is told, and the "loading" row gives way to the next try
		// A move event on the scroll view triggers the page's bottom check; going offline first
		// makes the next page fail.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, 10, 0));
		// A failed page shows request_failed and hides the "loading" row, so the next move can try
		// again.
		waitFor(() -> me.getString(R.string.request_failed).equals(toast()) && more.getVisibility() == View.GONE);
		online();
		long now = SystemClock.uptimeMillis();
		// Back online, a new move shows the "loading" row at once.
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
		assertEquals(View.VISIBLE, more.getVisibility());
		ShadowToast.reset();
		// The looper is advanced 200 ms at a time until the row hides again.
		waitFor(() -> {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
			return more.getVisibility() == View.GONE;
		});
		settle();
		assertEquals("加载完成了", toast());
		// The second page brings the single remaining picture: 9 + 1 = 10.
		assertEquals(10, gridView.getAdapter().getCount());

		// my own page, opened from my video's author avatar
		me.finish();
		// Row 0 is built directly and tapped; the test expects it to be the user's video post.
		tap(feed.getAdapter().getView(0, null, feed).findViewById(R.id.rootLayout));
		Activity video = next(home, VoidPostDetailedActivity.class);
		waitFor(() -> "小画家".equals(text(video, R.id.tv_ShortName)));
		settle();
		tap(video, R.id.iv_Logo);
		MeHomePageActivity mine = profilePage(video, MeHomePageActivity.class);
		assertEquals("小画家", text(mine, R.id.tv_ShortName));
		assertEquals(10, ((GridView) mine.findViewById(R.id.gridVeiw)).getAdapter().getCount());
		assertAvatar(mine.findViewById(R.id.imageView), server.store().user(id).logo, Color.RED);
		ListView myVideos = mine.findViewById(R.id.listViewVideo);
		tap(mine, R.id.iv_void);
		assertShown(mine, myVideos, R.drawable.ic_mine_icon_jgg_n, R.drawable.ic_mine_icon_lb_n, R.drawable.ic_video_h);
		assertEquals(1, myVideos.getAdapter().getCount());

		// back on the page from another screen: the videos are not shown twice
		Object before = myVideos.getAdapter();
		comeBack(mine);
		waitFor(() -> myVideos.getAdapter() != before);
		// Still one video after the reload, so the entries were not appended twice.
		assertEquals(1, myVideos.getAdapter().getCount());
	}

	@Test
	public void editMyProfile() throws Exception {
		String phone = "13800000801";
		// The controller is kept so the Me tab can be paused and stopped now, and restarted later
		// to reload the edited profile.
		ActivityController<MyHomePageActivity> meScreen = loggedInMeTab(phone, "secret8");
		MyHomePageActivity me = meScreen.get();
		tap(me, R.id.iv_edit);
		meScreen.pause().stop();
		Activity edit = next(me, EssentialInformationActivity.class);
		waitFor(() -> phone.equals(text(edit, R.id.ed_ShortName)));
		assertEquals(phone, text(edit, R.id.tv_MobilePhone));
		assertEquals("男", text(edit, R.id.tv_sex));
		// Every profile field stays disabled until the edit button switches the screen to saving
		// mode.
		for (int field : new int[] { R.id.ed_ShortName, R.id.tv_sex, R.id.ed_Address, R.id.ed_About }) {
			assertFalse(edit.findViewById(field).isEnabled());
		}

		tap(edit, R.id.tv_edit);
		assertEquals(str(R.string.preservation), text(edit, R.id.tv_edit));
		type(edit, R.id.ed_ShortName, "新名字");
		type(edit, R.id.ed_Address, "上海");
		type(edit, R.id.ed_About, "喜欢水彩");
		tap(edit, R.id.tv_sex);
		// The sex picker is a PopupWindow: content child 1 is the options list, and the third
		// child of child 0 is the confirm button.
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		ViewGroup content = (ViewGroup) picker.getContentView();
		ListView options = (ListView) content.getChildAt(1);
		// Choosing position 1 makes the field show 女.
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		tap(((ViewGroup) content.getChildAt(0)).getChildAt(2)); // 确定
		assertFalse(picker.isShowing());
		assertEquals("女", text(edit, R.id.tv_sex));

		ShadowToast.reset();
		tap(edit, R.id.tv_edit);
		// Saving shows both toasts: the save succeeded, then the profile was fetched again.
		waitFor(() -> ShadowToast.showedToast("保存成功") && ShadowToast.showedToast("获取成功"));
		settle();
		assertEquals(str(R.string.edit), text(edit, R.id.tv_edit));
		assertFalse(edit.findViewById(R.id.ed_ShortName).isEnabled());
		assertEquals("新名字", text(edit, R.id.ed_ShortName));
		assertEquals("女", text(edit, R.id.tv_sex));
		assertEquals("上海", text(edit, R.id.ed_Address));
		assertEquals("喜欢水彩", text(edit, R.id.ed_About));
		Store.User user = server.store().userByPhone(phone);
		assertEquals("新名字", user.shortName);
		// 女 is stored as sex "1".
		assertEquals("1", user.sex);
		assertEquals("上海", user.address);
		assertEquals("喜欢水彩", user.about);

		edit.finish();
		meScreen.restart().resume();
		waitFor(() -> "新名字".equals(text(me, R.id.tv_ShortName)));
		settle();
		assertEquals("女", text(me, R.id.tv_SexName));
		assertEquals("喜欢水彩", text(me, R.id.tv_About));
	}

	/**
	 * Offline, saving shows request_failed and leaves the server unchanged; online it saves.
	 * Opening the edit screen offline shows request_failed when the profile loads.
	 */
	@Test
	public void profileSaveAndLoadOfflineSayRequestFailed() throws Exception {
		String phone = "13800000811";
		MyHomePageActivity me = loggedInMeTab(phone, "secret8").get();
		tap(me, R.id.iv_edit);
		Activity edit = next(me, EssentialInformationActivity.class);
		waitFor(() -> phone.equals(text(edit, R.id.ed_ShortName)));
		settle();
		tap(edit, R.id.tv_edit);
		type(edit, R.id.ed_ShortName, "新名字");
		type(edit, R.id.ed_Address, "上海");
		type(edit, R.id.ed_About, "喜欢水彩");
		offline();
		assertEquals(str(R.string.request_failed), tapForToast(edit, R.id.tv_edit));
		assertEquals(phone, server.store().userByPhone(phone).shortName);
		online();
		tap(edit, R.id.tv_edit);
		ShadowToast.reset();
		tap(edit, R.id.tv_edit);
		waitFor(() -> ShadowToast.showedToast("保存成功") && ShadowToast.showedToast("获取成功"));
		settle();
		assertEquals("新名字", server.store().userByPhone(phone).shortName);
		edit.finish();

		offline();
		ShadowToast.reset();
		tap(me, R.id.iv_edit);
		next(me, EssentialInformationActivity.class);
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		settle();
		assertEquals(str(R.string.request_failed), toast());
	}

	/**
	 * Sets the avatar from the camera and then from the gallery, saves it, and checks that the Me
	 * tab shows the uploaded picture.
	 */
	@Test
	public void changeMyAvatar() throws Exception {
		String phone = "13800000901";
		ActivityController<MyHomePageActivity> meScreen = loggedInMeTab(phone, "secret9");
		MyHomePageActivity me = meScreen.get();
		String id = prefs().getString("Id", null);
		tap(me, R.id.imageView);
		meScreen.pause().stop();
		HeadPortraitActivity head = next(me, HeadPortraitActivity.class);
		settle();
		ImageView preview = head.findViewById(R.id.iv_logo);

		// a photo taken: the camera writes it where the app asked, then answers OK
		Intent shot = chooseAvatarSource(head, R.id.btn_take_photo);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		// The camera Intent carries a file Uri in EXTRA_OUTPUT; the test writes a blue JPEG there
		// and answers RESULT_OK with no data, as a camera does.
		File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		write(picture(Color.BLUE), photo);
		shadowOf(head).receiveResult(shot, Activity.RESULT_OK, null);
		waitFor(() -> isColor(Color.BLUE, preview.getDrawable()));

		// then a picture picked in the gallery, handed back as the gallery does
		Intent pick = chooseAvatarSource(head, R.id.btn_pick_photo);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		File picked = new File(head.getExternalCacheDir(), "picked.jpg");
		write(picture(Color.RED), picked);
		// The gallery answers with a file Uri as data; GalleryPicture lets the real getBitmap
		// decode it, and the preview turns red without any wait.
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertColor(Color.RED, preview.getDrawable());

		assertEquals("保存成功", tapForToast(head, R.id.tv_preservation));
		assertTrue(head.isFinishing());
		Store.User user = server.store().user(id);
		assertFalse(user.logo.isEmpty());
		// The saved logo names a file in the stub server's uploads directory; the short name is
		// unchanged.
		assertTrue(Files.isRegularFile(server.uploadsDir().resolve(user.logo)));
		assertEquals(phone, user.shortName);

		meScreen.restart().resume();
		assertAvatar(me.findViewById(R.id.imageView), user.logo, Color.RED);
		settle();
	}

	// ------------------------------------------------------------------ rules

	@Test
	public void registerRefusesBadInput() throws Exception {
		Activity reg = fromMeTab(R.id.tv_register, RegisterActivity.class);
		assertEquals(str(R.string.please_enter_your_cell_phone_number), tapForToast(reg, R.id.tv_next_step));
		// 12345678901 is refused as a phone number, and the 5-character password 12345 is too
		// short, while 123456 passes.
		assertEquals(str(R.string.please_confirm_your_cell_phone_number), afterTyping(reg, R.id.ed_mobilePhone, "12345678901", R.id.tv_next_step));
		assertEquals(str(R.string.please_enter_your_cell_password), afterTyping(reg, R.id.ed_mobilePhone, "13800001002", R.id.tv_next_step));
		assertEquals(str(R.string.please_confirm_your_cell_password), afterTyping(reg, R.id.ed_password, "12345", R.id.tv_next_step));
		assertNothingOpened(reg);

		type(reg, R.id.ed_password, "123456");
		tap(reg, R.id.tv_next_step);
		Activity sms = next(reg, RegisterSmsActivity.class);
		assertEquals(str(R.string.please_enter_a_verification_codes), tapForToast(sms, R.id.tv_complete));
		assertEquals("验证码已发送", tapForToast(sms, R.id.tv_get_validation_code));
		String code = server.smsCode("13800001002", "0");
		// Chooses a code that surely differs from the issued one; no user is created.
		assertEquals("验证码错误或已过期", afterTyping(sms, R.id.ed_Sms, code.equals("111111") ? "222222" : "111111", R.id.tv_complete));
		assertFalse(sms.isFinishing());
		assertNull(server.store().userByPhone("13800001002"));

		String taken = "13800001001";
		// The registration screen is still open, so it is reused with a phone number that is
		// already taken; the SMS screen then refuses to send a code.
		register(taken, "secret10");
		type(reg, R.id.ed_mobilePhone, taken);
		tap(reg, R.id.tv_next_step);
		Activity again = next(reg, RegisterSmsActivity.class);
		assertEquals("该手机号已注册", tapForToast(again, R.id.tv_get_validation_code));
	}

	/**
	 * Each tap on login or reset fixes the field reported by the previous refusal, checking the
	 * order of the checks: phone, phone format, password, length, then the server.
	 */
	@Test
	public void loginAndResetRefuseBadInput() throws Exception {
		String phone = "13800001101";
		register(phone, "secret11");
		Activity login = fromMeTab(R.id.tv_login, LoginActivity.class);
		assertEquals(str(R.string.please_enter_your_cell_phone_number), tapForToast(login, R.id.tv_login));
		type(login, R.id.ed_MobilePhone, "1380000");
		assertEquals(str(R.string.please_confirm_your_cell_phone_number), afterTyping(login, R.id.ed_Password, "secret11", R.id.tv_login));
		type(login, R.id.ed_MobilePhone, phone);
		assertEquals(str(R.string.please_enter_your_cell_password), afterTyping(login, R.id.ed_Password, "", R.id.tv_login));
		assertEquals(str(R.string.please_confirm_your_cell_password), afterTyping(login, R.id.ed_Password, "short", R.id.tv_login));
		type(login, R.id.ed_MobilePhone, "13800001199");
		// An unregistered phone gets the same toast as a wrong password.
		assertEquals("手机号或密码错误", afterTyping(login, R.id.ed_Password, "secret11", R.id.tv_login));
		assertNothingOpened(login);

		tap(login, R.id.tv_forgot_password);
		Activity forgot = next(login, ForgotPasswordActivity.class);
		assertEquals("该手机号未注册", afterTyping(forgot, R.id.ed_MobilePhone, "13800001199", R.id.tv_get_validation_code));
		assertEquals(str(R.string.please_enter_a_verification_codes), afterTyping(forgot, R.id.ed_MobilePhone, phone, R.id.tv_determine));
		assertEquals(str(R.string.please_enter_your_cell_password), afterTyping(forgot, R.id.ed_Verification_Code, "123456", R.id.tv_determine));
		assertEquals(str(R.string.please_enter_a_confirmation_password), afterTyping(forgot, R.id.ed_Password, "newpass", R.id.tv_determine));
		assertEquals(str(R.string.the_two_password_is_not_the_same), afterTyping(forgot, R.id.ed_Confirm_Password, "newpasz", R.id.tv_determine));
		// The typed code 123456 was never issued, so only the server's check refuses it and the
		// password stays the same.
		assertEquals("验证码错误或已过期", afterTyping(forgot, R.id.ed_Confirm_Password, "newpass", R.id.tv_determine));
		assertEquals("secret11", server.store().userByPhone(phone).password);
		assertFalse(forgot.isFinishing());
	}

	/**
	 * The edit screen checks the address, then the nickname (a single space counts as empty), then
	 * the introduction, and stays in saving mode. Saving the avatar with no picture is refused.
	 */
	@Test
	public void profileEditsRefuseEmptyFieldsAndMissingPicture() throws Exception {
		String phone = "13800001201";
		MyHomePageActivity me = loggedInMeTab(phone, "secret12").get();
		String id = prefs().getString("Id", null);
		tap(me, R.id.iv_edit);
		Activity edit = next(me, EssentialInformationActivity.class);
		waitFor(() -> phone.equals(text(edit, R.id.ed_ShortName)));
		tap(edit, R.id.tv_edit);
		assertEquals(str(R.string.please_enter_your_address), afterTyping(edit, R.id.ed_Address, "", R.id.tv_edit));
		type(edit, R.id.ed_Address, "北京");
		assertEquals(str(R.string.please_enter_your_nickname), afterTyping(edit, R.id.ed_ShortName, " ", R.id.tv_edit));
		assertEquals(str(R.string.please_enter_a_brief_introduction), afterTyping(edit, R.id.ed_ShortName, "名字", R.id.tv_edit));
		assertEquals(str(R.string.preservation), text(edit, R.id.tv_edit));
		assertTrue(edit.findViewById(R.id.ed_ShortName).isEnabled());
		assertEquals(phone, server.store().user(id).shortName);
		assertEquals("", server.store().user(id).address);
		edit.finish();

		tap(me, R.id.imageView);
		HeadPortraitActivity head = next(me, HeadPortraitActivity.class);
		settle();
		ShadowToast.reset();
		View save = head.findViewById(R.id.tv_preservation);
		// Pressed twice, through tap and performClick; only one toast is shown and no logo is
		// saved.
		tap(save);
		save.performClick();
		assertEquals(str(R.string.please_load_the_picture_later), toast());
		settle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(head.isFinishing());
		assertEquals("", server.store().user(id).logo);
	}

	// ------------------------------------------------------------------ helpers

	/** The launcher, after its first load, with the Me tab opened from its bottom bar. */
	private static ActivityController<MyHomePageActivity> meTab() throws Exception {
		// A started activity is not launched by itself, so the Me tab is built from the Intent the
		// launcher started and brought to the resumed state by setup().
		Activity home = launch();
		settle();
		tap(home, R.id.lyt_my_home_page);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(MyHomePageActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<MyHomePageActivity> me = Robolectric.buildActivity(MyHomePageActivity.class, intent).setup();
		settle();
		return me;
	}

	/** A screen opened from the logged-out Me tab (tv_login, tv_register). */
	private static <T extends Activity> T fromMeTab(int id, Class<T> cls) throws Exception {
		// Expects a logged-out Me tab, where tv_login and tv_register are shown.
		MyHomePageActivity me = meTab().get();
		tap(me, id);
		return next(me, cls);
	}

	/** The profile page (Me tab or MeHomePage) that `from` opened, once its grid of posts has loaded. */
	private static <T extends Activity> T profilePage(Activity from, Class<T> cls) {
		T page = next(from, cls);
		GridView grid = page.findViewById(R.id.gridVeiw);
		// The grid's adapter is set once the posts have arrived.
		waitFor(() -> grid.getAdapter() != null);
		settle();
		return page;
	}

	/** No screen of the app was opened (the launcher's permission request may be there). */
	private static void assertNothingOpened(Activity from) {
		// Takes out every Intent started so far; only those aimed at the app's own package fail
		// the check.
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
			assertNull("opened " + i, i.getComponent() != null && i.getComponent().getPackageName().equals(from.getPackageName()) ? i : null);
		}
	}

	/** A user registered and logged in as the app saves it, on the Me tab once it shows the user. */
	private static ActivityController<MyHomePageActivity> loggedInMeTab(String phone, String password) throws Exception {
		// Registers the user and saves the login as the app does, before the tab is opened.
		loggedInUser(phone, password);
		ActivityController<MyHomePageActivity> me = meTab();
		waitFor(() -> phone.equals(text(me.get(), R.id.tv_ShortName)));
		settle();
		return me;
	}

	/** Taps and returns the toast it brings (waiting for the server's answer where there is one). */
	private static String tapForToast(Activity activity, int id) {
		ShadowToast.reset();
		tap(activity, id);
		// Waits for the first toast, then settles so any request the tap started has finished too.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		settle();
		return toast();
	}

	/** Types the value into the field, then taps the button; returns the toast it brings. */
	private static String afterTyping(Activity activity, int field, String value, int button) {
		type(activity, field, value);
		return tapForToast(activity, button);
	}

	/** Waits until no request of the app is on its way: no worker thread of the app, main looper idle. */
	private static void settle() {
		// Needs 5 idle polls in a row, and any busy poll resets the counter, because a request can
		// start just after a quiet moment; a one-element array lets the lambda update it.
		int[] calm = { 0 };
		waitFor(() -> {
			calm[0] = busy() ? 0 : calm[0] + 1;
			return calm[0] >= 5;
		});
	}

	private static boolean busy() {
		if (!shadowOf(getMainLooper()).isIdle()) return true;
		// Any thread other than the test's own whose stack includes an app class outside
		// stubserver counts as app work still running.
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() == Thread.currentThread()) continue;
			boolean app = false, stub = false;
			for (StackTraceElement f : e.getValue()) {
				app |= f.getClassName().startsWith("com.calrotec.painting.");
				stub |= f.getClassName().startsWith("com.calrotec.painting.stubserver.");
			}
			if (app && !stub) return true;
		}
		return false;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(IConstants.USER_INFO, Context.MODE_PRIVATE);
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Exactly one of grid, list and video list shows, and the three tab icons say which. */
	private static void assertShown(Activity a, View shown, int grid, int list, int video) {
		for (int id : new int[] { R.id.gridVeiw, R.id.listView, R.id.listViewVideo }) {
			View v = a.findViewById(id);
			assertEquals(v == shown ? View.VISIBLE : View.GONE, v.getVisibility());
		}
		assertEquals(grid, icon(a.findViewById(R.id.iv_gridView)));
		assertEquals(list, icon(a.findViewById(R.id.iv_listView)));
		assertEquals(video, icon(a.findViewById(R.id.iv_void)));
	}

	/** The avatar is loaded from the user's stored Logo and shows that picture. */
	private static void assertAvatar(ImageView avatar, String logo, int color) {
		// Waits for the centre pixel to match, then checks that the memory cache holds the logo
		// URL; Universal-Image-Loader keys are the url, "_" and the size.
		waitFor(() -> isColor(color, avatar.getDrawable()));
		String url = IConstants.URL + logo;
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(url + "_")));
	}

	private static Intent chooseAvatarSource(HeadPortraitActivity head, int button) {
		tap(head, R.id.tv_change_avatar);
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(button));
		assertFalse(dialog.isShowing());
		// The Intent the dialog button started for a result, to be answered later with
		// receiveResult.
		return shadowOf(head).getNextStartedActivityForResult().intent;
	}

	private static Bitmap picture(int color) {
		// A solid 120×120 picture, so its centre pixel shows its colour.
		Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	private static String base64(Bitmap b) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the uploaded logo keeps its exact colour.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static void write(Bitmap b, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG is lossy; isColor allows a tolerance for that.
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
	}

	private static void assertColor(int color, Drawable d) {
		assertTrue("picture shown: " + d, isColor(color, d));
	}

	private static boolean isColor(int color, Drawable d) {
		// A drawable that is not a bitmap, or has no bitmap, never matches, so waits keep polling.
		if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) return false;
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		// Each channel must be within 40 of the target, which allows for JPEG and scaling shifts.
		return Math.abs(Color.red(c) - Color.red(color)) < 40 && Math.abs(Color.green(c) - Color.green(color)) < 40
				&& Math.abs(Color.blue(c) - Color.blue(color)) < 40;
	}
}
