/*
 * Screen that fetches every notice in one web-service call and shows them in a list. setData fills
 * the request bean, serializes it into the inherited method-name, parameter and signature fields,
 * shows a loading indicator and starts the runnable off the main thread. The runnable keeps the
 * result in the shared noticeBean field and posts an empty message. The handler then reads that
 * field on the main thread and either binds the list or shows a toast.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.NoticeBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.main.adapter.NoticeAdapter;
import com.example.yaguit.AbViewUtil;

public class NoticeActivity extends CommonActivity {

    private Context context = this;
    private ListView listView;

    private NoticeBean noticeBean = new NoticeBean();

    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
        activitylist.add(this);

        initView();
        setData();

        // Runs last so scaling covers the inflated layout and the views set up in initView.
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    private void initView() {
        Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/TTF");

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(mtypeface);

        listView = (ListView) findViewById(R.id.listView);
    }

    private void setData() {

        // A page size of 100000 on page 1 is meant to return all notices as one page; both values
        // are sent as strings.
        this.noticeBean.setPAGE_SIZE("100000");//（每页条数）
        this.noticeBean.setPageIndex("1");//（页码）
        MenthodName = IConstants.MESSAGE;
        MenthodParms = gson.toJson(noticeBean);
        // The signature is the SHA-1 of the method name alone, not of the parameters.
        Sign = Sha1.getSha1(MenthodName);
        // The handler dismisses this indicator, and the runnable posts a message on both success
        // and failure.
        loading(context);
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The message carries no data; the result travels through the noticeBean field.
            Message msg = new Message();
            try {

                // On failure noticeBean is replaced by a fresh bean with the request_failed
                // message, which the handler shows.
                noticeBean = wsdl.MESSAGE(MenthodName, MenthodParms, Sign);
                loadingmhandler.sendMessage(msg);
            } catch (Exception e) {
                noticeBean = new NoticeBean();
                noticeBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(msg);
                Log.i(IConstants.MESSAGE, IConstants.MESSAGE);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {

                Dismiss();

                // An id of STR_ZERO marks success; any other id, null included, leads to the
                // toast.
                if (IConstants.STR_ZERO.equals(noticeBean.getId())) {
                    noticeAdapter = new NoticeAdapter(context, noticeBean);
                    listView.setAdapter(noticeAdapter);
                } else {
                    ToastUtil3.showToast(context, noticeBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.MESSAGE, IConstants.MESSAGE);
            }

        }
    };
}
