/*
 * Loads a list of entries for the stored user from a web service and shows them, then lets the
 * user send a comment on one of them. onCreate reads ShortName and Id from preferences, and
 * setData builds the request, shows loading and starts a worker thread. The worker stores the
 * reply in myBean and sends an empty Message to a main-thread Handler, which binds MyAdapter on
 * success. Tapping a row's reply records its position in index and reveals the input bar. The
 * keyboard send action then calls startUserComment, which runs a second worker and Handler pair.
 * Both requests pass through the inherited MenthodName, MenthodParms and Sign fields, so each sets
 * them just before starting its thread.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.DetailsUserCommentBean;
import com.calrotec.painting.base.bean.MyBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyActivity extends CommonActivity{
	private Context context = this;
	private ListView listView;
	private View Lyt_reply;
	private String CommentContent;
	private String ShortName;
	private String Id;
	private EditText Ed_CommentContent;
	/**
	 * Serves first as the request that setData fills, then as the response the worker assigns;
	 * MyAdapter keeps its own reference to the response.
	 */
	private MyBean myBean = new MyBean();
	private DetailsUserCommentBean detailsUserCommentBean = new DetailsUserCommentBean();
	private MyAdapter myAdapter;
	/**
	 * Position of the row whose reply was last tapped, starting at 0; startUserComment uses it to
	 * choose the subject.
	 */
	private int index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		CommonActivity.activitylist.add(this);
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		ShortName = sharedPreferences.getString("ShortName", null);
		Id = sharedPreferences.getString("Id", null);
		initView();
		setData();
		AbViewUtil.scaleContentView(((LinearLayout) this.findViewById(R.id.rootLayout)));
		// Registered after initView, which is where Ed_CommentContent is assigned.
		Ed_CommentContent.setOnEditorActionListener(new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
						boolean flag = false;
						// Only the send action is consumed; for other actions it returns false, so
						// the default editor handling continues.
						if (actionId == EditorInfo.IME_ACTION_SEND) {
							CommentContent = Ed_CommentContent.getText().toString().trim();
							// The text is trimmed first, so input made only of spaces counts as
							// empty and shows a toast instead of sending.
							if(isEmpty(CommentContent)){
								ToastUtil3.showToast(context, getString(R.string.please_enter_the_comment_content));
							}else{
								startUserComment();
							}
							flag = true;
						}
						return flag;
					}
		});
	}
	
	private void initView() {
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		((TextView) this.findViewById(R.id.tv_title)).setTypeface(fontFace);
		((TextView) this.findViewById(R.id.tv_title)).setText("@"+getString(R.string.my));
		
		listView = (ListView) this.findViewById(R.id.listView);
		Lyt_reply = this.findViewById(R.id.lyt_reply);
		Ed_CommentContent = ((EditText) this.findViewById(R.id.ed_CommentContent));
	}
	
	private void setData(){
		myBean.setId(Id);
		myBean.setShortName(ShortName);
		// A page size of 100000 with page 1 asks for the whole list in one reply; this screen does
		// no further paging.
		myBean.setPAGE_SIZE("100000");
		myBean.setPageIndex("1");
		MenthodName = IConstants.USERATMEDET;
		MenthodParms = gson.toJson(myBean);
		// The signature is the SHA-1 of the method name only, not of the JSON parameters.
		Sign = Sha1.getSha1(IConstants.USERATMEDET);
		// The loading indicator shown here is dismissed by the handler, which is reached on
		// failure too because the catch still sends the message.
		loading(context);
		new Thread(runnableUSERATMEDET).start();
	}
	
	Runnable runnableUSERATMEDET = new Runnable() {
		@Override
		public void run() {
			// The message carries no data and only wakes the handler; the result travels in the
			// myBean field.
			Message message = new Message();
			try {
				// myBean is replaced on the worker thread and read on the main thread once the
				// message arrives. If the call throws, a fresh bean with the request_failed message
				// replaces it.
				myBean = wsdl.USERATMEDET(MenthodName, MenthodParms, Sign);
				loadingmhandlerUSERATMEDET.sendMessage(message);
			} catch (Exception e) {
				myBean = new MyBean();
				myBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerUSERATMEDET.sendMessage(message);
				Log.i(IConstants.USERATMEDET, IConstants.USERATMEDET);
			} 
		}
	};
	
	@SuppressLint("HandlerLeak") 
	Handler loadingmhandlerUSERATMEDET = new Handler() {
		public void handleMessage(Message msg) {
			try {
				Dismiss();
				// An Id equal to STR_ZERO marks success; any other value shows the bean's message,
				// including request_failed set by the worker's catch.
				if(IConstants.STR_ZERO.equals(myBean.getId())){
					myAdapter = new MyAdapter(context, myBean, ShortName);
					listView.setAdapter(myAdapter);
				}else{
					ToastUtil3.showToast(context, myBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERATMEDET, IConstants.USERATMEDET);
			}
		}
	};
	
	Runnable runnableUserComment = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// No loading indicator is shown for this request, unlike the list request.
				detailsUserCommentBean = wsdl.USERCOMMENT(MenthodName, MenthodParms, Sign);
				loadingmhandlerUserComment.sendMessage(message);
			} catch (Exception e) {
				detailsUserCommentBean = new DetailsUserCommentBean();
				detailsUserCommentBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerUserComment.sendMessage(message);
				Log.i(IConstants.USERCOMMENT, IConstants.USERCOMMENT);
			} 
		}
	};
	
	@SuppressLint("HandlerLeak") 
	Handler loadingmhandlerUserComment = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// On success it hides the keyboard, clears the input and hides the reply bar; both
				// branches then toast the server's message.
				if(IConstants.STR_ZERO.equals(detailsUserCommentBean.getId())){
					// getCurrentFocus can be null when no view holds focus, and the check avoids
					// dereferencing it.
					if(getCurrentFocus() != null){
						InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					Ed_CommentContent.setText("");
					Lyt_reply.setVisibility(View.GONE);
					ToastUtil3.showToast(context, detailsUserCommentBean.getMessage());
				}else{
					ToastUtil3.showToast(context, detailsUserCommentBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERCOMMENT, IConstants.USERCOMMENT);
			}
		}
	};
	
	private void startUserComment(){
		SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		// The login state is read again from preferences at send time rather than from the static
		// CommonActivity.Login flag.
		if(sharedPreferences.getBoolean("Login", false)){
			detailsUserCommentBean.setUserId(sharedPreferences.getString("Id", null));
			// Needs the list to have loaded, with index inside backData, since the subject comes
			// from the row that was last tapped.
			detailsUserCommentBean.setSubjectId(myBean.getBackData().get(index).getSubjectId());
			detailsUserCommentBean.setCommentContent(CommentContent);
			// Attachments and the active id are always sent as empty strings from this screen.
			detailsUserCommentBean.setAttachments("");
			detailsUserCommentBean.setActiveId("");
			MenthodName = IConstants.USERCOMMENT;
			MenthodParms = gson.toJson(detailsUserCommentBean);
			Sign = Sha1.getSha1(IConstants.USERCOMMENT);
			new Thread(runnableUserComment).start();
		}else{
			ToastUtil3.showToast(context, getString(R.string.please_review_after_login));
		}
	}

	/**
	 * An inner class, so its listeners can reach the activity's Ed_CommentContent, Lyt_reply,
	 * index and getSystemService; its myBean field hides the activity's field.
	 */
	public class MyAdapter extends CommonAdapter {
		private MyBean myBean;
		private String ShortName;
		private LayoutInflater mLayoutInflater;
		class ViewHolder {
			private TextView Tv_ShortName;
			private View rootLayout;
			private ImageView Iv_Logo;
			private TextView Tv_CreateTime;
			private ImageView Iv_Attachment;
			private ImageView iv_start;
			private TextView Tv_Content;
			private TextView Tv_ShortNames;
			private TextView Tv_reply;
		}
		private Context mContext;

		public MyAdapter(Context pContext, MyBean myBean,String ShortName) {
			mContext = pContext;
			this.ShortName = ShortName;
			this.myBean = myBean;
			mLayoutInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			// One row for each element of backData in the bean given to the constructor.
			return myBean.getBackData().size();
		}

		@Override
		public Object getItem(int position) {
			return myBean.getBackData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row is inflated and its children looked up once, with the holder stored in the
			// tag; recycled rows take the holder from the tag.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(	R.layout.item_my, null);
				viewHolder = new ViewHolder();
				viewHolder.Tv_ShortName = (TextView) convertView.findViewById(R.id.tv_ShortName);
				viewHolder.Tv_CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
				viewHolder.Iv_Logo = (ImageView) convertView.findViewById(R.id.iv_Logo);
				viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);
				viewHolder.iv_start = (ImageView) convertView.findViewById(R.id.iv_start);
				viewHolder.Tv_Content = (TextView) convertView.findViewById(R.id.tv_Content);
				viewHolder.Tv_ShortNames = (TextView) convertView.findViewById(R.id.tv_ShortNames);
				viewHolder.Tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
				viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
				// Scaling runs only when a row is first inflated, so a recycled row is not scaled
				// again.
				AbViewUtil.scaleContentView(((LinearLayout) convertView.findViewById(R.id.rootLayout)));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(mContext);
			imageLoader.init(config);
			if(!isEmpty(myBean.getBackData().get(position).getLogo())){
				// Logo paths from the server are joined to IConstants.URL before loading.
				imageLoader.displayImage(IConstants.URL+myBean.getBackData().get(position).getLogo(),viewHolder.Iv_Logo, options, animateFirstListener);
			}
			// An attachment is shown only when the first detail exists and has a non-empty
			// attachment. Type STR_ONE shows the play marker with the video image, and any other
			// type shows the attachment itself.
			if(myBean.getBackData().get(position).getListSubjectDetail() != null && myBean.getBackData().get(position).getListSubjectDetail().size() > 0
					&& !isEmpty(myBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())){
				if(IConstants.STR_ONE.equals(myBean.getBackData().get(position).getType())){
					viewHolder.iv_start.setVisibility(View.VISIBLE);
					imageLoader.displayImage(IConstants.URL+myBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage(),viewHolder.Iv_Attachment, options, animateFirstListener);
				}else{
					viewHolder.iv_start.setVisibility(View.GONE);
					imageLoader.displayImage(IConstants.URL+myBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(),viewHolder.Iv_Attachment, options, animateFirstListener);
				}
			}else{
				// A recycled row drops the previous item's picture and play marker.
				viewHolder.iv_start.setVisibility(View.GONE);
				imageLoader.cancelDisplayTask(viewHolder.Iv_Attachment);
				viewHolder.Iv_Attachment.setImageDrawable(null);
			}
			// Text comes from the first detail and is set to empty when there is none, so a
			// recycled row keeps no old text.
			if(myBean.getBackData().get(position).getListSubjectDetail() != null && myBean.getBackData().get(position).getListSubjectDetail().size() > 0){
				viewHolder.Tv_Content.setText(myBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
			}else{
				viewHolder.Tv_Content.setText("");
			}
			viewHolder.Tv_ShortName.setText(myBean.getBackData().get(position).getShortName());
			viewHolder.Tv_CreateTime.setText(myBean.getBackData().get(position).getCommentDate());
			// Tv_ShortNames shows the stored user's ShortName, the same on every row, while
			// Tv_ShortName shows the item's own name.
			viewHolder.Tv_ShortNames.setText("@"+ShortName);
			
			// Listeners are rebuilt on every bind, so the captured position always matches the row
			// being shown.
			viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(CommonAdapter.isNetworkAvailable(mContext)){
						// Type STR_ONE opens VoidPostDetailedActivity with VideoId and UserId; any
						// other type opens DetailsActivity with Id and loginUserId.
						if(IConstants.STR_ONE.equals(myBean.getBackData().get(position).getType())){
							Intent intent = new Intent(mContext,VoidPostDetailedActivity.class);
							intent.putExtra("VideoId", myBean.getBackData().get(position).getSubjectId());
							intent.putExtra("UserId", myBean.getBackData().get(position).getId());
							mContext.startActivity(intent);
						}else{
							Intent intent = new Intent(mContext,DetailsActivity.class);
							intent.putExtra("Id", myBean.getBackData().get(position).getSubjectId());
							intent.putExtra("loginUserId", myBean.getBackData().get(position).getLoginUserId());
							mContext.startActivity(intent);
						}
					}else{
						ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
					}
				}
			});
			
			viewHolder.Tv_reply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(CommonAdapter.isNetworkAvailable(mContext)){
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					    // The keyboard is toggled only when the input method manager reports that
					    // it is active.
					    if(imm.isActive())   
					        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);   
					    Ed_CommentContent.setText("");
						// The input is made focusable before requestFocus so that it can take the
						// focus.
						Ed_CommentContent.setFocusable(true); //设置输入框可聚集
						Ed_CommentContent.setFocusableInTouchMode(true);//设置触摸聚焦
						Ed_CommentContent.requestFocus(); //请求焦点
						Lyt_reply.setVisibility(View.VISIBLE);
						// Stored so that the next send action comments on this row's subject.
						index = position;
					}else{
						ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
					}
				}
			});
			return convertView;
		}
	}
}
