/*
 * Shows up to five users from a FindBean, each with a logo, up to four attachment images, a short
 * name and a follow icon, and sends two web requests from taps. Tapping a row posts a SUBUSER
 * request on a new thread, and its handler opens either the signed-in user's own home page or the
 * tapped user's page. Tapping the follow icon while signed in posts a USERATTENTION request with
 * status "1" or "2", and its handler updates the row's fan flag and asks FindActivity to refresh.
 * The click, the worker thread and the handler pass request state through shared fields (index,
 * Status, MenthodName, MenthodParms, Sign and the two beans), so the latest click's values are the
 * ones used.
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
import com.calrotec.painting.base.bean.FindBean;
import com.calrotec.painting.base.bean.SubUserBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.FindActivity;
import com.calrotec.painting.main.activity.MeHomePageActivity;
import com.calrotec.painting.main.activity.OtherHomePageActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

@SuppressLint({ "HandlerLeak", "InflateParams" }) public class FindUserAdapter extends CommonAdapter {
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	// Held by reference, not copied: the follow handler changes fan flags on these same list
	// entries, so a refresh shows the new icon.
	private FindBean findBean;

	public FindUserAdapter(final Context pContext, final FindBean findBean) {
		mContext = pContext;
		this.findBean = findBean;
		this.mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Caps the list at five rows: with 8 users it returns 5, with 3 users it returns 3, so
		// getView only sees positions 0 to 4.
		return findBean.getBackData().getListUser().size() < 5 ?  findBean.getBackData().getListUser().size() : 5;
	}

	@Override
	public Object getItem(final int position) {
		return findBean.getBackData().getListUser().get(position);

	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation, view lookup and layout scaling happen only for a new row; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_find_user, null);
			viewHolder = new ViewHolder();
			viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.Iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.Iv_Attachment_one = (ImageView) convertView.findViewById(R.id.iv_Attachment_one);
			viewHolder.Iv_Attachment_two = (ImageView) convertView.findViewById(R.id.iv_Attachment_two);
			viewHolder.Iv_Attachment_three = (ImageView) convertView.findViewById(R.id.iv_Attachment_three);
			viewHolder.Iv_Attachment_four = (ImageView) convertView.findViewById(R.id.iv_Attachment_four);
			viewHolder.Iv_fan = (ImageView) convertView.findViewById(R.id.iv_fan);
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/*
		 * 图片处理
		 */
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// Every image slot is either loaded or cleared, because a recycled row would otherwise
		// keep the previous user's pictures.
		if (!isEmpty(findBean.getBackData().getListUser().get(position).getLogo())) {
			imageLoader.displayImage(IConstants.URL + findBean.getBackData().getListUser().get(position).getLogo(),
					viewHolder.Iv_Logo, options, animateFirstListener);
		} else {
			viewHolder.Iv_Logo.setImageDrawable(null);
		}

		// Slots one to four show attachments 0 to 3 of the subject list; with two attachments,
		// slots one and two load and slots three and four are cleared.
		if (findBean.getBackData().getListUser().get(position).getListSubjectDetail() != null
				&& findBean.getBackData().getListUser().get(position).getListSubjectDetail().size() > 0) {
			imageLoader.displayImage(IConstants.URL + findBean.getBackData().getListUser().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment_one,
					options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment_one.setImageDrawable(null);
		}

		if (findBean.getBackData().getListUser().get(position).getListSubjectDetail() != null
				&& findBean.getBackData().getListUser().get(position).getListSubjectDetail().size() > 1) {
			imageLoader.displayImage(IConstants.URL + findBean.getBackData().getListUser().get(position).getListSubjectDetail().get(1).getAttachment(), viewHolder.Iv_Attachment_two,
					options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment_two.setImageDrawable(null);
		}
		
		if (findBean.getBackData().getListUser().get(position).getListSubjectDetail() != null
				&& findBean.getBackData().getListUser().get(position).getListSubjectDetail().size() > 2) {
			imageLoader.displayImage(IConstants.URL + findBean.getBackData().getListUser().get(position).getListSubjectDetail().get(2).getAttachment(), viewHolder.Iv_Attachment_three,
					options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment_three.setImageDrawable(null);
		}
		
		if (findBean.getBackData().getListUser().get(position).getListSubjectDetail() != null
				&& findBean.getBackData().getListUser().get(position).getListSubjectDetail().size() > 3) {
			imageLoader.displayImage(IConstants.URL + findBean.getBackData().getListUser().get(position).getListSubjectDetail().get(3).getAttachment(), viewHolder.Iv_Attachment_four,
					options, animateFirstListener);
		} else {
			viewHolder.Iv_Attachment_four.setImageDrawable(null);
		}
		
		// When the fan value equals IConstants.STR_ONE the followed icon is set; any other value,
		// including null, gets the not-followed icon.
		if(IConstants.STR_ONE.equals(findBean.getBackData().getListUser().get(position).getFan())){
			viewHolder.Iv_fan.setBackgroundResource(R.drawable.ic_found_icon_yjhy);
		}else{
			viewHolder.Iv_fan.setBackgroundResource(R.drawable.ic_found_icon_jhy);
		}
		
		/*
		 * 文本处理
		 */
		viewHolder.Tv_ShortName.setText(findBean.getBackData().getListUser().get(position).getShortName());

		// Listeners are set again on every bind so each one captures the current position, not the
		// one the recycled row first had.
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isNetworkAvailable(mContext)){
					long curTime = Calendar.getInstance().getTimeInMillis();
					// lastClickTime is an adapter field shared by both listeners, so taps less
					// than 500 ms apart are dropped: a tap at 1000 ms and another at 1300 ms
					// trigger only the first.
					if (curTime - lastClickTime > 500) {
						lastClickTime = curTime;
						index = position;
						startSUBUSER();
					}
				}else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}				
			}
		});
		
		viewHolder.Iv_fan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isNetworkAvailable(mContext)){
					// Login state comes from the "Login" flag in the USER_INFO preferences;
					// without it only a toast is shown.
					SharedPreferences settings = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
					if(settings.getBoolean("Login", false)){
						long curTime = Calendar.getInstance().getTimeInMillis();
						if (curTime - lastClickTime > 500) {
							lastClickTime = curTime;
							if(settings.getBoolean("Login", false)){
								//已登录
								index = position;
								// Id is the signed-in user's id from preferences, while
								// LoginUserId here holds the tapped user's Id, which becomes the
								// request's UserIdOrSubId.
								Id = settings.getString("Id", null);
								LoginUserId = findBean.getBackData().getListUser().get(position).getId();
								// Status "2" means the row is already followed and the request
								// cancels it, "1" means follow; the result handler reads Status to
								// decide which fan value to store.
								if(IConstants.STR_ONE.equals(findBean.getBackData().getListUser().get(position).getFan())){
									//已时粉 取消关注
									Status = "2";
									startUSERATTENTION();
								}else{
									//未时粉 去关注
									Status = "1";
									startUSERATTENTION();
								}
							}
						}else{
							CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.please_log_in_after_operation));
						}
					}else{
						CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.please_log_in_after_operation));
					}				
				}else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}				
			}
		});

		return convertView;
	}

	// Written on each click and read later by the start methods and both handlers, so a second
	// click before a reply arrives changes which row the reply updates.
	private int index = 0;// 选中关注/取消的下标
	// Runs the follow request off the main thread. A message is sent even when the call throws, so
	// the handler always runs; a failed call leaves a reply with the request_failed message and no Id.
	Runnable runnableUSERATTENTION = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// The reply replaces the shared bean before the empty message is sent; the handler
				// reads the result from that field, not from the message.
				topicDetailUserAttEntionBean = new ConnectWsdl().USERATTENTION(MenthodName, MenthodParms, Sign);
				loadingmhandlerUSERATTENTION.sendMessage(msg);
			} catch (Exception e) {
				topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
				topicDetailUserAttEntionBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerUSERATTENTION.sendMessage(msg);
				Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
			}
		}
	};

	/**
	 * @category 处理关注/取消关注结果
	 */
	@SuppressLint("HandlerLeak") Handler loadingmhandlerUSERATTENTION = new Handler() {
		// A reply whose Id equals IConstants.STR_ZERO counts as success: the row at index gets fan
		// "1" if Status equals STR_ONE, otherwise "0", and the reply's message is shown in either
		// case.
		@Override
		public void handleMessage(Message msg) {
			try {
				if(IConstants.STR_ZERO.equals(topicDetailUserAttEntionBean.getId())){
					//操作成功
						if(IConstants.STR_ONE.equals(Status)){
							//去关注成功
							findBean.getBackData().getListUser().get(index).setFan("1");
						}else{
							//取消关注成功
							findBean.getBackData().getListUser().get(index).setFan("0");
						}
						// The list is refreshed through the activity's static findActivity
						// reference, so that activity must exist when a reply arrives.
						FindActivity.findActivity.startnotifyDataSetChanged();
						CommonActivity.ToastUtil3.showToast(mContext, topicDetailUserAttEntionBean.getMessage());
				}else{
					//操作失败
					CommonActivity.ToastUtil3.showToast(mContext, topicDetailUserAttEntionBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
			}
		}
	};

	// Serves as both request and reply: startUSERATTENTION fills and serializes it, and the worker
	// thread replaces it with the server's answer.
	private TopicDetailUserAttEntionBean topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
	// Set by the follow click and read by startUSERATTENTION and the follow handler.
	private String Id, LoginUserId, Status;
	// Shared by both request types; each start method sets all three just before starting its
	// worker thread, which reads them.
	private String Sign, MenthodName, MenthodParms;

	// Copies the ids and status into the bean with type "1", serializes it to JSON with Gson,
	// signs with Sha1.getSha1 of the method name alone, then starts the worker thread.
	private void startUSERATTENTION() {
		topicDetailUserAttEntionBean.setUserId(Id);
		topicDetailUserAttEntionBean.setUserIdOrSubId(LoginUserId);
		topicDetailUserAttEntionBean.setType("1");
		topicDetailUserAttEntionBean.setStatus(Status);
		MenthodName = IConstants.USERATTENTION;
		Gson gson = new Gson();
		MenthodParms = gson.toJson(topicDetailUserAttEntionBean);
		Sign = Sha1.getSha1(IConstants.USERATTENTION);
		new Thread(runnableUSERATTENTION).start();
	}

	// Serves as both the SUBUSER request and its reply, as with the follow bean.
	private SubUserBean subUserBean = new SubUserBean();

	// Takes Id and LoginUserId from the row at index, which the row click set just before calling.
	private void startSUBUSER() {
		subUserBean.setId(findBean.getBackData().getListUser().get(index).getId());
		subUserBean.setLoginUserId(findBean.getBackData().getListUser().get(index).getLoginUserId());
		MenthodName = IConstants.SUBUSER;
		Gson gson = new Gson();
		MenthodParms = gson.toJson(subUserBean);
		Sign = Sha1.getSha1(IConstants.SUBUSER);
		new Thread(runnableSUBUSER).start();
	}

	Runnable runnableSUBUSER = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// The reply replaces subUserBean before the handler runs; a failure leaves a fresh
				// bean holding only the request_failed message.
				subUserBean = new ConnectWsdl().SUBUSER(MenthodName, MenthodParms, Sign);
				loadingmhandlerSUBUSER.sendMessage(msg);
			} catch (Exception e) {
				subUserBean = new SubUserBean();
				subUserBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerSUBUSER.sendMessage(msg);
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};

	/**
	 * @category 处理用户信息结果并跳转主页
	 */
	@SuppressLint("HandlerLeak") Handler loadingmhandlerSUBUSER = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Success is an Id equal to IConstants.STR_ZERO; any other Id shows the reply's
				// message.
				if (IConstants.STR_ZERO.equals(subUserBean.getId())) {
					SharedPreferences settings = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
					// With no stored MobilePhone the tapped user's page always opens, passing the
					// row's Id as the LoginUserId extra.
					if (isEmpty(settings.getString("MobilePhone", null))) {
						Intent intent = new Intent(mContext, OtherHomePageActivity.class);
						intent.putExtra("LoginUserId", findBean.getBackData().getListUser().get(index).getId());
						mContext.startActivity(intent);
					} else {
						// If the returned user's id matches the stored "Id", the own home page
						// opens with no extras; otherwise the other-user page opens as above.
						if (subUserBean.getBackData().getId().equals(settings.getString("Id", null))) {
							Intent intent = new Intent(mContext, MeHomePageActivity.class);
							mContext.startActivity(intent);
						} else {
							Intent intent = new Intent(mContext, OtherHomePageActivity.class);
							intent.putExtra("LoginUserId", findBean.getBackData().getListUser().get(index).getId());
							mContext.startActivity(intent);
						}
					}
				} else {
					CommonActivity.ToastUtil3.showToast(mContext, subUserBean.getMessage());
				}
			} catch (Exception e) {
				// Any exception here, such as a reply without BackData, is only logged, and no
				// page opens.
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};

	// Caches a row's views so recycled rows skip findViewById.
	static class ViewHolder {
		/**
		 * 专题内容图片
		 */
		private ImageView Iv_Attachment_one, Iv_Attachment_two,Iv_Attachment_three,Iv_Attachment_four, Iv_Logo, Iv_fan;
		private TextView Tv_ShortName;
		private View rootLayout;
	}
}
