/*
 * Binds the subjects in FindBean.getBackData().getListSubject() to item_find_post rows. Each row
 * shows the first attachment image of that subject's detail list, loaded through the
 * asyncimageloader ImageLoader that the adapter creates from the application context. Tapping a
 * row checks connectivity with isNetworkAvailable and throttles repeated taps using lastClickTime
 * and MIN_CLICK_DELAY_TIME. It then starts DetailsActivity with the subject's Id, login user id,
 * user id, favourite flag and active id.
 */
package com.calrotec.painting.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.FindBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.calrotec.painting.main.adapter.asyncimageloader.ImageLoader;
import com.example.yaguit.AbViewUtil;

import java.util.Calendar;

public class LazyAdapter2 extends BaseAdapter {

    private Activity activity;
    /**
     * This loader is built from the application context, not the activity; the activity is passed
     * separately to each DisplayImage call.
     */
    public ImageLoader imageLoader;
    private LayoutInflater mLayoutInflater = null;

    /**
     * This is the minimum gap in milliseconds between two accepted row taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private FindBean findBean;

    public LazyAdapter2(Activity activity, FindBean findBean) {

        this.activity = activity;
        this.findBean = findBean;


        mLayoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        // The row count is the size of listSubject, so backData and its subject list must be
        // non-null before the list view asks.
        return findBean.getBackData().getListSubject().size();
    }

    @Override
    public Object getItem(int position) {

        return findBean.getBackData().getListSubject().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_find_post, null);
            viewHolder = new ViewHolder();
            viewHolder.Iv_Attachment = (ImageView) convertView.findViewById(R.id.iv_Attachment);

            viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);

            // Scaling runs only when the row is first inflated, so recycled rows are not rescaled.
            AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));


            convertView.setTag(viewHolder);
        } else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is loaded when the subject list and this entry are non-null; otherwise the
        // view is cleared so a recycled row does not show a stale picture. Only detail index 0 is
        // ever displayed.
        if (findBean.getBackData().getListSubject() != null
                && findBean.getBackData().getListSubject().get(position) != null) {
            imageLoader.DisplayImage(IConstants.URL
                            + findBean.getBackData().getListSubject().get(position).getListSubjectDetail().get(0).getAttachment(),
                    activity, viewHolder.Iv_Attachment);
        } else {
            viewHolder.Iv_Attachment.setImageDrawable(null);
        }
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(activity)) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // lastClickTime belongs to the adapter, so one accepted tap blocks taps on
                    // every row for 500 ms. For example, after an accepted tap at 2000 ms, a tap
                    // at 2300 is ignored and one at 2501 goes through.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) { // 解决快速双击的BUG
                        lastClickTime = currentTime;


                        // The extras are read from the list at click time under the keys Id,
                        // loginUserId, UserId, IsFavor and ActiveId.
                        Intent intent = new Intent(activity, DetailsActivity.class);
                        intent.putExtra("Id",
                                findBean.getBackData().getListSubject().get(position).getId());
                        intent.putExtra("loginUserId",
                                findBean.getBackData().getListSubject().get(position).getLoginUserId());
                        intent.putExtra("UserId",
                                findBean.getBackData().getListSubject().get(position).getUserId());
                        intent.putExtra("IsFavor",
                                findBean.getBackData().getListSubject().get(position).getIsFavor());
                        intent.putExtra("ActiveId",
                                findBean.getBackData().getListSubject().get(position).getActiveId());

                        activity.startActivity(intent);
                    }

                } else {
                    // With no connection, only the net_off message is shown.
                    CommonActivity.ToastUtil3.showToast(activity, activity.getString(R.string.net_off));
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        private ImageView Iv_Attachment;
        private View rootLayout;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * It returns false when the ConnectivityManager or the info array is null, or when no entry is
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This starts at 0, so the first tap always passes the delay check, because the current epoch
     * time in milliseconds is far above 500.
     */
    public long lastClickTime = 0;
}
