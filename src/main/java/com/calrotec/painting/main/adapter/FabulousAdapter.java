/*
 * Lists the entries of a FabulousBean's back data, each row showing the author's short name,
 * comment date, logo, the first detail's text and a preview image. Entries whose type equals
 * IConstants.STR_ONE show a start icon over a video preview image and open
 * VoidPostDetailedActivity when tapped; every other entry shows the first attachment and opens
 * DetailsActivity. Rows are recycled through a ViewHolder kept in the view tag, and each bind
 * attaches a fresh click listener that captures the row's position. Taps within 500 ms of the last
 * accepted one are ignored, and with no network a tap only raises a toast.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.FabulousBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class FabulousAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private FabulousBean fabulousBean;
	
	public FabulousAdapter(Context pContext,FabulousBean fabulousBean){
		this.mContext = pContext;
		this.fabulousBean = fabulousBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return fabulousBean.getBackData().size();
	}
	@Override
	public Object getItem(int i) {
		return fabulousBean.getBackData().get(i);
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
			convertView = mLayoutInflater.inflate(R.layout.item_fabulous, null);
			viewHolder.Tv_ShortName = (TextView)convertView.findViewById(R.id.tv_ShortName);
			viewHolder.Tv_CreateTime = (TextView)convertView.findViewById(R.id.tv_CreateTime);
			viewHolder.Iv_Logo = (ImageView)convertView.findViewById(R.id.iv_Logo);
			viewHolder.Iv_Attachment = (ImageView)convertView.findViewById(R.id.iv_Attachment);
			viewHolder.Tv_Content = (TextView)convertView.findViewById(R.id.tv_Content);
			viewHolder.iv_start = (ImageView)convertView.findViewById(R.id.iv_start);
			// Kept as a plain View, since only a click listener is attached to it.
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			//添加适配方法
			LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
			AbViewUtil.scaleContentView(linearLayout);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));//初始化
		if(!isEmpty(fabulousBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL + fabulousBean.getBackData().get(position).getLogo(), viewHolder.Iv_Logo, options, animateFirstListener);
		}else{
			viewHolder.Iv_Logo.setImageDrawable(null);
		}
		// The preview shows only when there is at least one detail and the first detail's
		// attachment is non-empty; a null or empty detail list skips both image loads.
		if(fabulousBean.getBackData().get(position).getListSubjectDetail() != null && fabulousBean.getBackData().get(position).getListSubjectDetail().size()>0
		   && !isEmpty(fabulousBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())){
			if(IConstants.STR_ONE.equals(fabulousBean.getBackData().get(position).getType())){
				viewHolder.iv_start.setVisibility(View.VISIBLE);
				// For type STR_ONE the shown image is the first detail's video image, not its
				// attachment, though the attachment check above still decides whether anything
				// shows.
				imageLoader.displayImage(IConstants.URL + fabulousBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage(),
						viewHolder.Iv_Attachment, options, animateFirstListener);
			}else{
				viewHolder.iv_start.setVisibility(View.GONE);
				imageLoader.displayImage(IConstants.URL + fabulousBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment()
						, viewHolder.Iv_Attachment, options, animateFirstListener);
			}
		
		}else{
			// Both the image and the start icon are reset so a recycled row does not carry over
			// the previous entry's preview.
			viewHolder.Iv_Attachment.setImageDrawable(null);
			viewHolder.iv_start.setVisibility(View.GONE);
		}
		// Only the first detail's text is shown; without details the text is blanked rather than
		// left over from a recycled row.
		if(fabulousBean.getBackData().get(position).getListSubjectDetail() != null && fabulousBean.getBackData().get(position).getListSubjectDetail().size()>0){
			viewHolder.Tv_Content.setText(fabulousBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
		}else{
			viewHolder.Tv_Content.setText("");
		}
		viewHolder.Tv_ShortName.setText(fabulousBean.getBackData().get(position).getShortName());
		viewHolder.Tv_CreateTime.setText(fabulousBean.getBackData().get(position).getCommentDate());
		// A new listener replaces the old one on each bind, so a recycled row opens the entry at
		// its current position.
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if(CommonAdapter.isNetworkAvailable(mContext)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// With lastClickTime at 1000 ms, a tap at 1400 ms gives 400 and is dropped,
					// while one at 1600 ms gives 600, passes and moves lastClickTime to 1600.
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						if(IConstants.STR_ONE.equals(fabulousBean.getBackData().get(position).getType())){
							Intent intent=new Intent(mContext,VoidPostDetailedActivity.class);
							// The video screen receives the subject id under VideoId and the
							// entry's own id under UserId.
							intent.putExtra("VideoId", fabulousBean.getBackData().get(position).getSubjectId());
							intent.putExtra("UserId", fabulousBean.getBackData().get(position).getId());
							mContext.startActivity(intent);
						}else{
							Intent intent=new Intent(mContext,DetailsActivity.class);
							// The details screen receives the subject id under Id and the
							// logged-in user id under loginUserId.
							intent.putExtra("Id", fabulousBean.getBackData().get(position).getSubjectId());
							intent.putExtra("loginUserId", fabulousBean.getBackData().get(position).getLoginUserId());
							mContext.startActivity(intent);
						}
					}
				}else{
					// Without a network connection no activity starts; the tap only shows the
					// net_off message.
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		return convertView;
	}
	static class ViewHolder {
		private TextView Tv_ShortName;
		private TextView Tv_CreateTime;
		private TextView Tv_Content;
		private ImageView Iv_Logo;
		private ImageView Iv_Attachment;
		private ImageView iv_start;
		private View rootLayout;
	}
}
