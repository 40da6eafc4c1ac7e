/*
 * Binds each entry of the HotBean's back-data list to a feed row that shows either a video player
 * or an image, plus author logo, time, like and comment counts and a title. Media and title come
 * from the entry's first subject detail, and the media box is sized from its "width:height" ratio
 * string. Topic names in the title become tappable spans that open the topic screen. The like
 * button hands the entry to HotTwoActivity or the static HotActivity instance, and tapping the row
 * opens a video or post detail screen. The image loader, its options and listener are used from
 * the superclass and are not declared here.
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
import com.calrotec.painting.base.bean.FollowListSubjectDetailEntity;
import com.calrotec.painting.base.bean.HotBean;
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

public class HotAdapter1 extends CommonAdapter {

	LayoutInflater mInflater;
	/**
	 * Read on every getCount and getView call, and again inside click listeners at tap time using
	 * the position captured at bind time, so the list should not change between binding and a tap
	 * without a rebind.
	 */
	public HotBean hotBean;
	Context context;

	/**
	 * Cached in the row view's tag so a recycled row skips the inflate and findViewById work.
	 */
	class VideoHolder {
		JZVideoPlayerStandard jcVideoPlayer;
		ImageView iv_Logo, iv_IsFavor, iv_Image;
		TextView tv_ShortName, tv_CreateTime, tv_FavorCount, tv_CommentCount, tv_Title;
		LinearLayout rootLayout;
	}

	public HotAdapter1(Context context, HotBean hotBean) {
		this.hotBean = hotBean;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Back data must be non-null, or the list cannot be counted.
		return hotBean.getBackData().size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row still holds the player of the item it showed before; releasing it first
		// keeps that playback from carrying over to the item now being bound.
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoHolder) {
			VideoHolder jcHolder = (VideoHolder) convertView.getTag();
			jcHolder.jcVideoPlayer.release();
		}

		VideoHolder viewHolder;
		// Only a view whose tag is a VideoHolder is reused; anything else is replaced by a freshly
		// inflated row.
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoHolder) {
			viewHolder = (VideoHolder) convertView.getTag();
		} else {
			viewHolder = new VideoHolder();
			convertView = mInflater.inflate(R.layout.item_video_view_hot, null);
			viewHolder.jcVideoPlayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
			viewHolder.iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
			viewHolder.tv_FavorCount = (TextView) convertView.findViewById(R.id.tv_FavorCount);
			viewHolder.tv_CommentCount = (TextView) convertView.findViewById(R.id.tv_CommentCount);
			viewHolder.tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
			viewHolder.iv_IsFavor = (ImageView) convertView.findViewById(R.id.iv_IsFavor);
			viewHolder.iv_Image = (ImageView) convertView.findViewById(R.id.iv_Image);
			viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
			// Scaling runs only when a row is first inflated, so recycled rows are not scaled a
			// second time.
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout1));
			convertView.setTag(viewHolder);
		}

		// Runs for every row, even image rows where the player is later hidden; each entry needs
		// at least one subject detail, since get(0) is read here and below.
		viewHolder.jcVideoPlayer.setUp(
				IConstants.URLVIDEO + hotBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(),
				JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
		Glide.with(context).load(IConstants.URL + hotBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage())
				.into(viewHolder.jcVideoPlayer.thumbImageView);

		// Re-initialised on every bind before the two image loads that follow.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(IConstants.URL + hotBean.getBackData().get(position).getLogo(),
				viewHolder.iv_Logo, options, animateFirstListener);
		// For image rows the same ImageView is loaded again below from the subject detail's
		// attachment, and that later request replaces this one.
		imageLoader.displayImage(IConstants.URL + hotBean.getBackData().get(position).getAttachment(),
				viewHolder.iv_Image, options, animateFirstListener);
		viewHolder.tv_ShortName.setText(hotBean.getBackData().get(position).getShortName());
		viewHolder.tv_CreateTime.setText(hotBean.getBackData().get(position).getCreateTime());
		viewHolder.tv_FavorCount.setText(hotBean.getBackData().get(position).getFavorCount());
		// A null or empty comment count shows "0", so the count is visible in both branches.
		if (hotBean.getBackData().get(position).getCommentCount() != null
				&& !"".equals(hotBean.getBackData().get(position).getCommentCount()))

		{
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText(hotBean.getBackData().get(position).getCommentCount());
		} else {
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText("0");
		}

		// Comparing from the constant side means a null favour flag shows the not-liked icon.
		if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getIsFavor())) {
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
		} else {
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
		}

		// Type STR_ONE marks a video entry; every other type is shown as a still image.
		if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getType())) {
			viewHolder.iv_Image.setVisibility(View.GONE);
			viewHolder.jcVideoPlayer.setVisibility(View.VISIBLE);
			try {
				String ratio = hotBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
				if (ratio == null || "".equals(ratio)) {
					ViewGroup.LayoutParams para;
					para = viewHolder.jcVideoPlayer.getLayoutParams();
					para.width = ViewGroup.LayoutParams.MATCH_PARENT;
					// With no ratio the player gets full width and a fixed height of 400 px.
					para.height = 400;
					viewHolder.jcVideoPlayer.setLayoutParams(para);
				} else {
					// The ratio is split at its colon, e.g. "16:9" gives width 16 and height 9;
					// text without a colon or with non-numbers throws, and the empty catch then
					// keeps whatever layout params the view already had, which on a recycled row
					// are the previous item's.
					double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
					double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1, ratio.length()));
					// Landscape fills the screen width: at 1080 px wide, 16:9 gives height
					// 1080/16*9 = 607.5, truncated to 607.
					if (nowWidth > nowHeight) {
						ViewGroup.LayoutParams para;
						para = viewHolder.jcVideoPlayer.getLayoutParams();
						double dou = ScreenUtils.getScreenWidth(context) / nowWidth * nowHeight;
						para.width = ScreenUtils.getScreenWidth(context);
						para.height = (int) dou;
						viewHolder.jcVideoPlayer.setLayoutParams(para);
					} else {
						ViewGroup.LayoutParams para;
						para = viewHolder.jcVideoPlayer.getLayoutParams();
						// Portrait and square videos take three fifths of the screen width: at
						// 1080 px a 9:16 video is 648 wide and 1080/9*16/5*3 = 1152 tall.
						para.width = ScreenUtils.getScreenWidth(context) / 5 * 3;
						double dou = ScreenUtils.getScreenWidth(context) / nowWidth * nowHeight / 5 * 3;
						para.height = (int) dou;
						viewHolder.jcVideoPlayer.setLayoutParams(para);
					}
				}
			} catch (Exception e) {
			}
		} else {
			viewHolder.iv_Image.setVisibility(View.VISIBLE);
			viewHolder.jcVideoPlayer.setVisibility(View.GONE);
			imageLoader.displayImage(
					IConstants.URL + hotBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(),
					viewHolder.iv_Image, options, animateFirstListener);
			try {
				String ratio = hotBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
				if (ratio == null || "".equals(ratio)) {
					ViewGroup.LayoutParams para;
					para = viewHolder.iv_Image.getLayoutParams();
					para.width = ViewGroup.LayoutParams.MATCH_PARENT;
					para.height = 400;
					viewHolder.iv_Image.setLayoutParams(para);
				} else {
					double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
					double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1, ratio.length()));
					// Non-square images set only the height from the screen width, e.g. 4:3 at
					// 1080 px gives 810; width keeps its earlier value, which on a recycled row
					// may come from a previous square or no-ratio item.
					if (nowWidth != nowHeight) {
						ViewGroup.LayoutParams para;
						para = viewHolder.iv_Image.getLayoutParams();
						para.height = (int) (ScreenUtils.getScreenWidth(context) / nowWidth * nowHeight);
						viewHolder.iv_Image.setLayoutParams(para);
					} else {
						ViewGroup.LayoutParams para;
						para = viewHolder.iv_Image.getLayoutParams();
						// Square images become a screen-width square.
						para.width = ScreenUtils.getScreenWidth(context);
						para.height = ScreenUtils.getScreenWidth(context);
						viewHolder.iv_Image.setLayoutParams(para);
					}
				}
			} catch (Exception e) {
			}
		}
		// With topics, the title reads "#topic  " for each topic followed by the content, and each
		// "#topic" becomes a clickable span.
		if (hotBean.getBackData().get(position).getListActive() != null
				&& hotBean.getBackData().get(position).getListActive().size() > 0) {
			StringBuilder sbBuilder = new StringBuilder();
			for (int i = 0; i < hotBean.getBackData().get(position).getListActive().size(); i++) {
				sbBuilder.append(
						"#" + hotBean.getBackData().get(position).getListActive().get(i).getContent() + "  ");
			}
			// ClickableSpan taps are only delivered when the TextView uses a link movement method.
			viewHolder.tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
			viewHolder.tv_Title.setText(
					addClickablePart(sbBuilder.toString(),
							hotBean.getBackData().get(position).getListSubjectDetail().get(0).getContent(),
							hotBean.getBackData().get(position).getListActive()), TextView.BufferType.SPANNABLE);
			viewHolder.tv_Title.setVisibility(View.VISIBLE);
		} else if (hotBean.getBackData().get(position).getListSubjectDetail().get(0).getContent() != null
				&& !"".equals(hotBean.getBackData().get(position).getListSubjectDetail().get(0).getContent())) {
			viewHolder.tv_Title.setVisibility(View.VISIBLE);
			viewHolder.tv_Title.setText(hotBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
		} else {
			viewHolder.tv_Title.setVisibility(View.GONE);
		}

		viewHolder.iv_IsFavor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The "Login" flag in the user-info preferences decides whether the like is passed
				// on or a login prompt toast is shown.
				SharedPreferences sharedPreferences = context.getSharedPreferences(IConstants.USER_INFO,
						Context.MODE_APPEND);
				boolean login = sharedPreferences.getBoolean("Login", false);
				if (login) {

					// Video items and other items go through different HotActivity calls. Both get
					// the position so the matching row can be updated. In HotTwoActivity (which
					// shows this adapter too) both likes go to HotTwoActivity itself.
					if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getType())) {
						if (context instanceof HotTwoActivity) {
							((HotTwoActivity) context).setDian(hotBean.getBackData().get(position).getId(),
									hotBean.getBackData().get(position).getIsFavor(), position, hotBean.getBackData().get(position).getUserId());
						} else {
							// Needs HotActivity's static instance to be set whenever this adapter
							// is hosted outside HotTwoActivity.
							HotActivity.hotActivity.setDian(hotBean.getBackData().get(position).getId(),
									hotBean.getBackData().get(position).getIsFavor(), position, hotBean.getBackData().get(position).getUserId());
						}
					} else if (context instanceof HotTwoActivity) {
						((HotTwoActivity) context).Zan(hotBean.getBackData().get(position).getId(),
								hotBean.getBackData().get(position).getUserId(),hotBean.getBackData().get(position).getActiveId(),
								hotBean.getBackData().get(position).getIsFavor(), position);
					} else {
						HotActivity.hotActivity.Zan(hotBean.getBackData().get(position).getId(),
								hotBean.getBackData().get(position).getUserId(),hotBean.getBackData().get(position).getActiveId(),
								hotBean.getBackData().get(position).getIsFavor(), position);
					}

				} else {
					CommonActivity.ToastUtil3.showToast(context, "请登录~");
				}
			}
		});

		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Video entries open the video post screen with the video and author ids; other
				// entries open DetailsActivity.
				if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getType())) {
					Intent intent = new Intent(context, VoidPostDetailedActivity.class);
					intent.putExtra("VideoId", hotBean.getBackData().get(position).getId());
					intent.putExtra("UserId", hotBean.getBackData().get(position).getUserId());
					context.startActivity(intent);
				} else {
					SharedPreferences sharedPreferences = context.getSharedPreferences(IConstants.USER_INFO,
							Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// commit writes synchronously, so the tapped position is stored under "index"
					// before the detail screen starts.
					editor.putInt("index", position);
					editor.commit();
					Intent intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("Id", hotBean.getBackData().get(position).getId());
					// The logged-in user's id from the same preferences, or null if none is
					// stored.
					String id = sharedPreferences.getString("Id", null);
					intent.putExtra("loginUserId", id);
					intent.putExtra("UserId", hotBean.getBackData().get(position).getUserId());
					intent.putExtra("IsFavor", hotBean.getBackData().get(position).getIsFavor());
					intent.putExtra("ActiveId", hotBean.getBackData().get(position).getActiveId());
					context.startActivity(intent);
				}

			}
		});
		return convertView;
	}

	/**
	 * 处理文本点击信息
	 */
	private SpannableStringBuilder addClickablePart(String text, String content,
			final List<BeautyVideoListActiveEntity> ListActive) {
		// The empty seed has length 0, so span offsets equal indexes into text.
		SpannableString spanStr = new SpannableString("");
		SpannableStringBuilder sb = new SpannableStringBuilder(spanStr);
		sb.append(text);
		if (ListActive.size() > 0) {
			for (int i = 0; i < ListActive.size(); i++) {
				final String name = "#" + ListActive.get(i).getContent();
				// Each span starts at the first occurrence of "#name"; for "#cat  #dog  " cat
				// covers 0 to 4 and dog covers 6 to 10.
				int start = text.indexOf(name) + spanStr.length();
				sb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							// Each span looks its topic up again by text and opens the first entry
							// with matching content, so duplicate topic text always opens the
							// first one's Id.
							for (int i = 0; i < ListActive.size(); i++) {
								String tapped = name.trim();
								String topic = "#" + ListActive.get(i).getContent();
								if (tapped.equals(topic)) {
									Intent intent = new Intent(context, TopicDetailsActivity.class);
									intent.putExtra("Id", ListActive.get(i).getId());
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
						// Topic spans are drawn in the H5665db colour with no underline.
						ds.setColor(context.getResources().getColor(R.color.H5665db));
						ds.setUnderlineText(false);
					}
				}, start, start + name.length(), 0);
			}
		}
		// Content goes after the topic spans and is left out when null.
		return content == null ? sb : sb.append(content);
	}

}
