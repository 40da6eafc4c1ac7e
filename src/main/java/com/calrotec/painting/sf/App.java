/*
 * Keeps a static reference to itself, initialises the image loader singleton and relaxes the VM
 * StrictMode policy at start. It also records in VideoPlaying the JZVideoPlayer that was current
 * after the user's latest player action.
 */
package com.calrotec.painting.sf;

import android.app.Application;
import android.os.Handler;
import android.os.StrictMode;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口
 */
public class App extends Application {

	public static App instance;

	// 正在播放的视频(BeautyVideoActivity.onPause 暂停它)
	public JZVideoPlayer VideoPlaying;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the other setup steps, so code they reach can already use App.instance;
		// it is null until onCreate runs.
		instance = this;
		// 图片加载(部分页面和适配器未自行 init)
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 拍照用 file:// Uri (PostActivity, HeadPortraitActivity)
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// 用户操作播放器时记下正在播放的视频
		final Handler handler = new Handler();
		// The hook is static on JZVideoPlayer, so it receives user events from players in every
		// activity; each event is posted to the main-thread Handler created above.
		JZVideoPlayer.setJzUserAction(new JZUserAction() {
			@Override
			public void onEvent(int type, Object url, int screen, Object... objects) {
				// 事件先于播放器切换, 稍后再取当前播放器
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Overwritten on every user event, so it always holds the player that was
						// current after the most recent one.
						VideoPlaying = JZVideoPlayerManager.getCurrentJzvd();
					}
				});
			}
		});
	}
}
