/*
 * Shows a paged grid of subjects and requests the next page when scrolling stops at the end of the
 * grid. startFINDSUBJECT sends the current page number with a page size of 21 on a background
 * thread, and the worker stores the reply in findSubjectBean. The handler copies each returned
 * item into findSubjectBean1, which holds every page loaded so far and backs the adapter. The
 * first page creates the adapter; later pages refresh it after a two-second delay, and page
 * advances after each successful reply.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.FindSubjectBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.FindPostAcAdapter;
import com.example.yaguit.AbViewUtil;

public class FindPostActivity extends CommonActivity {
    private Context context = this;
    private GridView gridView;
    /**
     * Used both as the request body and as the latest reply; each reply replaces it.
     */
    private FindSubjectBean findSubjectBean = new FindSubjectBean();
    /**
     * Never reassigned, so its list grows page by page and the adapter keeps pointing at the same
     * object.
     */
    private FindSubjectBean findSubjectBean1 = new FindSubjectBean();
    private FindPostAcAdapter findPostAcAdapter;
    /**
     * The 1-based index of the next page to request; it is incremented only in the success branch
     * of the handler.
     */
    private int page = 1;
    /**
     * A footer made visible when a further page is requested and hidden in the delayed refresh.
     */
    private View Lyt_load_more;

    protected SwipeBackLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_post_actitviy);
        activitylist.add(this);
        initView();
        setData();
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    private void initView() {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView tv_title = ((TextView) findViewById(R.id.tv_title));
        tv_title.setTypeface(fontFace);

        Lyt_load_more = findViewById(R.id.lyt_load_more);
        gridView = (GridView) findViewById(R.id.gridView);

        layout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.base, null);
        layout.attachToActivity(this);

        // 滑动到底部时加载下一页
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has stopped and the last item is visible; for
                // example, with 21 items a last visible position of 20 equals count - 1 and
                // triggers the load.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    Lyt_load_more.setVisibility(View.VISIBLE);
                    setData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

    }

    private void setData() {
        startFINDSUBJECT();

    }

    private void startFINDSUBJECT() {
        // The page number is sent as a string, as are the other request fields.
        findSubjectBean.setPageIndex(page + "");
        findSubjectBean.setPAGE_SIZE("21");
        MenthodName = IConstants.FINDSUBJECT;
        MenthodParms = gson.toJson(findSubjectBean);
        Sign = Sha1.getSha1(MenthodName);
        loading(context);
        new Thread(runnableFINDSUBJECT).start();
    }

    Runnable runnableFINDSUBJECT = new Runnable() {
        @Override
        public void run() {
            // The message carries no data; the handler reads the result from the findSubjectBean
            // field.
            Message message = new Message();
            try {
                findSubjectBean = wsdl.FINDSUBJECT(MenthodName, MenthodParms,
                        Sign);
                loadingmhandlerFINDSUBJECT.sendMessage(message);
            } catch (Exception e) {
                // The handler gets a failure reply, so the page does not advance.
                findSubjectBean = new FindSubjectBean();
                findSubjectBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerFINDSUBJECT.sendMessage(message);
                Log.i(IConstants.FINDSUBJECT, IConstants.FINDSUBJECT);
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerFINDSUBJECT = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                if (IConstants.STR_ZERO.equals(findSubjectBean.getId())) {// 0
                    // 成功
                    // Appends this page to the accumulated list on the main thread, so the
                    // adapter sees all pages.
                    for (int i = 0; i < findSubjectBean.getBackData().size(); i++) {
                        findSubjectBean1.getBackData().add(
                                findSubjectBean.getBackData().get(i));
                    }
                    // Only the first page creates the adapter; later pages add to the same list,
                    // so a notify is enough.
                    if (page == 1) {
                        findPostAcAdapter = new FindPostAcAdapter(context,
                                findSubjectBean1);
                        gridView.setAdapter(findPostAcAdapter);
                    } else {
                        // A new Handler created here posts to the main thread, so the footer is
                        // hidden and the grid refreshed 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Lyt_load_more.setVisibility(View.GONE);
                                findPostAcAdapter.notifyDataSetChanged();
                                Toast.makeText(context, "加载完成了", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }, 2000);
                    }
                    // After page 1 succeeds, page becomes 2, so the next scroll to the end
                    // requests page 2.
                    page++;
                } else {
                    // 失败
                    ToastUtil3.showToast(context, findSubjectBean.getMessage());
                }
            } catch (Exception e) {
                // Exceptions are only logged under the method name, so the user gets no toast.
                Log.i(IConstants.FINDSUBJECT, IConstants.FINDSUBJECT);
            }
        }
    };
}
