/*
 * Supplies image-only rows for the entries in a MyHomePageMySubjectBean's back data. getView
 * inflates or reuses a row that holds just an attachment image and loads the first subject
 * detail's attachment from IConstants.URL. It then sets a click that opens DetailsActivity with
 * the entry's ids and favor flag. Clicks go through only when the network is available and more
 * than 500 ms after the last accepted one. The image loader, options and click timestamp come from
 * CommonAdapter.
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
import com.calrotec.painting.base.bean.MyHomePageMySubjectBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class MyHomePageOneAdapter extends CommonAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MyHomePageMySubjectBean myHomePageMySubjectBean;


    public MyHomePageOneAdapter(Context pContext, MyHomePageMySubjectBean myHomePageMySubjectBean) {
        mContext = pContext;
        this.myHomePageMySubjectBean = myHomePageMySubjectBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // The row count is the back data size, and getItemId returns the position, so ids follow
        // position rather than entry.
        return myHomePageMySubjectBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        return myHomePageMySubjectBean.getBackData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // New rows are inflated from item_my_home_page_one and scaled once; recycled rows reuse
        // the holder stored in their tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_my_home_page_one, null);

            viewHolder = new ViewHolder();

            viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
            viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
            AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        try {
            // The null checks cover the bean, its back data and the detail list. An empty
            // attachment string clears the image so that a recycled row does not show the previous
            // picture.
            if (myHomePageMySubjectBean != null && myHomePageMySubjectBean.getBackData() != null && myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail() != null && !"".equals(myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())) {
                imageLoader.displayImage(IConstants.URL + myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment, options,
                        animateFirstListener);
            } else {
                viewHolder.Iv_Attachment.setImageDrawable(null);
            }
        } catch (Exception e) {
            // Any exception while binding, such as an empty detail list, is logged, and the image
            // is left as it was.
            e.printStackTrace();
        }


        // Entry data is looked up at click time through the captured position, not at bind time.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // This uses the same 500 ms check on a single lastClickTime: clicks at 1000 ms
                    // and 1400 ms open one screen, and a third click at 1600 ms opens another (600
                    // > 500).
                    if (currentTime - lastClickTime > 500L) {
                        lastClickTime = currentTime;


                        Intent intent = new Intent(mContext, DetailsActivity.class);
                        intent.putExtra("Id", myHomePageMySubjectBean.getBackData().get(position).getId());
                        intent.putExtra("loginUserId", myHomePageMySubjectBean.getBackData().get(position).getLoginUserId());
                        intent.putExtra("UserId", myHomePageMySubjectBean.getBackData().get(position).getUserId());
                        intent.putExtra("IsFavor", myHomePageMySubjectBean.getBackData().get(position).getIsFavor());
                        intent.putExtra("ActiveId", myHomePageMySubjectBean.getBackData().get(position).getActiveId());

                        mContext.startActivity(intent);

                    }
                } else {

                    // Offline, the click only shows the net_off message and leaves lastClickTime
                    // unchanged.
                    CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
                }
            }
        });

        return convertView;
    }


    /**
     * Only the image and the clickable root are cached, because the row has no text views to fill.
     */
    static class ViewHolder {
        private ImageView Iv_Attachment;
        private View rootLayout;
    }
}
