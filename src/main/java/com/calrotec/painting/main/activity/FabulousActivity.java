/*
 * Loads the signed-in user's records from USEROPERATIONDET in one request and shows them in a
 * list. onCreate reads the user Id from preferences. setData puts that Id into fabulousBean as
 * SubUserId with page 1 and a page size of 100000, serializes it into the request fields and
 * starts runnable on a background thread. The worker replaces fabulousBean with the reply and
 * signals loadingmhandler, which on the main thread either binds a new FabulousAdapter built from
 * the reply or shows the reply's message.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.calrotec.painting.base.bean.FabulousBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.main.adapter.FabulousAdapter;
import com.example.yaguit.AbViewUtil;

public class FabulousActivity extends CommonActivity {
    private Context context = this;
    private ListView listView;
    private FabulousBean fabulousBean = new FabulousBean();
    private FabulousAdapter fabulousAdapter;
    /**
     * Read from the USER_INFO preferences and sent as SubUserId; it is null if nothing was stored.
     */
    private String Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabulous_activity);
        SharedPreferences sharedPreferences = this.getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
        Id = sharedPreferences.getString("Id", null);
        activitylist.add(this);
        initView();
        setData();
        AbViewUtil.scaleContentView(((LinearLayout) findViewById(R.id.rootLayout)));
    }

    private void initView() {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView tv_title = ((TextView) findViewById(R.id.tv_title));
        tv_title.setTypeface(fontFace);
        listView = (ListView) findViewById(R.id.listView);
    }

    private void setData() {
        fabulousBean.setSubUserId(Id);
        // Page index 1 with a page size of 100000 asks for everything at once; this screen never
        // requests a further page.
        fabulousBean.setPAGE_SIZE("100000");
        fabulousBean.setPageIndex("1");
        MenthodName = IConstants.USEROPERATIONDET;
        MenthodParms = gson.toJson(fabulousBean);
        Sign = Sha1.getSha1(MenthodName);
        loading(context);
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The message is only a signal; the result travels through the fabulousBean field.
            Message message = new Message();
            try {
                fabulousBean = wsdl.USEROPERATIONDET(MenthodName, MenthodParms, Sign);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                // A bean holding only the failure message makes the handler's Id check fail, so
                // the user sees that message.
                fabulousBean = new FabulousBean();
                fabulousBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(message);
                Log.i(IConstants.USEROPERATIONDET, IConstants.USEROPERATIONDET);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                // An Id equal to STR_ZERO marks success; each success builds a new adapter from
                // the whole reply.
                if (IConstants.STR_ZERO.equals(fabulousBean.getId())) {// 0
                    // 成功
                    fabulousAdapter = new FabulousAdapter(context, fabulousBean);
                    listView.setAdapter(fabulousAdapter);
                } else {
                    // 失败
                    ToastUtil3.showToast(context, fabulousBean.getMessage());
                }
            } catch (Exception e) {
                // Exceptions while binding are logged under the method name only, with no toast.
                Log.i(IConstants.USEROPERATIONDET, IConstants.USEROPERATIONDET);
            }
        }
    };
}
