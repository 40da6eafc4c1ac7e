/*
 * Renders each FollowBean entry as a row with the author's logo, a video cover, creation time,
 * favour count, comment count and short name. Views are inflated once per row, cached in a
 * ViewHolder and refilled on each getView call, with images loaded from IConstants.URL plus the
 * entry's path through the inherited image loader.
 */
package com.calrotec.painting.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.FollowBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class FollowAdapter extends CommonAdapter {

	/** Holder类，用于缓存对象 **/
	static class ViewHolder {
		private View rootLayout;
		private ImageView Iv_Attachment, Iv_IsFavor, Iv_Logo;
		private TextView Tv_CreateTime, Tv_FavorCount, Tv_CommentCount
				, Tv_ShortName, Tv_Title, Tv_Content;
	}

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	// Public, so other code can read the data; getView reads it on every call, so changes to its
	// list show after the adapter is refreshed.
	public FollowBean followBean;

	public FollowAdapter(final Context pContext, final FollowBean followBean) {
		mContext = pContext;
		this.followBean = followBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// No cap: every entry in the back data gets a row.
		return followBean.getBackData().size();
	}

	@Override
	public Object getItem(final int position) {
		return followBean.getBackData().get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation, lookup and layout scaling happen only for a new row; a recycled row gets its
		// holder from the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_follow, null);
			viewHolder = new ViewHolder();
			viewHolder.Iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
			viewHolder.Tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
			viewHolder.Tv_FavorCount = (TextView) convertView.findViewById(R.id.tv_FavorCount);
			viewHolder.Tv_CommentCount = (TextView) convertView.findViewById(R.id.tv_CommentCount);
			viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.Tv_Content = (TextView) convertView.findViewById(R.id.tv_Content);
			viewHolder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
			viewHolder.Iv_IsFavor = (ImageView) convertView.findViewById(R.id.iv_IsFavor);
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 图片处理
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// An empty logo path clears the view, because a recycled row would otherwise keep the
		// previous entry's logo.
		if (!isEmpty(followBean.getBackData().get(position).getLogo())) {
			imageLoader.displayImage(IConstants.URL + followBean.getBackData().get(position).getLogo(),
					viewHolder.Iv_Logo, options, animateFirstListener);
		} else {
			viewHolder.Iv_Logo.setImageDrawable(null);
		}

		// The cover follows the same rule: an empty VideoImage clears the view instead of loading.
		if (!isEmpty(followBean.getBackData().get(position).getVideoImage())) {
			imageLoader.displayImage(IConstants.URL + followBean.getBackData().get(position).getVideoImage(),
					viewHolder.Iv_Attachment, options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}

		// 文本处理
		viewHolder.Tv_CreateTime.setText(followBean.getBackData().get(position).getCreateTime());
		viewHolder.Tv_FavorCount.setText(followBean.getBackData().get(position).getFavorCount());
		// An empty comment count is shown as "0", so "12" displays as 12 and an empty value as 0;
		// the view is visible in both branches.
		if (!isEmpty(followBean.getBackData().get(position).getCommentCount())) {
			viewHolder.Tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.Tv_CommentCount.setText(followBean.getBackData().get(position).getCommentCount());
		} else {
			viewHolder.Tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.Tv_CommentCount.setText("0");
		}
		// Text fields are set on every bind, so a recycled row never keeps an old name.
		viewHolder.Tv_ShortName.setText(followBean.getBackData().get(position).getShortName());
		return convertView;
	}
}
