/*
 * Fills a list with one row per entry of the bean's back data, showing a logo, a short name, an
 * about text and a follow button. Each row view is inflated once and then reused, with its child
 * views kept in a ViewHolder stored as the view's tag. A tap on the follow button works only when
 * the shared login flag is set and more than 500 ms have passed since the shared last click time.
 * It then asks the activity's static instance to switch the follow state for that entry's Id.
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
import com.calrotec.painting.base.bean.GaunZBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.GaunZActivtiy;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

/**
 * Rows come from gaunZBean's back data, one GaunZEntity each. The count follows that list, so
 * the list must not be null.
 */
public class GaunZAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * getView reads this bean on every call, so replacing it or its list changes the rows drawn
	 * from then on.
	 */
	public GaunZBean gaunZBean;
	public GaunZAdapter(Context context, GaunZBean gaunZBean) {
		this.mContext = context;
		this.gaunZBean = gaunZBean;
		mLayoutInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return gaunZBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return gaunZBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with a null parent means the XML root's layout params are not applied
			// against the list.
			convertView = mLayoutInflater.inflate(R.layout.item_byattentioncount, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.iv_fan = (ImageView) convertView.findViewById(R.id.iv_fan);
			viewHolder.tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.tv_About = (TextView) convertView.findViewById(R.id.tv_About);
			// Scaling runs only for a newly inflated view, so a reused view is never scaled twice.
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		if (!isEmpty(gaunZBean.getBackData().get(position).getLogo())) {
			imageLoader.displayImage(IConstants.URL + gaunZBean.getBackData().get(position).getLogo(), viewHolder.iv_logo, options, animateFirstListener);
		}else{
			// Clearing the image keeps a reused row from showing the logo of the row it last held.
			viewHolder.iv_logo.setImageDrawable(null);
		}
		
		viewHolder.tv_ShortName.setText(gaunZBean.getBackData().get(position).getShortName());
		viewHolder.tv_About.setText(gaunZBean.getBackData().get(position).getAbout());
		
		// The constant is the receiver of equals, so a null fan value takes the else branch, like
		// any value other than STR_ONE.
		if (IConstants.STR_ONE.equals(gaunZBean.getBackData().get(position).getFan())) {
			viewHolder.iv_fan.setBackgroundResource(R.drawable.focusonandfans_but_ygz);
		}else{
			viewHolder.iv_fan.setBackgroundResource(R.drawable.focusonandfans_but_jgz);
		}
		// A new listener is set on each bind so it captures the row's current position, not the
		// one the reused view first had.
		viewHolder.iv_fan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonActivity.Login) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// ignore repeated taps within 500 ms
					if (currentTime - CommonActivity.lastClickTime > 500L) {
						// The time is kept on CommonActivity as a static field, so every listener
						// that checks it shares this one 500 ms window.
						CommonActivity.lastClickTime = currentTime;
						// A fan value equal to STR_ONE sends STR_TWO; any other value, null
						// included, sends STR_ONE.
						if (IConstants.STR_ONE.equals(gaunZBean.getBackData().get(position).getFan())) {
							GaunZActivtiy.gaunZActivtiy.startUSERATTENTION(IConstants.STR_TWO,gaunZBean.getBackData().get(position).getId());
						} else{
							GaunZActivtiy.gaunZActivtiy.startUSERATTENTION(IConstants.STR_ONE,gaunZBean.getBackData().get(position).getId());
						}
					}
				}else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.please_log_in_after_operation));
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private ImageView iv_logo;// 头像
		private ImageView iv_fan;// 关注
		private TextView tv_ShortName;
		private TextView tv_About;
	}
	
}
