/*
 * Binds the DetailsUserRoperationBean's back-data list to rows that each show one logo image.
 * getView inflates and scales a row only when no recycled view is passed in and keeps its
 * ImageView in a ViewHolder stored as the view tag. On every bind it loads the entry's logo,
 * IConstants.URL followed by the logo path, through the image loader, options and listener
 * inherited from CommonAdapter.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.DetailsUserRoperationBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DetailsUserRoperationAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private DetailsUserRoperationBean detailsUserRoperationBean;
	public DetailsUserRoperationAdapter(Context pContext,
			DetailsUserRoperationBean detailsUserRoperationBean){
		this.mContext = pContext;
		this.detailsUserRoperationBean = detailsUserRoperationBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return detailsUserRoperationBean.getBackData().size();
	}
	@Override
	public Object getItem(int i) {
		return detailsUserRoperationBean.getBackData().get(i);
	}
	@Override
	public long getItemId(int i) {
		// The position doubles as the id.
		return i;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_details_user_roperation, null);
			viewHolder.Iv_logo = (ImageView)convertView.findViewById(R.id.iv_Logo);
			//添加适配方法
			LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
			// Scaling happens only on first inflation, so a recycled row is not scaled twice.
			AbViewUtil.scaleContentView(linearLayout);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Called on every bind, before the displayImage call below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));//初始化
		if(!isEmpty(detailsUserRoperationBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL + detailsUserRoperationBean.getBackData().get(position).getLogo(), viewHolder.Iv_logo, options, animateFirstListener);
		}else{
			// An empty logo path clears the view so a recycled row does not keep the previous
			// entry's logo.
			viewHolder.Iv_logo.setImageDrawable(null);
		}
		return convertView;
	}
	static class ViewHolder {
		private ImageView Iv_logo;
	}
}
