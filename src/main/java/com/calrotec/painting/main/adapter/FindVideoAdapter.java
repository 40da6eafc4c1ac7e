/*
 * Shows one cover image per entry of a BeautyVideoBean, loaded from IConstants.URL plus the
 * entry's VideoImage path, with rows recycled through a ViewHolder.
 */
package com.calrotec.painting.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.BeautyVideoBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class FindVideoAdapter extends CommonAdapter {

	private Context mContext;
	private BeautyVideoBean beautyVideoBean;
	private LayoutInflater mLayoutInflater;

	public FindVideoAdapter(final Context pContext, final BeautyVideoBean beautyVideoBean) {
		this.mContext = pContext;
		this.beautyVideoBean = beautyVideoBean;
		this.mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// No cap: every entry in the back data gets a row.
		return beautyVideoBean.getBackData().size();
	}

	@Override
	public Object getItem(final int position) {
		return beautyVideoBean.getBackData().get(position);

	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation, lookup and layout scaling run only for a new row; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_find_video, null);
			viewHolder = new ViewHolder();
			viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/*
		 * 图片处理
		 */
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// A null entry clears the image so a recycled row does not keep the previous cover.
		if (null != beautyVideoBean.getBackData() && null != beautyVideoBean.getBackData().get(position)) {
			imageLoader.displayImage(IConstants.URL + beautyVideoBean.getBackData().get(position).getVideoImage(),
					viewHolder.Iv_Attachment, options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}

		return convertView;
	}

	// Holds the single cover view found on inflation.
	static class ViewHolder {
		/**
		 * 视频封面图片
		 */
		private ImageView Iv_Attachment;
	}
}
