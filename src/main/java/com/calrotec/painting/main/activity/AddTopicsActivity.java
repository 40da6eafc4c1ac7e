/*
 * Lets the user search topics by title and pick one to hand to a post screen. onCreate runs a
 * search with an empty title, and the keyboard's send action reruns it with the typed text. Each
 * search writes the title into addTopBean, serializes it with gson into the inherited MenthodName,
 * MenthodParms and Sign fields, and calls the web service on a new thread. The thread stores the
 * reply in addTopBean and signals loadingmhandler, which on the main thread binds a fresh
 * AddTopicAdapter or shows the reply's message. Tapping a row passes its title and id to
 * PostActivity or VoidPostActivity, chosen by the jude extra, then closes this screen.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.AddTopBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.util.Sha1;
import com.example.yaguit.AbViewUtil;

public class AddTopicsActivity extends CommonActivity {
    /**
     * The activity itself, kept so the inner runnable, handler and adapter listeners can use it as
     * a Context.
     */
    private Context context=this;
    private ListView listView;
    private EditText Ed_Title;
    private AddTopicAdapter addTopicAdapter;
    private AddTopBean addTopBean=new AddTopBean();
    /**
     * True sends the picked topic to PostActivity and false to VoidPostActivity; onCreate
     * overwrites this initial value.
     */
    private boolean jude=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_topics_activity);
        activitylist.add(this);
        // A missing "jude" extra yields false, so the pick then goes to VoidPostActivity.
        jude=getIntent().getBooleanExtra("jude",false);
        initView();
        // The first search uses an empty title, and its result arrives later through
        // loadingmhandler.
        setData("");
        AbViewUtil.scaleContentView((LinearLayout)findViewById(R.id.rootLayout));
    }

    /**
     * 初始化控件
     * **/
    private void initView() {
        Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView Tv_Title=(TextView)findViewById(R.id.title);
        Tv_Title.setTypeface(typeface);
        listView=(ListView)findViewById(R.id.listView);
        Ed_Title=(EditText)findViewById(R.id.ed_Title);
        Ed_Title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;

                // Only the IME send action starts a search and returns true to mark the event
                // handled; other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    flag = true;
                    setData(Ed_Title.getText().toString());
                }
                return flag;
            }
        });

    }

    /**
     * 查找话题
     * **/
    private void setData(String title){
        // The loading indicator is shown first; loadingmhandler's Dismiss() hides it on both
        // success and failure.
        loading(context);
        addTopBean.setTitle(title);
        // The worker thread reads these three inherited fields, so they must be set before the
        // thread starts.
        MenthodName = IConstants.ACTIVE;
        MenthodParms = gson.toJson(addTopBean);
        // The signature comes from Sha1.getSha1 applied to the method name alone, not to the
        // parameters.
        Sign = Sha1.getSha1(IConstants.ACTIVE);
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The message carries no data; the handler reads the result from addTopBean.
            Message message = new Message();
            try {
                // The reply replaces addTopBean; the shown adapter keeps the bean it was built on.
                addTopBean = wsdl.ACTIVE(MenthodName, MenthodParms, Sign);
                loadingmhandler.sendMessage(message);
            } catch (Exception e) {
                // On any exception, a fresh bean holding only the failure text is posted, so the
                // handler still runs and dismisses the loading indicator.
                addTopBean = new AddTopBean();
                addTopBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(message);
                Log.i(IConstants.ACTIVE, IConstants.ACTIVE);

            }
        }
    };
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Dismiss();
                // A reply whose id equals STR_ZERO counts as success and its list is shown; any
                // other id shows the reply's message as a toast.
                if (IConstants.STR_ZERO.equals(addTopBean.getId())){
                    // A new adapter is built per reply and reads that reply's list on every call.
                    addTopicAdapter=new AddTopicAdapter(context,addTopBean);
                    listView.setAdapter(addTopicAdapter);
                }else {
                    ToastUtil3.showToast(context,addTopBean.getMessage());
                }
            } catch (Exception e) {
                Log.i(IConstants.ACTIVE, IConstants.ACTIVE);
            }
        }
    };


    /**
     * 适配器
     * **/
     public class AddTopicAdapter extends CommonAdapter {

         private LayoutInflater mLayoutInflater;
         private Context mContext;
         /**
          * Inside this adapter, every count, item and click resolves addTopBean to this field, not
          * to the activity's field of the same name.
          */
         private AddTopBean addTopBean;

         public AddTopicAdapter(Context pContext,AddTopBean addTopBean) {
             mContext = pContext;
             this.addTopBean = addTopBean;
             mLayoutInflater = LayoutInflater.from(mContext);
         }

         @Override
         public int getCount() {
             // One row per backData entry of the bound reply.
             return addTopBean.getBackData().size();
         }

         @Override
         public Object getItem(int position) {
             return addTopBean.getBackData().get(position);
         }

         @Override
         public long getItemId(int position) {
             // The position doubles as the item id, since rows have no stable ids.
             return position;
         }

         @Override
         public View getView(final int position, View convertView, ViewGroup parent) {
             ViewHolder viewHolder;
             // A row is inflated and scaled only when no recycled view is given; a recycled view
             // reuses the ViewHolder in its tag, which skips findViewById and a second scaling.
             if (convertView == null) {
                 convertView = mLayoutInflater.inflate(R.layout.item_add_topocs, null);
                 viewHolder = new ViewHolder();
                 viewHolder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
                 viewHolder.rootLayout=convertView.findViewById(R.id.rootLayout);
                 AbViewUtil.scaleContentView((LinearLayout) convertView.findViewById(R.id.rootLayout));
                 convertView.setTag(viewHolder);

             } else {
                 viewHolder = (ViewHolder) convertView.getTag();
             }

             // The title is set on every call because a recycled view may have shown another row.
             viewHolder.Tv_Title.setText(addTopBean.getBackData().get(position).getTitle());
             // A new listener is attached on each bind so the captured position matches the row
             // now shown.
             viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Without network, a toast is shown; when quickClick() returns false, the tap
                     // is ignored.
                     if (isNetworkAvailable(context)) {
                         if (quickClick()) {
                             // The target screen is reached through its static instance field and
                             // gets the tapped row's title and id, after which this activity
                             // finishes.
                             if (jude){
                                 PostActivity.postActivity.setTitile(addTopBean.getBackData().get(position).getTitle(),
                                         addTopBean.getBackData().get(position).getId());
                             }else {
                                 VoidPostActivity.voidPostActivity.setTitile(addTopBean.getBackData().get(position).getTitle(),
                                         addTopBean.getBackData().get(position).getId());
                             }

                             finish();
                         }

                     } else {
                         ToastUtil3.showToast(context, getString(R.string.net_off));
                     }
                 }
             });
             return convertView;
         }

         /**
          * Caches a row's title view and root view in the row's tag.
          */
         class ViewHolder {
             private View rootLayout;
             private TextView Tv_Title;

         }
     }
}
