/*
 * Shows the signed-in user's comments in a list and lets them reply to the subject of any row.
 * onCreate reads the stored user Id, binds the views and calls setData. setData starts a worker
 * thread that calls the USERCOMMENTDET web method, and its handler fills the list on the UI
 * thread. Tapping reply on a row records that row in index and shows the reply bar. The keyboard's
 * send action then calls startUserComment, which posts the reply through a second thread and
 * handler pair. Each request first sets the shared MenthodName, MenthodParms and Sign fields,
 * which its worker thread reads when it runs.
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
import com.calrotec.painting.base.bean.CommentBean;
import com.calrotec.painting.base.bean.DetailsUserCommentBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.entity.CommentEntity;
import com.calrotec.painting.base.entity.CommentListSubjectDetailEntity;
import com.calrotec.painting.base.util.Sha1;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

public class CommentActivity extends CommonActivity {
    /**
     * Kept as a field so the anonymous listeners, handlers and the adapter can use the activity as
     * a Context for toasts, the loading dialog and inflation.
     */
    private Context context = this;
    private ListView listView;
    private CommentAdapter commentAdapter;
    /**
     * Serves first as the request bean and is then replaced by the response from the worker
     * thread; startUserComment reads rows from whatever it holds at send time.
     */
    private CommentBean commentBean = new CommentBean();
    private EditText Ed_CommentContent;
    /**
     * Id is read once in onCreate and may be null if no "Id" was stored; CommentContent holds the
     * trimmed text captured by the send action.
     */
    private String Id, CommentContent;
    private DetailsUserCommentBean detailsUserCommentBean = new DetailsUserCommentBean();
    /**
     * Position of the row whose reply button was last tapped; it stays 0 until a reply is tapped,
     * so a send before that targets the first row's subject.
     */
    private int index = 0;
    private View Lyt_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        activitylist.add(this);
        // The user id is read once here for the list request; startUserComment reads it again from
        // the same preferences when sending.
        Id = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND).getString("Id", null);

        // initView must run before the editor listener is attached below and before any handler
        // uses listView.
        initView();
        setData();

        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));

        Ed_CommentContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the send action is consumed, and it returns true even when the text is
                // empty; other editor actions return false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    CommentContent = Ed_CommentContent.getText().toString().trim();
                    // The text is trimmed first, so whitespace-only input counts as empty and only
                    // shows the toast.
                    if (isEmpty(CommentContent)) {
                        ToastUtil3.showToast(context, getString(R.string.please_enter_the_comment_content));
                    } else {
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
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(fontFace);
        listView = (ListView) findViewById(R.id.listView);
        Ed_CommentContent = (EditText) findViewById(R.id.ed_CommentContent);
        Lyt_reply = findViewById(R.id.lyt_reply);
    }

    /**
     * Builds the list request, signs it, shows the loading dialog and hands the network call to a
     * background thread.
     */
    private void setData() {
        commentBean.setUserId(Id);
        // One page of up to 100000 entries is requested, so the whole list arrives in a single
        // call and the screen does no paging.
        commentBean.setPAGE_SIZE("100000");
        commentBean.setPageIndex("1");
        MenthodName = IConstants.USERCOMMENTDET;
        MenthodParms = gson.toJson(commentBean);
        // The signature is the SHA-1 of the method name alone, not of the JSON parameters.
        Sign = Sha1.getSha1(IConstants.USERCOMMENTDET);
        // The loading dialog stays up until the handler calls Dismiss, which happens for both
        // success and failure.
        loading(context);
        new Thread(runnableUSERCOMMENTDET).start();
    }

    Runnable runnableUSERCOMMENTDET = new Runnable() {
        @Override
        public void run() {
            // The message carries no data; the handler reads the result from the shared
            // commentBean field instead.
            Message message = new Message();
            try {
                // Success and failure both post the same empty message. On failure the field holds
                // a fresh bean with the request_failed message, which the handler shows.
                commentBean = wsdl.USERCOMMENTDET(MenthodName, MenthodParms, Sign);
                loadingmhandlerUSERCOMMENTDET.sendMessage(message);
            } catch (Exception e) {
                commentBean = new CommentBean();
                commentBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerUSERCOMMENTDET.sendMessage(message);
                Log.i(IConstants.USERCOMMENTDET, IConstants.USERCOMMENTDET);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerUSERCOMMENTDET = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                // The string "zero" constant compared with the response Id marks success; calling
                // equals on the constant keeps a null Id from throwing and sends it to the toast
                // branch.
                if (IConstants.STR_ZERO.equals(commentBean.getId())) {
                    // A new adapter is built for each load and keeps its own reference to this
                    // response bean.
                    commentAdapter = new CommentAdapter(context, commentBean);
                    listView.setAdapter(commentAdapter);
                } else {
                    ToastUtil3.showToast(context, commentBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.USERCOMMENTDET, IConstants.USERCOMMENTDET);
            }
        }
    };

    private void startUserComment() {
        // The login flag is checked at send time, so signing in after the screen opens still
        // allows a reply.
        SharedPreferences preferences = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
        boolean isLogin = preferences.getBoolean("Login", false);
        if (isLogin) {
            detailsUserCommentBean.setUserId(preferences.getString("Id", null));
            // Precondition: the list must have loaded and index must be a valid row, otherwise get
            // throws here.
            detailsUserCommentBean.setSubjectId(commentBean.getBackData().get(index).getSubjectId());
            detailsUserCommentBean.setCommentContent(CommentContent);
            // Empty attachments and active id make this a text-only reply.
            detailsUserCommentBean.setAttachments("");
            detailsUserCommentBean.setActiveId("");
            MenthodName = IConstants.USERCOMMENT;
            MenthodParms = gson.toJson(detailsUserCommentBean);
            Sign = Sha1.getSha1(IConstants.USERCOMMENT);
            new Thread(runnableUserComment).start();
        } else {
            ToastUtil3.showToast(context, getString(R.string.please_review_after_login));
        }
    }

    Runnable runnableUserComment = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            try {
                // After the first reply this field holds the response bean, so the next
                // startUserComment sets its fields on that returned object before serializing it.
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
                // On success the keyboard is hidden, the editor cleared and the reply bar removed;
                // on failure only the message is shown and the typed text stays for another try.
                if (IConstants.STR_ZERO.equals(detailsUserCommentBean.getId())) {
                    // getCurrentFocus returns null when no view has focus, and its window token is
                    // needed to hide the keyboard.
                    if (getCurrentFocus() != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    Ed_CommentContent.setText("");
                    Lyt_reply.setVisibility(View.GONE);
                    ToastUtil3.showToast(context, detailsUserCommentBean.getMessage());
                } else {
                    ToastUtil3.showToast(context, detailsUserCommentBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.USERCOMMENT, IConstants.USERCOMMENT);
            }
        }
    };

    /**
     * An inner class so rows can reach the activity's image loader, click timer, editor, reply bar
     * and index; its own commentBean shadows the activity's field.
     */
    public class CommentAdapter extends CommonAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private CommentBean commentBean;

        public CommentAdapter(Context pContext, CommentBean commentBean) {
            this.mContext = pContext;
            this.commentBean = commentBean;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Row count comes straight from the response list; a null list would throw when the
            // ListView asks for it.
            return commentBean.getBackData().size();
        }

        @Override
        public Object getItem(int position) {
            return commentBean.getBackData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are looked up only when a row is first inflated and then cached in the tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_comment, null);
                viewHolder = new ViewHolder();
                viewHolder.Tv_ShortName = ((TextView) convertView.findViewById(R.id.tv_ShortName));
                viewHolder.Tv_CreateTime = ((TextView) convertView.findViewById(R.id.tv_CreateTime));
                viewHolder.Iv_Logo = ((ImageView) convertView.findViewById(R.id.iv_Logo));
                viewHolder.Iv_Attachment = ((ImageView) convertView.findViewById(R.id.iv_Attachment));
                viewHolder.iv_start = ((ImageView) convertView.findViewById(R.id.iv_start));
                viewHolder.Tv_Content = ((TextView) convertView.findViewById(R.id.tv_Content));
                viewHolder.Tv_CommentContent = ((TextView) convertView.findViewById(R.id.tv_CommentContent));
                viewHolder.Tv_reply = ((TextView) convertView.findViewById(R.id.tv_reply));
                viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
                // Scaling runs only for a freshly inflated row, so each row view is scaled once
                // however often it is recycled.
                AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));//配置ImageLoader
            //下载图片
            if (!isEmpty(commentBean.getBackData().get(position).getLogo()))
                imageLoader.displayImage(IConstants.URL + commentBean.getBackData().get(position).getLogo(), viewHolder.Iv_Logo, options, animateFirstListener);

            // An attachment is shown only when the first detail exists and has a non-empty
            // attachment; type "one" rows show the video preview image with the play icon instead
            // of the attachment itself.
            if (commentBean.getBackData().get(position).getListSubjectDetail() != null && commentBean.getBackData().get(position).getListSubjectDetail().size() > 0 && !isEmpty(commentBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment())) {
                if (IConstants.STR_ONE.equals(commentBean.getBackData().get(position).getType())) {
                    viewHolder.iv_start.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(IConstants.URL + commentBean.getBackData().get(position).getListSubjectDetail().get(0).getVideoImage(), viewHolder.Iv_Attachment, options, animateFirstListener);
                } else {
                    viewHolder.iv_start.setVisibility(View.GONE);
                    imageLoader.displayImage(IConstants.URL + commentBean.getBackData().get(position).getListSubjectDetail().get(0).getAttachment(), viewHolder.Iv_Attachment, options, animateFirstListener);
                }
            } else {
                // A recycled row drops the previous entry's picture and play icon.
                viewHolder.iv_start.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(viewHolder.Iv_Attachment);
                viewHolder.Iv_Attachment.setImageDrawable(null);
            }

            // The content text is set whenever a first detail exists, even without an attachment,
            // and emptied otherwise.
            if (commentBean.getBackData().get(position).getListSubjectDetail() != null && commentBean.getBackData().get(position).getListSubjectDetail().size() > 0)
                viewHolder.Tv_Content.setText(commentBean.getBackData().get(position).getListSubjectDetail().get(0).getContent());
            else
                viewHolder.Tv_Content.setText("");

            // These texts are set on every call because a recycled row still shows the previous
            // entry's values.
            viewHolder.Tv_ShortName.setText(commentBean.getBackData().get(position).getShortName());
            viewHolder.Tv_CreateTime.setText(commentBean.getBackData().get(position).getCommentDate());
            viewHolder.Tv_CommentContent.setText(commentBean.getBackData().get(position).getCommentContent());

            // A new listener is set on each bind so it captures this call's position rather than
            // one from a recycled row.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable(mContext)) {
                        long clickTime = Calendar.getInstance().getTimeInMillis();
                        // lastClickTime is shared by row taps and reply taps. With taps at 1000,
                        // 1300 and 1600 ms, the second is ignored (300 is not over 500) and the
                        // third is accepted (600 is over 500).
                        if (clickTime - lastClickTime > 500) {
                            lastClickTime = clickTime;
                            // Type "one" opens the video screen with the subject as VideoId and
                            // the row's Id as UserId; any other type opens the details screen with
                            // the subject and the login user id.
                            if (IConstants.STR_ONE.equals(commentBean.getBackData().get(position).getType())) {
                                Intent intent = new Intent(mContext, VoidPostDetailedActivity.class);
                                intent.putExtra("VideoId", commentBean.getBackData().get(position).getSubjectId());
                                intent.putExtra("UserId", commentBean.getBackData().get(position).getId());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, DetailsActivity.class);
                                intent.putExtra("Id", commentBean.getBackData().get(position).getSubjectId());
                                intent.putExtra("loginUserId", commentBean.getBackData().get(position).getLoginUserId());
                                mContext.startActivity(intent);
                            }
                        }
                    } else ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
                }
            });

            viewHolder.Tv_reply.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (isNetworkAvailable(mContext)) {
                        long clickTime = Calendar.getInstance().getTimeInMillis();
                        if (clickTime - lastClickTime > 500) {
                            lastClickTime = clickTime;
                            InputMethodManager iMM = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                            if (iMM.isActive()) {
                                iMM.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            // The editor is cleared and focused, the reply bar is shown, and the
                            // position is kept in index for startUserComment to read when the user
                            // sends.
                            Ed_CommentContent.setText("");
                            Ed_CommentContent.setFocusable(true);  //获取焦点
                            Ed_CommentContent.setFocusableInTouchMode(true);
                            Ed_CommentContent.requestFocus();
                            Lyt_reply.setVisibility(View.VISIBLE);
                            index = position;
                        }
                    } else ToastUtil3.showToast(mContext, mContext.getString(R.string.net_off));
                }
            });
            return convertView;
        }

        /**
         * Caches one row's child views so getView can refill a recycled row without looking them
         * up again.
         */
        class ViewHolder { // 提高ListView的运行效率
            private ImageView Iv_Logo, Iv_Attachment, iv_start;
            private TextView Tv_ShortName, Tv_CreateTime, Tv_Content, Tv_CommentContent, Tv_reply;
            private View rootLayout;
        }
    }
}
