/*
 * Binds a list view with one row per subject detail in a TopicDetailBean, loading each row's image
 * through ImageLoader from IConstants.URL plus a path. Rows whose type equals STR_ONE show the
 * video image with the extra attachment icon visible; all other rows show the attachment image and
 * hide that icon. A click on a row is acted on only when some network is connected and more than
 * 500 ms have passed since the last accepted click; it then opens VoidPostDetailedActivity or
 * DetailsActivity, depending on the row type.
 */
package com.calrotec.painting.main.adapter.asyncimageloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.TopicDetailBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class LazyAdapter extends BaseAdapter {
	private Activity activity;
	public ImageLoader imageLoader;
	private TopicDetailBean topicDetailBean;
	/**
	 * Static and shared by every instance; each new adapter overwrites it with the inflater of its
	 * own activity.
	 */
	private static LayoutInflater mLayoutInflater = null;
	public static final int MIN_CLICK_DELAY_TIME = 500;
	/**
	 * One timestamp per adapter, read and written by the click listeners of all rows, so the click
	 * delay applies across rows, not per row.
	 */
	public long lastClickTime = 0l;

	public LazyAdapter(Activity activity, TopicDetailBean topicDetailBean) {
		this.activity = activity;
		this.topicDetailBean = topicDetailBean;
		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		// Assumes the back data and its subject list are non-null.
		return topicDetailBean.getBackData().getListSubjectDetail().size();
	}

	@Override
	public Object getItem(int position) {
		return topicDetailBean.getBackData().getListSubjectDetail()
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are inflated and looked up only when nothing is recycled; the holder is stored in
		// the view's tag so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater
					.inflate(R.layout.item_topic_detail, null);
			viewHolder = new ViewHolder();
			viewHolder.Iv_Attachment = (ImageView) convertView
					.findViewById(R.id.iv_Attachment);
			viewHolder.attachment = (ImageView) convertView
					.findViewById(R.id.attachment);
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			// Scaling runs once, at inflation, so a recycled row is not scaled again.
			AbViewUtil.scaleContentView((LinearLayout) convertView
					.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (topicDetailBean.getBackData().getListSubjectDetail() != null) {
			if (IConstants.STR_ONE
					.equals(topicDetailBean.getBackData()
							.getListSubjectDetail().get(position).getType())) {
				imageLoader.DisplayImage(IConstants.URL
						+ topicDetailBean.getBackData().getListSubjectDetail()
								.get(position).getVideoImage(), activity,
						viewHolder.Iv_Attachment);
			} else {
				imageLoader.DisplayImage(IConstants.URL
						+ topicDetailBean.getBackData().getListSubjectDetail()
								.get(position).getAttachment(), activity,
						viewHolder.Iv_Attachment);
			}
		} else
			viewHolder.Iv_Attachment.setImageDrawable(null);
		if (IConstants.STR_ONE.equals(topicDetailBean.getBackData()
				.getListSubjectDetail().get(position).getType())) {
			viewHolder.attachment.setVisibility(View.VISIBLE);
		} else
			viewHolder.attachment.setVisibility(View.GONE);

		// A fresh listener is set on every bind and replaces the one on a recycled view, so the
		// captured position always matches the row shown.
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isNetworkAvailable(activity)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// ignore clicks that follow too quickly after the previous one
					if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
						// Example: with the last accepted click at 1000 ms, a click at 1400 ms
						// gives 400, which is not above 500, so it is ignored; a click at 1501 ms
						// is accepted.
						lastClickTime = currentTime;
						String Id = topicDetailBean.getBackData()
								.getListSubjectDetail().get(position)
								.getSubjectId();
						if (IConstants.STR_ONE.equals(topicDetailBean
								.getBackData().getListSubjectDetail()
								.get(position).getType())) {
							Intent intent = new Intent(activity,
									VoidPostDetailedActivity.class);
							intent.putExtra("VideoId", topicDetailBean
									.getBackData().getListSubjectDetail()
									.get(position).getSubjectId());
							intent.putExtra("UserId", topicDetailBean
									.getBackData().getUserId());
							activity.startActivity(intent);
						} else {
							try {
								// Keeps the text before the first dot, so "123.jpg" becomes "123";
								// with no dot, indexOf returns -1, substring throws, and the catch
								// restores the full id.
								Id = Id.substring(0, Id.indexOf("."));
							} catch (Exception e) {
								Id = topicDetailBean.getBackData()
										.getListSubjectDetail().get(position)
										.getSubjectId();
							}
							SharedPreferences sharedPreferences = activity
									.getSharedPreferences(
											IConstants.USER_INFO,
											Context.MODE_APPEND);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							// The clicked position is committed under "index" in the USER_INFO
							// preferences before DetailsActivity starts.
							editor.putInt("index", position);
							editor.commit();
							Intent intent = new Intent(activity,
									DetailsActivity.class);
							intent.putExtra("Id", Id);
							intent.putExtra("UserId", topicDetailBean
									.getBackData().getUserId());
							activity.startActivity(intent);
						}
					}
				} else {
					CommonActivity.ToastUtil3.showToast(activity,
							activity.getString(R.string.net_off));
				}
			}
		});

		return convertView;
	}

	/**
	 * Returns true as soon as any reported network is CONNECTED; it returns false when the service
	 * or its info array is null, or when none is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	static class ViewHolder {
		private ImageView Iv_Attachment;
		private ImageView attachment;
		private View rootLayout;
	}
}
