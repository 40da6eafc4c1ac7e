/*
 * Shows each user in a VoidPostDetailedDianZBean as an avatar and nickname and opens a profile
 * screen on tap. A tap compares the row's Id with the logged-in Id stored in the USER_INFO
 * preferences, opening MeHomePageActivity on a match and OtherHomePageActivity otherwise. Each tap
 * also stores loginUserId, Id and SubjectId in fields, which startSUBUSER sends to the SUBUSER web
 * method on a worker thread. That thread replaces subUserBean and signals loadingmhandlerSUBUSER,
 * which reads the shared field and makes the same profile choice from the reply.
 */
package com.calrotec.painting.main.video;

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
import com.calrotec.painting.base.bean.SubUserBean;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.MeHomePageActivity;
import com.calrotec.painting.main.activity.OtherHomePageActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

/**
 * @Description: 点赞
 **/
public class ReceivedPraiseAdapterVideo extends CommonAdapter {
	private Context mContext;
	private VoidPostDetailedDianZBean voidPostDetailedDianZBean;
	private LayoutInflater mLayoutInflater;
	/**
	 * These fields are written by each row tap and read later by startSUBUSER and the handler, so
	 * they hold the values of the last tapped row.
	 */
	private String loginUserId, Id, SubjectId;// 用户ID

	public ReceivedPraiseAdapterVideo(Context mContext,
			VoidPostDetailedDianZBean voidPostDetailedDianZBean) {
		super();
		this.mContext = mContext;
		this.voidPostDetailedDianZBean = voidPostDetailedDianZBean;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return voidPostDetailedDianZBean.getBackData().size();
	}

	@Override
	public Object getItem(int position) {
		return voidPostDetailedDianZBean.getBackData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 视图确保只加载一次
		ViewHolder viewHolder;
		// Inflates and tags a layout only when no view is recycled, so a non-null convertView must
		// carry a ViewHolder tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.item_received_praise, null);
			viewHolder = new ViewHolder();
			viewHolder.Iv_logo = (ImageView) convertView
					.findViewById(R.id.iv_logo);
			viewHolder.Tv_ShortName = (TextView) convertView
					.findViewById(R.id.tv_ShortName);
			viewHolder.rootLayout=convertView.findViewById(R.id.rootLayout);
			// 根布局自适应
			AbViewUtil.scaleContentView((LinearLayout) convertView
					.findViewById(R.id.rootLayout));
			// /将holder与convertView绑在一起，非常重要！
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 用户头像
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// When isEmpty reports no logo, the image is cleared so a recycled row does not keep the
		// previous user's avatar.
		if (!isEmpty(voidPostDetailedDianZBean.getBackData()
				.get(position).getLogo())) {
			imageLoader.displayImage(
					IConstants.URL+voidPostDetailedDianZBean.getBackData().get(position)
							.getLogo(), viewHolder.Iv_logo, options,
					animateFirstListener);
		} else {
			viewHolder.Iv_logo.setImageDrawable(null);
		}
		// 用户昵称
		viewHolder.Tv_ShortName.setText(voidPostDetailedDianZBean.getBackData()
				.get(position).getShortName());

		
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (isNetworkAvailable(mContext)) {
					long time = Calendar.getInstance().getTimeInMillis();
					// Taps within 500 ms of the last accepted one are ignored. For example, after
					// a tap at 1000 ms a tap at 1300 ms is dropped and lastClickTime stays 1000.
					if (time - lastClickTime > 500) {
						lastClickTime = time;
					} else {
						return;
					}
					SharedPreferences userInfo = mContext
						.getSharedPreferences(
								IConstants.USER_INFO,
								Context.MODE_APPEND);
					loginUserId = userInfo.getString("Id", null);
					Id = voidPostDetailedDianZBean.getBackData()
							.get(position).getId();
					SubjectId = voidPostDetailedDianZBean.getBackData()
							.get(position).getSubjectId();					
					// A missing stored login Id, or one different from the row's Id, opens the
					// other user's page with the row Id as "LoginUserId"; only an exact match
					// opens the own page.
					if (loginUserId == null || "".equals(loginUserId)
							|| !loginUserId.equals(Id)) {
						Intent intent = new Intent(mContext,
								OtherHomePageActivity.class);
						intent.putExtra("LoginUserId", Id);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext,MeHomePageActivity.class);
						mContext.startActivity(intent);
					}
				} else {
					// Without network, only a toast with the net_off string is shown.
					CommonActivity.ToastUtil3.showToast(mContext,
							mContext.getString(R.string.net_off));
				}
			}

		});
		return convertView;
	}

	static class ViewHolder {
		private ImageView Iv_logo;
		private TextView Tv_ShortName;
		private View rootLayout;
	}

	/**
	 * Holds the request body and, after the call, the server reply; the worker thread replaces it
	 * and the handler reads it.
	 */
	private SubUserBean subUserBean = new SubUserBean();

	/**
	 * Needs SubjectId and loginUserId from an earlier row tap. The three request fields are set
	 * before the thread starts, so the runnable reads them already filled.
	 */
	private void startSUBUSER() {
		subUserBean.setId(SubjectId);
		subUserBean.setLoginUserId(loginUserId);
		MenthodName = IConstants.SUBUSER;
		MenthodParms = new Gson().toJson(subUserBean);
		// The signature is the SHA-1 helper applied to the method name only.
		Sign = Sha1.getSha1(IConstants.SUBUSER);
		new Thread(runnableSUBUSER).start();
	}

	private String MenthodName;
	private String MenthodParms;
	private String Sign;
	Runnable runnableSUBUSER = new Runnable() {
		@Override
		public void run() {
			// The same empty message is sent on success and failure; the handler reads the
			// subUserBean field (a failure reply on failure), not the message.
			Message message = new Message();
			try {
				// The reply replaces subUserBean before the message is sent, so the handler sees
				// the new bean.
				subUserBean = new ConnectWsdl().SUBUSER(MenthodName, MenthodParms,
						Sign);
				loadingmhandlerSUBUSER.sendMessage(message);
			} catch (Exception e) {
				// On any exception, a fresh bean carrying the request_failed message replaces the
				// reply.
				subUserBean = new SubUserBean();
				subUserBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerSUBUSER.sendMessage(message);
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerSUBUSER = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Only a reply whose Id equals IConstants.STR_ZERO opens a profile screen, chosen
				// by comparing its BackData Id with loginUserId; any other reply shows its message
				// as a toast.
				if (IConstants.STR_ZERO.equals(subUserBean.getId())) {
					if(loginUserId.equals(subUserBean.getBackData().getId())){
						Intent intent = new Intent(mContext,MeHomePageActivity.class);
						mContext.startActivity(intent);
					}else{
						Intent intent = new Intent(mContext,OtherHomePageActivity.class);
						intent.putExtra("LoginUserId",Id);
						mContext.startActivity(intent);
					}
				} else {
					CommonActivity.ToastUtil3.showToast(mContext,
							subUserBean.getMessage());
				}
			} catch (Exception e) {
				// A null loginUserId or BackData in a matching reply throws inside the try and is
				// only logged.
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};
}
