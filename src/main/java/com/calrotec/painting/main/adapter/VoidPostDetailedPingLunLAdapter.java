/*
 * Binds comment entries of a VoidPostDetailedPingLunLBean to rows showing a logo, short name,
 * content and date. A row tap counts only when the network is up and the tap falls outside the 500
 * ms debounce. It opens a delete dialog only if the stored user Id matches UserId or the comment's
 * Id; otherwise nothing happens. Confirming sends a DELCOMMENT request for that comment's ComId on
 * a worker thread, which stores the reply in delCommentBean and posts a message. The handler then
 * toasts the reply message and, on success, calls setPingLunL on VoidPostDetailedActivity's static
 * instance.
 */
package com.calrotec.painting.main.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.DelCommentBean;
import com.calrotec.painting.base.bean.VoidPostDetailedPingLunLBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.VoidPostDetailedActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class VoidPostDetailedPingLunLAdapter extends CommonAdapter
{

	/*声明类对象*/
	private VoidPostDetailedPingLunLBean voidPostDetailedPingLunLBean = new VoidPostDetailedPingLunLBean();

	/**
	 * Request and reply share this field: startDELCOMMENT fills it as the request, and the worker
	 * thread overwrites it with the reply.
	 */
	private DelCommentBean delCommentBean = new DelCommentBean();
	
	/**
	 * Filled by startDELCOMMENT before the thread starts and read by the runnable.
	 */
	private String MenthodName;
    
    private String MenthodParms;
    
    private String Sign;
	
    /**
     * Compared with the stored user Id to decide whether the person tapping may delete any comment
     * in the list.
     */
    private String UserId;
    
    private String Id;
    
    /**
     * Position of the last accepted tap; the dialog text and the confirm button both read it, so
     * they act on the row that opened the dialog.
     */
    private int index = 0;
    
	// 上下文
	private Context mContext;
	// 布局填充器
	private LayoutInflater mLayoutInflater;
	
	// 初始化资源
	public VoidPostDetailedPingLunLAdapter(Context mContext, VoidPostDetailedPingLunLBean voidPostDetailedPingLunLBean,String Id,String UserId) 
	{
		this.Id = Id;
		this.UserId = UserId;
		this.mContext = mContext;
		this.voidPostDetailedPingLunLBean = voidPostDetailedPingLunLBean;
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
	}
	@Override
	public int getCount() 
	{
		// The row count follows the back-data list, which must be non-null.
		return voidPostDetailedPingLunLBean.getBackData().size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return voidPostDetailedPingLunLBean.getBackData().get(position);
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
			convertView = mLayoutInflater.inflate(R.layout.item_details, null); // 归属哪个的xml
			viewHolder = new ViewHolder();
			viewHolder.Iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
			viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
			viewHolder.Tv_CommentContent = (TextView) convertView.findViewById(R.id.tv_CommentContent);
			viewHolder.Tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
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
		
		// Clearing the drawable when the logo is empty keeps a recycled row from showing a
		// previous logo.
		if(!isEmpty(voidPostDetailedPingLunLBean.getBackData().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL+voidPostDetailedPingLunLBean.getBackData().get(position).getLogo(), viewHolder.Iv_Logo,options, animateFirstListener);
		}else{
			viewHolder.Iv_Logo.setImageDrawable(null);
		}
		
		viewHolder.Tv_ShortName.setText(voidPostDetailedPingLunLBean.getBackData().get(position).getShortName());
		viewHolder.Tv_CommentContent.setText(voidPostDetailedPingLunLBean.getBackData().get(position).getCommentContent());
		viewHolder.Tv_CreateTime.setText(voidPostDetailedPingLunLBean.getBackData().get(position).getCommentDate());
		
		
		
		
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
			    if(CommonAdapter.isNetworkAvailable(mContext))
			    {
			    	long currentTime = Calendar.getInstance().getTimeInMillis();
					if(currentTime - lastClickTime > 500L)
					{
					    lastClickTime = currentTime;	
					    
					    // Kept in a field because the confirm listener reads index, not position.
					    index = position;
					    
					    final SharedPreferences preferences = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
					    
					    // The dialog opens if the stored Id equals UserId (the video's owner), or
					    // equals the Id of the tapped comment's author.
					    if(UserId.equals(preferences.getString("Id", null))||voidPostDetailedPingLunLBean.getBackData().get(position).getId().equals(preferences.getString("Id", null)))
					    {
					    	// A translucent full-screen style with no title; its layout is scaled
					    	// the same way as the rows.
					    	final Dialog Dialog1 = new Dialog(mContext,android.R.style.Theme_Translucent_NoTitleBar);
							Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							Dialog1.setContentView(R.layout.dialog_delete_comment);
							
							TextView tv_cancel = (TextView) Dialog1.findViewById(R.id.tv_cancel);
							TextView tv_confirm = (TextView) Dialog1.findViewById(R.id.tv_confirm);
							TextView tv_message = (TextView) Dialog1.findViewById(R.id.tv_message);
							
							tv_message.setText(voidPostDetailedPingLunLBean.getBackData().get(index).getCommentContent());
							
							AbViewUtil.scaleContentView((LinearLayout)Dialog1.findViewById(R.id.rootLayout));
							Dialog1.show();
							
							tv_cancel.setOnClickListener(new View.OnClickListener(){
								public void onClick(View arg0) {
									Dialog1.dismiss();
								}
							});
							
							tv_confirm.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View arg0) 
								{
									long currentTime = Calendar.getInstance().getTimeInMillis();
									// Shares lastClickTime with the row tap, which has just set
									// it. A confirm 300 ms after the dialog opens is ignored and
									// the dialog stays open, while one 600 ms after is accepted.
									if(currentTime - lastClickTime > 500L)
									{
									    lastClickTime = currentTime;
									    // Sends the ComId of the comment at index and then closes
									    // the dialog; the result arrives later through the
									    // handler.
									    startDELCOMMENT(voidPostDetailedPingLunLBean.getBackData().get(index).getComId());
									    Dialog1.dismiss();
									}
								}
							});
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
	 * 
	 * 删除评论
	 * 
	 */
	private void startDELCOMMENT(String Id)
	{
		// The parameter Id shadows the Id field, so the request carries the comment's ComId. Type
		// is STR_ONE, the bean is serialized with Gson, and Sign is Sha1.getSha1 of the method
		// name.
		delCommentBean.setId(Id);
	    delCommentBean.setType(IConstants.STR_ONE);
        MenthodName = IConstants.DELCOMMENT;
		MenthodParms = new Gson().toJson(delCommentBean);
		Sign = Sha1.getSha1(IConstants.DELCOMMENT);
		new Thread(runnableDELCOMMENT).start();
	}
	
	Runnable runnableDELCOMMENT = new Runnable() 
	{
		public void run() 
		{
			// The message is sent even after an exception, so the handler always runs. A failed
			// call leaves a reply with the request_failed message and no Id in delCommentBean.
			Message msg = new Message();
			try 
			{
				// The reply replaces delCommentBean on the worker thread, and the handler reads it
				// once the message arrives.
				delCommentBean = new ConnectWsdl().DELCOMMENT(MenthodName,
						MenthodParms, Sign);
				loadingmhandlerDELCOMMENT.sendMessage(msg);
			} 
			catch (Exception e)
			{
				delCommentBean = new DelCommentBean();
				delCommentBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerDELCOMMENT.sendMessage(msg);
				Log.i(IConstants.DELCOMMENT, IConstants.DELCOMMENT);
			}
		}
	};

	/**
	 * Without a Looper argument, messages are handled on the thread that created the adapter.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerDELCOMMENT = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			try 
			{
				// An Id equal to STR_ZERO marks success: the message is shown and setPingLunL is
				// called on the activity's static instance. Any exception there, such as a null
				// instance, is only logged with the method tag.
				if (IConstants.STR_ZERO.equals(delCommentBean.getId())) 
				{
					/*提示信息*/
					CommonActivity.ToastUtil3.showToast(mContext, delCommentBean.getMessage());
					VoidPostDetailedActivity.voidPostDetailedActivity.setPingLunL();
				}
				else
				{
					// The failure path toasts the server's message, or request_failed after an
					// exception.
					CommonActivity.ToastUtil3.showToast(mContext, delCommentBean.getMessage());
				}
			} 
			catch (Exception e)
			{
				Log.i(IConstants.DELCOMMENT, IConstants.DELCOMMENT);
			}
		}
	};
	
	
	/**
	 * Caches the row's views in the view tag so recycled rows skip the lookups.
	 */
	static class ViewHolder /* Item根布局控件 */ //请按照命名规则命名
	{
		private ImageView Iv_Logo;
		
		private TextView Tv_ShortName;
		
		private TextView Tv_CommentContent;
		
		private TextView Tv_CreateTime;
		
		private View rootLayout;
		
	}
}
