/*
 * Feeds a list view with hot-topic rows taken from the backData list of the single HotTopicBean
 * given to the constructor. getCount and getItem read that list directly. getView inflates
 * item_hottopic only for a fresh row and keeps its views in a ViewHolder stored as the row's tag.
 * Each row shows up to six attachment images from the topic's subject details, the title prefixed
 * with "#", and the attention count followed by a string resource. Tapping a row opens
 * TopicDetailsActivity with the topic Id, but only when a network is available and the tap is not
 * too soon after the previous one. The image loader, its display options and listener, the network
 * check and the click timestamp are all inherited from CommonAdapter.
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
import com.calrotec.painting.base.bean.HotTopicBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

/**
 * 话题adapter
 */

public class HotTopicAdapter extends CommonAdapter {

    @Override
    public int getCount() {
        // The row count is the size of backData, so the bean must already hold a non-null backData
        // list when the list view asks.
        return hotTopicBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {

        return hotTopicBean.getBackData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable if the underlying list changes order or
        // length.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_hottopic, null);

            viewHolder = new ViewHolder();
            viewHolder.Iv_Attachment_one = (ImageView) convertView
                    .findViewById(R.id.iv_Attachment_one);
            viewHolder.Iv_Attachment_two = (ImageView) convertView
                    .findViewById(R.id.iv_Attachment_two);
            viewHolder.Iv_Attachment_three = (ImageView) convertView
                    .findViewById(R.id.iv_Attachment_three);
            viewHolder.Iv_Attachment_four = (ImageView) convertView
                    .findViewById(R.id.iv_Attachment_four);
            viewHolder.Iv_Attachment_five = (ImageView) convertView
                    .findViewById(R.id.iv_Attachment_five);
            viewHolder.Iv_Attachment_six = (ImageView) convertView
                    .findViewById(R.id.iv_Attachment_six);
            viewHolder.Tv_Title = (TextView) convertView
                    .findViewById(R.id.tv_Title);
            viewHolder.Tv_ByAttentionCount = (TextView) convertView
                    .findViewById(R.id.tv_ByAttentionCount);

            viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);

            // Scaling runs only on a freshly inflated row, so a recycled row is not scaled a
            // second time.
            AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
            // The holder is stored as the tag so the else branch can reuse the cached views
            // without repeating findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Initialises the shared loader with a default configuration built from mContext before
        // any displayImage call below; this runs on every bind, not once per adapter.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        // Slot k (one to six) is filled from detail index k-1 only when the detail list has more
        // than k-1 entries. Otherwise the slot is cleared so a recycled row does not keep the
        // previous topic's image. For example, with three details, slots one to three load indices
        // 0, 1 and 2, and slots four to six are set to null.
        if (hotTopicBean.getBackData() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail().size() > 0) {
            // The image address is IConstants.URL with the attachment path appended.
            imageLoader.displayImage(IConstants.URL
                    + hotTopicBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment_one, options, animateFirstListener);
        } else {
            viewHolder.Iv_Attachment_one.setImageDrawable(null);
        }

        if (hotTopicBean.getBackData() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail().size() > 1) {
            imageLoader.displayImage(IConstants.URL
                    + hotTopicBean.getBackData().get(position).getListSubjectDetail().get(1).getAttachment(), viewHolder.Iv_Attachment_two, options, animateFirstListener);
        } else {
            viewHolder.Iv_Attachment_two.setImageDrawable(null);
        }

        if (hotTopicBean.getBackData() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail().size() > 2) {
            imageLoader.displayImage(IConstants.URL
                    + hotTopicBean.getBackData().get(position).getListSubjectDetail().get(2).getAttachment(), viewHolder.Iv_Attachment_three, options, animateFirstListener);
        } else {
            viewHolder.Iv_Attachment_three.setImageDrawable(null);
        }

        if (hotTopicBean.getBackData() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail().size() > 3) {
            imageLoader.displayImage(IConstants.URL
                    + hotTopicBean.getBackData().get(position).getListSubjectDetail().get(3).getAttachment(), viewHolder.Iv_Attachment_four, options, animateFirstListener);
        } else {
            viewHolder.Iv_Attachment_four.setImageDrawable(null);
        }

        if (hotTopicBean.getBackData() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail().size() > 4) {
            imageLoader.displayImage(IConstants.URL
                    + hotTopicBean.getBackData().get(position).getListSubjectDetail().get(4).getAttachment(), viewHolder.Iv_Attachment_five, options, animateFirstListener);
        } else {
            viewHolder.Iv_Attachment_five.setImageDrawable(null);
        }

        if (hotTopicBean.getBackData() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail() != null
                && hotTopicBean.getBackData().get(position).getListSubjectDetail().size() > 5) {
            imageLoader.displayImage(IConstants.URL
                    + hotTopicBean.getBackData().get(position).getListSubjectDetail().get(5).getAttachment(), viewHolder.Iv_Attachment_six, options, animateFirstListener);
        } else {
            viewHolder.Iv_Attachment_six.setImageDrawable(null);
        }

        viewHolder.Tv_Title.setText("#" + hotTopicBean.getBackData().get(position).getTitle());
        // The count is converted to text and the a_new_post string is appended directly, with no
        // separator.
        viewHolder.Tv_ByAttentionCount.setText(hotTopicBean.getBackData().get(position).getByAttentionCount() + mContext.getString(R.string.a_new_post));
        // A new listener is set on every bind, so it always captures the position this row
        // currently shows.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // lastClickTime is one field on the adapter, so a tap on any row within 500 ms
                    // of the last accepted tap is ignored. It is updated only when a tap is
                    // accepted: with an accepted tap at 1000 ms, a tap at 1400 is dropped and one
                    // at 1501 opens the activity.
                    if (currentTime - lastClickTime > 500L) { // 解决快速双击的BUG
                        lastClickTime = currentTime;

                        Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                        // The Id is read from backData at click time, so it reflects whatever the
                        // list holds at that index when the tap happens.
                        intent.putExtra("Id",
                                hotTopicBean.getBackData().get(position).getId());

                        mContext.startActivity(intent);
                    }
                } else {
                    // With no connection, the user sees the net_off message and no activity is
                    // started.
                    CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the row's views so that getView only rebinds data on recycled rows.
     */
    static class ViewHolder {
        private View rootLayout;
        private ImageView Iv_Attachment_one;
        private ImageView Iv_Attachment_two;
        private ImageView Iv_Attachment_three;
        private ImageView Iv_Attachment_four;
        private ImageView Iv_Attachment_five;
        private ImageView Iv_Attachment_six;
        private TextView Tv_Title;
        private TextView Tv_ByAttentionCount;
    }

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private HotTopicBean hotTopicBean;


    /**
     * The bean is kept by reference, so later changes to its backData show up in getCount and
     * getView.
     */
    public HotTopicAdapter(Context pContext, HotTopicBean hotTopicBean) {

        mContext = pContext;
        this.hotTopicBean = hotTopicBean;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

}
