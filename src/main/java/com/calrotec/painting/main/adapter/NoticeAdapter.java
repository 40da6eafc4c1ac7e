/*
 * Shows one row per notice in a NoticeBean's back data, each with a title, content and creation
 * time. getView inflates item_notice once per row and caches its three text views in a ViewHolder
 * kept as the row's tag. On every bind it overwrites all three from the entry at that position.
 * Rows have no click handling.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.bean.NoticeBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.example.yaguit.AbViewUtil;

public class NoticeAdapter extends CommonAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private NoticeBean noticeBean;

    public NoticeAdapter(Context pContext, NoticeBean noticeBean) {
        mContext = pContext;
        this.noticeBean = noticeBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // getCount and getItem both read the bean's back data list, so its size is the row count;
        // getItemId simply returns the position.
        return noticeBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        return noticeBean.getBackData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        private TextView Tv_Title;
        private TextView Tv_Content;
        private TextView Tv_CreateTime;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_notice, null);
            viewHolder = new ViewHolder();

            viewHolder.Tv_Title  = (TextView) convertView.findViewById(R.id.tv_Title);
            viewHolder.Tv_Content  = (TextView) convertView.findViewById(R.id.tv_Content);
            viewHolder.Tv_CreateTime  = (TextView) convertView.findViewById(R.id.tv_CreateTime);
            // Scaling runs only when a row is first inflated, so recycled rows skip it.
            AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every bind, so a recycled row never shows the previous
        // notice's values.
        viewHolder.Tv_Title.setText(noticeBean.getBackData().get(position).getTitle());
        viewHolder.Tv_Content.setText(noticeBean.getBackData().get(position).getContent());
        viewHolder.Tv_CreateTime.setText(noticeBean.getBackData().get(position).getCreateTime());
        return convertView;
    }
}
