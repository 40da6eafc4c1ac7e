/*
 * Binds a list of video posts held in a BeautyVideoBean to list rows, each with a video player,
 * poster logo, name, time, like and comment counts, like icon and a title whose hashtags can be
 * tapped. getView reuses rows through a VideoHolder kept as the view tag and stops the reused
 * row's player before binding new data. Each row reads getBackData().get(position) and the first
 * entry of its subject detail list. The player is sized from a "width:height" ratio string. Taps
 * go to FindVideoActivity's static instance for likes, to VoidPostDetailedActivity for the row,
 * and to TopicDetailsActivity for a hashtag.
 */
package com.calrotec.painting.main.video;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.BeautyVideoBean;
import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.main.activity.FindVideoActivity;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.bumptech.glide.Glide;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class FindVideoAdapter extends CommonAdapter {
    /**
     * Public and read again on every getCount, getView and click, so replacing it changes what the
     * next calls and taps see.
     */
    public BeautyVideoBean beautyVideoBean;
    Context context;
    LayoutInflater mInflater;

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups; it is stored
     * as the row's tag.
     */
    class VideoHolder {
        JZVideoPlayerStandard jcVideoPlayer;
        ImageView iv_Logo;
        TextView tv_ShortName;
        TextView tv_CreateTime;
        TextView tv_FavorCount;
        TextView tv_CommentCount;
        TextView tv_Title;
        ImageView iv_IsFavor;
        LinearLayout rootLayout;


    }


    public FindVideoAdapter(Context context, BeautyVideoBean beautyVideoBean) {
        this.beautyVideoBean = beautyVideoBean;
        this.context = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Row count equals the size of the back-data list; a null bean or list throws here.
        return beautyVideoBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; data is read from beautyVideoBean instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A recycled row may still be playing the video of its old position, so its player is
        // released before the row is rebound.
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof VideoHolder) {
            VideoHolder holder = (VideoHolder) convertView
                    .getTag();

            holder.jcVideoPlayer.release();
        }

        VideoHolder viewHolder;

        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof VideoHolder) {
            viewHolder = (VideoHolder) convertView
                    .getTag();

        } else {
            viewHolder = new VideoHolder();

            convertView = mInflater.inflate(R.layout.item_video_view_hot, null);
            viewHolder.jcVideoPlayer = convertView
                    .findViewById(R.id.videoplayer);
            viewHolder.iv_Logo = convertView
                    .findViewById(R.id.iv_Logo);
            viewHolder.tv_ShortName = convertView
                    .findViewById(R.id.tv_ShortName);
            viewHolder.tv_CreateTime = convertView
                    .findViewById(R.id.tv_CreateTime);
            viewHolder.tv_FavorCount = convertView
                    .findViewById(R.id.tv_FavorCount);
            viewHolder.tv_CommentCount = convertView
                    .findViewById(R.id.tv_CommentCount);
            viewHolder.tv_Title = convertView
                    .findViewById(R.id.tv_Title);
            viewHolder.iv_IsFavor = convertView
                    .findViewById(R.id.iv_IsFavor);
            // The click target field is bound to rootLayout2, while rootLayout and rootLayout1 are
            // only scaled below.
            viewHolder.rootLayout = convertView
                    .findViewById(R.id.rootLayout2);
            // Scaling runs only when a row is newly inflated; recycled rows keep the scaling done
            // at that time.
            AbViewUtil.scaleContentView((LinearLayout) convertView
                    .findViewById(R.id.rootLayout));
            AbViewUtil.scaleContentView((LinearLayout) convertView
                    .findViewById(R.id.rootLayout1));

            convertView.setTag(viewHolder);

        }
        // Only the first subject detail is used for video and thumbnail, so an empty list throws
        // here. The video URL is URLVIDEO plus the attachment, and the thumbnail is URL plus the
        // video image, loaded by Glide.
        viewHolder.jcVideoPlayer.setUp(
                IConstants.URLVIDEO + beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        Glide.with(context).load(IConstants.URL + beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage()).into(viewHolder.jcVideoPlayer
                .thumbImageView);

        // imageLoader, options and animateFirstListener are inherited from CommonAdapter; init
        // runs with the default configuration on every bind.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        imageLoader.displayImage(IConstants.URL + beautyVideoBean.getBackData().get(position).getLogo(),
                viewHolder.iv_Logo, options,
                animateFirstListener);

        viewHolder.tv_ShortName.setText(beautyVideoBean.getBackData().get(position).getShortName());
        viewHolder.tv_CreateTime.setText(beautyVideoBean.getBackData().get(position).getCreateTime());

        viewHolder.tv_FavorCount.setText(beautyVideoBean.getBackData().get(position).getFavorCount());

        // A null or empty comment count shows "0". Both branches set VISIBLE, so a recycled row
        // never keeps an earlier hidden state.
        if (beautyVideoBean.getBackData().get(position).getCommentCount() != null && !"".equals(beautyVideoBean.getBackData().get(position)
                .getCommentCount())) {
            viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);

            viewHolder.tv_CommentCount.setText(beautyVideoBean.getBackData().get(position)
                    .getCommentCount());
        } else {
            viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);

            viewHolder.tv_CommentCount.setText("0");
        }

        // The constant is compared first, so a null flag draws the unfilled icon rather than
        // throwing; only a value equal to STR_ONE draws the filled one.
        if (IConstants.STR_ONE.equals(beautyVideoBean.getBackData().get(position).getIsFavor())) {

            viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
        } else {
            viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);

        }


        // Any failure while sizing, such as a ratio with no colon (indexOf gives -1 and substring
        // throws) or a non-numeric part, is caught, and the player keeps the layout params it
        // already had.
        try {


            String ratio = beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
            if (ratio != null&& !"".equals(ratio)) {


                int colon = ratio.indexOf(":");
                double nowWidth = Integer.parseInt(ratio.substring(0, colon));
                double nowHeight = Integer.parseInt(ratio.substring(colon + 1, ratio.length()));


                // Taller or square videos get three fifths of the screen width. With a 1080 px
                // screen and ratio "9:16": width = 1080/5*3 = 648 (integer division), height =
                // (1080/9.0)*16/5*3 = 1152.
                if (nowWidth <= nowHeight) {

                    ViewGroup.LayoutParams para = viewHolder.
                            jcVideoPlayer.
                                    getLayoutParams();
                    para.width = ScreenUtils.getScreenWidth(context) / 5 * 3;
                    double dou = ((ScreenUtils.getScreenWidth(context) / nowWidth) * nowHeight / 5.0 * 3.0);
                    para.height = (int) dou;
                    viewHolder.
                            jcVideoPlayer.setLayoutParams(para);

                } else {

                    // Wider videos fill the screen width, and the height follows the ratio. With a
                    // 1080 px screen and ratio "16:9": height = 1080/16.0*9 = 607.5, cast to 607.
                    ViewGroup.LayoutParams para = viewHolder.
                            jcVideoPlayer.
                                    getLayoutParams();
                    double dou = ((ScreenUtils.getScreenWidth(context) / nowWidth) * nowHeight);
                    para.width = ScreenUtils.getScreenWidth(context);
                    para.height = (int) dou;
                    viewHolder.
                            jcVideoPlayer.setLayoutParams(para);
                }

            } else {
                // With no ratio, the player is a square the size of the screen width.
                ViewGroup.LayoutParams para = viewHolder.
                        jcVideoPlayer.
                                getLayoutParams();
                para.width = ScreenUtils.getScreenWidth(context);
                para.height = ScreenUtils.getScreenWidth(context);
                viewHolder.
                        jcVideoPlayer.setLayoutParams(para);
            }


        } catch (Exception e) {

        }


        // With active topics, the title is each topic as "#content" followed by two spaces, then
        // the first subject detail's content. For topics A and B it reads "#A  #B  " plus that
        // content. Without topics, the item's own content is shown, or the title is hidden when
        // that content is empty.
        if (beautyVideoBean.getBackData().get(position).getListActive() != null && beautyVideoBean.getBackData().get
                
                (position).getListActive().size() > 0) {
            StringBuilder sbBuilder = new StringBuilder();

            for (int i = 0; i < beautyVideoBean.getBackData().get
                    (position).getListActive().size(); i++) {
                sbBuilder.append("#" + beautyVideoBean.getBackData().get
                        (position).getListActive().get(i).getContent() + "  ");

            }
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
            // the hashtags would not respond.
            viewHolder.tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.tv_Title.setText(addClickablePart(sbBuilder.toString(), beautyVideoBean.getBackData().get
                    (position).getListSubjectDetail().get(0).getContent() , beautyVideoBean.getBackData().get
                    (position).getListActive()), TextView.BufferType.SPANNABLE);
            viewHolder.tv_Title.setVisibility(View.VISIBLE);

        } else {

            if (beautyVideoBean.getBackData().get(position).getContent()!= null && !""
                    .equals(beautyVideoBean.getBackData().get(position).getContent())) {
                viewHolder.tv_Title.setVisibility(View.VISIBLE);

                viewHolder.tv_Title.setText(beautyVideoBean.getBackData().get(position)
                        .getContent());
            } else {
                viewHolder.tv_Title.setVisibility(View.GONE);
            }
        }

        viewHolder.iv_IsFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position, id, current favor flag and user id are read from the bean at tap time,
                // so the activity gets the current favor state and decides how to toggle it.
                FindVideoActivity.findVideoActivity.setDian(beautyVideoBean.getBackData().get(position).getId(), beautyVideoBean
                        .getBackData().get(position).getIsFavor(), position, beautyVideoBean
                        .getBackData().get(position).getUserId());


            }
        });

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the post detail screen, passing the post id as "VideoId" and the poster as
                // "UserId".
                Intent intent = new Intent(context, VoidPostDetailedActivity.class);
                intent.putExtra("VideoId", beautyVideoBean
                        .getBackData().get(position).getId());
                intent.putExtra("UserId", beautyVideoBean
                        .getBackData().get(position).getUserId());

                context.startActivity(intent);

            }
        });






        return convertView;
    }
    /**
     * Builds the title from the tag text and marks each "#content" with a ClickableSpan. spanStr
     * is empty, so its length adds 0 and each span starts where indexOf finds the tag in text.
     * indexOf returns the first match, so duplicate tags all mark the first copy, and "#a" after
     * "#ab" marks the first two characters of "#ab".
     */
    private SpannableStringBuilder addClickablePart(String text, String content, final List<BeautyVideoListActiveEntity> ListActive) {
        SpannableString spanStr = new SpannableString("");
        SpannableStringBuilder sb = new SpannableStringBuilder(spanStr);

        sb.append(text);


        if (ListActive.size() > 0) {
            for (int i = 0; i < ListActive.size(); i++) {
                final String name = "#" + ListActive.get(i).getContent();
                int start = text.indexOf(name) + spanStr.length();
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        try {


                            // Looks up the first topic whose "#content" equals this span's name
                            // and opens its details by "Id". With duplicate contents, the first
                            // entry's id is used whichever span was tapped.
                            for (int i = 0; i < ListActive.size(); i++) {
                                if (name.trim().equals("#" + ListActive.get(i).getContent())) {


                                    Intent intent = new Intent(context, TopicDetailsActivity.class);
                                    intent.putExtra("Id", ListActive.get(i).getId());
                                    context.startActivity(intent);
                                    return;

                                }

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Tags are drawn in the H5665db colour without an underline, instead of
                        // the default link style.
                        ds.setColor(context.getResources().getColor(R.color.H5665db));
                        ds.setUnderlineText(false);
                    }
                }, start, start + name.length(), 0);

            }
        }

        // A null content leaves only the tags; otherwise the content follows the last tag's two
        // trailing spaces.
        return content == null ? sb : sb.append(content);
    }

}
