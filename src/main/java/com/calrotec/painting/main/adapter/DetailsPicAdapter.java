/*
 * Feeds a list with the detail entries of the first element of the DetailsBean's back data, one
 * row per entry, each row showing an optional attachment image and optional text. getCount,
 * getItem and getView all index into that same first element's detail list, so the bean must hold
 * at least one back-data element with a non-null detail list before the list asks for rows.
 * getView reuses recycled rows through a ViewHolder stored as the view tag, loads the image with
 * the image loader inherited from CommonAdapter, and sizes the image from the entry's width:height
 * ratio string.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.DetailsBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DetailsPicAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Read on every call rather than copied, so rows always reflect what the bean holds at bind
	 * time.
	 */
	private DetailsBean detailsBean;
	public DetailsPicAdapter(Context pContext,DetailsBean detailsBean){
		    this.mContext = pContext;
		    this.detailsBean = detailsBean;
			mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return detailsBean.getBackData().get(0).getListSubjectDetail().size();
	}
	@Override
	public Object getItem(int i) {
		return detailsBean.getBackData().get(0).getListSubjectDetail().get(i);
	}
	@Override
	public long getItemId(int i) {
		// The row position doubles as the id.
		return i;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// Inflating and scaling happen only for a fresh row; a recycled row gets its holder back
		// from the tag set below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_details_pic, null);
			viewHolder.Iv_Attachment = (ImageView)convertView.findViewById(R.id.iv_Attachment);
			viewHolder.Tv_Content = (TextView)convertView.findViewById(R.id.tv_Content);
			viewHolder.tv_line = (TextView)convertView.findViewById(R.id.tv_line);
			//添加适配方法
			LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
			// Scaling runs once per inflated row, before the holder is stored, so recycled rows
			// are not scaled again.
			AbViewUtil.scaleContentView(linearLayout);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Runs on every bind, ahead of the displayImage call that uses the loader.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));//初始化
		if(!isEmpty(detailsBean.getBackData().get(0).getListSubjectDetail().get(position).getAttachment())){
			imageLoader.displayImage(IConstants.URL + detailsBean.getBackData().get(0).getListSubjectDetail().get(position).getAttachment(), viewHolder.Iv_Attachment, options, animateFirstListener);
		}else{
			// Clearing the drawable keeps a recycled row from showing the previous entry's image.
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}
		if(!isEmpty(detailsBean.getBackData().get(0).getListSubjectDetail().get(position).getContent())){
			viewHolder.Tv_Content.setText(detailsBean.getBackData().get(0).getListSubjectDetail().get(position).getContent());
			viewHolder.Tv_Content.setVisibility(View.VISIBLE);
			// With text the separator line is hidden, and without text the line shows instead, so
			// a row shows one of the two.
			viewHolder.tv_line.setVisibility(View.GONE);
		}else{
			viewHolder.Tv_Content.setVisibility(View.GONE);
			viewHolder.tv_line.setVisibility(View.VISIBLE);
		}
		// The ratio is width:height split at the first colon; for "4:3" on a 1080-pixel-wide
		// screen the image height becomes 1080 / 4 * 3 = 810 while its width stays as set in the
		// layout, and a square ratio such as "1:1" sets both width and height to the screen width.
		// A null ratio, a missing colon or a non-numeric part throws, and the empty catch then
		// leaves the image's layout params unchanged.
		try {
			String ratio = detailsBean.getBackData().get(0).getListSubjectDetail().get(position).getRatio();
			double nowWidth= Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
			double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":")+1, ratio.length()));
			if(nowWidth == nowHeight){
				ViewGroup.LayoutParams para  = viewHolder.Iv_Attachment.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth (mContext);
				para.height = ScreenUtils.getScreenWidth (mContext);
				viewHolder.Iv_Attachment.setLayoutParams(para);
			}else{
				ViewGroup.LayoutParams para = viewHolder.Iv_Attachment.getLayoutParams();
				double dou = ScreenUtils.getScreenWidth(mContext)/nowWidth*nowHeight;
				para.height = (int)dou;
				viewHolder.Iv_Attachment.setLayoutParams(para);
			}
		}catch(Exception e){
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		private ImageView Iv_Attachment;
		private TextView Tv_Content;
		private TextView tv_line;
	}
}
