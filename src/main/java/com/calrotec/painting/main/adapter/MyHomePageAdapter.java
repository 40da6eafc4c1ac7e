/*
 * Supplies list rows for one user's posts, taken from the back data of a MyHomePageMySubjectBean,
 * with the same short name and logo on every row. getView inflates or reuses a row and fills it
 * from the entry at that position and from the entry's first subject detail. It sizes the
 * attachment image from that detail's ratio and sets a click listener on the row. A click opens
 * DetailsActivity with the entry's ids and favor flag, but only when the network is up and more
 * than 500 ms have passed since the last accepted click. The image loader, display options,
 * isEmpty and isNetworkAvailable helpers and the click timestamp are all inherited from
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
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.MyHomePageMySubjectBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class MyHomePageAdapter extends CommonAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the rows; getCount, getItem, getView and the click listener all read its back data
     * list directly, so that list decides both the row count and what each row shows.
     */
    private MyHomePageMySubjectBean myHomePageMySubjectBean;
    /**
     * ShortName and Logo belong to the adapter, not to a row: every row shows the same name, and
     * Logo is a path appended to IConstants.URL.
     */
    private String ShortName;
    private String Logo;

    public MyHomePageAdapter(Context pContext, MyHomePageMySubjectBean myHomePageMySubjectBean, String ShortName, String Logo) {
        mContext = pContext;
        this.myHomePageMySubjectBean = myHomePageMySubjectBean;
        this.ShortName = ShortName;
        this.Logo = Logo;

        mLayoutInflater = LayoutInflater.from(mContext);

    }


    @Override
    public int getCount() {
        // The row count is the back data size, so an empty list gives no rows.
        return myHomePageMySubjectBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        return myHomePageMySubjectBean.getBackData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the position rather than the entry.
        return position;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row; the holder is
     * stored as the row's tag.
     */
    static class ViewHolder {
        private ImageView Iv_Logo;      //                         用来显示头像
        private ImageView Iv_Attachment;
        private TextView Tv_CreateTime;
        private TextView Tv_FavorCount;//                        点赞数
        private TextView Tv_CommentCount;//                      评论数
        private TextView Tv_Content;
        private TextView Tv_ShortName;
        private TextView Tv_Title;
        private ImageView Iv_IsFavor;//                         是否已经点赞
        private View rootLayout;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: inflate it, look up its children, scale the layout
        // once and tag it. A recycled row gets its holder back from the tag instead.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_my_home_page, null);

            viewHolder = new ViewHolder();

            viewHolder.Iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);      //                         用来显示头像
            viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
            viewHolder.Tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
            viewHolder.Tv_FavorCount = (TextView) convertView.findViewById(R.id.tv_FavorCount);//                        点赞数
            viewHolder.Tv_CommentCount = (TextView) convertView.findViewById(R.id.tv_CommentCount);//                      评论数
            viewHolder.Tv_Content = (TextView) convertView.findViewById(R.id.tv_Content);
            viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
            viewHolder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
            viewHolder.Iv_IsFavor = (ImageView) convertView.findViewById(R.id.iv_IsFavor);//                         是否已经点赞
            viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
            AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        // The attachment path comes from the entry's first subject detail and is appended to
        // IConstants.URL. The else branch clears the image so that a recycled row does not keep
        // the previous entry's picture.
        if (myHomePageMySubjectBean.getBackData() != null && !isEmpty(myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())) {
            imageLoader.displayImage(IConstants.URL + myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment, options,
                    animateFirstListener);
        } else {
            viewHolder.Iv_Attachment.setImageDrawable(null);
        }

        if (!isEmpty(Logo)) {
            imageLoader.displayImage(IConstants.URL + Logo, viewHolder.Iv_Logo, options,
                    animateFirstListener);
        } else {
            viewHolder.Iv_Logo.setImageDrawable(null);
        }


//                0：未点赞
        if (IConstants.STR_ZERO.equals(myHomePageMySubjectBean.getBackData().get(position).getIsFavor())) {
            viewHolder.Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
        } else {
            // Any value other than STR_ZERO, including null, shows the like_h icon.
            viewHolder.Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
        }

        viewHolder.Tv_CreateTime.setText(myHomePageMySubjectBean.getBackData().get(position).getCreateTime());
        viewHolder.Tv_FavorCount.setText(myHomePageMySubjectBean.getBackData().get(position).getFavorCount());
        viewHolder.Tv_CommentCount.setText(myHomePageMySubjectBean.getBackData().get(position).getCommentCount());
        viewHolder.Tv_ShortName.setText(ShortName);

        // Blank content sets empty text for the same reason: otherwise a recycled row would keep
        // the old text.
        if (!isEmpty(myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getContent())) {
            viewHolder.Tv_Content.setText(myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
        } else {
            viewHolder.Tv_Content.setText("");
        }

        // Each active's title becomes "#" plus the title plus two spaces, so titles A and B give
        // "#A  #B  ". With no actives the title view is hidden rather than emptied.
        if (myHomePageMySubjectBean.getBackData().get(position).getListActive() != null && myHomePageMySubjectBean.getBackData().get(position).getListActive().size() > 0) {
            String title = "";
            for (int i = 0; i < myHomePageMySubjectBean.getBackData().get(position).getListActive().size(); i++) {
                title += "#" + myHomePageMySubjectBean.getBackData().get(position).getListActive().get(i).getTitle() + "  ";
            }
            viewHolder.Tv_Title.setVisibility(View.VISIBLE);
            viewHolder.Tv_Title.setText(title);
        } else {
            viewHolder.Tv_Title.setVisibility(View.GONE);
        }


        try {
            // The ratio is read as "width:height". For "1:1" the image becomes a square as wide as
            // the screen. Otherwise only the height is set: "4:3" on a 1080-pixel-wide screen
            // gives 1080 / 4 * 3 = 810, and the width stays as the layout had it.
            String ratio = myHomePageMySubjectBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
            // A ratio with no colon or with non-numeric parts throws here and is swallowed below,
            // so the image keeps whatever size the row had before.
            double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
            double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1, ratio.length()));
            if (nowWidth == nowHeight) {
                //正方形
                ViewGroup.LayoutParams para = viewHolder.Iv_Attachment.getLayoutParams();
                para.width = ScreenUtils.getScreenWidth(mContext);
                para.height = ScreenUtils.getScreenWidth(mContext);
                viewHolder.Iv_Attachment.setLayoutParams(para);
            } else {
                ViewGroup.LayoutParams para = viewHolder.Iv_Attachment.getLayoutParams();
                // The division is done in double, so "16:9" on a 1080-pixel screen gives 607.5,
                // which the cast truncates to 607.
                double dou = (ScreenUtils.getScreenWidth(mContext) / nowWidth) * nowHeight;
                para.height = (int) dou;
                viewHolder.Iv_Attachment.setLayoutParams(para);

            }
        } catch (Exception e) {

        }

        // The listener is replaced on every bind, so it always uses this row's final position,
        // even on a recycled view.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // A single lastClickTime serves every row. A click at 1000 ms is accepted, one
                    // at 1300 ms is ignored, and one at 1600 ms is accepted because 600 > 500.
                    if (currentTime - lastClickTime > 500L) {
                        lastClickTime = currentTime;


                        Intent intent = new Intent(mContext, DetailsActivity.class);
                        // Entry values are read when the click happens, not when the row is bound,
                        // so they reflect the list's contents at the moment of the tap.
                        intent.putExtra("Id", myHomePageMySubjectBean.getBackData().get(position).getId());
                        intent.putExtra("loginUserId", myHomePageMySubjectBean.getBackData().get(position).getLoginUserId());
                        intent.putExtra("UserId", myHomePageMySubjectBean.getBackData().get(position).getUserId());
                        intent.putExtra("IsFavor", myHomePageMySubjectBean.getBackData().get(position).getIsFavor());
                        intent.putExtra("ActiveId", myHomePageMySubjectBean.getBackData().get(position).getActiveId());

                        mContext.startActivity(intent);

                    }
                } else {

                    // With no network nothing opens; only the net_off string is shown, and
                    // lastClickTime is left unchanged.
                    CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
                }
            }
        });

        return convertView;
    }
}
