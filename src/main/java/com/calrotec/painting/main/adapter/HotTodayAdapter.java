/*
 * Feeds a list with today's hot posts held in a HotTodayBean: each row shows the poster's logo,
 * the first detail image sized by its ratio, topic tags, text and like and comment counts. Tapping
 * a row opens DetailsActivity with the post's ids. Tapping the like icon, for a logged-in user,
 * fills the shared like bean, signs the request and runs it on a new thread. The reply comes back
 * through a Handler, which flips the row's like flag and count inside the bean and asks
 * HotTodayActivity to refresh, so the list is redrawn from the edited data.
 */
package com.calrotec.painting.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
import com.calrotec.painting.base.bean.HotTodayBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.activity.HotTodayActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class HotTodayAdapter extends CommonAdapter {

	/**
	 * Holds the backData list that every row reads and that the like handler edits in place;
	 * getCount and getItem assume backData is non-null.
	 */
	private HotTodayBean hotTodayBean;
	private LayoutInflater mLayoutInflater;
	/** 上下文 */
	private Context mContext;
	/**
	 * Row of the most recent accepted like click, which the runnable copies into its message; a
	 * later click overwrites it.
	 */
	private int positions = 0;
	/** 发报文的方法名 */
	private String MenthodName;
	/** 发报文的参数 */
	private String MenthodParms;
	/** 发报文的Sign参数 */
	private String Sign;
	/** 用户点赞Bean **/
	private HomePageUserLikeBean homePageUserLikeBean = new HomePageUserLikeBean();

	/**
	 * Keeps the bean by reference, so edits made by the like handler appear on the next redraw
	 * without copying.
	 */
	public HotTodayAdapter(Context pContext, HotTodayBean hotTodayBean) {
		mContext = pContext;
		this.hotTodayBean = hotTodayBean;

		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return hotTodayBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return hotTodayBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up once per inflated row and cached in the tag; recycled rows reuse the
		// holder, so each branch below sets both the shown and hidden state or a previous row's
		// values would remain.
		final ViewHolder viewHolder;
		if (convertView == null) {

			convertView = mLayoutInflater.inflate(R.layout.item_hot_today, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
			viewHolder.tv_FavorCount = (TextView) convertView.findViewById(R.id.tv_FavorCount);
			viewHolder.tv_CommentCount = (TextView) convertView.findViewById(R.id.tv_CommentCount);
			viewHolder.Iv_IsFavor = (ImageView) convertView.findViewById(R.id.iv_IsFavor);
			viewHolder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
			viewHolder.Tv_Content = (TextView) convertView.findViewById(R.id.tv_Content);

			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			// Scaling runs only when a row is first inflated, so a recycled row is never scaled a
			// second time.
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		/** 加载头像*/
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// imageLoader, options and animateFirstListener are inherited from CommonAdapter; logo
		// paths are relative and get IConstants.URL prefixed.
		if (hotTodayBean.getBackData() != null) {
			imageLoader.displayImage(IConstants.URL + hotTodayBean.getBackData().get(position).getLogo(),
					viewHolder.iv_Logo, options, animateFirstListener);
		} else {
			viewHolder.iv_Logo.setImageDrawable(null);
		}
		
		/** 加载图片*/
		if (hotTodayBean.getBackData() != null
				&& hotTodayBean.getBackData().get(position).getListSubjectDetail() != null
				&& hotTodayBean.getBackData().get(position).getListSubjectDetail().size() > 0) {
			imageLoader.displayImage(
					IConstants.URL + hotTodayBean.getBackData().get(position)
							.getListSubjectDetail().get(0).getAttachment(), viewHolder.iv_Attachment, options,
					animateFirstListener);
		} else {
			viewHolder.iv_Attachment.setImageDrawable(null);
		}
		

		// 用户是否点赞标识
		if (IConstants.STR_ZERO.equals(hotTodayBean.getBackData().get(position).getIsFavor())) {
			viewHolder.Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
		} else {
			viewHolder.Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
		}

		viewHolder.tv_ShortName.setText(hotTodayBean.getBackData().get(position).getShortName());
		viewHolder.tv_FavorCount.setText(hotTodayBean.getBackData().get(position).getFavorCount());
		
		//没有评论则不显示
		if (isEmpty(hotTodayBean.getBackData().get(position).getCommentCount())) {
			viewHolder.tv_CommentCount.setVisibility(View.GONE);
		} else {
			viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.tv_CommentCount.setText(hotTodayBean.getBackData().get(position).getCommentCount());
		}

		/** 加载描述文字*/
		if(hotTodayBean.getBackData().get(position).getListSubjectDetail() != null
				&& hotTodayBean.getBackData().get(position).getListSubjectDetail().size() > 0
				&& !isEmpty(hotTodayBean.getBackData().get(position)
				.getListSubjectDetail().get(0).getContent())){
			viewHolder.Tv_Content.setText(hotTodayBean.getBackData()
					.get(position).getListSubjectDetail().get(0).getContent());
			viewHolder.Tv_Content.setVisibility(View.VISIBLE);
		}else{
			viewHolder.Tv_Content.setVisibility(View.GONE);
		}
		
		
		/** 加载Title文字*/
		if (hotTodayBean.getBackData().get(position).getListActive() != null
				&& hotTodayBean.getBackData().get(position).getListActive().size() > 0) {
			// Each active topic becomes "#title" plus two spaces, so topics "A" and "B" give "#A
			// #B  ".
			String title = "";
			for (int i = 0; i < hotTodayBean.getBackData().get(position).getListActive().size(); i++) {
				title += "#" + hotTodayBean.getBackData().get(position)
						.getListActive().get(i).getTitle() + "  ";
			}
			viewHolder.Tv_Title.setVisibility(View.VISIBLE);
			viewHolder.Tv_Title.setText(title);
		}else{
			viewHolder.Tv_Title.setVisibility(View.GONE);
		}

		// 按宽高比调整图片尺寸
		try {
			// Ratio is "w:h" from the first detail. 1:1 sets both sides to the screen width;
			// otherwise only the height changes: ratio 4:3 on a 1080 px screen gives 1080 / 4 * 3
			// = 810. No detail, no ratio, no colon or non-numeric parts throw, and the empty catch
			// keeps the current layout params.
			String ratio = hotTodayBean.getBackData().get(position)
					.getListSubjectDetail().get(0).getRatio();
			double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));
			double nowHeight = Integer.parseInt(ratio.substring((ratio.indexOf(":") + 1), ratio.length()));

			if (nowWidth == nowHeight) {
				ViewGroup.LayoutParams para;
				para = viewHolder.iv_Attachment.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth(mContext);
				para.height = ScreenUtils.getScreenWidth(mContext);

				viewHolder.iv_Attachment.setLayoutParams(para);
			} else {
				ViewGroup.LayoutParams para;
				para = viewHolder.iv_Attachment.getLayoutParams();
				double dou = ScreenUtils.getScreenWidth(mContext) / nowWidth * nowHeight;
				para.height = (int) dou;
				viewHolder.iv_Attachment.setLayoutParams(para);
			}

		} catch (Exception e) {
		}
		
		// 条目点击
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// lastClickTime is inherited and shared by both listeners, so any click within
					// 500 ms of the last accepted one, on any row or icon, is dropped.
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						Intent intent = new Intent(mContext, DetailsActivity.class);
						// Extras are read when the click happens, from the row this view was last
						// bound to.
						intent.putExtra("Id", hotTodayBean.getBackData().get(position).getId());
						intent.putExtra("loginUserId", hotTodayBean.getBackData().get(position).getLoginUserId());
						intent.putExtra("UserId", hotTodayBean.getBackData().get(position).getUserId());
						intent.putExtra("IsFavor", hotTodayBean.getBackData().get(position).getIsFavor());
						intent.putExtra("ActiveId", hotTodayBean.getBackData().get(position).getActiveId());
						mContext.startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		
		// 用户是否点赞设置
		viewHolder.Iv_IsFavor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						// Login flag and user id come from stored user info; a logged-out user
						// only gets a prompt and no request is sent.
						SharedPreferences sharedPreferences = mContext.getSharedPreferences(IConstants.USER_INFO,
								Context.MODE_APPEND);
						homePageUserLikeBean.setUserId(sharedPreferences.getString("Id", null));
						if (sharedPreferences.getBoolean("Login", false)) {
							positions = position;
							homePageUserLikeBean.setSubUserId(hotTodayBean.getBackData().get(position).getUserId());
							homePageUserLikeBean.setSubjectId(hotTodayBean.getBackData().get(position).getId());

							homePageUserLikeBean.setActiveId(hotTodayBean.getBackData().get(position).getActiveId());
							// Unliked "0" sends status "1" and liked "1" sends "2"; any other
							// value leaves the status from the previous click, because the bean is
							// reused across clicks.
							if (IConstants.STR_ZERO.equals(hotTodayBean.getBackData().get(position).getIsFavor())) {
								homePageUserLikeBean.setStatus("1");
							} else if (IConstants.STR_ONE.equals(hotTodayBean.getBackData().get(position).getIsFavor())) {
								homePageUserLikeBean.setStatus("2");
							}
							MenthodName = IConstants.USERLIKE;
							MenthodParms = new Gson().toJson(homePageUserLikeBean);

							// The signature is derived from the method name alone, not from the
							// parameters.
							Sign = Sha1.getSha1(IConstants.USERLIKE);
							// Every accepted click starts its own thread; the reply is handed back
							// through loadingmhandler.
							new Thread(runnable).start();
						} else {
							CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.login_point_after_praise));
						}
					}
				} else {
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});

		return convertView;
	}

	/**
	 * Runs off the UI thread, so it only builds a message and leaves all view and bean updates to
	 * the handler.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// 消息带上本次请求的行 (arg1) 和回复 (obj), 之后的点击改不了它们; 失败时回复只带 request_failed
			Message message = new Message();
			message.arg1 = positions;
			try {

				message.obj = new ConnectWsdl().USERLIKE(MenthodName, MenthodParms, Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// The failure reply has no Id, so the handler's success branch does not match and
				// the list is refreshed unchanged before the message is toasted.
				HomePageUserLikeBean failed = new HomePageUserLikeBean();
				failed.setMessage(mContext.getString(R.string.request_failed));
				message.obj = failed;
				loadingmhandler.sendMessage(message);
				Log.i(IConstants.USERLIKE, "IConstants.USERLIKE");
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			HomePageUserLikeBean homePageUserLikeBean = (HomePageUserLikeBean) msg.obj;// 本次请求的回复和行
			int positions = msg.arg1;
			try {

				// Id "0" marks success: the row's flag flips and its count moves by one in the
				// same direction.
				if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
					if (IConstants.STR_ZERO.equals(hotTodayBean.getBackData().get(positions).getIsFavor())) {
						hotTodayBean.getBackData().get(positions).setIsFavor("1");
						// The count is a string, so "12" becomes "13"; a non-numeric count throws
						// and the catch skips the refresh and toast.
						hotTodayBean.getBackData().get(positions).setFavorCount(
								Integer.parseInt(hotTodayBean.getBackData().get(positions).getFavorCount()) + 1 + "");
					} else if (IConstants.STR_ONE.equals(hotTodayBean.getBackData().get(positions).getIsFavor())) {
						hotTodayBean.getBackData().get(positions).setIsFavor("0");
						hotTodayBean.getBackData().get(positions).setFavorCount(
								Integer.parseInt(hotTodayBean.getBackData().get(positions).getFavorCount()) - 1 + "");
					}
				} else if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
					CommonActivity.ToastUtil3.showToast(mContext, homePageUserLikeBean.getMessage());
				}

				// Refreshes through a static activity reference, which makes getView redraw every
				// row from the edited bean.
				HotTodayActivity.hotTodayActivity.notifyDataSerChanged();
				CommonActivity.ToastUtil3.showToast(mContext, homePageUserLikeBean.getMessage());
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, "IConstants.USEROPERATIONDET");
			}
		};
	};

	/**
	 * Caches a row's views in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private ImageView iv_Logo;
		private ImageView Iv_IsFavor;
		private TextView tv_ShortName;
		private ImageView iv_Attachment;
		private TextView tv_FavorCount;
		private TextView tv_CommentCount;
		private TextView Tv_Title;
		private TextView Tv_Content;
		private View rootLayout;
	}
}
