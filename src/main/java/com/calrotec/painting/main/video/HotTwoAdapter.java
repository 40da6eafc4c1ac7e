/*
 * Binds each entry of the HotBean back-data list to a feed row that shows either a video player or
 * a still image, along with the author logo, name, time, comment and favor counts, and a title.
 * getView reuses the VideoHolder stored as the row's tag. It sizes the player or image from the
 * first subject detail's "w:h" ratio string. It wires three tap targets: the favor icon, the whole
 * row, and each topic tag in the title. addClickablePart builds the tag-plus-content title text
 * that getView places in tv_Title.
 */
package com.calrotec.painting.main.video;

import android.annotation.SuppressLint;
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

/**
 * Row data comes only from the public hotBean field; getItem returns null and getItemId returns 0
 * for every position.
 */
public class HotTwoAdapter extends CommonAdapter {

	/**
	 * The back-data list is read again on every bind and every click, so edits to it show up on
	 * the next bind or tap.
	 */
	public HotBean hotBean;
	Context context;
	LayoutInflater mInflater;

	public HotTwoAdapter(Context context, HotBean hotBean) {
		super();
		this.hotBean = hotBean;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count is the size of the back-data list; a null list throws here.
		return hotBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row's player is released before it is set up with the new position's video,
		// so the old clip does not keep playing in the reused row.
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoHolder) {
			((VideoHolder) convertView.getTag()).jcVideoPlayer.release();
		}

		final VideoHolder viewHolder;
		// Only views tagged with a VideoHolder are reused; any other convertView is replaced by a
		// fresh inflation.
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
			// Scaling runs only when a row is first inflated, so reused rows keep the sizes scaled
			// at that time.
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout1));
			convertView.setTag(viewHolder);
		}

		// The video URL is IConstants.URLVIDEO plus the attachment path; the same attachment is
		// also loaded as the still image under IConstants.URL below.
		viewHolder.jcVideoPlayer.setUp(
				IConstants.URLVIDEO + hotBean.getBackData().get(position).getAttachment(),
				JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

		Glide.with(context).load(IConstants.URL + hotBean.getBackData().get(position).getVideoImage())
				.into(viewHolder.jcVideoPlayer.thumbImageView);

		// The image loader is initialised with a default configuration on every bind, before
		// either display call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(IConstants.URL + hotBean.getBackData().get(position).getLogo(), viewHolder.iv_Logo,
				options, animateFirstListener);
		imageLoader.displayImage(IConstants.URL + hotBean.getBackData().get(position).getAttachment(),
				viewHolder.iv_Image, options, animateFirstListener);
		viewHolder.tv_ShortName.setText(hotBean.getBackData().get(position).getShortName());
		viewHolder.tv_CreateTime.setText(hotBean.getBackData().get(position).getCreateTime());

		// A null or empty comment count is shown as "0"; the view is made visible in both
		// branches.
		if (hotBean.getBackData().get(position).getCommentCount() == null
				|| "".equals(hotBean.getBackData().get(position).getCommentCount())) {
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText("0");
		} else {
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText(hotBean.getBackData().get(position).getCommentCount());
		}
		// Any value other than STR_ONE, including null, gets the unliked icon.
		if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getIsFavor())) {// 0末点赞1已点赞
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
		} else {
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
		}
		// Type STR_ONE is a video post, so the player is shown and the image hidden; any other
		// type shows the still image instead.
		if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getType())) {
			viewHolder.iv_Image.setVisibility(View.GONE);
			viewHolder.jcVideoPlayer.setVisibility(View.VISIBLE);
			try { 
				// Any exception is swallowed and the player keeps its previous size. Examples are
				// an empty detail list, a ratio without ':' or non-numeric parts.
				String ratio = hotBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();// 16:10
				if (ratio != null && !"".equals(ratio)) {
					double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
					double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1, ratio.length()));
					// Portrait or square video takes 3/5 of the screen width. For a 1080-wide
					// screen and ratio 9:16, the width is 1080/5*3 = 648 and the height is
					// (1080/9.0)*16/5*3 = 1152, which keeps 9:16.
					if (nowWidth <= nowHeight) { // 判断比例,如果分辨率大于宫格，按照宫格算，否则按照原来的比例算
						ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
						para.width = ScreenUtils.getScreenWidth(context)/5*3;
						double dou = (ScreenUtils.getScreenWidth(context) / nowWidth) * nowHeight/5*3;
						para.height = (int) dou;
						viewHolder.jcVideoPlayer.setLayoutParams(para);
					} else {
						ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
						// Landscape video spans the full width. For a 1080-wide screen and ratio
						// 16:10, the height is 1080/16.0*10 = 675.
						double dou = (ScreenUtils.getScreenWidth(context) / nowWidth) * nowHeight;

						para.width = ScreenUtils.getScreenWidth(context);
						para.height = (int) dou;
						viewHolder.jcVideoPlayer.setLayoutParams(para);
					}
				} else {
					// With no ratio, both the player and the image fill the parent width at a
					// fixed 400 px height.
					ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
					para.width = ViewGroup.LayoutParams.MATCH_PARENT;
					para.height = 400;
					viewHolder.jcVideoPlayer.setLayoutParams(para);
					para = viewHolder.iv_Image.getLayoutParams();
					para.width = ViewGroup.LayoutParams.MATCH_PARENT;
					para.height = 400;
					viewHolder.iv_Image.setLayoutParams(para);
				}

			} catch (Exception e) {
			}
		} else {
			viewHolder.iv_Image.setVisibility(View.VISIBLE);
			viewHolder.jcVideoPlayer.setVisibility(View.GONE);

			try {
				String ratio = hotBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();// 16:10
				if (ratio != null && !"".equals(ratio)) {
					double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
					double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1, ratio.length()));
					// A square image is sized to screen width on both sides, for example
					// 1080x1080. The hidden player is sized the same way.
					if (nowWidth == nowHeight) {
						ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
						para.width = ScreenUtils.getScreenWidth(context);
						para.height = ScreenUtils.getScreenWidth(context);
						viewHolder.jcVideoPlayer.setLayoutParams(para);

						para = viewHolder.iv_Image.getLayoutParams();
						para.width = ScreenUtils.getScreenWidth(context);
						para.height = ScreenUtils.getScreenWidth(context);
						viewHolder.iv_Image.setLayoutParams(para);
					} else {
						// A non-square ratio changes only the heights and leaves the widths as
						// they were. For example, 4:3 on a 1080-wide screen gives 1080/4.0*3 =
						// 810.
						ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
						para.height = (int) (ScreenUtils.getScreenWidth(context) / nowWidth * nowHeight);
						viewHolder.jcVideoPlayer.setLayoutParams(para);
						para = viewHolder.iv_Image.getLayoutParams();
						para.height = (int) (ScreenUtils.getScreenWidth(context) / nowWidth * nowHeight);
						viewHolder.iv_Image.setLayoutParams(para);
					}
				} else {
					ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
					para.width = ViewGroup.LayoutParams.MATCH_PARENT;
					para.height = 400;
					viewHolder.jcVideoPlayer.setLayoutParams(para);
					para = viewHolder.iv_Image.getLayoutParams();
					para.width = ViewGroup.LayoutParams.MATCH_PARENT;
					para.height = 400;
					viewHolder.iv_Image.setLayoutParams(para);
				}
			} catch (Exception e) {
			}
		}
		viewHolder.tv_FavorCount.setText(hotBean.getBackData().get(position).getFavorCount());
		// With topic tags, the title reads "#tag  " for each tag followed by the content. For tags
		// Sea and Sky with content hi, it reads "#Sea  #Sky  hi". LinkMovementMethod lets the tag
		// spans receive taps.
		if (hotBean.getBackData().get(position).getListActive() != null
				&& hotBean.getBackData().get(position).getListActive().size() > 0) {
			StringBuilder sbBuilder = new StringBuilder();

			for (int i = 0; i < hotBean.getBackData().get(position).getListActive().size(); i++) {
				sbBuilder.append(
						"#" + hotBean.getBackData().get(position).getListActive().get(i).getContent() + "  ");
			}

			viewHolder.tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
			viewHolder.tv_Title.setText(addClickablePart(sbBuilder.toString(),
					hotBean.getBackData().get(position).getContent(),
					hotBean.getBackData().get(position).getListActive()), TextView.BufferType.SPANNABLE);
			viewHolder.tv_Title.setVisibility(View.VISIBLE);
		} else if ((hotBean.getBackData().get(position).getContent() != null && !"".equals(hotBean.getBackData().get(position).getContent()))) {
			viewHolder.tv_Title.setVisibility(View.VISIBLE);
			viewHolder.tv_Title.setText(hotBean.getBackData().get(position).getContent());
		} else {
			viewHolder.tv_Title.setVisibility(View.GONE);
		}

		viewHolder.iv_IsFavor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sharedPreferences = context.getSharedPreferences(IConstants.USER_INFO,
						Context.MODE_APPEND);
				try {
					// The stored "Login" flag defaults to false. When it is true, the item id, its
					// current favor state, the position and the author id go to setDian on the
					// static activity instance. Any exception, such as that instance being null,
					// is printed.
					if (sharedPreferences.getBoolean("Login", false)) {
						HotTwoActivity.hotTwoActivity.setDian(hotBean.getBackData().get(position).getId(),
								hotBean.getBackData().get(position).getIsFavor(), position,
								hotBean.getBackData().get(position).getUserId());
					} else {
						CommonActivity.ToastUtil3.showToast(context, "请登录~");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Video posts open VoidPostDetailedActivity with VideoId and UserId. Other posts
				// first save the position under "index" and then open DetailsActivity. That
				// activity gets the stored "Id" as loginUserId, which is null if absent.
				if (IConstants.STR_ONE.equals(hotBean.getBackData().get(position).getType())) {
					Intent intent = new Intent(context, VoidPostDetailedActivity.class);
					intent.putExtra("VideoId", hotBean.getBackData().get(position).getId());
					intent.putExtra("UserId", hotBean.getBackData().get(position).getUserId());
					context.startActivity(intent);
				} else {
					SharedPreferences sharedPreferences = context.getSharedPreferences(IConstants.USER_INFO,
							Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putInt("index", position);
					// commit writes synchronously, so "index" is saved before startActivity is
					// called.
					editor.commit();
					Intent intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("Id", hotBean.getBackData().get(position).getId());
					intent.putExtra("loginUserId", sharedPreferences.getString("Id", null));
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
	 * Appends the tag text, then makes the first occurrence of each "#content" in it a tappable
	 * span, and finally appends content unless it is null.
	 */
	@SuppressWarnings("unused")
	private SpannableStringBuilder addClickablePart(String text, String content,
			final List<BeautyVideoListActiveEntity> ListActive) {
		SpannableString spanStr = new SpannableString("");
		SpannableStringBuilder sb = new SpannableStringBuilder(spanStr);
		sb.append(text);
		if (ListActive.size() > 0) {
			for (int i = 0; i < ListActive.size(); i++) {
				final String name = "#" + ListActive.get(i).getContent();
				// spanStr is empty, so start is just the first index of the tag in text. Duplicate
				// tag names all span that first occurrence.
				int start = text.indexOf(name) + spanStr.length();
				sb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							// On a tap, the first entry whose "#content" matches this span's name
							// supplies the id passed to TopicDetailsActivity.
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
						// Tags are drawn in the H5665db colour without an underline.
						ds.setColor(context.getResources().getColor(R.color.H5665db));
						ds.setUnderlineText(false);
					}

				}, start, name.length() + start, 0);

			}
		}
		// The content follows directly after the last tag's two trailing spaces.
		return content == null ? sb : sb.append(content);
	}

	/**
	 * Caches one row's child views. It is stored as the row's tag so that getView can reuse the
	 * views and release the player.
	 */
	class VideoHolder {
		LinearLayout rootLayout;
		JZVideoPlayerStandard jcVideoPlayer;
		ImageView iv_Logo;
		TextView tv_ShortName;
		TextView tv_CreateTime;
		TextView tv_FavorCount, tv_CommentCount, tv_Title;
		ImageView iv_IsFavor;
		ImageView iv_Image;
	}
}
