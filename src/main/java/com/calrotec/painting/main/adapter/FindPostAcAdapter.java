/*
 * Shows each FindSubjectBean back-data entry as a row holding one image, the first detail's
 * attachment, and opens DetailsActivity for that entry when the row is tapped. getView recycles
 * rows through a ViewHolder stored as the view tag and loads the image with the image loader,
 * options and listener inherited from CommonAdapter. The tap handler checks the network first,
 * drops taps within 500 ms of the last accepted one, and passes the entry's ids and favour flag as
 * extras.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.FindSubjectBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class FindPostAcAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private FindSubjectBean findSubjectBean;

	public FindPostAcAdapter(Context pContext, FindSubjectBean findSubjectBean) {
		this.mContext = pContext;
		this.findSubjectBean = findSubjectBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return findSubjectBean.getBackData().size();
	}

	@Override
	public Object getItem(int i) {
		return findSubjectBean.getBackData().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// FindPostAdapter uses the same item_find_post layout; its rootLayout must be a
			// LinearLayout for the cast below.
			convertView = mLayoutInflater.inflate(R.layout.item_find_post, null);
			viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			// 添加适配方法
			LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
			AbViewUtil.scaleContentView(linearLayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));// 初始化
		// A null entry clears the image; otherwise the entry needs a non-null detail list with at
		// least one element, whose first attachment path is appended to IConstants.URL.
		if( null == findSubjectBean.getBackData() || null == findSubjectBean.getBackData().get(position)){
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}else{
			imageLoader.displayImage(
					IConstants.URL + findSubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(),
					viewHolder.Iv_Attachment, options, animateFirstListener);
		}	
		// The listener is set anew on each bind, so when tapped it reads the entry at the row's
		// current position.
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonAdapter.isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// Taps closer than 500 ms to the last accepted one are ignored; a second tap
					// 300 ms after the first does nothing.
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						Intent intent = new Intent(mContext, DetailsActivity.class);
						// All five extras come from the same entry and are passed as the bean
						// holds them.
						intent.putExtra("Id", findSubjectBean.getBackData().get(position).getId());
						intent.putExtra("loginUserId", findSubjectBean.getBackData().get(position).getLoginUserId());
						intent.putExtra("UserId", findSubjectBean.getBackData().get(position).getUserId());
						intent.putExtra("IsFavor", findSubjectBean.getBackData().get(position).getIsFavor());
						intent.putExtra("ActiveId", findSubjectBean.getBackData().get(position).getActiveId());
						mContext.startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private ImageView Iv_Attachment;
		private View rootLayout;
	}
}
