/*
 * Binds each entry of a HotBean's back-data list to a row inflated from item_hot. Rows are
 * recycled through a ViewHolder stored as the view tag. Each row shows a logo and an attachment
 * image, loaded from IConstants.URL plus a relative path, along with the creation time, favor
 * count, comment count and short name. No click handlers are attached. getCount and getItem read
 * the public hotBean on each call, so a caller can swap the bean before the list view refreshes.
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
import com.calrotec.painting.base.bean.HotBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HotAdapter extends CommonAdapter {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This field must be non-null, with a non-null back-data list, whenever the list view calls
     * getCount or getItem.
     */
    public HotBean hotBean;

    public HotAdapter(Context pContext, HotBean hotBean) {
        this.mContext = pContext;
        this.hotBean = hotBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The row count is the current size of the bean's list, read fresh on each call.
        return hotBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        return hotBean.getBackData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only when no recycled row is offered. A recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_hot, null);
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
            // Scaling is applied once per inflated row, never again on reuse.
            AbViewUtil.scaleContentView(rootLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A default configuration built from the context initialises the inherited imageLoader on
        // each call, before any image is displayed.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(mContext);
        imageLoader.init(config);


        if (!isEmpty(hotBean.getBackData().get(position).getLogo())) {
            imageLoader.displayImage(IConstants.URL + hotBean.getBackData().get(position).getLogo(), holder.Iv_Logo, options, animateFirstListener);
        } else {
            holder.Iv_Logo.setImageDrawable(null);
        }
        // Whether the entry has an attachment decides if its video image is loaded into
        // Iv_Attachment. Without one the drawable is cleared so a recycled row shows no stale
        // picture.
        if (!isEmpty(hotBean.getBackData().get(position).getAttachment())) {
            imageLoader.displayImage(IConstants.URL + hotBean.getBackData().get(position).getVideoImage(), holder.Iv_Attachment, options, animateFirstListener);
        } else {
            holder.Iv_Attachment.setImageDrawable(null);
        }
        // Every text view is rewritten on each call, so a recycled row never keeps the previous
        // item's text.
        holder.Tv_CreateTime.setText(hotBean.getBackData().get(position).getCreateTime());
        holder.Tv_FavorCount.setText(hotBean.getBackData().get(position).getFavorCount());
        // An empty comment count is shown as "0". For example, "" displays 0 and "12" displays 12,
        // and both branches leave the view visible.
        if (!isEmpty(hotBean.getBackData().get(position).getCommentCount())) {
            holder.Tv_CommentCount.setVisibility(View.VISIBLE);
            holder.Tv_CommentCount.setText(hotBean.getBackData().get(position).getCommentCount());
        } else {
            holder.Tv_CommentCount.setVisibility(View.VISIBLE);
            holder.Tv_CommentCount.setText("0");
        }
        holder.Tv_ShortName.setText(hotBean.getBackData().get(position).getShortName());








        return convertView;
    }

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
