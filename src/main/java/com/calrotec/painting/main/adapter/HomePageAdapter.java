/*
 * Fills the home feed list with one row per back-data entry. Each row shows an avatar, the first
 * subject detail's image sized from its ratio, the time, the favor and comment counts, a name,
 * content, the joined active titles and a like icon. Tapping the row saves its position under
 * "index" and opens DetailsActivity with that entry's ids. Tapping the like icon fills the shared
 * request fields and starts a thread with runnable. That thread calls ConnectWsdl.USERLIKE and
 * posts the reply with its row to loadingmhandler, which flips IsFavor and adjusts FavorCount on
 * success. The request fields and homePageUserLikeBean are shared by every tap, not created per
 * request.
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
import com.calrotec.painting.base.bean.HomePageBean;
import com.calrotec.painting.base.bean.HomePageUserLikeBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class HomePageAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * The constructor replaces this initial empty bean with the caller's.
	 */
	private HomePageBean homePageBean = new HomePageBean();

	public HomePageAdapter(Context context, HomePageBean homePageBean) {
		this.mContext = context;
		this.homePageBean = homePageBean;
		mLayoutInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return homePageBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return homePageBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, the XML root's layout params are not applied.
			convertView = mLayoutInflater.inflate(R.layout.item_home_page, null);
			viewHolder = new ViewHolder();
			viewHolder.Iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);// 头像
			viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);// 作品
			viewHolder.Tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);// 时间
			viewHolder.Tv_FavorCount = (TextView) convertView.findViewById(R.id.tv_FavorCount);// 点赞数
			viewHolder.Tv_CommentCount = (TextView) convertView.findViewById(R.id.tv_CommentCount);// 评论数
			viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);// 昵称
			viewHolder.Tv_Content = (TextView) convertView.findViewById(R.id.tv_Content);// 作品内容
			viewHolder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);// #啊#
			viewHolder.Iv_IsFavor = (ImageView) convertView.findViewById(R.id.iv_IsFavor);// 点赞
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			// Scaling runs only on first inflation, so a reused view keeps its earlier scale and
			// is not scaled again.
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		if (!isEmpty(homePageBean.getBackData().get(position).getLogo())) {
			imageLoader.displayImage(IConstants.URL + homePageBean.getBackData().get(position).getLogo(), viewHolder.Iv_Logo, options, animateFirstListener);
		} else {
			viewHolder.Iv_Logo.setImageDrawable(null);
		}
		// The first subject detail is read here, and again below, without a size check, so each
		// entry needs at least one detail.
		if (!isEmpty(homePageBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())) {
			imageLoader.displayImage(IConstants.URL + homePageBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment, options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment.setImageDrawable(null);
		}
		viewHolder.Tv_CreateTime.setText(homePageBean.getBackData().get(position).getCreateTime());
		// FavorCount is a numeric string; the handler parses it with Integer.parseInt to add or
		// subtract one.
		viewHolder.Tv_FavorCount.setText(homePageBean.getBackData().get(position).getFavorCount());
		// Both branches set VISIBLE, and an empty count is shown as "0".
		if (!isEmpty(homePageBean.getBackData().get(position).getCommentCount())) {
			viewHolder.Tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.Tv_CommentCount.setText(homePageBean.getBackData().get(position).getCommentCount());
		} else {
			viewHolder.Tv_CommentCount.setVisibility(View.VISIBLE);
			viewHolder.Tv_CommentCount.setText("0");
		}
		viewHolder.Tv_ShortName.setText(homePageBean.getBackData().get(position).getShortName());
		if (!isEmpty(homePageBean.getBackData().get(position).getListSubjectDetail().get(0).getContent())) {
			viewHolder.Tv_Content.setText(homePageBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
			viewHolder.Tv_Content.setVisibility(View.VISIBLE);
		} else {
			// GONE also removes the space, so a reused row with no content collapses instead of
			// showing stale text.
			viewHolder.Tv_Content.setVisibility(View.GONE);
		}

		if (IConstants.STR_ONE.equals(homePageBean.getBackData().get(position).getIsFavor())) {
			viewHolder.Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_h);
		} else {
			viewHolder.Iv_IsFavor.setBackgroundResource(R.drawable.ic_home_icon_like_n);
		}

		if (homePageBean.getBackData().get(position).getListActive() != null && homePageBean.getBackData().get(position).getListActive().size() > 0) {
			String title = "";
			// Each title gets a leading "#" and two trailing spaces; titles "A" and "B" give "#A
			// #B  ".
			for (int i = 0; i < homePageBean.getBackData().get(position).getListActive().size(); i++) {
				title+="#"+homePageBean.getBackData().get(position).getListActive().get(i).getTitle()+"  ";
			}
			viewHolder.Tv_Title.setVisibility(View.VISIBLE);
			viewHolder.Tv_Title.setText(title);
		} else {
			viewHolder.Tv_Title.setVisibility(View.GONE);
		}
		// If the ratio is null, lacks ":", or has a non-numeric part, an exception skips all
		// sizing, and the image keeps whatever size the view already had.
		try {
			// ratio is "width:height"; scale the image to the screen width
			String ratio = homePageBean.getBackData().get(position).getListSubjectDetail().get(0).getRatio();
			// For "3:4" this gives nowWidth 3 and nowHeight 4; with a 1080-pixel screen width the
			// else branch sets height to 1080 / 3 * 4 = 1440.
			double nowWidth = Integer.parseInt(ratio.substring(0, ratio.indexOf(":")));

			double nowHeight = Integer.parseInt(ratio.substring(ratio.indexOf(":") + 1, ratio.length()));

			if (nowWidth == nowHeight) {
				// Equal sides make the image a square of the full screen width.
				ViewGroup.LayoutParams para = viewHolder.Iv_Attachment.getLayoutParams();
				para.width = ScreenUtils.getScreenWidth(mContext);
				para.height = ScreenUtils.getScreenWidth(mContext);
				viewHolder.Iv_Attachment.setLayoutParams(para);
			} else {
				// Only the height is set here, so the width stays as the layout or a reused row
				// left it.
				ViewGroup.LayoutParams para = viewHolder.Iv_Attachment.getLayoutParams();
				double height = (ScreenUtils.getScreenWidth(mContext) / nowWidth) * nowHeight;
				para.height = (int) height;
				viewHolder.Iv_Attachment.setLayoutParams(para);
			}
		} catch (Exception e) {

		}
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// Both listeners of every row read and write this one lastClickTime, so any
					// tap within 500 ms of the last accepted tap is dropped.
					if (currentTime - lastClickTime > 500L) {
						lastClickTime = currentTime;
						// The row position is saved to preferences before DetailsActivity is
						// started.
						SharedPreferences userinfo = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
						SharedPreferences.Editor editor = userinfo.edit();
						editor.putInt("index", position);
						editor.commit();
						// The extras come straight from this row's entry; IsFavor passes the like
						// state as currently shown.
						Intent intent = new Intent(mContext, DetailsActivity.class);
						intent.putExtra("Id", homePageBean.getBackData().get(position).getId());
						intent.putExtra("loginUserId", homePageBean.getBackData().get(position).getLoginUserId());
						intent.putExtra("UserId", homePageBean.getBackData().get(position).getUserId());
						intent.putExtra("IsFavor", homePageBean.getBackData().get(position).getIsFavor());
						intent.putExtra("ActiveId", homePageBean.getBackData().get(position).getActiveId());
						mContext.startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		viewHolder.Iv_IsFavor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500L) {
						lastClickTime = currentTime;
						SharedPreferences userinfo = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
						// The user Id is written to the shared request bean before the login
						// check, even when the tap stops at the login toast.
						homePageUserLikeBean.setUserId(userinfo.getString("Id", null));
						// The login state comes from the "Login" preference; if it is missing, the
						// value is false and only a toast is shown.
						if (userinfo.getBoolean("Login", false)) {
							// The worker thread passes this row on with its reply, so a later tap
							// does not move the reply to another row.
							positions = position;
							homePageUserLikeBean.setSubUserId(homePageBean.getBackData().get(position).getUserId());
							homePageUserLikeBean.setSubjectId(homePageBean.getBackData().get(position).getId());
							homePageUserLikeBean.setActiveId(homePageBean.getBackData().get(position).getActiveId());
							// IsFavor STR_ZERO requests status "1" and STR_ONE requests "2"; with
							// any other value, the shared bean keeps the status from the previous
							// tap.
							if (IConstants.STR_ZERO.equals(homePageBean.getBackData().get(position).getIsFavor())) {
								homePageUserLikeBean.setStatus("1");
							} else if (IConstants.STR_ONE.equals(homePageBean.getBackData().get(position).getIsFavor())) {
								homePageUserLikeBean.setStatus("2");
							}
							// These fields must be set before the thread starts, because runnable
							// reads them on that thread.
							MenthodName = IConstants.USERLIKE;
							MenthodParms = new Gson().toJson(homePageUserLikeBean);
							Sign = Sha1.getSha1(IConstants.USERLIKE);
							new Thread(runnable).start();
						}else{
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

	static class ViewHolder {
		private ImageView Iv_Logo;// 头像
		private ImageView Iv_Attachment;// 作品
		private TextView Tv_CreateTime;// 时间
		private TextView Tv_FavorCount;// 点赞数
		private TextView Tv_CommentCount;// 评论数
		private TextView Tv_ShortName;// 昵称
		private TextView Tv_Content;// 作品内容
		private TextView Tv_Title;
		private ImageView Iv_IsFavor;// 点赞
		private View rootLayout;
	}

	private String MenthodName;
	private String MenthodParms;
	private String Sign;
	private int positions = 0;
	/**
	 * One request bean is reused for every like tap and is serialized to JSON in MenthodParms
	 * before each thread starts.
	 */
	private HomePageUserLikeBean homePageUserLikeBean = new HomePageUserLikeBean();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The message carries the row of this request (arg1) and its reply (obj); a failed
			// call sends a reply with the request_failed message and no Id.
			Message message = new Message();
			message.arg1 = positions;
			try {
				ConnectWsdl connectWsdl = new ConnectWsdl();
				// The reply is put in obj, and the handler casts it to HomePageUserLikeBean.
				message.obj = connectWsdl.USERLIKE(MenthodName, MenthodParms, Sign);
				loadingmhandler.sendMessage(message);
			} catch (Exception e) {
				// A new bean holds the failure text; its Id is left unset, so the handler changes
				// no row and only shows the message.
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
			HomePageUserLikeBean homePageUserLikeBean = (HomePageUserLikeBean) msg.obj;// this request's reply and row
			int positions = msg.arg1;
			try {
				// An Id equal to STR_ZERO counts as success: IsFavor "0" with FavorCount "12"
				// becomes "1" and "13", and IsFavor "1" with "13" goes back to "0" and "12".
				if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
					if (IConstants.STR_ZERO.equals(homePageBean.getBackData().get(positions).getIsFavor())) {
						homePageBean.getBackData().get(positions).setIsFavor("1");
						homePageBean.getBackData().get(positions).setFavorCount(Integer.parseInt(homePageBean.getBackData().get(positions).getFavorCount()) + 1 + "");
					} else if (IConstants.STR_ONE.equals(homePageBean.getBackData().get(positions).getIsFavor())) {
						homePageBean.getBackData().get(positions).setIsFavor("0");
						homePageBean.getBackData().get(positions).setFavorCount(Integer.parseInt(homePageBean.getBackData().get(positions).getFavorCount()) - 1 + "");
					}
				}else if (IConstants.STR_ZERO.equals(homePageUserLikeBean.getId())) {
					CommonActivity.ToastUtil3.showToast(mContext, homePageUserLikeBean.getMessage());
				}
				// The reply's message is shown as a toast on success and on failure, including the
				// request_failed text from runnable.
				CommonActivity.ToastUtil3.showToast(mContext, homePageUserLikeBean.getMessage());
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT, "IConstants.USEROPERATIONDET");
			}
		}
	};
	

}
