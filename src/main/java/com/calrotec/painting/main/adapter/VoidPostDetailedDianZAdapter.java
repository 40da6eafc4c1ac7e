/*
 * Turns the back-data list of a VoidPostDetailedDianZBean into rows that show only a logo image.
 * Rows are inflated from item_details_user_roperation, recycled through a ViewHolder stored in the
 * view tag, and carry no click handling.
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
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class VoidPostDetailedDianZAdapter extends CommonAdapter
{

	/*声明类对象*/
	private VoidPostDetailedDianZBean voidPostDetailedDianZBean;
	
	// 上下文
	private Context mContext;
	// 布局填充器
	private LayoutInflater mLayoutInflater;
	
	// 初始化资源
	public VoidPostDetailedDianZAdapter(Context mContext, VoidPostDetailedDianZBean voidPostDetailedDianZBean) 
	{
		this.mContext = mContext;
		this.voidPostDetailedDianZBean = voidPostDetailedDianZBean;
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
		
	}
	@Override
	public int getCount() 
	{
		// The count comes straight from the back-data list, which must be non-null.
		return voidPostDetailedDianZBean.getBackData().size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return voidPostDetailedDianZBean.getBackData().get(position);
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		// The logo view lookup and the layout scaling happen only once per newly inflated row.
		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.item_details_user_roperation, null); // 归属哪个的xml
			viewHolder = new ViewHolder();
			viewHolder.Iv_logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			
			AbViewUtil.scaleContentView((LinearLayout)convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} 
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// ImageLoader
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		// An empty logo clears the image so a recycled row does not show an earlier entry's logo;
		// otherwise the logo path is appended to IConstants.URL.
		if(!isEmpty(voidPostDetailedDianZBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL+voidPostDetailedDianZBean.getBackData().get(position).getLogo(), viewHolder.Iv_logo,options, animateFirstListener);
		}else{
			viewHolder.Iv_logo.setImageDrawable(null);
		}
		
		return convertView;
	}
	
	/**
	 * Caches the single logo view of each row.
	 */
	static class ViewHolder /* Item根布局控件 */
	{
		private ImageView Iv_logo;
	}
	
}
