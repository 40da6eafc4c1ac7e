/*
 * Lists the user comments held in the first back-data entry of a DetailsBean and lets the viewer
 * delete one after confirming in a dialog. getView binds the logo, name, text and time for each
 * comment and attaches a click listener to the row. A row click needs the network to be up and the
 * shared lastClickTime debounce to allow it; it then stores the row in index and, if loginUserId
 * matches the Id saved in the USER_INFO preferences, opens a confirm dialog. Confirming calls
 * startDELCOMMENT, which fills the shared request fields and runs the web-service call on a new
 * thread. The result comes back through loadingmhandlerDELCOMMENT, which shows the server message
 * and, on success, asks DetailsActivity to call setData.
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
import com.calrotec.painting.base.bean.DetailsBean;
import com.calrotec.painting.base.bean.SubUserBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.example.yaguit.AbViewUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class DetailsAdapter extends CommonAdapter{
	
	private DetailsBean detailsBean=new DetailsBean();
	
	/**
	 * Request bean reused for every delete. After a call, the worker thread replaces it with the
	 * response bean, or with a fresh one that carries a request_failed message.
	 */
	private DelCommentBean delCommentBean=new DelCommentBean();
	
	private SubUserBean subUserBean=new SubUserBean();
	
	private Context mContext;

    private LayoutInflater mLayoutInflater;
    
    /**
     * MenthodName, MenthodParms and Sign are written just before a worker thread starts and are
     * read by that thread. They must be set before start() and only ever describe the latest
     * request.
     */
    private String MenthodName;
	
	private String MenthodParms;
	
	private String Sign;
	
	/**
	 * Row that the open dialog refers to. It is set on every row click, so the dialog and its
	 * confirm button read the comment of the last clicked row.
	 */
	private int index=0;
	
	private String Id;
	
	/**
	 * Compared with the Id stored in the USER_INFO preferences; a row click offers deletion only
	 * when the two match.
	 */
	private String loginUserId;
    
	public DetailsAdapter(Context pContext,DetailsBean detailsBean,String Id,String loginUserId) {
		this.Id=Id;
		this.loginUserId=loginUserId;
        mContext = pContext;
        this.detailsBean=detailsBean;
        mLayoutInflater =LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Counts the comments of element 0 only. The back data must hold at least one entry with a
		// non-null comment list, or this call throws.
		return detailsBean.getBackData().get(0).getListUserComment().size();
	}

	@Override
	public Object getItem(int position) {
		return detailsBean.getBackData().get(0).getListUserComment().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its views are looked up once; a reused row gets its holder
		// back from the tag.
		if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_details, null);
            viewHolder = new ViewHolder();
            viewHolder.Iv_Logo =(ImageView) convertView
                    .findViewById(R.id.iv_Logo);
            viewHolder.Tv_ShortName =(TextView) convertView
                    .findViewById(R.id.tv_ShortName);
            viewHolder.Tv_CommentContent =(TextView) convertView
                    .findViewById(R.id.tv_CommentContent);
            viewHolder.Tv_CreateTime=(TextView) convertView
                    .findViewById(R.id.tv_CreateTime);
            // Stored untyped in the holder because only a click listener is attached to it; the
            // LinearLayout cast just below is used for scaling at inflation.
            viewHolder.rootLayout=convertView
                    .findViewById(R.id.rootLayout);
            
            LinearLayout rootLayout=(LinearLayout) convertView
                    .findViewById(R.id.rootLayout);
            AbViewUtil.scaleContentView(rootLayout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		
		if(!isEmpty(detailsBean.getBackData().get(0).getListUserComment().get(position).getLogo())){
			imageLoader.displayImage(IConstants.URL+detailsBean.getBackData().get(0).getListUserComment().get(position).getLogo(), viewHolder.Iv_Logo, options, animateFirstListener);
		}
		else{
			// Clears the image so a reused row does not show the previous comment's logo.
			viewHolder.Iv_Logo.setImageDrawable(null);
		}
		
		viewHolder.Tv_ShortName.setText(detailsBean.getBackData().get(0).getListUserComment().get(position).getShortName());
		viewHolder.Tv_CommentContent.setText(detailsBean.getBackData().get(0).getListUserComment().get(position).getCommentContent());
		viewHolder.Tv_CreateTime.setText(detailsBean.getBackData().get(0).getListUserComment().get(position).getCreateTime());
		
		// A new listener replaces the old one on every bind, so a reused row always acts for its
		// current position.
		viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("InflateParams")
			@Override
			public void onClick(View arg0) {
				// The network check comes first. Without a connection, only the net_off toast
				// appears and lastClickTime is left unchanged.
				if(CommonAdapter.isNetworkAvailable(mContext)){
					Calendar cal = Calendar.getInstance(); 
			        long currentTime = cal.getTimeInMillis(); 
			        // Debounce example: with lastClickTime at 2000 ms, a click at 2300 ms gives
			        // 300 and is ignored; a click at 2600 ms gives 600, proceeds, and becomes the
			        // new reference.
			        if ((currentTime - lastClickTime) > 500) {
			        	lastClickTime=currentTime;
			        	index=position;
			        	final SharedPreferences sharedPreferences = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		    			// getString returns null when no Id is stored, so equals fails. A viewer
		    			// without a matching saved Id gets no dialog, and the click has no further
		    			// effect.
		    			if(loginUserId.equals(sharedPreferences.getString("Id", null))){
		    				// The dialog is built fresh on each click, with the translucent,
		    				// title-less theme. Its message shows the text of the comment about to
		    				// be deleted.
		    				final Dialog Dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
		    				Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    				Dialog1.setContentView(R.layout.dialog_delete_comment);
		    				TextView tv_cancel=(TextView)Dialog1.findViewById(R.id.tv_cancel);
		    				TextView tv_confirm=(TextView)Dialog1.findViewById(R.id.tv_confirm);
		    				TextView tv_message=(TextView)Dialog1.findViewById(R.id.tv_message);
		    				tv_message.setText(detailsBean.getBackData().get(0).getListUserComment().get(index).getCommentContent());
		    				LinearLayout rootLayout=(LinearLayout) Dialog1.findViewById(R.id.rootLayout);
		    	            AbViewUtil.scaleContentView(rootLayout);
		    				Dialog1.show();
		    				
		    				tv_cancel.setOnClickListener(new View.OnClickListener() {
		    					@Override
		    					public void onClick(View arg0) {
		    						Dialog1.dismiss();
		    					}
		    				});
		    				
		    				tv_confirm.setOnClickListener(new View.OnClickListener() {
		    					@Override
		    					public void onClick(View arg0) {
		    						Calendar cal = Calendar.getInstance(); 
		    						long currentTime = cal.getTimeInMillis(); 
		    						// The row click and the confirm tap update the same
		    						// lastClickTime. A confirm within 500 ms of the click that
		    						// opened the dialog is therefore ignored and the dialog stays
		    						// open; a later tap deletes the comment and dismisses the
		    						// dialog.
		    						if ((currentTime - lastClickTime) > 500) {
		    							lastClickTime=currentTime;
			    						// The comment id is looked up through index at the moment
			    						// of confirming, using the list as it is then.
			    						startDELCOMMENT(detailsBean.getBackData().get(0).getListUserComment().get(index).getComId());
			    						Dialog1.dismiss();
		    						}
		    					}
		    				});
		    			}
		            }
				}
				else{
					CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
				}
			}
		});
		return convertView;
		
	}
	
	private void startSUBUSER(){
		
		Context ctx =mContext;
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		Boolean loginTag=sharedPreferences.getBoolean("Login", false);
		
		if(loginTag){
			subUserBean.setId(Id);
			subUserBean.setLoginUserId(loginUserId);
			MenthodName=IConstants.SUBUSER;
			MenthodParms = new Gson().toJson(subUserBean);
			Sign=Sha1.getSha1(IConstants.SUBUSER); 
			Thread loadingThread =new Thread(runnableSUBUSER);
	        loadingThread.start();
		}
		else{
			CommonActivity.ToastUtil3.showToast(mContext, mContext.getString(R.string.please_review_after_login));
		}
	}
	
	Runnable runnableSUBUSER = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				subUserBean=new ConnectWsdl().SUBUSER(MenthodName, MenthodParms, Sign);
				loadingmhandlerSUBUSER.sendMessage(message);
			} catch(Exception e) {
				subUserBean=new SubUserBean();
				subUserBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerSUBUSER.sendMessage(message);
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			} 
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerSUBUSER=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				if(IConstants.STR_ZERO.equals(subUserBean.getId())){
					SharedPreferences sharedPreferences = mContext.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
					if(loginUserId.equals(sharedPreferences.getString("Id", null))){
						final Dialog Dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
						Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						Dialog1.setContentView(R.layout.dialog_delete_comment);
						TextView tv_cancel=(TextView)Dialog1.findViewById(R.id.tv_cancel);
						TextView tv_confirm=(TextView)Dialog1.findViewById(R.id.tv_confirm);
						TextView tv_message=(TextView)Dialog1.findViewById(R.id.tv_message);
						tv_message.setText(detailsBean.getBackData().get(0).getListUserComment().get(index).getCommentContent());
						LinearLayout rootLayout=(LinearLayout) Dialog1.findViewById(R.id.rootLayout);
			            AbViewUtil.scaleContentView(rootLayout);
						Dialog1.show();
						
						tv_cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Dialog1.dismiss();
							}
						});
						
						tv_confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Calendar cal = Calendar.getInstance(); 
								long currentTime = cal.getTimeInMillis(); 
								if ((currentTime - lastClickTime) > 500) {
									lastClickTime=currentTime;
									startDELCOMMENT(detailsBean.getBackData().get(0).getListUserComment().get(index).getComId());
									Dialog1.dismiss();
								}
							}
						});
					}
				}
				else{
					CommonActivity.ToastUtil3.showToast(mContext, subUserBean.getMessage());
				}
			}catch (Exception e) {
				Log.i(IConstants.SUBUSER, IConstants.SUBUSER);
			}
		}
	};
	
	/**
	 * Order matters: the bean id, method name, JSON parameters and SHA-1 sign of the method name
	 * are all stored before the thread starts, because runnableDELCOMMENT reads them from these
	 * fields.
	 */
	private void startDELCOMMENT(String id){
		delCommentBean.setId(id);
		MenthodName=IConstants.DELCOMMENT;
		MenthodParms = new Gson().toJson(delCommentBean);
		Sign=Sha1.getSha1(IConstants.DELCOMMENT); 
		Thread loadingThread =new Thread(runnableDELCOMMENT);
        loadingThread.start();
	}
	
	/**
	 * Runs off the calling thread. Success and failure both send an empty Message, so the handler
	 * tells them apart only by the replaced delCommentBean.
	 */
	Runnable runnableDELCOMMENT = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				delCommentBean=new ConnectWsdl().DELCOMMENT(MenthodName, MenthodParms, Sign);
				loadingmhandlerDELCOMMENT.sendMessage(message);
			} catch(Exception e) {
				delCommentBean=new DelCommentBean();
				delCommentBean.setMessage(mContext.getString(R.string.request_failed));
				loadingmhandlerDELCOMMENT.sendMessage(message);
				Log.i(IConstants.DELCOMMENT, IConstants.DELCOMMENT);
			} 
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerDELCOMMENT=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				// An id equal to STR_ZERO marks success: the server message is shown and setData
				// is called on the detail activity's static instance. Any other result only shows
				// the message.
				if(IConstants.STR_ZERO.equals(delCommentBean.getId())){
					CommonActivity.ToastUtil3.showToast(mContext, delCommentBean.getMessage());
					DetailsActivity.detailsActivity.setData();
				}
				else{
					CommonActivity.ToastUtil3.showToast(mContext, delCommentBean.getMessage());
				}
			}catch (Exception e) {
				Log.i(IConstants.DELCOMMENT, IConstants.DELCOMMENT);
			}
		}
	};
	
	static class ViewHolder {
		private ImageView Iv_Logo;
		private TextView Tv_ShortName;
		private TextView Tv_CommentContent;
		private TextView Tv_CreateTime;
		private View rootLayout;
    }
}
