/*
 * Binds a list of short-video posts to rows that each hold a video player, an author logo and
 * name, like and comment counts, and a caption. Every row reads its data from the shared bean by
 * position, at bind time and again when a listener fires. getView reuses a row's holder when one
 * is tagged on it, and releases that row's old player before rebinding. The caption puts tappable
 * topic tags in front of the post text, and each tag opens that topic. Taps on the like icon are
 * passed to the running BeautyVideoActivity, and taps on the row open the post detail screen.
 */
package com.calrotec.painting.main.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;
import com.calrotec.painting.base.util.RoundImageView;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.bumptech.glide.Glide;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class BeautyVideoAdapter extends CommonAdapter {
    /**
     * Source of every row. getCount, getView and both click listeners read getBackData() from it
     * directly, so its list decides what is shown and which item a tap acts on.
     */
    public BeautyVideoBean beautyVideoBean;

    public BeautyVideoAdapter(Context context, BeautyVideoBean beautyVideoBean) {
        super();
        this.beautyVideoBean = beautyVideoBean;

        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    Context context;
    LayoutInflater mInflater;

    @Override
    public int getCount() {
        // A null getBackData() list throws here, so the bean must always carry a list, even an
        // empty one.
        return beautyVideoBean.getBackData().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are never looked up through the adapter. getView indexes the bean itself, so this
        // returns null and getItemId returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the player of the item it showed before. Releasing it first
        // keeps that old video from playing on under new data.
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof VideoHolder) {
            VideoHolder holder = (VideoHolder) convertView.getTag();
            holder.jcVideoPlayer.release();
        }

        VideoHolder viewHolder;
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof VideoHolder) {
            viewHolder = (VideoHolder) convertView.getTag();
        } else {
            viewHolder = new VideoHolder();
            convertView = mInflater.inflate(R.layout.item_video_view, null);

            viewHolder.jcVideoPlayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            viewHolder.iv_Logo = (RoundImageView) convertView.findViewById(R.id.iv_Logo);

            viewHolder.tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
            viewHolder.tv_FavorCount=(TextView)convertView.findViewById(R.id.tv_FavorCount);
            viewHolder.tv_CommentCount=(TextView)convertView.findViewById(R.id.tv_CommentCount);
            viewHolder.tv_Title=(TextView)convertView.findViewById(R.id.tv_Title);
            viewHolder.iv_IsFavor=(ImageView)convertView.findViewById(R.id.iv_IsFavor);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
            // Scaling runs only when a row is first inflated. A reused view is already scaled, and
            // scaling it again would compound the change.
            AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout1));

            convertView.setTag(viewHolder);
        }

        // Only the first entry of getListSubjectDetail is used for the video, thumbnail, caption
        // and ratio. An empty list throws IndexOutOfBoundsException, so each item needs at least
        // one.
        viewHolder.jcVideoPlayer.setUp(IConstants.URLVIDEO+beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(),
                JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        Glide.with(context)
                .load(IConstants.URL+beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage())
                .into(viewHolder.jcVideoPlayer.thumbImageView);

        // 异步加载图片

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        if (!isEmpty(beautyVideoBean.getBackData().get(position).getLogo())) {
            imageLoader.displayImage(IConstants.URL + beautyVideoBean.getBackData().get(position).getLogo(), viewHolder.iv_Logo, options,animateFirstListener );

        } else {
            // Clearing the drawable stops a recycled row from keeping the previous item's logo
            // when this item has none.
            viewHolder.iv_Logo.setImageDrawable(null);
        }
        if (!isEmpty(beautyVideoBean.getBackData().get(position).getShortName())){
            viewHolder.tv_ShortName.setVisibility(View.VISIBLE);
            viewHolder.tv_ShortName.setText(beautyVideoBean.getBackData().get(position).getShortName());
        }else{
            viewHolder.tv_ShortName.setVisibility(View.GONE);
        }

        // A null or empty comment count still shows the view, with the text "0".
        if (beautyVideoBean.getBackData().get(position).getCommentCount()!=null &&!"".equals(beautyVideoBean.getBackData().get(position).getCommentCount())){
            viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
            viewHolder.tv_CommentCount.setText(beautyVideoBean.getBackData().get(position).getCommentCount());
        }else{
            viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
            viewHolder.tv_CommentCount.setText(0+"");
        }

        // Only a favor value equal to IConstants.STR_ONE shows the liked icon. Any other value,
        // null included, shows the unliked one.
        if (IConstants.STR_ONE.equals(beautyVideoBean.getBackData().get(position).getIsFavor())){
            viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
        }else{
            viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
        }
        viewHolder.tv_FavorCount.setText(beautyVideoBean.getBackData().get(position).getFavorCount());
        // With topics, for example "art" and "oil", the tag text becomes "#art  #oil  " (two
        // spaces after each tag). addClickablePart then makes each tag tappable and adds the post
        // content after them.
        if (beautyVideoBean.getBackData().get(position).getListActive()!=null &&beautyVideoBean.getBackData().get(position).getListActive().size()>0){
            StringBuilder sbBuilder=new StringBuilder();
            for (int i = 0; i < beautyVideoBean.getBackData().get(position).getListActive().size(); i++) {
                sbBuilder.append("#"+beautyVideoBean.getBackData().get(position).getListActive().get(i).getContent()+"  ");
            }

            // LinkMovementMethod is what passes taps on the caption to its ClickableSpans. Without
            // it the tags would draw in colour but do nothing.
            viewHolder.tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.tv_Title.setText(addClickablePart(sbBuilder.toString(),beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent(),beautyVideoBean.getBackData().get(position).getListActive()),
                    TextView.BufferType.SPANNABLE);
            viewHolder.tv_Title.setVisibility(View.VISIBLE);

        }else{
            // With no topics the caption is plain text. It is hidden when the content is null or
            // empty.
            if (beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent()!=null &&!"".equals(beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent())){
                viewHolder.tv_Title.setVisibility(View.VISIBLE);
                viewHolder.tv_Title.setText(beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());

            }else{
                viewHolder.tv_Title.setVisibility(View.GONE);
            }

        }

        try {
            String ratio = beautyVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();


            if (ratio != null && !"".equals(ratio)) {
                // The ratio is read as "width:height". Text with no ':' makes indexOf return -1
                // and substring throw, and non-numeric parts throw NumberFormatException. The
                // catch below handles both.
                String nowW = ratio.substring(0, ratio.indexOf(":"));
                String nowH = ratio.substring(ratio.indexOf(":") + 1, ratio.length());

                double nowWidth = Integer.parseInt(nowW);
                double nowHeight = Integer.parseInt(nowH);
                // Portrait or square video is drawn at three fifths of the screen width. For a
                // 1080-wide screen and ratio "9:16", the width is 1080/5*3 = 648 and the height is
                // (1080/9)*16/5.0*3 = 1152.
                if (nowWidth <= nowHeight) {
                    ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
                    para.width = ScreenUtils.getScreenWidth(context) / 5 * 3;

                    double dou = (ScreenUtils.getScreenWidth(context) / nowWidth) * nowHeight / 5.0 * 3;
                    para.height = (int) dou;

                    viewHolder.jcVideoPlayer.setLayoutParams(para);
                } else {
                    ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
                    // Landscape video fills the screen width, with the height scaled to match. For
                    // a 1080-wide screen and ratio "16:9", the height is (1080/16.0)*9 = 607.5,
                    // stored as 607.
                    double dou = (ScreenUtils.getScreenWidth(context) / nowWidth) * nowHeight;
                    para.width = ScreenUtils.getScreenWidth(context);
                    para.height = (int) dou;
                    viewHolder.jcVideoPlayer.setLayoutParams(para);

                }
            } else {
                // With no ratio the player is made a square as wide as the screen.
                ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
                para.width = ScreenUtils.getScreenWidth(context);
                para.height = ScreenUtils.getScreenWidth(context);
                viewHolder.jcVideoPlayer.setLayoutParams(para);

            }
        } catch (Exception e) {
            // a malformed ratio leaves the player size unchanged
        }


        viewHolder.iv_IsFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likes are only forwarded when the "Login" flag in the user-info preferences is
                // true. Otherwise a login prompt is shown and nothing changes.
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
                if (sharedPreferences.getBoolean("Login", false)) {
                    // The item's id, current favor state, position and user id are read from the
                    // bean at tap time, so they match whatever the bean holds at that moment.
                    BeautyVideoActivity.beautyVideoActivity.setDian(beautyVideoBean.getBackData().get(position).getId(), beautyVideoBean.getBackData().get(position).getIsFavor(), position,beautyVideoBean.getBackData().get(position).getUserId());
                }else{
                    CommonActivity.ToastUtil3.showToast(context, "请登录~");
                }

            }
        });
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row opens the detail screen, passing the post's id as "VideoId" and
                // its author as "UserId".
                Intent intent=new Intent(context, VoidPostDetailedActivity.class);
                intent.putExtra("VideoId", beautyVideoBean.getBackData().get(position).getId());
                intent.putExtra("UserId", beautyVideoBean.getBackData().get(position).getUserId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * spanStr is empty, so adding its length to each start changes nothing. Every tag's span
     * starts where the tag is found in text.
     */
    private SpannableStringBuilder addClickablePart(String text,String content,List<BeautyVideoListActiveEntity> ListActive) {
        SpannableString spanStr = new SpannableString("");
        SpannableStringBuilder sb=new SpannableStringBuilder(spanStr);
        sb.append(text);
        if (ListActive.size()>0){
            for (int i = 0; i < ListActive.size(); i++) {
                final String name="#"+ListActive.get(i).getContent();
                // indexOf finds the first match, so two topics with the same content get spans
                // over the same range. A tag that is a prefix of an earlier tag, such as "#ab"
                // after "#abc", also lands on the earlier one.
                final int start = text.indexOf(name) + spanStr.length();
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        try{
                            for (int i = 0; i < ListActive.size(); i++) {
                                // A tap looks for the first topic whose "#"-prefixed content
                                // equals this span's name and opens TopicDetailsActivity with that
                                // topic's Id. Any exception during the lookup is only printed.
                                if(name.trim().equals(("#"+ListActive.get(i).getContent()))){
                                    Intent intent=new Intent(context,TopicDetailsActivity.class);
                                    intent.putExtra("Id",ListActive.get(i).getId());
                                    context.startActivity(intent);
                                    break;
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Tags are drawn in the H5665db colour with no underline, so they look
                        // unlike default links.
                        ds.setColor(context.getResources().getColor(R.color.H5665db));
                        ds.setUnderlineText(false);
                    }
                }, start, start + name.length(), 0);
            }

        }
        // With topics "art" and "oil" and content "Hello", the result is "#art  #oil  Hello", with
        // spans over [0,4) and [6,10). Null content leaves only the tags.
        return content == null ? sb : sb.append(content);
    }
    /**
     * Views are looked up once per inflated row and stored here as the row's tag. getView relies
     * on that tag to tell a reusable row from a new one.
     */
    class VideoHolder {
        JZVideoPlayerStandard jcVideoPlayer;
        RoundImageView iv_Logo;
        TextView tv_ShortName,tv_FavorCount,tv_CommentCount,tv_Title;
        ImageView iv_IsFavor;
        LinearLayout rootLayout;
    }
}
