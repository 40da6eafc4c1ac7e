/*
 * Renders a list of video posts from a MyVideoBean. Each row has an embedded JZ video player, a
 * cover image, an avatar and nickname passed to the constructor, a date, like and comment counts,
 * a like icon and a title made of clickable topic tags plus text. getView reads every value from
 * myVideoBean.getBackData() at the row position. It takes the video, cover, text and aspect ratio
 * from the first entry of that item's subject detail list. addClickablePart builds the spannable
 * title, whose tag spans open TopicDetailsActivity, and a tap on the row body opens
 * VoidPostDetailedActivity for that video.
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
import com.calrotec.painting.base.bean.MyVideoBean;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.entity.BeautyVideoListActiveEntity;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.main.activity.TopicDetailsActivity;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.bumptech.glide.Glide;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class MyAdapter extends CommonAdapter {
	/**
	 * Source of all rows: getCount and getView both index into its getBackData() list, so that
	 * list must be non-null.
	 */
	public  MyVideoBean myVideoBean;
	Context context;
	LayoutInflater mInflater;
	/**
	 * ShortName and Logo are shown unchanged on every row, because they come from the constructor
	 * rather than from the items.
	 */
	private String ShortName;
	private String Logo;

	public MyAdapter(Context context, MyVideoBean myVideoBean,String ShortName,String Logo) {
		this.ShortName=ShortName;
		this.Logo=Logo;
		this.myVideoBean = myVideoBean;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return myVideoBean.getBackData().size();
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
		//视图确保只加载一次
		VideoHolder viewHolder;
		// A recycled view is reused only when its tag is a VideoHolder; any other convertView is
		// replaced by a freshly inflated layout.
		if (convertView != null && convertView.getTag() != null
				&& convertView.getTag() instanceof VideoHolder) {
			viewHolder = (VideoHolder) convertView.getTag();

		} else {
			viewHolder = new VideoHolder();
			convertView = mInflater.inflate(R.layout.item_video_view_my, null);
			//下面带两个字母后缀的都是每一项的初始化控件
			viewHolder.jcVideoPlayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
			viewHolder.iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.tv_ShortName=(TextView)convertView.findViewById(R.id.tv_ShortName);
			viewHolder.tv_CreateTime=(TextView)convertView.findViewById(R.id.tv_CreateTime);
			viewHolder.tv_FavorCount=(TextView)convertView.findViewById(R.id.tv_FavorCount);
			viewHolder.tv_CommentCount=(TextView)convertView.findViewById(R.id.tv_CommentCount);
			viewHolder.tv_Title=(TextView)convertView.findViewById(R.id.tv_Title);
			viewHolder.iv_IsFavor=(ImageView) convertView.findViewById(R.id.iv_IsFavor);
			// rootLayout2 is the tappable area that opens the detail screen, while rootLayout and
			// rootLayout1 are only scaled.
			viewHolder.rootLayout=(LinearLayout) convertView.findViewById(R.id.rootLayout2);
			//根布局自适应
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			// Scaling runs only on the inflate path, so a reused row is not scaled again.
			AbViewUtil.scaleContentView((LinearLayout)convertView.findViewById(R.id.rootLayout1));
			//将holder与convertView绑在一起，非常重要！
			convertView.setTag(viewHolder);
		}
		// 视频地址
		viewHolder.jcVideoPlayer.setUp(IConstants.URLVIDEO+myVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(),JZVideoPlayer.SCREEN_WINDOW_NORMAL,"");
		// 视频封面图
		Glide.with(context)
				.load(IConstants.URL+myVideoBean.getBackData().get(position).getListSubjectDetail()
						.get(0).getVideoImage())
				.into(viewHolder.jcVideoPlayer.thumbImageView);
		// The player URL and cover above are IConstants.URLVIDEO and IConstants.URL prefixed to
		// the first subject detail's attachment and image paths, so an item with an empty detail
		// list makes get(0) throw before this point. imageLoader, options and animateFirstListener
		// are inherited, and the loader is initialised with a default configuration on every bind.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(IConstants.URL + Logo, viewHolder.iv_Logo, options, animateFirstListener);
		// 用户昵称
		viewHolder.tv_ShortName.setText(ShortName);
		// 创建时间
		viewHolder.tv_CreateTime.setText(myVideoBean.getBackData().get(position).getCreateTime());
		// 点赞数
		viewHolder.tv_FavorCount.setText(myVideoBean.getBackData().get(position).getFavorCount());
		// 评论数
		if(myVideoBean.getBackData().get(position).getCommentCount()!=null&&!"".equals(myVideoBean.getBackData().get(position).getCommentCount())){
			// Both branches set VISIBLE, so a recycled row always shows a count, and a null or
			// empty count shows as "0".
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText(myVideoBean.getBackData().get(position).getCommentCount());
		}else{
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText("0");
		}
		//是否点赞
		if (IConstants.STR_ONE.equals(myVideoBean.getBackData().get(position).getIsFavor())) {
			// The liked icon appears only when getIsFavor() equals IConstants.STR_ONE; any other
			// value, including null, gets the unliked icon.
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
		} else  {
			viewHolder.iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
		}
		//标签Title
		if (myVideoBean.getBackData().get(position).getListActive() != null && myVideoBean.getBackData().get(position).getListActive().size() > 0) {
			// Tags are joined as "#content" plus two spaces, e.g. contents Cats and Dogs give
			// "#Cats  #Dogs  ", and addClickablePart appends the subject text after them.
			StringBuilder sbBuilder = new StringBuilder();
			for (int i = 0; i < myVideoBean.getBackData().get(position).getListActive().size(); i++) {
				sbBuilder.append("#" + myVideoBean.getBackData().get(position).getListActive().get(i).getContent() + "  ");
			}
			//当前Title为可点击样式，点击事件在下
			viewHolder.tv_Title.setMovementMethod(LinkMovementMethod.getInstance());
			// The LinkMovementMethod set just above lets the ClickableSpans receive taps, and
			// BufferType.SPANNABLE keeps the spans on the text.
			viewHolder.tv_Title.setText(addClickablePart(sbBuilder.toString(), myVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent(),myVideoBean.getBackData().get(position).getListActive()), TextView.BufferType.SPANNABLE);
			viewHolder.tv_Title.setVisibility(View.VISIBLE);

		} else if (myVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent() != null && !"".equals(myVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent())) {
			//没有标签，隐藏后给内容复制显示出来
			viewHolder.tv_Title.setVisibility(View.VISIBLE);
			// Without tags the plain subject text is shown; if that text is also null or empty,
			// the title is hidden.
			viewHolder.tv_Title.setText(myVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
		} else {
			viewHolder.tv_Title.setVisibility(View.GONE);
		}
		// A ratio without ":" or with non-numeric parts throws, and the empty catch leaves the
		// player at the size its layout params already had, which on a recycled row is the
		// previous item's size.
		try {
			// The ratio is read as "width:height" integers.
			String ratio = myVideoBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
			if (ratio != null && !"".equals(ratio)) {
				//截取长宽的阿拉伯数字
				double  nowWidth=Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
				double nowHeight=Integer.parseInt(ratio.substring(ratio.indexOf(":")+1,ratio.length()));
				// Portrait case, e.g. screen width 1080 and ratio "9:16": width 1080/5*3 = 648, a
				// = 1080/9 = 120, b = 120*16/5 = 384, c = 1152, so the player is 648x1152, three
				// fifths of the full-width size.
				if(nowWidth<nowHeight) {
					android.view.ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
					para.width = ScreenUtils.getScreenWidth(context)/5*3;
					double a=ScreenUtils.getScreenWidth(context)/nowWidth;
					double b=a*nowHeight/5.0;
					double c=b*3;
					para.height=(int) c;
					viewHolder.jcVideoPlayer.setLayoutParams(para);
				}else{
					// Landscape or square case, e.g. "16:9" on a 1080 screen: a = 67.5, b = 607.5,
					// so the player is 1080 wide and 607 high after truncation.
					android.view.ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
					double a=ScreenUtils.getScreenWidth(context)/nowWidth;
					double b=a*nowHeight;
					para.width = ScreenUtils.getScreenWidth(context);
					para.height=(int) b;
					viewHolder.jcVideoPlayer.setLayoutParams(para);
				}
			} else {
				// With no ratio stored, the player becomes a square as wide as the screen.
				android.view.ViewGroup.LayoutParams para = viewHolder.jcVideoPlayer.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth(context);
				para.height=ScreenUtils.getScreenWidth(context);
				viewHolder.jcVideoPlayer.setLayoutParams(para);
			}
		} catch (Exception e) {
		}
		// A new listener is set on every bind so the captured position matches the row now shown.
		// It passes the item's Id and UserId as "VideoId" and "UserId".
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,VoidPostDetailedActivity.class);
				intent.putExtra("VideoId",myVideoBean.getBackData().get(position).getId());
				intent.putExtra("UserId",myVideoBean.getBackData().get(position).getUserId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Caches a row's child views so findViewById runs only when a layout is inflated.
	 */
	class VideoHolder {
		JZVideoPlayerStandard jcVideoPlayer;
	    private ImageView iv_Logo;
		private TextView tv_ShortName;
		private TextView tv_CreateTime;
		private TextView tv_FavorCount;
		private TextView tv_CommentCount;
		private ImageView iv_IsFavor;
		private TextView tv_Title;
		LinearLayout rootLayout;
	}
	/**
	 * Returns the tag string with one ClickableSpan per tag, followed by content when content is
	 * not null.
	 */
	private SpannableStringBuilder addClickablePart(String text, String content, final List<BeautyVideoListActiveEntity> ListActive) {
		SpannableString spanStr = new SpannableString("");
		SpannableStringBuilder sb = new SpannableStringBuilder(spanStr);
		sb.append(text);
		if (ListActive.size() > 0) {
			for (int i = 0; i < ListActive.size(); i++) {
				final String name = "#" + ListActive.get(i).getContent();
				// spanStr is empty, so start is just the index of "#name" in text. indexOf finds
				// the first match, so two tags with the same content both span the first
				// occurrence.
				int start = text.indexOf(name) + spanStr.length();
				sb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							// On tap, the list is searched for the first entry whose "#content"
							// equals this span's name, and that entry's Id is passed as "Id" to
							// TopicDetailsActivity.
							for (int i = 0; i < ListActive.size(); i++) {
								if (name.trim().equals("#" + ListActive.get(i).getContent())) {
									Intent intent=new Intent(context,TopicDetailsActivity.class);
									intent.putExtra("Id",ListActive.get(i).getId());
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
						//去掉下划线
						ds.setColor(context.getResources().getColor(R.color.H5665db));
						ds.setUnderlineText(false);
					}
				}, start, start + name.length(), 0);
			}
		}

		// A null content leaves only the tags, e.g. "#Cats  #Dogs  "; otherwise content follows
		// directly after the trailing spaces.
		return content == null ? sb : sb.append(content);
	}
}
