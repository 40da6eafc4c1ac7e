/*
 * Publishes one video. The user records or picks a video through dialogVideo, and onActivityResult
 * passes its Uri to setVideo, which fills in the name, thumbnail and duration and shows the
 * thumbnail in Iv_add. startADDVIDEO builds a VoidPostBean on the UI thread and starts
 * runnableADDVIDEO, which uploads the bytes and then calls ADDVIDEO on a background thread,
 * leaving the reply in resultBean. loadingmhandlerADDVIDEO then reads that field on the UI thread.
 * Topic titles and ids arrive through setTitile, appear in the horizontal strip and can be removed
 * from it.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.VoidPostBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.HorizontalListView;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.example.yaguit.AbViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布视频：选择（录制或相册）一个视频，显示缩略图、说明和话题，发布时先把文件上传到
 * IConstants.BASE_URL1，再用服务器返回的文件名调用 ADDVIDEO。
 */
public class VoidPostActivity extends CommonActivity {
	/**
	 * The inner listeners, handlers and the adapter use this field as their Context.
	 */
	private Context context = this;
	/**
	 * Assigned in onCreate; AddTopicsActivity (jude == false) hands the chosen topic to it.
	 */
	public static VoidPostActivity voidPostActivity;

	/**
	 * This is the logged-in user's id from USER_INFO, or null when none is saved; it is sent as
	 * the bean's UserId.
	 */
	private String Id;
	private TextView Tv_release;
	private ImageView Iv_add;
	private EditText Ed_Content;
	private View Lyt_addTopics;
	private HorizontalListView horizontalListView;
	/**
	 * A new adapter is created each time setTitile adds a topic.
	 */
	private HorizontalListViewAdapter horizontalListViewAdapter;
	/**
	 * listTitle and listId are parallel; index i of each describes the same topic.
	 */
	private List<String> listTitle = new ArrayList<String>();
	private List<String> listId = new ArrayList<String>();

	/** The chosen video, its original file name, thumbnail and duration in seconds. */
	private Uri videoUri;
	private String videoName;
	private Bitmap videoImage;
	private String duration = "0";

	/**
	 * The bean is rebuilt on every publish, and the worker thread then adds the Attachment and
	 * serialises it.
	 */
	private VoidPostBean voidPostBean = new VoidPostBean();
	/** The reply of ADDVIDEO; null when the upload or the call failed. */
	private VoidPostBean resultBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.void_post_activity);
		activitylist.add(this);
		// This static reference holds the newest instance, so a later onCreate replaces it.
		voidPostActivity = this;
		SharedPreferences sp = getSharedPreferences(IConstants.USER_INFO, Context.MODE_PRIVATE);
		Id = sp.getString("Id", null);
		initView();

		LinearLayout root = (LinearLayout) findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(root);
	}

	/**
	 * 初始化方法
	 */
	private void initView() {
		// Typeface.createFromAsset throws if the asset cannot be loaded, which would stop
		// onCreate.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setTypeface(typeface);
		Tv_release = (TextView) findViewById(R.id.tv_release);
		Tv_release.setOnClickListener(mClickListener);
		Iv_add = (ImageView) findViewById(R.id.iv_add);
		Iv_add.setOnClickListener(mClickListener);
		Ed_Content = (EditText) findViewById(R.id.ed_Content);
		Lyt_addTopics = findViewById(R.id.lyt_addTopics);
		Lyt_addTopics.setOnClickListener(mClickListener);
		horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);
	}

	/**
	 * Called by AddTopicsActivity: appends the topic and rebinds the topic strip.
	 */
	public void setTitile(String Title, String Id) {
		listTitle.add(Title);
		listId.add(Id);
		horizontalListViewAdapter = new HorizontalListViewAdapter(context);
		horizontalListView.setAdapter(horizontalListViewAdapter);
	}

	/**
	 * 按钮监听
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The network check comes before the debounce, so offline taps do not update
			// lastClickTime.
			if (!isNetworkAvailable(context)) {
				ToastUtil3.showToast(context, getString(R.string.net_off));
				return;
			}
			long time = Calendar.getInstance().getTimeInMillis();
			// Taps within 500 ms of the last accepted tap are dropped. For example, a second tap
			// 300 ms after the first does nothing.
			if (time - lastClickTime <= 500) {
				return;
			}
			lastClickTime = time;
			switch (view.getId()) {
			case R.id.tv_release:
				startADDVIDEO();
				break;
			case R.id.iv_add:
				dialogVideo();
				break;
			case R.id.lyt_addTopics:
				Intent intent = new Intent(context, AddTopicsActivity.class);
				intent.putExtra("jude", false);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 录像 / 从相册选择视频
	 */
	private void dialogVideo() {
		// The shared post_upload_avatar dialog layout is reused here, with its two buttons
		// relabelled for video.
		Dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog.setContentView(R.layout.post_upload_avatar);
		TextView btn_take_photo = (TextView) Dialog.findViewById(R.id.btn_take_photo);
		TextView btn_pick_photo = (TextView) Dialog.findViewById(R.id.btn_pick_photo);
		TextView btn_cancel = (TextView) Dialog.findViewById(R.id.btn_cancel);
		btn_take_photo.setText("录像");
		btn_pick_photo.setText("从相册选择视频");
		Dialog.show();
		btn_take_photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {// 录像
				// Request code 0 means recording and 1 means picking; onActivityResult accepts
				// only these two.
				REQUEST_CODE = 0;
				startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CODE);
				Dialog.dismiss();
			}
		});
		btn_pick_photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {// 从相册中选
				REQUEST_CODE = 1;
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE);
				Dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {// 取消
				Dialog.dismiss();
			}
		});
	}

	/**
	 * 录像或相册选择返回：记下 Uri，读出文件名、缩略图和时长。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or missing data leaves the previously chosen video in place.
		if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK && data != null && data.getData() != null) {
			setVideo(data.getData());
		}
	}

	private void setVideo(Uri uri) {
		videoUri = uri;
		videoName = queryName(uri);
		// All three fields are reset before reading, so values from an earlier pick never survive
		// a failed read.
		videoImage = null;
		duration = "0";
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(context, uri);
			videoImage = mmr.getFrameAtTime();
			String ms = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (ms != null) {
				// The duration is converted from milliseconds to whole seconds, so "65432" becomes
				// "65". A parse failure is caught below and leaves "0", while any frame that was
				// already read is kept.
				duration = String.valueOf(Long.parseLong(ms.trim()) / 1000);
			}
		} catch (Exception e) {
			Log.i("视频信息-----", String.valueOf(e.getMessage()));
		} finally {
			try {
				// release is wrapped in its own try, so a failure there does not escape setVideo.
				mmr.release();
			} catch (Exception e) {
				Log.i("视频信息-----", String.valueOf(e.getMessage()));
			}
		}
		if (videoImage == null) {
			// A plain black 160x90 image stands in when no frame could be read, so Iv_add and
			// Bitmap2StrByBase64 always get a bitmap.
			videoImage = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
			videoImage.eraseColor(Color.BLACK);
		}
		Iv_add.setImageBitmap(videoImage);
	}

	/**
	 * The video's original file name, always with a suffix.
	 */
	private String queryName(Uri uri) {
		String name = null;
		// A file Uri takes the name from its path; any other scheme asks the content resolver for
		// DISPLAY_NAME.
		if ("file".equals(uri.getScheme())) {
			name = new File(uri.getPath()).getName();
		} else {
			Cursor cursor = null;
			try {
				cursor = getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					name = cursor.getString(0);
				}
			} catch (Exception e) {
				Log.i("视频名称-----", String.valueOf(e.getMessage()));
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		// When no name was found, the fallbacks are the Uri's last path segment and then "video".
		if (isEmpty(name)) {
			name = uri.getLastPathSegment();
		}
		if (isEmpty(name)) {
			name = "video";
		}
		// A name with no dot, or one ending in a dot, gets ".mp4" appended, so "movie" becomes
		// "movie.mp4" and the postfix computed when publishing is never empty.
		if (name.lastIndexOf('.') < 0 || name.endsWith(".")) {
			name = name + ".mp4";
		}
		return name;
	}

	/**
	 * 发布视频
	 */
	private void startADDVIDEO() {
		if (videoUri == null) {
			ToastUtil3.showToast(context, "请选择视频");
			return;
		}
		// When the caption is empty after trimming, the video's file name is sent as VideoName
		// instead.
		String caption = Ed_Content.getText().toString().trim();
		voidPostBean = new VoidPostBean();
		voidPostBean.setUserId(Id);
		voidPostBean.setVideoName(isEmpty(caption) ? videoName : caption);
		voidPostBean.setVideoImage(Bitmap2StrByBase64(videoImage));
		voidPostBean.setDuration(duration);
		// The postfix is the text after the last dot, so "clip.MOV" gives "MOV".
		voidPostBean.setPostfix(videoName.substring(videoName.lastIndexOf('.') + 1));
		// ["12","34"] becomes "12, 34" and an empty list becomes "", as in PostActivity.
		voidPostBean.setActiveId(listId.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
		// The loading dialog shown here is dismissed only by loadingmhandlerADDVIDEO, which the
		// worker always messages.
		loading(context);
		new Thread(runnableADDVIDEO).start();
	}

	/**
	 * Uploads the file, then calls ADDVIDEO with the stored file name as the Attachment.
	 */
	Runnable runnableADDVIDEO = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			// Clearing the reply first means that a failure in this run is never hidden by the
			// reply from an earlier one.
			resultBean = null;
			try {
				String stored = uploadVideo(videoUri, videoName);
				// ADDVIDEO is called only when the upload returned a non-empty stored name;
				// otherwise resultBean stays null.
				if (!isEmpty(stored)) {
					voidPostBean.setAttachment(stored);
					MenthodName = IConstants.ADDVIDEO;
					MenthodParms = gson.toJson(voidPostBean);
					// The signature is the SHA-1 of the method name alone.
					Sign = Sha1.getSha1(IConstants.ADDVIDEO);
					resultBean = wsdl.ADDVIDEO(MenthodName, MenthodParms, Sign);
				}
			} catch (Exception e) {
				Log.i(IConstants.ADDVIDEO, String.valueOf(e.getMessage()));
			}
			// The empty message is sent even after an exception, so the handler always runs and
			// reads resultBean.
			loadingmhandlerADDVIDEO.sendMessage(message);
		}
	};

	/**
	 * POSTs the raw bytes to BASE_URL1?name=...; the plain-text reply is the stored file name.
	 */
	private String uploadVideo(Uri uri, String name) throws IOException {
		InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
				: getContentResolver().openInputStream(uri);
		if (in == null) {
			return null;
		}
		// The whole video is read into memory first, because the request sends its exact byte
		// length.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] body = bytes.toByteArray();
		HttpURLConnection conn = (HttpURLConnection) new URL(IConstants.BASE_URL1 + "?name=" + URLEncoder.encode(name, "UTF-8")).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// Fixed-length streaming sends the body with a Content-Length of body.length instead
			// of buffering it again inside the connection.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status outside 2xx returns null, which leads to the upload-failure toast.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream reply = conn.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = reply.read(buf)) != -1) {
				text.write(buf, 0, n);
			}
			reply.close();
			// The reply is trimmed, so surrounding whitespace or a trailing newline does not
			// become part of the stored file name.
			return text.toString("UTF-8").trim();
		} finally {
			conn.disconnect();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerADDVIDEO = new Handler() {
		public void handleMessage(Message msg) {
			try {
				Dismiss();
				// A null result covers a failed upload, a failed call and any exception in the
				// worker.
				if (resultBean == null) {
					ToastUtil3.showToast(context, "视频上传失败");
					return;
				}
				if (!isEmpty(resultBean.getMessage())) {
					ToastUtil3.showToast(context, resultBean.getMessage());
				}
				// When the reply's Id equals STR_ZERO, this page closes and BeautyVideoActivity
				// opens; otherwise the user stays here after any message is shown.
				if (IConstants.STR_ZERO.equals(resultBean.getId())) {
					Intent intent = new Intent(context, BeautyVideoActivity.class);
					finish();
					startActivity(intent);
				}
			} catch (Exception e) {
				Log.i(IConstants.ADDVIDEO, IConstants.ADDVIDEO);
			}
		}
	};

	/**
	 * The adapter reads the activity's listTitle directly, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	public class HorizontalListViewAdapter extends CommonAdapter {
		private LayoutInflater mLayoutInflater;

		public HorizontalListViewAdapter(Context pContext) {
			mLayoutInflater = LayoutInflater.from(pContext);
		}

		@Override
		public int getCount() {
			return listTitle.size();
		}

		@Override
		public Object getItem(int position) {
			return listTitle.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Scaling happens only when a row is first inflated, because recycled rows were
				// already scaled.
				convertView = mLayoutInflater.inflate(R.layout.item_horizontal, null);
				holder = new ViewHolder();
				holder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
				holder.Tv_del = convertView.findViewById(R.id.tv_del);

				LinearLayout root = (LinearLayout) convertView.findViewById(R.id.rootLayout);
				AbViewUtil.scaleContentView(root);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.Tv_Title.setText(listTitle.get(position));
			// The listener is rebound on every getView with the current position, so a recycled
			// row deletes its own index.
			holder.Tv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing a topic needs a network connection, the same as every other click
					// on this page.
					if (isNetworkAvailable(context)) {
						// Title and id are removed at the same index so the two lists stay aligned.
						listTitle.remove(position);
						listId.remove(position);
						horizontalListViewAdapter.notifyDataSetChanged();
					} else {
						ToastUtil3.showToast(context, getString(R.string.net_off));
					}
				}
			});
			return convertView;
		}

		private class ViewHolder {
			private TextView Tv_Title;
			private View Tv_del;
		}
	}
}
