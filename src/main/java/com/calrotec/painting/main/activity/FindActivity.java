/*
 * Builds the discovery screen and reloads it on every start: a progress indicator is shown and the
 * remote wsdl client is asked for discovery data, then a page of videos, then six today-hot items,
 * each call on a new thread whose Handler then updates the views on the UI thread. The calls are
 * chained: the discovery handler starts the video call only on success, and the video handler
 * starts the today-hot call after either outcome. Each response replaces one field (findBean,
 * beautyVideoBean or hotBean), and the single click listener later reads that field to find the
 * item behind a tapped tile. Request name, JSON parameters and signature pass to the workers
 * through the inherited fields MenthodName, MenthodParms and Sign, which each call sets just
 * before its thread starts.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.BeautyVideoBean;
import com.calrotec.painting.base.bean.FindBean;
import com.calrotec.painting.base.bean.HotBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.NonScrollGridView;
import com.calrotec.painting.base.util.RoundImageView;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.imageview.Advertisements;
import com.calrotec.painting.base.util.imageview.RequestManager;
import com.calrotec.painting.main.adapter.FindPostAdapter;
import com.calrotec.painting.main.adapter.FindUserAdapter;
import com.calrotec.painting.main.adapter.LazyAdapter2;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.calrotec.painting.main.video.HotTwoActivity;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppressions cover the Handler fields built as anonymous inner classes and the inflater
 * handed to the banner; annotations change no runtime behavior.
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class FindActivity extends CommonActivity {

	// Set in onCreate to the instance being created, so it refers to the most recently created
	// FindActivity; being public and static, other code can reach that instance through the class
	// without holding a reference.
	public static FindActivity findActivity;
	// Logged-in user id read once from the USER_INFO preferences in onCreate, null when none is
	// stored; startFIND sends it as the login user id of every discovery request made by this
	// instance.
	private String Id;

	// Time in milliseconds of the last back press that showed the exit tip; it starts at zero, so
	// on a device clock past 2000 ms the first back press shows the tip instead of exiting.
	long exitTime = 0;
	// Field initializers run while the object is constructed, before onCreate, so this already
	// holds the activity itself when any callback or worker reads it.
	private Context context = FindActivity.this;
	// *组件*
	// 布局
	private View Lyt_home_page, Lyt_post, Lyt_message, Lyt_my_home_page,
			Lyt_hot_more, Lyt_hot_today, Lyt_find_user, Lyt_discovery_post;
	// 插图
	private LinearLayout Lyt_ImageView;
	// 用户
	private ListView listViewUser;
	// 帖子
	private NonScrollGridView gridViewPost;
	// 热门话题
	private ImageView Iv_hot_one, Iv_hot_two, Iv_hot_three, Iv_hot_four,
			Iv_hot_five;
	private TextView Tv_hot_one, Tv_hot_two, Tv_hot_three, Tv_hot_four,
			Tv_hot_five;
	// 今日热点
	private ImageView Iv_today_one, Iv_today_two, Iv_today_three,
			Iv_today_four, Iv_today_five, Iv_today_six;
	// 标识
	private ImageView iv_one, iv_two, iv_three, iv_four, iv_five, iv_six;
	// 当前热点
	private RoundImageView Iv_att_one, Iv_att_two, Iv_att_three, Iv_att_four,
			Iv_att_five, Iv_att_six, Iv_att_seven, Iv_att_eight, Iv_att_nine;
	// 当前热点文字
	private TextView Tv_att_one, Tv_att_two, Tv_att_three, Tv_att_four,
			Tv_att_five, Tv_att_six, Tv_att_seven, Tv_att_eight, Tv_att_nine;
	// 发现视频
	private LinearLayout lyt_Video;
	// 视频
	private ImageView iv_VideoOne, iv_VideoTwo, iv_VideoThree, iv_VideoFour;
	// 视频说明
	private TextView tv_VideoOne, tv_VideoTwo, tv_VideoThree, tv_VideoFour;
	// 视频名称
	private TextView tv_VideoNameOne, tv_VideoNameTwo, tv_VideoNameThree,
			tv_VideoNameFour;

	// Created in onCreate and passed to each banner that startImageView builds, so the banner
	// inflates its views with this activity's inflater.
	private LayoutInflater inflater;

	// Both adapters are created anew from findBean on each successful discovery load;
	// findUserAdapter stays null until the first one, which startnotifyDataSetChanged depends on.
	private FindUserAdapter findUserAdapter;
	private FindPostAdapter findPostAdapter;
	private LazyAdapter2 lazyAdapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_activity);

		findActivity = this;

		// The USER_INFO file is read here for the user id and the login flag; the video request,
		// the today-hot request and post taps read the Id again from the same file at their own
		// call time, so they see a newer stored id while this field does not.
		SharedPreferences preferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);
		Id = preferences.getString("Id", null);
		// Login is not declared in this class; the post button reads it to choose between opening
		// the post dialog and showing a please-login toast.
		Login = preferences.getBoolean("Login", false);

		// 添加Activity到容器中
		activitylist.add(this);

		// RequestManager is set up with this activity before the views are bound and before any
		// request starts.
		RequestManager.init(this);

		inflater = LayoutInflater.from(this);

		// initView binds every view field and attaches the shared listener; no data is shown yet,
		// since the first load starts only in onStart.
		initView();

		// 按屏幕缩放视图
		AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
	}

	// 初始化
	private void initView() {

		// The typeface is read from the app's assets on each call and applied to the title only;
		// Typeface.createFromAsset fails with a runtime exception when the asset cannot be read.
		Typeface ttf = Typeface.createFromAsset(getAssets(), "fonts/TTF");

		TextView title = ((TextView) findViewById(R.id.title));

		title.setTypeface(ttf);

		// 插图
		Lyt_ImageView = (LinearLayout) findViewById(R.id.lyt_ImageView);
		// 底部导航栏
		Lyt_home_page = findViewById(R.id.lyt_home_page);
		// Every clickable view shares mClickListener, which dispatches on the view id; the field
		// is already set here because it is initialized at construction, before onCreate calls
		// this method.
		Lyt_home_page.setOnClickListener(mClickListener);
		Lyt_post = findViewById(R.id.lyt_post);
		Lyt_post.setOnClickListener(mClickListener);
		Lyt_message = findViewById(R.id.lyt_message);
		Lyt_message.setOnClickListener(mClickListener);
		Lyt_my_home_page = findViewById(R.id.lyt_my_home_page);
		Lyt_my_home_page.setOnClickListener(mClickListener);
		// 用户
		listViewUser = (ListView) findViewById(R.id.listViewUser);
		// 帖子
		gridViewPost = (NonScrollGridView) findViewById(R.id.gridViewPost);
		// 热门话题
		Iv_hot_one = (ImageView) findViewById(R.id.iv_hot_one);
		// Each hot-topic image opens the topic at the same position in findBean's hot list; the
		// listener checks the list size first, so a tap on a slot without an entry opens nothing.
		Iv_hot_one.setOnClickListener(mClickListener);
		Iv_hot_two = (ImageView) findViewById(R.id.iv_hot_two);
		Iv_hot_two.setOnClickListener(mClickListener);
		Iv_hot_three = (ImageView) findViewById(R.id.iv_hot_three);
		Iv_hot_three.setOnClickListener(mClickListener);
		Iv_hot_four = (ImageView) findViewById(R.id.iv_hot_four);
		Iv_hot_four.setOnClickListener(mClickListener);
		Iv_hot_five = (ImageView) findViewById(R.id.iv_hot_five);
		Iv_hot_five.setOnClickListener(mClickListener);

		// The hot-topic captions get no listener; the discovery handler writes a '#'-prefixed
		// title into each one that has an entry.
		Tv_hot_one = (TextView) findViewById(R.id.tv_hot_one);
		Tv_hot_two = (TextView) findViewById(R.id.tv_hot_two);
		Tv_hot_three = (TextView) findViewById(R.id.tv_hot_three);
		Tv_hot_four = (TextView) findViewById(R.id.tv_hot_four);
		Tv_hot_five = (TextView) findViewById(R.id.tv_hot_five);

		// 今日热点
		Iv_today_one = (ImageView) findViewById(R.id.iv_today_one);
		// The six today-hot images map to positions 0 to 5 of hotBean's data, the same six items
		// that setFINDVIDEOANDSUBJECT asks for as a page of six.
		Iv_today_one.setOnClickListener(mClickListener);
		Iv_today_two = (ImageView) findViewById(R.id.iv_today_two);
		Iv_today_two.setOnClickListener(mClickListener);
		Iv_today_three = (ImageView) findViewById(R.id.iv_today_three);
		Iv_today_three.setOnClickListener(mClickListener);
		Iv_today_four = (ImageView) findViewById(R.id.iv_today_four);
		Iv_today_four.setOnClickListener(mClickListener);
		Iv_today_five = (ImageView) findViewById(R.id.iv_today_five);
		Iv_today_five.setOnClickListener(mClickListener);
		Iv_today_six = (ImageView) findViewById(R.id.iv_today_six);
		Iv_today_six.setOnClickListener(mClickListener);

		// Markers laid over the today-hot tiles; the today-hot handler shows a marker when its
		// item's type equals STR_ONE and hides it for any other type.
		iv_one = (ImageView) findViewById(R.id.iv_one);
		iv_two = (ImageView) findViewById(R.id.iv_two);
		iv_three = (ImageView) findViewById(R.id.iv_three);
		iv_four = (ImageView) findViewById(R.id.iv_four);
		iv_five = (ImageView) findViewById(R.id.iv_five);
		iv_six = (ImageView) findViewById(R.id.iv_six);
		// 当前热点
		Iv_att_one = (RoundImageView) findViewById(R.id.iv_att_one);
		Iv_att_two = (RoundImageView) findViewById(R.id.iv_att_two);
		Iv_att_three = (RoundImageView) findViewById(R.id.iv_att_three);
		Iv_att_four = (RoundImageView) findViewById(R.id.iv_att_four);
		Iv_att_five = (RoundImageView) findViewById(R.id.iv_att_five);

		Iv_att_six = (RoundImageView) findViewById(R.id.iv_att_six);
		Iv_att_seven = (RoundImageView) findViewById(R.id.iv_att_seven);
		Iv_att_eight = (RoundImageView) findViewById(R.id.iv_att_eight);
		Iv_att_nine = (RoundImageView) findViewById(R.id.iv_att_nine);

		// 当前热点文字
		Tv_att_one = (TextView) findViewById(R.id.tv_att_one);
		// Each caption opens the topic at its position in findBean's att list without a size
		// check; the discovery handler sets a caption GONE when the list has no entry at that
		// position, and a GONE view receives no taps.
		Tv_att_one.setOnClickListener(mClickListener);
		Tv_att_two = (TextView) findViewById(R.id.tv_att_two);
		Tv_att_two.setOnClickListener(mClickListener);
		Tv_att_three = (TextView) findViewById(R.id.tv_att_three);
		Tv_att_three.setOnClickListener(mClickListener);
		Tv_att_four = (TextView) findViewById(R.id.tv_att_four);
		Tv_att_four.setOnClickListener(mClickListener);
		Tv_att_five = (TextView) findViewById(R.id.tv_att_five);
		Tv_att_five.setOnClickListener(mClickListener);

		Tv_att_six = (TextView) findViewById(R.id.tv_att_six);
		Tv_att_six.setOnClickListener(mClickListener);
		Tv_att_seven = (TextView) findViewById(R.id.tv_att_seven);
		Tv_att_seven.setOnClickListener(mClickListener);
		Tv_att_eight = (TextView) findViewById(R.id.tv_att_eight);
		Tv_att_eight.setOnClickListener(mClickListener);
		Tv_att_nine = (TextView) findViewById(R.id.tv_att_nine);
		Tv_att_nine.setOnClickListener(mClickListener);
		// 热门话题-更多
		Lyt_hot_more = findViewById(R.id.lyt_hot_more);
		// The four 'more' entries open their list screens without extras and, unlike the bottom
		// tabs, keep this activity open underneath.
		Lyt_hot_more.setOnClickListener(mClickListener);
		// 今日热点-更多
		Lyt_hot_today = findViewById(R.id.lyt_hot_today);
		Lyt_hot_today.setOnClickListener(mClickListener);
		// 发现+更多-用户
		Lyt_find_user = findViewById(R.id.lyt_find_user);
		Lyt_find_user.setOnClickListener(mClickListener);
		// 发现+更多-帖子
		Lyt_discovery_post = findViewById(R.id.lyt_discovery_post);
		Lyt_discovery_post.setOnClickListener(mClickListener);
		// 视频
		lyt_Video = (LinearLayout) findViewById(R.id.lyt_Video);
		// The whole video section opens the video list; the four thumbnails inside have their own
		// listeners and take the taps that land on them.
		lyt_Video.setOnClickListener(mClickListener);
		// 视频
		iv_VideoOne = (ImageView) findViewById(R.id.iv_VideoOne);
		// Thumbnails map to positions 0 to 3 of beautyVideoBean's data, so only the first four of
		// the up to ten requested videos can be shown or opened here.
		iv_VideoOne.setOnClickListener(mClickListener);
		iv_VideoTwo = (ImageView) findViewById(R.id.iv_VideoTwo);
		iv_VideoTwo.setOnClickListener(mClickListener);
		iv_VideoThree = (ImageView) findViewById(R.id.iv_VideoThree);
		iv_VideoThree.setOnClickListener(mClickListener);
		iv_VideoFour = (ImageView) findViewById(R.id.iv_VideoFour);
		iv_VideoFour.setOnClickListener(mClickListener);
		// 视频说明
		tv_VideoOne = (TextView) findViewById(R.id.tv_VideoOne);
		// Each video has a description line, filled from its first detail's content, and a name
		// line filled from its short name.
		tv_VideoNameOne = (TextView) findViewById(R.id.tv_VideoNameOne);

		tv_VideoTwo = (TextView) findViewById(R.id.tv_VideoTwo);
		tv_VideoNameTwo = (TextView) findViewById(R.id.tv_VideoNameTwo);

		tv_VideoThree = (TextView) findViewById(R.id.tv_VideoThree);
		tv_VideoNameThree = (TextView) findViewById(R.id.tv_VideoNameThree);

		tv_VideoFour = (TextView) findViewById(R.id.tv_VideoFour);
		tv_VideoNameFour = (TextView) findViewById(R.id.tv_VideoNameFour);
	}

	// 点击事件
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		// Every branch follows one pattern: offline, it shows the net_off toast; online, it acts
		// only if more than 500 ms have passed since the last accepted tap on any view here and
		// then records the new time. lastClickTime is shared, so a fast tap on a second view is
		// dropped as well.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lyt_home_page:// 主页
				// 双击处理
				if (isNetworkAvailable(context)) {
					// With lastClickTime at 1,000 ms, a tap at 1,300 gives 300, not over 500, and
					// is ignored without moving lastClickTime; a tap at 1,600 gives 600, is
					// accepted and sets lastClickTime to 1,600.
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						startActivity(new Intent(context,
								BeautyVideoActivity.class));
						// The bottom tabs replace this screen: the target starts and this activity
						// finishes, so pressing back in the target does not come back to this
						// instance.
						finish();
					}
				} else {
					// The time check sits inside the network branch, so the offline toast appears
					// on every tap, however close together the taps are.
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_post:// 发布
				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// 判断是否登录
						if (Login) {
							// Posting needs a login; without one only a toast appears, yet the tap
							// still counts as accepted and starts a new 500 ms window.
							dialogPost(context);
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.please_login_and_release));
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.lyt_message:// 消息

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// The message tab follows the same start-then-finish flow as the other
						// bottom tabs.
						startActivity(new Intent(context, MessageActivity.class));
						finish();
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.lyt_my_home_page:// 个人主页
				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						startActivity(new Intent(context,
								MyHomePageActivity.class));
						finish();

					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_att_one:// 当前热点-标识1

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						// The topic id goes under the key Id; captions map one to one onto
						// positions, tv_att_one to index 0 through tv_att_nine to index 8.
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(0).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.tv_att_two:// 当前热点-标识2

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						// Caption two reads att index 1, with the same reliance on the caption
						// being hidden when that entry is missing.
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(1).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_att_three:// 当前热点-标识3

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(2).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_att_four:// 当前热点-标识4

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(3).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_att_five:// 当前热点-标识5

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						// Caption five reads att index 4; the remaining captions continue the same
						// mapping up to index 8.
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(4).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_att_six:// 当前热点-标识 6
				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(5).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.tv_att_seven:// 当前热点-标识 7
				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(6).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.tv_att_eight:// 当前热点-标识 8

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(7).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_att_nine:// 当前热点-标识9

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								TopicDetailsActivity.class);
						intent.putExtra("Id", findBean.getBackData()
								.getListAtt().get(8).getId());
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			        // 热门话题
					case R.id.lyt_hot_more:// 热门话题-更多

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								Intent intent = new Intent(context,
										HotTopicActivity.class);
								// The hot-topic list screen opens with no extras; it does not
								// receive any of findBean's data.
								startActivity(intent);
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}

						break;
					case R.id.iv_hot_one:// 热门话题1

						// 双击处理
						if (isNetworkAvailable(context)) {

							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								// Each hot-topic slot checks that the list exists and is longer
								// than its index: slot three needs a size above 2, so with two
								// topics a tap on slot three is accepted as a click but opens
								// nothing.
								if (findBean.getBackData().getListHot() != null
										&& findBean.getBackData().getListHot()
												.size() > 0) {
									Intent intent = new Intent(context,
											TopicDetailsActivity.class);
									intent.putExtra("Id", findBean
											.getBackData().getListHot().get(0)
											.getId());
									startActivity(intent);
								}

							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}

						break;
					case R.id.iv_hot_two:// 热门话题2

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								// Slot two needs at least two hot topics before it reads list
								// index 1.
								if (findBean.getBackData().getListHot() != null
										&& findBean.getBackData().getListHot()
												.size() > 1) {
									Intent intent = new Intent(context,
											TopicDetailsActivity.class);
									intent.putExtra("Id", findBean
											.getBackData().getListHot().get(1)
											.getId());
									startActivity(intent);
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}

						break;
					case R.id.iv_hot_three:// 热门话题3

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (findBean.getBackData().getListHot() != null
										&& findBean.getBackData().getListHot()
												.size() > 2) {
									Intent intent = new Intent(context,
											TopicDetailsActivity.class);
									intent.putExtra("Id", findBean
											.getBackData().getListHot().get(2)
											.getId());
									startActivity(intent);
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_hot_four:// 热门话题4

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (findBean.getBackData().getListHot() != null
										&& findBean.getBackData().getListHot()
												.size() > 3) {
									Intent intent = new Intent(context,
											TopicDetailsActivity.class);
									intent.putExtra("Id", findBean
											.getBackData().getListHot().get(3)
											.getId());
									startActivity(intent);
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_hot_five:// 热门话题5

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (findBean.getBackData().getListHot() != null
										&& findBean.getBackData().getListHot()
												.size() > 4) {
									Intent intent = new Intent(context,
											TopicDetailsActivity.class);
									intent.putExtra("Id", findBean
											.getBackData().getListHot().get(4)
											.getId());
									startActivity(intent);
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
			// 发现视频
			case R.id.lyt_Video:// 发现视频

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Intent intent = new Intent(context,
								FindVideoActivity.class);
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.iv_VideoOne:// 视频1

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// A video tap passes the video id as VideoId and its owner's id as UserId;
						// the null and size checks make a tap do nothing when no list is stored or
						// the slot lies beyond it.
						if (beautyVideoBean != null
								&& beautyVideoBean.getBackData() != null
								&& beautyVideoBean.getBackData().size() > 0) {
							Intent intent = new Intent(context,
									VoidPostDetailedActivity.class);
							intent.putExtra("VideoId", beautyVideoBean
									.getBackData().get(0).getId());
							intent.putExtra("UserId", beautyVideoBean
									.getBackData().get(0).getUserId());
							startActivity(intent);
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.iv_VideoTwo:// 视频2

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// Thumbnail two needs at least two videos before it reads list index 1.
						if (beautyVideoBean != null
								&& beautyVideoBean.getBackData() != null
								&& beautyVideoBean.getBackData().size() > 1) {
							Intent intent = new Intent(context,
									VoidPostDetailedActivity.class);
							intent.putExtra("VideoId", beautyVideoBean
									.getBackData().get(1).getId());
							intent.putExtra("UserId", beautyVideoBean
									.getBackData().get(1).getUserId());
							startActivity(intent);
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.iv_VideoThree:// 视频3

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						if (beautyVideoBean != null
								&& beautyVideoBean.getBackData() != null
								&& beautyVideoBean.getBackData().size() > 2) {
							Intent intent = new Intent(context,
									VoidPostDetailedActivity.class);
							intent.putExtra("VideoId", beautyVideoBean
									.getBackData().get(2).getId());
							intent.putExtra("UserId", beautyVideoBean
									.getBackData().get(2).getUserId());
							startActivity(intent);
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.iv_VideoFour:// 视频4

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						if (beautyVideoBean != null
								&& beautyVideoBean.getBackData() != null
								&& beautyVideoBean.getBackData().size() > 3) {
							Intent intent = new Intent(context,
									VoidPostDetailedActivity.class);
							intent.putExtra("VideoId", beautyVideoBean
									.getBackData().get(3).getId());
							intent.putExtra("UserId", beautyVideoBean
									.getBackData().get(3).getUserId());
							startActivity(intent);
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			// 今日热点
					case R.id.lyt_hot_today:// 今日热点-更多

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								// The today-hot 'more' entry opens HotTwoActivity from the video
								// package, again with no extras.
								Intent intent = new Intent(context,
										HotTwoActivity.class);
								startActivity(intent);
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}

						break;
					case R.id.iv_today_one:// 今日热点1

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								// A today-hot item counts as a video when its type equals STR_ONE
								// and opens the video detail screen; any other type value, null
								// included, goes down the post branch.
								if (hotBean.getBackData() != null
										&& hotBean.getBackData().size() > 0) {
									if (IConstants.STR_ONE.equals(hotBean
											.getBackData().get(0).getType())) {// 视频
										Intent intent = new Intent(context,
												VoidPostDetailedActivity.class);
										intent.putExtra("VideoId", hotBean
												.getBackData().get(0).getId());
										intent.putExtra("UserId", hotBean
												.getBackData().get(0)
												.getUserId());
										// context is this activity, so context.startActivity here
										// behaves like the plain startActivity used in the other
										// branches.
										context.startActivity(intent);
									} else {// 帖子

										SharedPreferences preferences = context
												.getSharedPreferences(
														IConstants.USER_INFO,
														Context.MODE_APPEND);
										SharedPreferences.Editor editor = preferences
												.edit();
										// For a post, the tapped position is stored under index in
										// USER_INFO; commit writes synchronously, so the value is
										// stored before DetailsActivity is started.
										editor.putInt("index", 0);// 当前下标
										editor.commit();

										Intent intent = new Intent(context,
												DetailsActivity.class);
										intent.putExtra("Id", hotBean
												.getBackData().get(0).getId());
										// The post screen gets the post id, the logged-in id read
										// from preferences at tap time (null when none is stored),
										// the author id, the favourite flag and ActiveId, all from
										// the same hotBean entry.
										intent.putExtra("loginUserId",
												preferences.getString("Id",
														null));
										intent.putExtra("UserId", hotBean
												.getBackData().get(0)
												.getUserId());
										intent.putExtra("IsFavor", hotBean
												.getBackData().get(0)
												.getIsFavor());
										intent.putExtra("ActiveId", hotBean
												.getBackData().get(0)
												.getActiveId());
										context.startActivity(intent);
									}
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_today_two:// 今日热点2

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (hotBean.getBackData() != null
										&& hotBean.getBackData().size() > 1) {
									if (IConstants.STR_ONE.equals(hotBean
											.getBackData().get(1).getType())) {// 视频
										Intent intent = new Intent(context,
												VoidPostDetailedActivity.class);
										intent.putExtra("VideoId", hotBean
												.getBackData().get(1).getId());
										intent.putExtra("UserId", hotBean
												.getBackData().get(1)
												.getUserId());
										context.startActivity(intent);
									} else {// 帖子

										SharedPreferences preferences = context
												.getSharedPreferences(
														IConstants.USER_INFO,
														Context.MODE_APPEND);
										SharedPreferences.Editor editor = preferences
												.edit();
										// Tile two repeats tile one's flow with position 1, both
										// as the stored index and in every list lookup.
										editor.putInt("index", 1);// 当前下标
										editor.commit();

										Intent intent = new Intent(context,
												DetailsActivity.class);
										intent.putExtra("Id", hotBean
												.getBackData().get(1).getId());
										intent.putExtra("loginUserId",
												preferences.getString("Id",
														null));
										intent.putExtra("UserId", hotBean
												.getBackData().get(1)
												.getUserId());
										intent.putExtra("IsFavor", hotBean
												.getBackData().get(1)
												.getIsFavor());
										intent.putExtra("ActiveId", hotBean
												.getBackData().get(1)
												.getActiveId());
										context.startActivity(intent);
									}
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_today_three:// 今日热点3

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (hotBean.getBackData() != null
										&& hotBean.getBackData().size() > 2) {
									if (IConstants.STR_ONE.equals(hotBean
											.getBackData().get(2).getType())) {// 视频
										Intent intent = new Intent(context,
												VoidPostDetailedActivity.class);
										intent.putExtra("VideoId", hotBean
												.getBackData().get(2).getId());
										intent.putExtra("UserId", hotBean
												.getBackData().get(2)
												.getUserId());
										context.startActivity(intent);
									} else {// 帖子

										SharedPreferences preferences = context
												.getSharedPreferences(
														IConstants.USER_INFO,
														Context.MODE_APPEND);
										SharedPreferences.Editor editor = preferences
												.edit();
										// Tile three stores index 2 and reads entry 2; the stored
										// index always equals the list position read in the same
										// branch.
										editor.putInt("index", 2);// 当前下标
										editor.commit();

										Intent intent = new Intent(context,
												DetailsActivity.class);
										intent.putExtra("Id", hotBean
												.getBackData().get(2).getId());
										intent.putExtra("loginUserId",
												preferences.getString("Id",
														null));
										intent.putExtra("UserId", hotBean
												.getBackData().get(2)
												.getUserId());
										intent.putExtra("IsFavor", hotBean
												.getBackData().get(2)
												.getIsFavor());
										intent.putExtra("ActiveId", hotBean
												.getBackData().get(2)
												.getActiveId());
										context.startActivity(intent);
									}
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_today_four:// 今日热点4

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (hotBean.getBackData() != null
										&& hotBean.getBackData().size() > 3) {
									if (IConstants.STR_ONE.equals(hotBean
											.getBackData().get(3).getType())) {// 视频
										Intent intent = new Intent(context,
												VoidPostDetailedActivity.class);
										intent.putExtra("VideoId", hotBean
												.getBackData().get(3).getId());
										intent.putExtra("UserId", hotBean
												.getBackData().get(3)
												.getUserId());
										context.startActivity(intent);
									} else {// 帖子

										SharedPreferences preferences = context
												.getSharedPreferences(
														IConstants.USER_INFO,
														Context.MODE_APPEND);
										SharedPreferences.Editor editor = preferences
												.edit();
										editor.putInt("index", 3);// 当前下标
										editor.commit();

										Intent intent = new Intent(context,
												DetailsActivity.class);
										intent.putExtra("Id", hotBean
												.getBackData().get(3).getId());
										intent.putExtra("loginUserId",
												preferences.getString("Id",
														null));
										intent.putExtra("UserId", hotBean
												.getBackData().get(3)
												.getUserId());
										intent.putExtra("IsFavor", hotBean
												.getBackData().get(3)
												.getIsFavor());
										intent.putExtra("ActiveId", hotBean
												.getBackData().get(3)
												.getActiveId());
										context.startActivity(intent);
									}
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_today_five:// 今日热点5

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (hotBean.getBackData() != null
										&& hotBean.getBackData().size() > 4) {
									if (IConstants.STR_ONE.equals(hotBean
											.getBackData().get(4).getType())) {// 视频
										Intent intent = new Intent(context,
												VoidPostDetailedActivity.class);
										intent.putExtra("VideoId", hotBean
												.getBackData().get(4).getId());
										intent.putExtra("UserId", hotBean
												.getBackData().get(4)
												.getUserId());
										context.startActivity(intent);
									} else {// 帖子

										SharedPreferences preferences = context
												.getSharedPreferences(
														IConstants.USER_INFO,
														Context.MODE_APPEND);
										SharedPreferences.Editor editor = preferences
												.edit();
										editor.putInt("index", 4);// 当前下标
										editor.commit();

										Intent intent = new Intent(context,
												DetailsActivity.class);
										intent.putExtra("Id", hotBean
												.getBackData().get(4).getId());
										intent.putExtra("loginUserId",
												preferences.getString("Id",
														null));
										intent.putExtra("UserId", hotBean
												.getBackData().get(4)
												.getUserId());
										intent.putExtra("IsFavor", hotBean
												.getBackData().get(4)
												.getIsFavor());
										intent.putExtra("ActiveId", hotBean
												.getBackData().get(4)
												.getActiveId());
										context.startActivity(intent);
									}
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
					case R.id.iv_today_six:// 今日热点6

						// 双击处理
						if (isNetworkAvailable(context)) {
							long currentTime = Calendar.getInstance()
									.getTimeInMillis();
							if (currentTime - lastClickTime > 500) {
								lastClickTime = currentTime;

								if (hotBean.getBackData() != null
										&& hotBean.getBackData().size() > 5) {
									if (IConstants.STR_ONE.equals(hotBean
											.getBackData().get(5).getType())) {// 视频
										Intent intent = new Intent(context,
												VoidPostDetailedActivity.class);
										intent.putExtra("VideoId", hotBean
												.getBackData().get(5).getId());
										intent.putExtra("UserId", hotBean
												.getBackData().get(5)
												.getUserId());
										context.startActivity(intent);
									} else {// 帖子

										SharedPreferences preferences = context
												.getSharedPreferences(
														IConstants.USER_INFO,
														Context.MODE_APPEND);
										SharedPreferences.Editor editor = preferences
												.edit();
										// Tile six stores index 5 and needs a list of at least six
										// entries, the full page that setFINDVIDEOANDSUBJECT
										// requests.
										editor.putInt("index", 5);// 当前下标
										editor.commit();

										Intent intent = new Intent(context,
												DetailsActivity.class);
										intent.putExtra("Id", hotBean
												.getBackData().get(5).getId());
										intent.putExtra("loginUserId",
												preferences.getString("Id",
														null));
										intent.putExtra("UserId", hotBean
												.getBackData().get(5)
												.getUserId());
										intent.putExtra("IsFavor", hotBean
												.getBackData().get(5)
												.getIsFavor());
										intent.putExtra("ActiveId", hotBean
												.getBackData().get(5)
												.getActiveId());
										context.startActivity(intent);
									}
								}
							}
						} else {
							ToastUtil3.showToast(context,
									getString(R.string.net_off));
						}
						break;
			case R.id.lyt_find_user:// 发现更多-用户

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// The full user list opens without extras; this screen only shows the
						// first users through findUserAdapter.
						Intent intent = new Intent(context,
								FindUserActivity.class);
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}

				break;
			case R.id.lyt_discovery_post:// 发现更多-帖子

				// 双击处理
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance()
							.getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// The full post list opens without extras; this screen only shows posts
						// through findPostAdapter.
						Intent intent = new Intent(context,
								FindPostActivity.class);
						startActivity(intent);
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onStart() {
		super.onStart();

		// The load runs on every onStart, so returning from any screen opened here reloads the
		// whole page, banner and adapters included.
		setData();
	}

	private void setData() {
		// Only the discovery request starts here; the video and today-hot requests follow from the
		// discovery handler.
		startFIND();
	}

	// 插图
	private void startImageView() {

		// 插图路径
		JSONArray advertiseArray = new JSONArray();
		JSONObject head_img0;

		try {

			// Each top item adds one object whose head_img is IConstants.URL followed by the
			// attachment of the item's first detail; with three top items the array gets three
			// entries, in list order.
			if (findBean.getBackData().getListTop() != null
					&& findBean.getBackData().getListTop().size() > 0) {
				for (int i = 0; i < findBean.getBackData().getListTop().size(); i++) {

					head_img0 = new JSONObject();
					// get(0) on the detail list throws IndexOutOfBoundsException for a top item
					// with no details; that is not a JSONException, so it leaves this method and
					// lands in the discovery handler's catch, which then skips every step after
					// the banner.
					head_img0.put("head_img", IConstants.URL
							+ findBean.getBackData().getListTop().get(i)
									.getListSubjectDetail().get(0)
									.getAttachment());
					advertiseArray.put(head_img0);
				}
			}

		} catch (JSONException e) {
			// A JSONException ends the loop early, and the entries added before it still reach the
			// banner.
			e.printStackTrace();
		}

		// Every start reloads the page, so the banner of the previous load goes first. The banner
		// view is added only when at least one top item produced an entry.
		Lyt_ImageView.removeAllViews();
		// advertiseArray is assigned a new array above and is never null, so the length test alone
		// decides; with no entries the old banner is removed and no new one is added.
		if (advertiseArray != null && advertiseArray.length() > 0) {
			// A new banner object is created on each load and receives both the image array and
			// the whole findBean.
			Advertisements advertisements = new Advertisements(context, true,
					inflater, 3000);

			// 添加插图
			Lyt_ImageView.addView(advertisements.initView(advertiseArray,
					findBean));
		}
	}

	/** 发现更多-用户 notifyDataSetChanged 刷新视图 */
	public void startnotifyDataSetChanged() {
		// Requires startUserAdapter to have run; before the first successful discovery load
		// findUserAdapter is null and this call throws NullPointerException.
		findUserAdapter.notifyDataSetChanged();
	}

	/** 发现更多-用户 */
	private void startUserAdapter() {
		// A new adapter is built over the current findBean object on each load, and setting it on
		// the list shows the new data from the top.
		findUserAdapter = new FindUserAdapter(context, findBean);
		listViewUser.setAdapter(findUserAdapter);
	}

	/** 发现更多-帖子 */
	private void startPostAdapter() {
		// The post grid is rebuilt the same way from the same findBean as the user list.
		findPostAdapter = new FindPostAdapter(context, findBean);
		gridViewPost.setAdapter(findPostAdapter);
	}

	/**
	 * 发现更多
	 */
	private FindBean findBean = new FindBean();

	private void startFIND() {

		// The progress shown here is the one the discovery handler dismisses first, on success and
		// on failure alike.
		loading(context);

		// After the first load findBean is the last response, so the JSON built from it below
		// carries whatever that object holds, with these three fields overwritten: page 1 of 30
		// entries for this instance's login id.
		findBean.setLoginUserId(Id);
		findBean.setPageIndex("1");
		findBean.setPAGE_SIZE("30");

		// The worker thread reads these shared fields when it runs; the video and today-hot
		// requests set them again from their handlers, which run only after this response has
		// arrived.
		MenthodName = IConstants.FIND;
		MenthodParms = gson.toJson(findBean);
		// Sign is derived from the method name alone; the parameters do not enter it.
		Sign = Sha1.getSha1(IConstants.FIND);
		new Thread(runnableFIND).start();
	}

	Runnable runnableFIND = new Runnable() {

		@Override
		public void run() {

			// The message carries no data; its arrival only tells the handler that findBean now
			// holds the outcome.
			Message msg = new Message();
			try {

				// The worker thread replaces findBean, and the handler reads it only after the
				// message is delivered, so the message queue orders the write before the read. If
				// the call throws, findBean keeps the data the screen shows (its taps read it), and
				// only its Id and Message are set to a failure, which the handler then shows.
				findBean = wsdl.FIND(MenthodName, MenthodParms, Sign);
				loadingmhandlerFIND.sendMessage(msg);

			} catch (Exception e) {
				findBean.setId(null);
				findBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerFIND.sendMessage(msg);
				Log.i(IConstants.FIND, IConstants.FIND);
			}

		}
	};

	// The Handler is created while the activity is constructed on the main thread, so it binds to
	// the main looper and handleMessage runs on the UI thread, where views may be changed.
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerFIND = new Handler() {

		// Success means a response Id equal to STR_ZERO; any other Id, null included after a
		// thrown call, shows the response Message, which is request_failed in that case.
		public void handleMessage(Message msg) {
			try {

				// 取消进度条
				Dismiss();

				if (IConstants.STR_ZERO.equals(findBean.getId())) {

					// 插图
					startImageView();
					imageLoader.init(ImageLoaderConfiguration
							.createDefault(context));

					// 当前热点
					// 标识1
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 0) {
						// A current-hot slot shows the image and '#'-prefixed title of its att
						// entry when the list is longer than the slot's index, otherwise its image
						// is cleared and its caption set GONE; with four entries, slots one to
						// four are filled and five to nine are cleared.
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(0)
										.getAttachments(), Iv_att_one, options,
								animateFirstListener);
						// A title of Spring is shown as #Spring.
						Tv_att_one.setText("#"
								+ findBean.getBackData().getListAtt().get(0)
										.getTitle());
						Tv_att_one.setVisibility(View.VISIBLE);
					} else {
						Iv_att_one.setImageDrawable(null);
						Tv_att_one.setVisibility(View.GONE);
					}
					// 标识2
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 1) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(1)
										.getAttachments(), Iv_att_two, options,
								animateFirstListener);
						Tv_att_two.setText("#"
								+ findBean.getBackData().getListAtt().get(1)
										.getTitle());
						Tv_att_two.setVisibility(View.VISIBLE);
					} else {
						Iv_att_two.setImageDrawable(null);
						Tv_att_two.setVisibility(View.GONE);
					}

					// 标识3
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 2) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(2)
										.getAttachments(), Iv_att_three,
								options, animateFirstListener);
						Tv_att_three.setText("#"
								+ findBean.getBackData().getListAtt().get(2)
										.getTitle());
						Tv_att_three.setVisibility(View.VISIBLE);
					} else {
						Iv_att_three.setImageDrawable(null);
						Tv_att_three.setVisibility(View.GONE);
					}
					// 标识4
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 3) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(3)
										.getAttachments(), Iv_att_four,
								options, animateFirstListener);
						Tv_att_four.setText("#"
								+ findBean.getBackData().getListAtt().get(3)
										.getTitle());
						Tv_att_four.setVisibility(View.VISIBLE);
					} else {
						Iv_att_four.setImageDrawable(null);
						Tv_att_four.setVisibility(View.GONE);
					}

					// 标识5
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 4) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(4)
										.getAttachments(), Iv_att_five,
								options, animateFirstListener);
						Tv_att_five.setText("#"
								+ findBean.getBackData().getListAtt().get(4)
										.getTitle());
						Tv_att_five.setVisibility(View.VISIBLE);
					} else {
						Iv_att_five.setImageDrawable(null);
						Tv_att_five.setVisibility(View.GONE);
					}
					// 标识6
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 5) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(5)
										.getAttachments(), Iv_att_six, options,
								animateFirstListener);
						Tv_att_six.setText("#"
								+ findBean.getBackData().getListAtt().get(5)
										.getTitle());

					} else {
						Iv_att_six.setImageDrawable(null);
						Tv_att_six.setVisibility(View.GONE);
					}
					// 标识7
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 6) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(6)
										.getAttachments(), Iv_att_seven,
								options, animateFirstListener);
						Tv_att_seven.setText("#"
								+ findBean.getBackData().getListAtt().get(6)
										.getTitle());

					} else {
						Iv_att_seven.setImageDrawable(null);
						Tv_att_seven.setVisibility(View.GONE);
					}

					// 标识8
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 7) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(7)
										.getAttachments(), Iv_att_eight,
								options, animateFirstListener);
						Tv_att_eight.setText("#"
								+ findBean.getBackData().getListAtt().get(7)
										.getTitle());

					} else {
						Iv_att_eight.setImageDrawable(null);
						Tv_att_eight.setVisibility(View.GONE);
					}

					// 标识9
					if (findBean.getBackData().getListAtt() != null
							&& findBean.getBackData().getListAtt().size() > 8) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListAtt().get(8)
										.getAttachments(), Iv_att_nine,
								options, animateFirstListener);
						Tv_att_nine.setText("#"
								+ findBean.getBackData().getListAtt().get(8)
										.getTitle());

					} else {
						Iv_att_nine.setImageDrawable(null);
						Tv_att_nine.setVisibility(View.GONE);
					}

					// 热门话题
					imageLoader.init(ImageLoaderConfiguration
							.createDefault(context));

					// The hot-topic slots have no else branch: with fewer than five topics, the
					// unused slots keep the image and text they had from an earlier load or from
					// the layout.
					if (findBean.getBackData().getListHot() != null
							&& findBean.getBackData().getListHot().size() > 0) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListHot().get(0)
										.getAttachments(), Iv_hot_one, options,
								animateFirstListener);
						Tv_hot_one.setText("#"
								+ findBean.getBackData().getListHot().get(0)
										.getTitle());
					}

					if (findBean.getBackData().getListHot() != null
							&& findBean.getBackData().getListHot().size() > 1) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListHot().get(1)
										.getAttachments(), Iv_hot_two, options,
								animateFirstListener);
						Tv_hot_two.setText("#"
								+ findBean.getBackData().getListHot().get(1)
										.getTitle());
					}

					if (findBean.getBackData().getListHot() != null
							&& findBean.getBackData().getListHot().size() > 2) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListHot().get(2)
										.getAttachments(), Iv_hot_three,
								options, animateFirstListener);
						Tv_hot_three.setText("#"
								+ findBean.getBackData().getListHot().get(2)
										.getTitle());
					}

					if (findBean.getBackData().getListHot() != null
							&& findBean.getBackData().getListHot().size() > 3) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListHot().get(3)
										.getAttachments(), Iv_hot_four,
								options, animateFirstListener);
						Tv_hot_four.setText("#"
								+ findBean.getBackData().getListHot().get(3)
										.getTitle());
					}

					if (findBean.getBackData().getListHot() != null
							&& findBean.getBackData().getListHot().size() > 4) {
						imageLoader.displayImage(IConstants.URL
								+ findBean.getBackData().getListHot().get(4)
										.getAttachments(), Iv_hot_five,
								options, animateFirstListener);
						Tv_hot_five.setText("#"
								+ findBean.getBackData().getListHot().get(4)
										.getTitle());
					}

					// 用户、帖子和发现视频
					startUserAdapter();
					startPostAdapter();
					// The video request is started only from this success branch, so a failed
					// discovery load leaves the videos and today-hot tiles of the previous load in
					// place; an exception in any step above also skips it.
					setFINDVIDEO();

				} else {
					ToastUtil3.showToast(context, findBean.getMessage());
				}

			} catch (Exception e) {
				// An exception while filling views is caught and only a tag is logged; views
				// filled before it stay, and the progress was already dismissed at the top.
				Log.i(IConstants.FIND, IConstants.FIND);
			}
		}
	};
	/**
	 * 发现视频
	 */
	private BeautyVideoBean beautyVideoBean = new BeautyVideoBean();

	// Asks for page 1 of 10 videos for the user id read from preferences at call time; it is
	// called here from the discovery handler, on the UI thread.
	public void setFINDVIDEO() {

		SharedPreferences preferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);

		beautyVideoBean.setPageIndex(1);
		beautyVideoBean.setPAGE_SIZE("10");
		beautyVideoBean.setUserId(preferences.getString("Id", null));

		MenthodName = IConstants.FINDVIDEO;
		MenthodParms = gson.toJson(beautyVideoBean);
		Sign = Sha1.getSha1(IConstants.FINDVIDEO);

		// A second progress indicator is shown here; the video handler dismisses it before
		// starting the today-hot request, which shows none.
		loading(context);

		new Thread(runnable).start();
	}

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// beautyVideoBean is replaced on the worker thread and read by the handler only
				// after the message arrives, so the message queue orders the write before the
				// read.
				beautyVideoBean = wsdl.FINDVIDEO(MenthodName, MenthodParms,
						Sign);
				loadingmhandler.sendMessage(msg);

			} catch (Exception e) {
				// The shown videos stay; only the result is marked failed.
				beautyVideoBean.setId(null);
				beautyVideoBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(msg);
				com.umeng.socialize.utils.Log.i(IConstants.FINDVIDEO, "IConstants.FINDVIDEO");
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandler = new Handler() {

		public void handleMessage(Message msg) {
			try {
				Dismiss();

				// Success again means an Id of STR_ZERO; each of the four slots is filled only
				// when the list is longer than its index, and slots beyond the list keep what they
				// showed before.
				if (IConstants.STR_ZERO.equals(beautyVideoBean.getId())) {

					imageLoader.init(ImageLoaderConfiguration
							.createDefault(context));

					// 视频一
					if (beautyVideoBean != null
							&& beautyVideoBean.getBackData() != null
							&& beautyVideoBean.getBackData().size() > 0) {
						// A filled slot takes its thumbnail and text from the video's first
						// detail; a video with an empty detail list throws here, and the catch
						// below logs it, skipping the remaining slots and the today-hot request.
						imageLoader.displayImage(IConstants.URL
								+ beautyVideoBean.getBackData().get(0)
										.getListSubjectDetail().get(0)
										.getVideoImage(), iv_VideoOne, options,
								animateFirstListener);
						tv_VideoOne.setText(beautyVideoBean.getBackData()
								.get(0).getListSubjectDetail().get(0)
								.getContent());
						tv_VideoNameOne.setText(beautyVideoBean.getBackData()
								.get(0).getShortName());
					}

					// 视频二
					if (beautyVideoBean != null
							&& beautyVideoBean.getBackData() != null
							&& beautyVideoBean.getBackData().size() > 1) {
						imageLoader.displayImage(IConstants.URL
								+ beautyVideoBean.getBackData().get(1)
										.getListSubjectDetail().get(0)
										.getVideoImage(), iv_VideoTwo, options,
								animateFirstListener);
						tv_VideoTwo.setText(beautyVideoBean.getBackData()
								.get(1).getListSubjectDetail().get(0)
								.getContent());
						tv_VideoNameTwo.setText(beautyVideoBean.getBackData()
								.get(1).getShortName());
					}

					// 视频三
					if (beautyVideoBean != null
							&& beautyVideoBean.getBackData() != null
							&& beautyVideoBean.getBackData().size() > 2) {
						imageLoader.displayImage(IConstants.URL
								+ beautyVideoBean.getBackData().get(2)
										.getListSubjectDetail().get(0)
										.getVideoImage(), iv_VideoThree,
								options, animateFirstListener);
						tv_VideoThree.setText(beautyVideoBean.getBackData()
								.get(2).getListSubjectDetail().get(0)
								.getContent());
						tv_VideoNameThree.setText(beautyVideoBean.getBackData()
								.get(2).getShortName());
					}

					// 视频四
					if (beautyVideoBean != null
							&& beautyVideoBean.getBackData() != null
							&& beautyVideoBean.getBackData().size() > 3) {
						imageLoader.displayImage(IConstants.URL
								+ beautyVideoBean.getBackData().get(3)
										.getListSubjectDetail().get(0)
										.getVideoImage(), iv_VideoFour,
								options, animateFirstListener);
						tv_VideoFour.setText(beautyVideoBean.getBackData()
								.get(3).getListSubjectDetail().get(0)
								.getContent());
						tv_VideoNameFour.setText(beautyVideoBean.getBackData()
								.get(3).getShortName());
					}
				} else {
					// On failure the earlier thumbnails stay, and the toast shows the response
					// message.
					ToastUtil3.showToast(context, beautyVideoBean.getMessage());
				}
				// The today-hot request follows whether the video call succeeded or not; only an
				// exception in the slot code above prevents it.
				setFINDVIDEOANDSUBJECT();

			} catch (Exception e) {
				com.umeng.socialize.utils.Log.i(IConstants.FINDVIDEO, "IConstants.FINDVIDEO");
			}
		}
	};

	/**
	 * 今日热点
	 */
	private HotBean hotBean = new HotBean();

	// Asks for page 1 of 6 items, one per today-hot tile; UserId and Id both carry the user id
	// stored in preferences, null when none is stored.
	public void setFINDVIDEOANDSUBJECT() {

		SharedPreferences preferences = getSharedPreferences(
				IConstants.USER_INFO, Context.MODE_APPEND);

		hotBean.setPageIndex(1);
		hotBean.setPAGE_SIZE(6);
		hotBean.setUserId(preferences.getString("Id", null));
		hotBean.setId(preferences.getString("Id", null));

		MenthodName = IConstants.FINDVIDEOANDSUBJECT;
		MenthodParms = gson.toJson(hotBean);
		// As with the other requests, the signature depends only on the method name.
		Sign = Sha1.getSha1(IConstants.FINDVIDEOANDSUBJECT);

		new Thread(runnableFINDVIDEOANDSUBJECT).start();
	}

	Runnable runnableFINDVIDEOANDSUBJECT = new Runnable() {

		@Override
		public void run() {

			Message msg = new Message();
			try {
				// hotBean is replaced on the worker thread; the today-hot taps and the handler
				// both read the new object once it is assigned.
				hotBean = wsdl.FINDVIDEOANDSUBJECT(MenthodName, MenthodParms,
						Sign);
				loadingmhandlerFINDVIDEOANDSUBJECT.sendMessage(msg);

			} catch (Exception e) {
				// The shown today-hot tiles stay; only the result is marked failed.
				hotBean.setId(null);
				hotBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerFINDVIDEOANDSUBJECT.sendMessage(msg);
				com.umeng.socialize.utils.Log.i(IConstants.USERSUBJECT, "IConstants.FINDVIDEOANDSUBJECT");
			}

		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerFINDVIDEOANDSUBJECT = new Handler() {

		public void handleMessage(Message msg) {
			try {
				// Up to six tiles are updated, each only when the list is longer than its index;
				// with four items, tiles one to four change and tiles five and six keep their
				// earlier image and marker.
				if (IConstants.STR_ZERO.equals(hotBean.getId())) {

					imageLoader.init(ImageLoaderConfiguration
							.createDefault(context));
					// hotBean was already dereferenced in the Id check, so the null test always
					// passes; a successful response with a null data list throws
					// NullPointerException here, which the catch below logs.
					if (hotBean != null && hotBean.getBackData().size() > 0) {

						// A video item shows its first detail's video image and the marker; any
						// other type shows its first detail's attachment and hides the marker.
						if (IConstants.STR_ONE.equals(hotBean.getBackData()
								.get(0).getType())) {// 视频
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(0)
											.getListSubjectDetail().get(0)
											.getVideoImage(), Iv_today_one,
									options, animateFirstListener);
							iv_one.setVisibility(View.VISIBLE);
						} else {
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(0)
											.getListSubjectDetail().get(0)
											.getAttachment(), Iv_today_one,
									options, animateFirstListener);
							iv_one.setVisibility(View.GONE);
						}
					}

					if (hotBean != null && hotBean.getBackData().size() > 1) {
						if (IConstants.STR_ONE.equals(hotBean.getBackData()
								.get(1).getType())) {// 视频
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(1)
											.getListSubjectDetail().get(0)
											.getVideoImage(), Iv_today_two,
									options, animateFirstListener);
							iv_two.setVisibility(View.VISIBLE);
						} else {
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(1)
											.getListSubjectDetail().get(0)
											.getAttachment(), Iv_today_two,
									options, animateFirstListener);
							iv_two.setVisibility(View.GONE);
						}
					}

					if (hotBean != null && hotBean.getBackData().size() > 2) {
						if (IConstants.STR_ONE.equals(hotBean.getBackData()
								.get(2).getType())) {// 视频
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(2)
											.getListSubjectDetail().get(0)
											.getVideoImage(), Iv_today_three,
									options, animateFirstListener);
							iv_three.setVisibility(View.VISIBLE);
						} else {
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(2)
											.getListSubjectDetail().get(0)
											.getAttachment(), Iv_today_three,
									options, animateFirstListener);
							iv_three.setVisibility(View.GONE);
						}
					}

					if (hotBean != null && hotBean.getBackData().size() > 3) {
						if (IConstants.STR_ONE.equals(hotBean.getBackData()
								.get(3).getType())) {// 视频
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(3)
											.getListSubjectDetail().get(0)
											.getVideoImage(), Iv_today_four,
									options, animateFirstListener);
							iv_four.setVisibility(View.VISIBLE);
						} else {
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(3)
											.getListSubjectDetail().get(0)
											.getAttachment(), Iv_today_four,
									options, animateFirstListener);
							iv_four.setVisibility(View.GONE);
						}
					}

					if (hotBean != null && hotBean.getBackData().size() > 4) {
						if (IConstants.STR_ONE.equals(hotBean.getBackData()
								.get(4).getType())) {// 视频
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(4)
											.getListSubjectDetail().get(0)
											.getVideoImage(), Iv_today_five,
									options, animateFirstListener);
							iv_five.setVisibility(View.VISIBLE);
						} else {
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(4)
											.getListSubjectDetail().get(0)
											.getAttachment(), Iv_today_five,
									options, animateFirstListener);
							iv_five.setVisibility(View.GONE);
						}
					}

					if (hotBean != null && hotBean.getBackData().size() > 5) {
						if (IConstants.STR_ONE.equals(hotBean.getBackData()
								.get(5).getType())) {// 视频
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(5)
											.getListSubjectDetail().get(0)
											.getVideoImage(), Iv_today_six,
									options, animateFirstListener);
							iv_six.setVisibility(View.VISIBLE);
						} else {
							imageLoader.displayImage(IConstants.URL
									+ hotBean.getBackData().get(5)
											.getListSubjectDetail().get(0)
											.getAttachment(), Iv_today_six,
									options, animateFirstListener);
							iv_six.setVisibility(View.GONE);
						}
					}

				} else {
					ToastUtil3.showToast(FindActivity.this,
							hotBean.getMessage());
				}

			} catch (Exception e) {
				com.umeng.socialize.utils.Log.i(IConstants.USERSUBJECT, "IConstants.FINDVIDEOANDSUBJECT");
			}
		}
	};

	// 再按一次退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key-down is handled here, and returning true consumes it, so the default
		// back handling does not run; every other key goes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// With exitTime at 10,000 ms, a press at 11,000 gives 1,000, not over 2,000, and
			// exits; a press at 13,000 gives 3,000, shows the tip again and moves exitTime to
			// 13,000.
			if ((System.currentTimeMillis() - exitTime) > 2000) {

				String Tip = "再按一次退出程序!";
				ToastUtil3.showToast(context, Tip);
				exitTime = System.currentTimeMillis();
			} else {

				closeActivity();

				finish();
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
