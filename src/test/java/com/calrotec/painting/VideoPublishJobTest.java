/*
 * Publishes a video through VoidPostActivity as a user would: a saved login, the launcher's post
 * dialog, a gallery pick answered with a file written to the external cache, an optional topic,
 * then release. The success test checks that the store's newest video carries the chosen topic,
 * that the feed shows it first with the topic as a title prefix, and that the served bytes equal
 * the bytes written. The refusals test covers a release with no video and an upload of an empty
 * file, both of which must leave the store's video count unchanged.
 */
package com.calrotec.painting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.main.activity.AddTopicsActivity;
import com.calrotec.painting.main.activity.VoidPostActivity;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.calrotec.painting.stubserver.Store;

import cn.jzvd.JZVideoPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: publishing a video through VoidPostActivity. */
public class VideoPublishJobTest extends AppTestBase {

	/** A small file standing in for the video the gallery hands back (MediaMetadataRetriever may read nothing from it). */
	private static Uri videoFile(Activity activity, byte[] bytes) throws Exception {
		// The file name is fixed, so each call overwrites the same clip.mp4 in the activity's
		// external cache.
		File file = new File(activity.getExternalCacheDir(), "clip.mp4");
		Files.write(file.toPath(), bytes);
		return Uri.fromFile(file);
	}

	/** iv_add → the chooser dialog → "从相册选择视频"; the gallery's answer is the file's Uri. */
	private static void pickVideo(VoidPostActivity post, Uri uri) throws InterruptedException {
		tap(post, R.id.iv_add);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo));
		// The chooser starts a pick for a result; receiveResult hands back RESULT_OK with the Uri
		// as data, as the gallery would.
		Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** The launcher with a saved login, lyt_post → dialog_post → btn_void. */
	private static VoidPostActivity openVoidPost(String phone) throws Exception {
		loggedInUser(phone, "secret1");
		Activity home = launch();
		tap(home, R.id.lyt_post);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_void));
		return next(home, VoidPostActivity.class);
	}

	@Test
	public void publishVideoWithTopicShowsItAtTopOfFeed() throws Exception {
		VoidPostActivity post = openVoidPost("13700000001");
		byte[] bytes = "not really an mp4, but the bytes to play".getBytes("UTF-8");
		pickVideo(post, videoFile(post, bytes));

		tap(post, R.id.lyt_addTopics);
		AddTopicsActivity topics = next(post, AddTopicsActivity.class);
		ListView list = topics.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(1, null, list);
		String topic = text(row, R.id.tv_Title);
		tap(row.findViewById(R.id.rootLayout));
		// Tapping a topic row finishes AddTopics at once and hands the title back to the post
		// screen's topic strip.
		assertTrue(topics.isFinishing());
		assertTrue(screenText(post.findViewById(R.id.horizontalListView)).contains(topic));

		tap(post, R.id.tv_release);
		// The post screen closes only after the upload succeeds; the store's last video is then
		// the new one, carrying exactly the one chosen topic id.
		waitFor(post::isFinishing);
		assertEquals("发布成功", toast());
		List<Store.Video> videos = server.store().videos();
		Store.Video video = videos.get(videos.size() - 1);
		assertEquals(Arrays.asList(server.store().topicByTitle(topic).id), video.topicIds);

		// After publishing, the post screen opens the BeautyVideoActivity feed, where the new
		// video must be the first row.
		BeautyVideoActivity feed = next(post, BeautyVideoActivity.class);
		ListView rows = feed.findViewById(R.id.listView);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		View first = rows.getAdapter().getView(0, null, rows);
		assertTrue(text(first, R.id.tv_Title).startsWith("#" + topic));
		String url = String.valueOf(((JZVideoPlayer) first.findViewById(R.id.videoplayer)).getCurrentUrl());
		assertEquals(IConstants.URLVIDEO + video.attachment, url);
		// Reads the video back from the address the player was given, proving that the uploaded
		// bytes are served unchanged.
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void refusals() throws Exception {
		// release without a video
		int before = server.store().videos().size();
		VoidPostActivity post = openVoidPost("13700000002");
		tap(post, R.id.tv_release);
		// With no video picked, the screen refuses at once and stays open.
		assertEquals("请选择视频", toast());
		assertFalse(post.isFinishing());

		// an empty file: the upload is refused
		pickVideo(post, videoFile(post, new byte[0]));
		tap(post, R.id.tv_release);
		// An empty file gets past the picker, but the upload fails, the screen stays open and the
		// store is unchanged.
		waitFor(() -> "视频上传失败".equals(toast()));
		assertFalse(post.isFinishing());
		assertEquals(before, server.store().videos().size());
	}
}
