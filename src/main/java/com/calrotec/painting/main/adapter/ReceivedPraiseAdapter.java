/*
 * Binds each entry of a DetailsUserRoperationBean's back-data list to a row that shows a logo and
 * a short name, and recycles row views through a ViewHolder kept in the view tag. A row tap is
 * handled only when the network is up and the tap comes more than 500 ms after the last accepted
 * one. It then reads the stored user Id from shared preferences and opens MeHomePageActivity when
 * that Id matches the row's Id. Otherwise it opens OtherHomePageActivity with the row's Id as the
 * LoginUserId extra. A SUBUSER request path builds a signed JSON request on a worker thread, and a
 * handler reads the reply through shared fields to choose between the same two screens.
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
import com.calrotec.painting.base.bean.DetailsUserRoperationBean;
import com.calrotec.painting.base.bean.SubUserBean;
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

public class ReceivedPraiseAdapter extends CommonAdapter
{

	/*声明类对象*/
	private DetailsUserRoperationBean detailsUserRoperationBean;
	
    /**
     * Starts as the request payload and is then replaced by the reply object that the worker
     * thread stores here.
     */
    private SubUserBean subUserBean = new SubUserBean();
    
    /**
     * MenthodName, MenthodParms and Sign are filled by startSUBUSER before the thread starts and
     * read by the runnable, so they must be set first.
     */
    private String MenthodName;
    
    private String MenthodParms;
    
    private String Sign;
    
    /**
     * Set on each accepted row tap, and null when the preferences hold no Id.
     */
    private String loginUserId;
    
    /**
     * SubjectId and Id come from the last tapped row, so a later request uses that row rather than
     * any current position.
     */
    private String SubjectId;
    
    private String Id;
    
	// 上下文
	private Context mContext;
	// 布局填充器
	private LayoutInflater mLayoutInflater;
	
	// 初始化资源
	public ReceivedPraiseAdapter(Context mContext, DetailsUserRoperationBean detailsUserRoperationBean) 
	{
		this.mContext = mContext;
		this.detailsUserRoperationBean = detailsUserRoperationBean;
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
		
	}
	@Override
	public int getCount() 
	{
		// The row count follows the back-data list size, so the bean and its list must be
		// non-null.
		return detailsUserRoperationBean.getBackData().size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return detailsUserRoperationBean.getBackData().get(position);
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			// Only a freshly inflated row looks up its views and scales its layout; recycled rows
			// reuse the holder from the tag.
			convertView = mLayoutInflater.inflate(R.layout.item_received_praise, null); // 归属哪个的xml
			viewHolder = new ViewHolder();
			viewHolder.Iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
			
			AbViewUtil.scaleContentView((LinearLayout)convertView.findViewById(R.id.rootLayout));
			convertView.setTag(viewHolder);
		} 
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// ImageLoader
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		// Clearing the drawable when there is no logo stops a recycled row from keeping the
		// previous row's image; otherwise the logo path is appended to IConstants.URL.
		if(!isEmpty(detailsUserRoperationBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL+detailsUserRoperationBean.getBackData().get(position).getLogo(), viewHolder.Iv_logo,options, animateFirstListener);
		}else{
			viewHolder.Iv_logo.setImageDrawable(null);
		}
		
		viewHolder.Tv_ShortName.setText(detailsUserRoperationBean.getBackData().get(position).getShortName());
		
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
			    if(CommonAdapter.isNetworkAvailable(mContext))
			    {
			    	long currentTime = Calendar.getInstance().getTimeInMillis();
					// Debounce: with lastClickTime at 1000 ms, a tap at 1300 (gap 300) is ignored,
					// while a tap at 1600 (gap 600) is accepted and becomes the new reference.
					if(currentTime - lastClickTime > 500L)
					{
					    lastClickTime = currentTime;	
				    	/*获取SharedPreferences数据*/
				    	SharedPreferences preferences = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
				    	/*获取当前用户id*/
			    	    loginUserId = preferences.getString("Id", null);
				    	
				    	// position is final and captured by the listener, so the row read here is
				    	// the one bound when the listener was set.
				    	Id = detailsUserRoperationBean.getBackData().get(position).getId();
				    	SubjectId  = detailsUserRoperationBean.getBackData().get(position).getSubjectId();
				    	// A guest has no stored Id, so the row's Id is the one compared.
				    	if(Id.equals(loginUserId))
				    	{
				    		Intent intent= new Intent(mContext,MeHomePageActivity.class);
		    	    		mContext.startActivity(intent);
				    	}
				    	else{
				    		Intent intent= new Intent(mContext,OtherHomePageActivity.class);
				    		// The extra carries the tapped row's Id to the other user's page.
				    		intent.putExtra("LoginUserId", Id);
		    	    		mContext.startActivity(intent);
				    	}
					}
			    }else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Builds the SUBUSER request from the SubjectId and loginUserId last stored by a click, signs
	 * it with Sha1.getSha1 of the method name, and runs the call off the calling thread.
	 */
	private void startSUBUSER()
	{
		subUserBean.setId(SubjectId);
		subUserBean.setLoginUserId(loginUserId);
		MenthodName = IConstants.SUBUSER;
		MenthodParms = new Gson().toJson(subUserBean);
		Sign = Sha1.getSha1(IConstants.SUBUSER);
		new Thread(runnableSUBUSER).start();
	}
	
	Runnable runnableSUBUSER = new Runnable() 
	{
		public void run() 
		{
			// The message is sent on both success and failure, so the handler always runs. After a
			// failure, subUserBean is a reply with the request_failed message and no Id.
			Message msg = new Message();
			try 
			{
				// The reply replaces subUserBean on the worker thread, and the handler reads it
				// after the message arrives.
				subUserBean = new ConnectWsdl().SUBUSER(MenthodName, MenthodParms,
						Sign);
				loadingmhandlerSUBUSER.sendMessage(msg);
			} 
			catch (Exception e)
			{
				subUserBean = new SubUserBean();
				subUserBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerSUBUSER.sendMessage(msg);
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};

	/**
	 * Created without a Looper argument, so handleMessage runs on the thread that built the
	 * adapter.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerSUBUSER = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			try 
			{
				// An Id equal to STR_ZERO marks success, and comparing the reply's back-data Id
				// with loginUserId picks either the own page or the other page, which still gets
				// the row Id. Any exception here, such as from a null loginUserId, is only logged
				// with the method tag.
				if (IConstants.STR_ZERO.equals(subUserBean.getId())) 
				{
					if(loginUserId.equals(subUserBean.getBackData().getId()))
					{
						Intent intent= new Intent(mContext,MeHomePageActivity.class);
		    	    	mContext.startActivity(intent);
					}
					else{
						Intent intent= new Intent(mContext,OtherHomePageActivity.class);
						intent.putExtra("LoginUserId", Id);
		    	    	mContext.startActivity(intent);
					}
				}
				else
				{
					// On failure this toasts the server's message, or request_failed after an
					// exception.
					CommonActivity.ToastUtil3.showToast(mContext, subUserBean.getMessage());
					
				}
			} 
			catch (Exception e)
			{
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};
	
	/**
	 * Holds the row's looked-up views in the view tag so recycled rows skip findViewById.
	 */
	static class ViewHolder /* Item根布局控件 */
	{
		private ImageView Iv_logo;
		
		private TextView Tv_ShortName;
		
		private View rootLayout;
		
	}
	
}
