/*
 * Shows the likes a user received. onCreate reads a DetailsUserRoperationBean from the intent
 * extra "detailsUserRoperationBean", sets the title font, and fills the list through
 * ReceivedPraiseAdapter.
 */
package com.calrotec.painting.main.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.bean.DetailsUserRoperationBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.main.adapter.ReceivedPraiseAdapter;
import com.example.yaguit.AbViewUtil;

/**
 *收到的赞
 *
 */
public class ReceivedPraiseActivity extends CommonActivity{
	private ListView listView;
	private Context context=this;
	private DetailsUserRoperationBean detailsUserRoperationBean;
	private ReceivedPraiseAdapter receivedPraiseAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.received_praise_activity);
		activitylist.add(this);
		// A missing extra leaves the bean null, and setData then throws on getBackData.
		detailsUserRoperationBean=(DetailsUserRoperationBean)getIntent().getSerializableExtra("detailsUserRoperationBean");
		// initView must run first so listView exists before setData sets the adapter.
		initView();
		setData();
		
		LinearLayout root=(LinearLayout)findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(root);
	}
	
	/**
	 * 初始化方法
	 */
	private void initView() {
		Typeface typeface =Typeface.createFromAsset(getAssets(),"fonts/TTF");
		TextView  tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(typeface);
		
		listView=(ListView)findViewById(R.id.listView);
	}
	
	/**
	 * 业务
	 */
	private void setData() {
		// With no back data, no adapter is set and the list stays empty.
		if (detailsUserRoperationBean.getBackData()!= null) {
			receivedPraiseAdapter = new ReceivedPraiseAdapter(context,
					detailsUserRoperationBean);
			listView.setAdapter(receivedPraiseAdapter);
		}
	}

}
