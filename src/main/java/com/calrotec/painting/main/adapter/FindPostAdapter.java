/*
 * Shows the subject list inside a FindBean's back data as one image per row, taken from each
 * subject's first detail attachment, and opens DetailsActivity for the subject when the row is
 * tapped. getCount, getItem and getView all read findBean.getBackData().getListSubject(), so the
 * back data must be non-null for any of them. Rows are recycled through a ViewHolder kept in the
 * view tag. A tap checks the network, ignores taps within 500 ms of the last accepted one using
 * the inherited lastClickTime, and otherwise starts the activity with the subject's ids and favour
 * flag.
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
import com.calrotec.painting.base.bean.FindBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class FindPostAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private FindBean findBean;

	public FindPostAdapter(Context pContext, FindBean findBean) {
		this.mContext = pContext;
		this.findBean = findBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Counts subjects, not details: a subject with several details still takes one row.
		return findBean.getBackData().getListSubject().size();
	}

	@Override
	public Object getItem(int i) {
		return findBean.getBackData().getListSubject().get(i);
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
		// A null subject clears the image so a recycled row shows nothing; a non-null one must
		// have at least one detail, since only element 0's attachment is loaded.
		if( null == findBean.getBackData().getListSubject() || null == findBean.getBackData().getListSubject().get(position)){
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}else{
			imageLoader
				.displayImage(IConstants.URL + findBean.getBackData().getListSubject().get(position).getListSubjectDetail().get(0).getAttachment(),
							  viewHolder.Iv_Attachment, options, animateFirstListener);
		}	
		// Replaced on every bind, so the captured position matches the row's current subject.
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CommonAdapter.isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// With the last accepted tap at 2000 ms, a tap at 2500 ms gives exactly 500,
					// which is not greater than 500, so it is still dropped.
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						Intent intent = new Intent(mContext, DetailsActivity.class);
						// These are the same extra keys FindPostAcAdapter uses, here read from the
						// subject at this position.
						intent.putExtra("Id", findBean.getBackData().getListSubject().get(position).getId());
						intent.putExtra("loginUserId", findBean.getBackData().getListSubject().get(position).getLoginUserId());
						intent.putExtra("UserId", findBean.getBackData().getListSubject().get(position).getUserId());
						intent.putExtra("IsFavor", findBean.getBackData().getListSubject().get(position).getIsFavor());
						intent.putExtra("ActiveId", findBean.getBackData().getListSubject().get(position).getActiveId());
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
