/*
 * Turns the back-data list of a BeautyVideoBean into rows of the item_home_page layout for an
 * Android list view. Inflated rows are reused through a ViewHolder kept in each row's tag.
 * getCount and getItem read the bean's list on every call, so the bean passed in must keep a
 * non-null list while the adapter is attached. For each row, getView loads only the logo and
 * attaches two click handlers. Both handlers check the network first and show the net_off toast
 * when it is down. The favor handler also throttles taps with the lastClickTime inherited from
 * CommonAdapter.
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
import com.calrotec.painting.base.bean.BeautyVideoBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class HomePageFindVideoAdapter extends CommonAdapter {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor always replaces this default with the caller's bean, so a null argument
     * makes getCount fail.
     */
    private BeautyVideoBean  homePageFindVideoBean = new BeautyVideoBean();

    public HomePageFindVideoAdapter(Context pContext, BeautyVideoBean homePageFindVideoBean) {
        this.mContext = pContext;
        this.homePageFindVideoBean = homePageFindVideoBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The row count is the current size of the bean's back-data list.
        return homePageFindVideoBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        return homePageFindVideoBean.getBackData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available. In that case a row is inflated,
        // its child views are looked up once and the holder is stored as the tag. Otherwise the
        // recycled row's tag gives its holder back.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_home_page, null);
            holder = new ViewHolder();
            holder.Iv_Logo =        (ImageView) convertView.findViewById(R.id.iv_Logo);
            holder.Iv_Attachment =        (ImageView) convertView.findViewById(R.id.iv_Attachment);
            holder.Tv_CreateTime =        (TextView) convertView.findViewById(R.id.tv_CreateTime);
            holder.Tv_FavorCount =        (TextView) convertView.findViewById(R.id.tv_FavorCount);
            holder.Tv_CommentCount =        (TextView) convertView.findViewById(R.id.tv_CommentCount);
            holder.Tv_ShortName =        (TextView) convertView.findViewById(R.id.tv_ShortName);
            holder.Tv_Content =        (TextView) convertView.findViewById(R.id.tv_Content);
            holder.Tv_Title =        (TextView) convertView.findViewById(R.id.tv_Title);
            holder.Iv_IsFavor = (ImageView) convertView.findViewById(R.id.iv_IsFavor);

            holder.rootLayout = convertView.findViewById(R.id.rootLayout);

            LinearLayout rootLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
            // Scaling runs only when a row is inflated, so a recycled row is never scaled a second
            // time.
            AbViewUtil.scaleContentView(rootLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The inherited imageLoader is given a default configuration on every getView call, before
        // displayImage needs it.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(mContext);
        imageLoader.init(config);


        // A non-empty logo path is appended to IConstants.URL to form the image address. An empty
        // one clears the drawable so a recycled row does not keep the previous item's logo.
        if (!isEmpty(homePageFindVideoBean.getBackData().get(position).getLogo())) {
            imageLoader.displayImage(IConstants.URL + homePageFindVideoBean.getBackData().get(position).getLogo(), holder.Iv_Logo, options, animateFirstListener);
        } else {
            holder.Iv_Logo.setImageDrawable(null);
        }






        // A row click that finds no network shows the net_off toast.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isNetworkAvailable(mContext) ){
                    long timeTemp =  Calendar.getInstance().getTimeInMillis();
                }else  {
                    CommonActivity.ToastUtil3.showToast(
                            mContext,mContext.getString(R.string.net_off));
                }
            }
        });
        holder.Iv_IsFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a click within 500 ms of the previous accepted one only shows a hint
                if(isNetworkAvailable(mContext) ){
                    long timeTemp =  Calendar.getInstance().getTimeInMillis();
                    // Example: with lastClickTime 1000, a tap at 1400 is 400 ms later and only
                    // gets the hint. A tap at 1600 is 600 ms later and becomes the new
                    // lastClickTime. Rejected taps do not move the window, and the value is shared
                    // by every row of this adapter.
                    if(timeTemp - lastClickTime > 500){
                        lastClickTime = timeTemp;
                    }else{
                        CommonActivity.ToastUtil3.showToast(
                                mContext,mContext.getString(R.string.login_point_after_praise));
                    }
                }else  {
                    CommonActivity.ToastUtil3.showToast(
                            mContext,mContext.getString(R.string.net_off));
                }

            }
        });
        return convertView;
    }

    /**
     * Holds the child views found in one inflated row, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        private ImageView Iv_Logo;
        private ImageView Iv_Attachment;
        private TextView Tv_CreateTime;
        private TextView Tv_FavorCount;
        private TextView Tv_CommentCount;
        private TextView Tv_ShortName;
        private TextView Tv_Content;
        private TextView Tv_Title;
        private ImageView Iv_IsFavor;
        private View rootLayout;

    }

}
