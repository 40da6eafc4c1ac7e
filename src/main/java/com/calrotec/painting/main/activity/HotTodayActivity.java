/*
 * Shows a paged list of today's hot items with pull-to-refresh and load-more. Each page request
 * runs on a worker thread. Its result reaches the main-thread handler inside the message, together
 * with the refresh count at the time the request was sent. The handler drops pages from before the
 * latest refresh and appends accepted rows to the hotTodayBean1 accumulator; it creates the
 * adapter on page 1 and only notifies it for later pages. A failed page rolls the page counter
 * back so that the next load-more asks for it again.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.HotTodayBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.SwipeBackLayout;
import com.calrotec.painting.main.adapter.HotTodayAdapter;
import com.calrotec.painting.main.adapter.LoadMoreListView;
import com.example.yaguit.AbViewUtil;

/**
 * 模块：热点今日
 * **/
public class HotTodayActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener,LoadMoreListView.OnLoadMore {

	private Context context = this;

	/**
	 * Holds the most recently created instance so that other code can reach notifyDataSerChanged.
	 */
	public static HotTodayActivity hotTodayActivity;//获取全局变量

	//刷新
	private SwipeRefreshLayout swip;

	private int page=1;

	/**
	 * Generation counter: each request records it, and a reply whose value no longer matches was
	 * sent before a later refresh and is discarded.
	 */
	private int refreshCount=0;//刷新次数: 刷新前请求的页不再显示

	private LoadMoreListView listView;

	private HotTodayAdapter hotTodayAdapter;

	private HotTodayBean hotTodayBean =new HotTodayBean();

	/**
	 * Accumulates every row shown and backs the adapter, while hotTodayBean holds only the latest
	 * reply.
	 */
	private HotTodayBean hotTodayBean1 =new HotTodayBean();

	//右侧滑动关闭
	protected SwipeBackLayout layout;
	
	private String Id;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_today_activity);
		activitylist.add(this);
		SharedPreferences share = getSharedPreferences(IConstants.USER_INFO,Context.MODE_APPEND);//用本地的用户ID登录
		Id=share.getString("Id", null);
		hotTodayActivity=this;
		initView();
		setData();
		AbViewUtil.scaleContentView((LinearLayout)findViewById(R.id.rootLayout));
	}

	private void initView() {
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		((TextView)findViewById(R.id.tv_title)).setTypeface(typeface);

		//初始化
		listView = (LoadMoreListView) findViewById(R.id.listView);
		listView.setLoadMoreListen(this);

		//滑动刷新
		swip =(SwipeRefreshLayout) findViewById(R.id.swip_index);
		swip.setOnRefreshListener(this);
		swip.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,android.R.color.holo_green_light);

		//右侧滑动关闭
		layout = (SwipeBackLayout)LayoutInflater.from(this)
		.inflate(R.layout.base, null);
		layout.attachToActivity(this);

	}

	private void setData() {

		//获取数据
		startFINDHOTTODAY();
	}

	/**
	 * Valid only after the first page has loaded, since the adapter is created in the handler's
	 * page-1 branch.
	 */
	public void notifyDataSerChanged(){
		hotTodayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// After a 3 s delay the list restarts at page 1 with an empty accumulator; bumping
		// refreshCount makes any reply still in flight stale.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(swip.isShown()){
					page=1;
					refreshCount++;
					hotTodayBean1 =new HotTodayBean();
					swip.setRefreshing(false);
					setData();
				}
				Toast.makeText(context, "刷新完成了", Toast.LENGTH_SHORT).show();
			}
		}, 3000);
	}

	@Override
	public void loadMore() {
		// The page number advances at once, but the request for it is sent 3 s later.
		page++;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onLoadComplete();
				setData();
				Toast.makeText(context, "加载完成", Toast.LENGTH_SHORT).show();
			}
		}, 3000);
	}

	private void startFINDHOTTODAY() {
		hotTodayBean.setLoginUserId(Id);
		hotTodayBean.setPageIndex(""+page);
		hotTodayBean.setPAGE_SIZE("10");

		MenthodName= IConstants.FINDHOTTODAY;
		MenthodParms = gson.toJson(hotTodayBean);
		Sign = Sha1.getSha1(IConstants.FINDHOTTODAY);
		// Name, parameters and signature go into shared fields that the worker reads, so they are
		// set before the thread starts.
		new Thread(runnableFINDHOTTODAY).start();
	}

	Runnable runnableFINDHOTTODAY=new Runnable() {
		@Override
		public void run() {
			Message message=new Message();
			message.arg1=refreshCount;//本页是第几次刷新后请求的
			try {
				message.obj=wsdl.FINDHOTTODAY(MenthodName, MenthodParms, Sign);//结果随消息带给handler
				loadingmhandlerFINDHOTTODAY.sendMessage(message);
			} catch (Exception e) {
				// The failure bean also travels in the message, so each reply reaches the handler
				// with its own result and the failure text.
				HotTodayBean failed=new HotTodayBean();
				failed.setMessage(getString(R.string.request_failed));
				message.obj=failed;
				loadingmhandlerFINDHOTTODAY.sendMessage(message);
				Log.i(IConstants.FINDHOTTODAY, IConstants.FINDHOTTODAY);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerFINDHOTTODAY=new Handler(){
		public void handleMessage(Message msg) {
			try {
				// For example, a page requested with count 0 that arrives after one refresh (count
				// 1) is ignored.
				if(msg.arg1!=refreshCount){
					return;//刷新前请求的页, 不加到刷新后的列表
				}
				hotTodayBean=(HotTodayBean) msg.obj;
				if(IConstants.STR_ZERO.equals(hotTodayBean.getId())){
					for (int i = 0; i < hotTodayBean.getBackData().size(); i++) {
						hotTodayBean1.getBackData().add(hotTodayBean.getBackData().get(i));
					}

					// Page 1 gets a new adapter over the accumulator; later pages only refresh it,
					// since their rows were already appended.
					if(page==1){
						hotTodayAdapter = new HotTodayAdapter(context, hotTodayBean1);
						listView.setAdapter(hotTodayAdapter);

					}else{
						hotTodayAdapter.notifyDataSetChanged();
					}
				}else {
					page--;//这一页没加载到, 下次加载更多再请求它
					// For example, after page 3 fails the counter drops back to 2, so the next
					// loadMore requests page 3 again.
					ToastUtil3.showToast(context, hotTodayBean.getMessage());
				}

			} catch (Exception e) {
				Log.i(IConstants.FINDHOTTODAY, IConstants.FINDHOTTODAY);
			}
		};
	};
}
