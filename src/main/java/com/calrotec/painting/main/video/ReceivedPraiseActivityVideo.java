/*
 * Lists the entries of a VoidPostDetailedDianZBean, received as the Intent extra
 * "voidPostDetailedDianZBean", in a ListView through ReceivedPraiseAdapterVideo.
 */
package com.calrotec.painting.main.video;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.bean.VoidPostDetailedDianZBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.example.yaguit.AbViewUtil;

/**
 * @Description:话题详情的点赞
 */
public class ReceivedPraiseActivityVideo extends CommonActivity{
	private Context context=this;
	private ListView listView;
	private VoidPostDetailedDianZBean voidPostDetailedDianZBean;
	private ReceivedPraiseAdapterVideo receivedPraiseAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.received_praise_activity);
		// Registers this screen in the activitylist inherited from CommonActivity.
		activitylist.add(this);
		voidPostDetailedDianZBean=(VoidPostDetailedDianZBean) getIntent().getSerializableExtra("voidPostDetailedDianZBean");
		// initView must run before setData, because setData attaches the adapter to the ListView
		// that initView finds.
		initView();
		setData();
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }
	
	private void initView(){
		// The title uses a typeface loaded from the asset path fonts/TTF.
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		((TextView)findViewById(R.id.tv_title)).setTypeface(fontFace);
		listView=(ListView) findViewById(R.id.listView);	
	}
	
	private void setData(){
		// When getBackData() is null, no adapter is set and the list stays empty; the adapter's
		// getCount needs a non-null list.
		if(voidPostDetailedDianZBean.getBackData()!=null){
			receivedPraiseAdapter=new ReceivedPraiseAdapterVideo(context, voidPostDetailedDianZBean);
			listView.setAdapter(receivedPraiseAdapter);
		}
	}
	
	
}
