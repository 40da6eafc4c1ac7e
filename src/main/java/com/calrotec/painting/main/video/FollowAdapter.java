/*
 * Binds a list of followed posts held in a FollowBean to list rows. Each row shows either a video
 * player or a still image, together with the poster's logo, name, time, like count and comment
 * count, and a title built from tagged topics. getView reuses a row's VideoHolder when the
 * recycled view carries one, releasing its player first; otherwise it inflates and scales a new
 * row. It then fills every view from the entry at that position, always reading the first item of
 * the entry's subject detail list. Taps on the like icon hand the entry's ids to
 * FollowActivity.followActivity, taps on the row open a detail screen, and taps on a topic tag
 * open the topic screen.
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
import com.calrotec.painting.base.bean.FollowBean;
import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.bumptech.glide.Glide;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class FollowAdapter extends CommonAdapter {
	/**
	 * Overwritten in the constructor with the caller's bean, not a copy, so every count and bind
	 * reads the caller's object.
	 */
	public FollowBean followBean = new FollowBean();
	LayoutInflater mInflater;
	Context context;
	public FollowAdapter(Context context, FollowBean followBean) {
		this.followBean = followBean;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Caches the row's child views so a recycled row is rebound without findViewById calls; it is
	 * stored as the row's tag.
	 */
	class VideoHolder {
		ImageView iv_Logo, iv_IsFavor, iv_Image;
		LinearLayout rootLayout;
		TextView tv_ShortName, tv_CreateTime, tv_FavorCount, tv_CommentCount,
				tv_Title;
		JZVideoPlayerStandard jcVideoPlayer;
	}

	@Override
	public int getCount() {
		// The row count equals the size of the back data list; a null list would throw here.
		return followBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoHolder viewHolder;
		// Before a recycled row is rebound, its player is released so the previous entry's
		// playback does not carry over to the new position; failures are printed and ignored.
		try {
			if (convertView != null && convertView.getTag() != null
					&& convertView.getTag() instanceof VideoHolder) {
				((VideoHolder) convertView.getTag()).jcVideoPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A view is reused only when its tag is a VideoHolder; any other view is dropped and a
		// fresh row is inflated.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof VideoHolder) {
			viewHolder = (VideoHolder) convertView.getTag();
		} else {
			viewHolder = new VideoHolder();
			convertView = mInflater.inflate(R.layout.item_video_view_follow,
					null);
			viewHolder.jcVideoPlayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
			viewHolder.iv_Logo = (ImageView) convertView
					.findViewById(R.id.iv_Logo);
			viewHolder.tv_ShortName = (TextView) convertView
					.findViewById(R.id.tv_ShortName);
			viewHolder.tv_CreateTime = (TextView) convertView
					.findViewById(R.id.tv_CreateTime);
			viewHolder.tv_FavorCount = (TextView) convertView
					.findViewById(R.id.tv_FavorCount);
			viewHolder.tv_CommentCount = (TextView) convertView
					.findViewById(R.id.tv_CommentCount);
			viewHolder.tv_Title = (TextView) convertView
					.findViewById(R.id.tv_Title);
			viewHolder.iv_IsFavor = (ImageView) convertView
					.findViewById(R.id.iv_IsFavor);
			viewHolder.iv_Image = (ImageView) convertView
					.findViewById(R.id.iv_Image);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.rootLayout);
			// Both root layouts are scaled once, at inflation, so reused rows are not scaled
			// again.
			AbViewUtil.scaleContentView((LinearLayout) convertView
					.findViewById(R.id.rootLayout));
			AbViewUtil.scaleContentView((LinearLayout) convertView
					.findViewById(R.id.rootLayout1));
			convertView.setTag(viewHolder);
		}
		// Every entry must have at least one subject detail item; an empty list throws here,
		// outside any try block. The video URL and the poster image both come from that first
		// item.
		viewHolder.jcVideoPlayer.setUp(IConstants.URLVIDEO+followBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
		Glide.with(context).load(IConstants.URL+followBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage()).into(viewHolder.jcVideoPlayer.thumbImageView);
		// The image loader is initialized with a default configuration on each bind, before the
		// logo and attachment images are requested.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(IConstants.URL + followBean.getBackData().get(position).getLogo(), viewHolder.iv_Logo, options,animateFirstListener);
		imageLoader.displayImage(IConstants.URL + followBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.iv_Image, options,animateFirstListener);
		viewHolder.tv_ShortName.setText(followBean.getBackData().get(position).getShortName());
		viewHolder.tv_CreateTime.setText(followBean.getBackData().get(position).getCreateTime());
		viewHolder.tv_FavorCount.setText(followBean.getBackData().get(position).getFavorCount());
		// A missing or empty comment count is shown as "0"; the view is made visible in both
		// branches.
		if (followBean.getBackData().get(position).getCommentCount() == null ||"".equals(followBean.getBackData().get(position).getCommentCount())) {
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText("0");
		} else {
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText(followBean.getBackData().get(position).getCommentCount());
		}
		// The like icon shows the filled drawable only when the flag equals IConstants.STR_ONE;
		// any other value, including null, shows the empty one.
		if (IConstants.STR_ONE.equals(followBean.getBackData().get(position).getIsFavor())) {
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
		} else {
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
		}
		// Entries whose type equals IConstants.STR_ONE show the video player and hide the image;
		// all other entries do the reverse.
		if (IConstants.STR_ONE.equals(followBean.getBackData().get(position).getType())) {
			viewHolder.iv_Image.setVisibility(View.GONE);
			viewHolder.jcVideoPlayer.setVisibility(View.VISIBLE);
			try{
			// The ratio is read as "width:height". A missing colon or a non-numeric part throws,
			// and the empty catch then leaves the view at whatever size it already had.
			String ratio = followBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
			if(ratio!=null&&!"".equals(ratio)){
				double nowWidth = Integer.parseInt(ratio.substring(0,ratio.indexOf(":")));
				double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":")+1,ratio.length()));
				// Portrait or square video is shrunk to three fifths of the screen width, with the
				// height scaled to match. For "9:16" on a 1080 px screen, the width is 1080/5*3 =
				// 648 and the height is (1080/9*16)/5*3 = 1152.
				if(nowWidth<=nowHeight){
				ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
					para.width = ScreenUtils.getScreenWidth(context)/5*3;
				double dou = ((ScreenUtils.getScreenWidth(context)/nowWidth*nowHeight)/5)*3;
				para.height =  (int)dou;
				viewHolder.jcVideoPlayer.setLayoutParams(para);
				}else{
				ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
				double dou = ScreenUtils.getScreenWidth(context)/nowWidth*nowHeight;
				para.width = ScreenUtils.getScreenWidth(context);
				para.height =  (int)dou;
				viewHolder.jcVideoPlayer.setLayoutParams(para);
				}
			}else{
				// Without a ratio, the player becomes a square as wide as the screen.
				ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth(context);
				para.height =  ScreenUtils.getScreenWidth(context);
				viewHolder.jcVideoPlayer.setLayoutParams(para);
			}
			}catch(Exception e){}
		} else {
			viewHolder.iv_Image.setVisibility(View.VISIBLE);
			viewHolder.jcVideoPlayer.setVisibility(View.GONE);
			try{
			String ratio = followBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
			if(ratio!=null&&!"".equals(ratio)){
				double nowWidth = Integer.parseInt(ratio.substring(0,ratio.indexOf(":")));
				double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":")+1,ratio.length()));
				// Square images fill the screen width as a square. Other ratios change only the
				// height, so the width stays whatever the layout already had; for "4:3" on a 1080
				// px screen the height is 1080/4*3 = 810.
				if(nowWidth==nowHeight){
					ViewGroup.LayoutParams para = viewHolder.iv_Image.getLayoutParams();
					para.width = ScreenUtils.getScreenWidth(context);
					para.height =  ScreenUtils.getScreenWidth(context);
					viewHolder.iv_Image.setLayoutParams(para);
				}else{
					ViewGroup.LayoutParams para = viewHolder.iv_Image.getLayoutParams();
					double dou = ScreenUtils.getScreenWidth(context)/nowWidth*nowHeight;
					para.height =  (int)dou;
					viewHolder.iv_Image.setLayoutParams(para);
				}
			}else{
				// Without a ratio, both the hidden player and the image are set to a screen-wide
				// square.
				ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth(context);
				para.height =  ScreenUtils.getScreenWidth(context);
				viewHolder.jcVideoPlayer.setLayoutParams(para);
				para = viewHolder.iv_Image.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth(context);
				para.height =  ScreenUtils.getScreenWidth(context);
				viewHolder.iv_Image.setLayoutParams(para);
			}
			}catch(Exception e){}
		}
		viewHolder.tv_FavorCount.setText(followBean.getBackData().get(position).getFavorCount());
		// With topics, the title is each topic as "#content" followed by two spaces, then the
		// first subject detail's content, with each tag made clickable. LinkMovementMethod is
		// needed for the spans to receive taps.
		if (followBean.getBackData().get(position).getListActive() != null&& followBean.getBackData().get(position).getListActive().size() > 0) {
			StringBuilder sbBuilder = new StringBuilder();
			for (int i = 0; i < followBean.getBackData().get(position).getListActive().size(); i++) {
				sbBuilder.append("#" + followBean.getBackData().get(position).getListActive().get(i).getContent()+ "  ");
			}
			viewHolder.tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
			viewHolder.tv_Title.setText(addClickablePart(sbBuilder.toString(),
					followBean.getBackData().get(position).getListSubjectDetail().get(0).getContent(), followBean.getBackData().get(position).getListActive()),
					TextView.BufferType.SPANNABLE);
			viewHolder.tv_Title.setVisibility(View.VISIBLE);
		} else {
			// Without topics, the title is hidden when the content is null or empty.
			if(followBean.getBackData().get(position).getListSubjectDetail().get(0).getContent() == null ||""
					.equals(followBean.getBackData().get(position).getListSubjectDetail().get(0).getContent())){
				viewHolder.tv_Title.setVisibility(View.GONE);
			}else{
				viewHolder.tv_Title.setVisibility(View.VISIBLE);
				viewHolder.tv_Title.setText(followBean.getBackData().get(position).getListSubjectDetail().get(0)
						.getContent());
			}
		}
		// Listeners are set again on every bind, so the position captured by each anonymous class
		// always matches the current row.
		viewHolder.iv_IsFavor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login state is the "Login" boolean in the USER_INFO preferences. Logged-out
				// users get a toast asking them to log in, and nothing is sent.
				SharedPreferences user = context.getSharedPreferences(
						IConstants.USER_INFO, Context.MODE_APPEND);
				Boolean Login = user.getBoolean("Login", false);
				if (Login) {
					// Video entries go to setDian with the id, like flag, position and user id.
					// Other entries go to Zan with the id, user id, active id, like flag and
					// position. Both calls go through the static FollowActivity.followActivity.
					if (IConstants.STR_ONE.equals(followBean.getBackData().get(position).getType())) {
						FollowActivity.followActivity.setDian(followBean.getBackData().get(position).getId(),
								followBean.getBackData().get(position).getIsFavor(), position,followBean.getBackData().get(position).getUserId());
					} else {
						FollowActivity.followActivity.Zan(followBean.getBackData().get(position).getId(),
								followBean.getBackData().get(position).getUserId(),
								followBean.getBackData().get(position).getActiveId(),
								followBean.getBackData().get(position).getIsFavor(),
								position);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(context, "请登录~");
				}
			}
		});
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Video entries open VoidPostDetailedActivity with the entry id and the user id.
				if (IConstants.STR_ONE.equals(followBean.getBackData().get(position).getType())) {
					Intent intent = new Intent(context,
							VoidPostDetailedActivity.class);
					intent.putExtra("VideoId", followBean.getBackData().get(position).getId());
					intent.putExtra("UserId", followBean.getBackData().get(position).getUserId());
					context.startActivity(intent);
				} else {
					// Other entries first store the row position as "index" using commit, which
					// writes synchronously, so the value is saved before DetailsActivity starts.
					// The logged-in user's id is read from the same preferences and is null if
					// absent.
					SharedPreferences user = context.getSharedPreferences(
							IConstants.USER_INFO, Context.MODE_APPEND);
					SharedPreferences.Editor editor = user.edit();
					editor.putInt("index", position);
					editor.commit();
					Intent intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("Id", followBean.getBackData().get(position).getId());
					intent.putExtra("loginUserId", user.getString("Id", null));
					intent.putExtra("UserId", followBean.getBackData().get(position).getUserId());
					intent.putExtra("IsFavor", followBean.getBackData().get(position).getIsFavor());
					intent.putExtra("ActiveId", followBean.getBackData().get(position).getActiveId());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Builds the title: the tag string comes first, then the content is appended unless it is
	 * null. Each span starts at the first occurrence of "#content" in the tags, and spanStr is
	 * empty, so the added offset is zero. For tags "#A  #B  ", the spans cover 0–2 and 4–6.
	 */
	private SpannableStringBuilder addClickablePart(String tags,
			String content, final List<BeautyVideoListActiveEntity> ListActive) {
		SpannableString spanStr = new SpannableString("");
		SpannableStringBuilder sb = new SpannableStringBuilder(spanStr);
		sb.append(tags);
		if (ListActive.size() > 0) {
			for (int i = 0; i < ListActive.size(); i++) {
				final String name = "#"+ListActive.get(i).getContent();
				int start = tags.indexOf(name) + spanStr.length();
				sb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							for (int i = 0; i < ListActive.size(); i++) {
								if (name.trim().equals("#"+ListActive.get(i).getContent())) {
									Intent intent = new Intent(context,
											TopicDetailsActivity.class);
									intent.putExtra("Id", ListActive.get(i)
											.getId());
									context.startActivity(intent);
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(context.getResources().getColor(
								R.color.H5665db));
						/**
						 * 去掉下划线
						 */
						ds.setUnderlineText(false);
					}
				}, start, start + name.length(), 0);
			}
		}
		return content == null ? sb : sb.append(content);
	}
}
