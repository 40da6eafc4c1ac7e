/*
 * Binds each entry of a MyHomePageFanBean's back-data list to a row that shows a logo, a short
 * name, about text and a follow-state button, and passes button taps on to
 * ByAttentionCountActivity. Row views are inflated once and then reused through a ViewHolder
 * stored as the view's tag. A button tap needs the static CommonActivity.Login flag and must pass
 * a debounce against the shared CommonActivity.lastClickTime. It then asks the activity's static
 * instance to call startUSERATTENTION with the opposite state, the row id and the row position.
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
import com.calrotec.painting.base.bean.MyHomePageFanBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.ByAttentionCountActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class ByAttentionCountAdapter extends CommonAdapter{
	
	private Context mContext;

    private LayoutInflater mLayoutInflater;
    
    /**
     * Holds the caller's bean itself, not a copy, so later changes to its list show up on the next
     * getCount and getView calls.
     */
    public MyHomePageFanBean myHomePageFanBean;

	public ByAttentionCountAdapter(Context pContext,MyHomePageFanBean myHomePageFanBean) {
        mContext = pContext;
        this.myHomePageFanBean=myHomePageFanBean;
        mLayoutInflater =LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return myHomePageFanBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return myHomePageFanBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an entry's id changes whenever entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up only when a new row is inflated; a reused convertView brings
		// its ViewHolder back through the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_byattentioncount, null);
            viewHolder = new ViewHolder();
            
            viewHolder.iv_logo = (ImageView) convertView
                    .findViewById(R.id.iv_logo);
            viewHolder.iv_fan = (ImageView) convertView
                    .findViewById(R.id.iv_fan);
            
            viewHolder.tv_ShortName =(TextView) convertView
                    .findViewById(R.id.tv_ShortName);
            viewHolder.tv_About=(TextView) convertView
                    .findViewById(R.id.tv_About);
            
            LinearLayout rootLayout=(LinearLayout) convertView
                    .findViewById(R.id.rootLayout);
            // Scaling is applied only at inflation, so a reused row keeps the layout it was
            // already given.
            AbViewUtil.scaleContentView(rootLayout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		if(!isEmpty(myHomePageFanBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL+myHomePageFanBean.getBackData().get(position).getLogo(), viewHolder.iv_logo, options, animateFirstListener);
		}
		else{
			// Clears the image so a reused row does not keep showing the previous entry's logo
			// when this entry has none.
			viewHolder.iv_logo.setImageDrawable(null);
		}
		
        viewHolder.tv_ShortName.setText(myHomePageFanBean.getBackData().get(position).getShortName());
        viewHolder.tv_About.setText(myHomePageFanBean.getBackData().get(position).getAbout());
		
		// The fan flag picks the button drawable: STR_ONE selects the ygz image, and any other
		// value, including null, selects the jgz one.
		if(IConstants.STR_ONE.equals(myHomePageFanBean.getBackData().get(position).getFan())){
			viewHolder.iv_fan.setBackgroundResource(R.drawable.focusonandfans_but_ygz);
		}
		else{
			viewHolder.iv_fan.setBackgroundResource(R.drawable.focusonandfans_but_jgz);
		}
		
		viewHolder.iv_fan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonActivity.Login){
					Calendar cal = Calendar.getInstance(); 
			        long currentTime = cal.getTimeInMillis(); 
			        // Debounce example: after a tap at 1000 ms, a tap at 1400 ms gives 400, which
			        // is not over 500, so it is ignored. A tap at 1600 ms gives 600, goes through,
			        // and becomes the new reference time. The time is static in CommonActivity, so
			        // taps elsewhere that update it also count.
			        if ((currentTime - CommonActivity.lastClickTime) > 500) {
			            CommonActivity.lastClickTime = currentTime; 
			            // Requests the opposite state: STR_TWO when the row's flag is STR_ONE,
			            // otherwise STR_ONE. The position comes from the final parameter captured
			            // when this row was bound.
			            if(IConstants.STR_ONE.equals(myHomePageFanBean.getBackData().get(position).getFan())){
			            	ByAttentionCountActivity.byAttentionCountActivity.startUSERATTENTION(IConstants.STR_TWO,myHomePageFanBean.getBackData().get(position).getId(),position);
			            }
			            else{
			            	ByAttentionCountActivity.byAttentionCountActivity.startUSERATTENTION(IConstants.STR_ONE,myHomePageFanBean.getBackData().get(position).getId(),position);
			            }
			        }
				}
				else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.please_log_in_after_operation));
				}
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView iv_logo;
		private ImageView iv_fan;
		private TextView tv_ShortName;
		private TextView tv_About;
    }
}
