/*
 * Fills the rows of a user list from a FindUserBean. Each row shows a user's logo, short name, up
 * to four work thumbnails and a follow toggle, and tapping the row or the toggle starts a
 * web-service call. Each call runs on a new Thread whose Runnable stores the reply in an adapter
 * field and then sends an empty Message to a Handler that reads that field. Before starting the
 * thread, the click code writes the tapped row into index and the request data into the shared
 * fields MenthodName, MenthodParms, Sign and Status, which the handlers also read. A successful
 * follow change rewrites that row's fan flag and refreshes FindUserActivity, and a successful
 * lookup opens either the user's own home page or another user's page.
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
import com.calrotec.painting.base.bean.FindUserBean;
import com.calrotec.painting.base.bean.SubUserBean;
import com.calrotec.painting.base.bean.TopicDetailUserAttEntionBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.FindUserActivity;
import com.calrotec.painting.main.activity.MeHomePageActivity;
import com.calrotec.painting.main.activity.OtherHomePageActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

/**
 * imageLoader, options, animateFirstListener, lastClickTime, isEmpty and isNetworkAvailable are
 * not declared here and come from CommonAdapter.
 */
public class FindUserAcAdapter extends CommonAdapter {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private FindUserBean findUserBean;
	/**
	 * Row position of the latest accepted click; every click overwrites it, and the handlers use
	 * it to pick the row they update or read.
	 */
	private int index = 0;
	/**
	 * Id is the logged-in user's id from the "Id" preference, and LoginUserId is the id of the
	 * user in the tapped row.
	 */
	private String Id;
	private String LoginUserId;
	/**
	 * "1" for a follow request and "2" for an unfollow; the handler sets the row's fan flag to "1"
	 * only when this is "1".
	 */
	private String Status;

	/**
	 * The bean is kept by reference, so the handler's fan updates change the same list that
	 * getCount and getView read.
	 */
	public FindUserAcAdapter(Context pContext, FindUserBean findUserBean) {
		this.mContext = pContext;
		this.findUserBean = findUserBean;
		mLayoutInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		// The row count is read live from backData, which must be non-null.
		return findUserBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return findUserBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The layout is inflated and its views are looked up only for a new row; a recycled row
		// gets its ViewHolder back from the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_find_user, null);
			viewHolder = new ViewHolder();
			viewHolder.Tv_ShortName =  (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.Iv_Logo =  (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.Iv_Attachment_one =  (ImageView) convertView.findViewById(R.id.iv_Attachment_one);
			viewHolder.Iv_Attachment_two =  (ImageView) convertView.findViewById(R.id.iv_Attachment_two);
			viewHolder.Iv_Attachment_three =  (ImageView) convertView.findViewById(R.id.iv_Attachment_three);
			viewHolder.Iv_Attachment_four =  (ImageView) convertView.findViewById(R.id.iv_Attachment_four);
			viewHolder.Iv_fan =  (ImageView) convertView.findViewById(R.id.iv_fan);
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			/**先找到最外层的布局，进行缩放处理*/
			LinearLayout linearLayout =(LinearLayout) convertView.findViewById(R.id.rootLayout);
			// Scaling happens only at inflation, so a recycled row is never scaled twice.
			AbViewUtil.scaleContentView(linearLayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		// Each image slot is either loaded or cleared, because a recycled row would otherwise keep
		// the previous user's pictures. For a user with two subject details, slots one and two
		// load and slots three and four are cleared.
		if (!isEmpty(findUserBean.getBackData().get(position).getLogo())) {
			imageLoader.displayImage(IConstants.URL+findUserBean.getBackData().get(position).getLogo(), viewHolder.Iv_Logo, options, animateFirstListener);
		}else{
			viewHolder.Iv_Logo.setImageDrawable(null);
		}
		if (findUserBean.getBackData().get(position).getListSubjectDetail() != null && findUserBean.getBackData().get(position).getListSubjectDetail().size() > 0) {
			imageLoader.displayImage(IConstants.URL+findUserBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment_one, options, animateFirstListener);
		}else{
			viewHolder.Iv_Attachment_one.setImageDrawable(null);
		}
		
		if (findUserBean.getBackData().get(position).getListSubjectDetail() != null && findUserBean.getBackData().get(position).getListSubjectDetail().size() > 1) {
			imageLoader.displayImage(IConstants.URL+findUserBean.getBackData().get(position).getListSubjectDetail().get(1).getAttachment(), viewHolder.Iv_Attachment_two, options, animateFirstListener);
		}else{
			viewHolder.Iv_Attachment_two.setImageDrawable(null);
		}
		
		if (findUserBean.getBackData().get(position).getListSubjectDetail() != null && findUserBean.getBackData().get(position).getListSubjectDetail().size() > 2) {
			imageLoader.displayImage(IConstants.URL+findUserBean.getBackData().get(position).getListSubjectDetail().get(2).getAttachment(), viewHolder.Iv_Attachment_three, options, animateFirstListener);
		}else{
			viewHolder.Iv_Attachment_three.setImageDrawable(null);
		}
		if (findUserBean.getBackData().get(position).getListSubjectDetail() != null && findUserBean.getBackData().get(position).getListSubjectDetail().size() > 3) {
			imageLoader.displayImage(IConstants.URL+findUserBean.getBackData().get(position).getListSubjectDetail().get(3).getAttachment(), viewHolder.Iv_Attachment_four, options, animateFirstListener);
		}else{
			viewHolder.Iv_Attachment_four.setImageDrawable(null);
		}
		
		// A fan value equal to STR_ONE marks a user who is already followed, and that value
		// selects which of the two icons is shown.
		if(IConstants.STR_ONE.equals(findUserBean.getBackData().get(position).getFan())){
			viewHolder.Iv_fan.setBackgroundResource(R.drawable.ic_found_icon_yjhy);
		}else{
			viewHolder.Iv_fan.setBackgroundResource(R.drawable.ic_found_icon_jhy);
		}
		viewHolder.Tv_ShortName.setText(findUserBean.getBackData().get(position).getShortName());
		
		/**是否关注用户*/
		viewHolder.Iv_fan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isNetworkAvailable(mContext)) {
					SharedPreferences sharedPreferences = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
					if(sharedPreferences.getBoolean("Login", false)){
						long currentTime = Calendar.getInstance().getTimeInMillis();
						// lastClickTime is shared with the row listener, and a tap within 500 ms
						// of the last accepted tap falls to the else branch. For example, a tap
						// 200 ms after an accepted one sends no request and shows the login toast.
						if (currentTime - lastClickTime > 500L) {
							lastClickTime = currentTime;
							if(sharedPreferences.getBoolean("Login", false)){
								index = position;
								Id = sharedPreferences.getString("Id",null);
								LoginUserId = findUserBean.getBackData().get(position).getId();
								// The request flips the current state: a followed user gets Status
								// "2", any other user gets "1".
								if(IConstants.STR_ONE.equals(findUserBean.getBackData().get(position).getFan())){
									Status = "2";
									startUSERATTENTION();
								}else{
									Status = "1";
									startUSERATTENTION();
								}
							}
						} else {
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
		
		
		/**跳转他的个人主页*/
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(mContext)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// This shares the same 500 ms window, but taps that come too quickly here are
					// dropped with no toast.
					if (currentTime - lastClickTime > 500L) {
						lastClickTime = currentTime;
						index =position;
						startSUBUSER();
					}
				}else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the row's views so getView skips findViewById on recycled rows.
	 */
	static class ViewHolder {
		private View rootLayout;
		/**昵称*/
		private TextView Tv_ShortName;
		/**图标*/
		private ImageView Iv_Logo;
		/**作品一*/
		private ImageView Iv_Attachment_one;
		/**作品二*/
		private ImageView Iv_Attachment_two;
		/**作品三*/
		private ImageView Iv_Attachment_three;
		/**作品四*/
		private ImageView Iv_Attachment_four;
		/**是否关注用户*/
		private ImageView Iv_fan;
		
	}

	
	private TopicDetailUserAttEntionBean topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
	/**
	 * Both request kinds share these three fields, and each start method fills them just before
	 * starting its own thread.
	 */
	private String MenthodName;
	private String MenthodParms;
	private String Sign;
	/**
	 * 关注用户/取消关注用户
	 */
	private void startUSERATTENTION(){
		topicDetailUserAttEntionBean.setUserId(Id);
		topicDetailUserAttEntionBean.setUserIdOrSubId(LoginUserId);
		topicDetailUserAttEntionBean.setType("1");
		topicDetailUserAttEntionBean.setStatus(Status);
		MenthodName = IConstants.USERATTENTION;
		MenthodParms = new Gson().toJson(topicDetailUserAttEntionBean);
		Sign = Sha1.getSha1(IConstants.USERATTENTION);
		new Thread(runnableUSERATTENTION).start();
	}
	/**
	 * The result goes back through the bean field, not the Message, so the handler reads
	 * topicDetailUserAttEntionBean after the call has replaced it. When the call throws, the field
	 * gets a reply with the request_failed message and no Id before the message is sent.
	 */
	Runnable runnableUSERATTENTION = new Runnable(){
		@Override
		public void run() {
			// The message carries no data; it only wakes the handler, which reads the reply field.
			Message message = new Message();
			try {
				topicDetailUserAttEntionBean = new ConnectWsdl().USERATTENTION(MenthodName,MenthodParms,Sign);
				loadingmhandlerUSERATTENTION.sendMessage(message);
			} catch (Exception e) {
				topicDetailUserAttEntionBean = new TopicDetailUserAttEntionBean();
				topicDetailUserAttEntionBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerUSERATTENTION.sendMessage(message);
				Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
			}
		}
	};
	/**
	 * With no Looper passed in, the Handler binds to the thread that builds the adapter, so
	 * handleMessage runs there and not on the worker thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerUSERATTENTION = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			try {
				// A reply Id equal to STR_ZERO marks success. The failure bean built in the
				// runnable has no Id, so it reaches the else branch and shows its request_failed
				// message.
				if(IConstants.STR_ZERO.equals(topicDetailUserAttEntionBean.getId())){
					if(IConstants.STR_ONE.equals(Status)){
						findUserBean.getBackData().get(index).setFan("1");
					}else{
						findUserBean.getBackData().get(index).setFan("0");
					}
					// The list is refreshed through FindUserActivity's static instance, not
					// through this adapter directly.
					FindUserActivity.findUserActivity.notifyDataSetChanged();
					CommonActivity.ToastUtil3.showToast(mContext, topicDetailUserAttEntionBean.getMessage());
				}else{
					CommonActivity.ToastUtil3.showToast(mContext, topicDetailUserAttEntionBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERATTENTION, IConstants.USERATTENTION);
			}
			
		}
	};
	
	
	/**
	 * Holds the lookup request until the runnable replaces it with the reply.
	 */
	private SubUserBean subUserBean = new SubUserBean();
	/**
	 * 跳转他人页面
	 */
	private void startSUBUSER(){
		subUserBean.setId(findUserBean.getBackData().get(index).getId());
		subUserBean.setLoginUserId(findUserBean.getBackData().get(index).getLoginUserId());
		MenthodName = IConstants.SUBUSER;
		MenthodParms = new Gson().toJson(subUserBean);
		Sign = Sha1.getSha1(IConstants.SUBUSER);
		new Thread(runnableSUBUSER).start();
	}
	Runnable runnableSUBUSER = new Runnable(){
		@Override
		public void run() {
			Message message = new Message();
			try {
				subUserBean = new ConnectWsdl().SUBUSER(MenthodName,MenthodParms,Sign);
				// The reply replaces subUserBean before the message is sent, so the handler always
				// sees the new value.
				loadingmhandlerSUBUSER.sendMessage(message);
			} catch (Exception e) {
				subUserBean = new SubUserBean();
				subUserBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerSUBUSER.sendMessage(message);
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerSUBUSER = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			try {
				// Success uses the same STR_ZERO Id check as the follow reply.
				if(IConstants.STR_ZERO.equals(subUserBean.getId())){
					SharedPreferences sharedPreferences = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
					// No stored MobilePhone is treated as not logged in, so the other user's page
					// opens without any id comparison.
					if(isEmpty(sharedPreferences.getString("MobilePhone", null))){
						//未登录
						Intent intent = new Intent(mContext, OtherHomePageActivity.class);
						intent.putExtra("LoginUserId", findUserBean.getBackData().get(index).getId());
						mContext.startActivity(intent);
					}else{
						// When the looked-up id matches the stored "Id", the user tapped their own
						// entry, and MeHomePageActivity opens with no extras.
						if(subUserBean.getBackData().getId().equals(sharedPreferences.getString("Id", null))){
							Intent intent = new Intent(mContext, MeHomePageActivity.class);
							mContext.startActivity(intent);
						}else{
							Intent intent = new Intent(mContext, OtherHomePageActivity.class);
							intent.putExtra("LoginUserId", findUserBean.getBackData().get(index).getId());
							mContext.startActivity(intent);
						}
					}
				}else{
					// On failure, the reply's message is shown, or request_failed when the call
					// threw.
					CommonActivity.ToastUtil3.showToast(mContext, subUserBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
			
		}
	};
	
}
