/*
 * Lets a user compose a post with pictures, an optional caption for each and a set of topics, then
 * sends it to the server. A picture comes either from the camera or from the gallery. A camera
 * photo is decoded on a worker thread and handed back through loadingmhandlerr, while a gallery
 * picture is decoded directly in onActivityResult. Both append to the parallel lists listBitmap,
 * listString and listRatio, and captions live in hashMap keyed by picture index. PostAdapter
 * renders the pictures, and HorizontalListViewAdapter renders the topic titles added through
 * setTitile. On release, startADDUSERSUBJECT packs everything into postAddUserSubjectBean as JSON,
 * runnableADDUSERSUBJECT calls the service off the main thread, and loadingmhandlerADDUSERSUBJECT
 * reacts to the reply.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.PostAddUserSubjectBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.comm.CommonAdapter;
import com.calrotec.painting.base.entity.PostAddUserSubjectEntity;
import com.calrotec.painting.base.util.HorizontalListView;
import com.calrotec.painting.base.util.MyListView;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.photeview.ViewPagerActivity;
import com.calrotec.painting.base.util.photo.ImageTools;
import com.calrotec.painting.main.video.BeautyVideoActivity;
import com.example.yaguit.AbViewUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 发帖
 * 
 */
@SuppressLint("UseSparseArrays")
public class PostActivity extends CommonActivity {
	private Context context = this;
	long exitTime = 0;
	private Resources res;
	/**
	 * Scaled previews that are shown and uploaded; index i here matches index i in listString and
	 * listRatio and key i in hashMap.
	 */
	private List<Bitmap> listBitmap = new ArrayList<Bitmap>();
	/**
	 * File paths of the pictures, passed to ViewPagerActivity under "urls" for viewing.
	 */
	private ArrayList<String> listString = new ArrayList<String>();
	/**
	 * Path of the latest picture, written by the gallery branch or the camera thread and read by
	 * loadingmhandlerr when it appends the camera entry.
	 */
	private String picUrl;
	// 调用照相机返回图片文件
	private Bitmap bitmapz = null;
	private int pickedCount = 0;
	/**
	 * Request code for the gallery pick; it equals 1, so the result lands in the case 1 branch of
	 * onActivityResult.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Divisor for each side before display and upload, so a 4000x3000 photo becomes 2000x1500, a
	 * quarter of the pixels.
	 */
	private static final int SCALE = 2;
	private PostAdapter postAdapter;
	/**
	 * Stays null until setTitile first runs, which is also the only place it is created.
	 */
	private HorizontalListViewAdapter horizontalListViewAdapter;
	private PostAddUserSubjectBean postAddUserSubjectBean = new PostAddUserSubjectBean();
	private PostAddUserSubjectEntity postAddUserSubjectEntity = new PostAddUserSubjectEntity();
	/**
	 * Caption per picture index; an index with no caption has no key, so the upload sends
	 * hashMap.get(i) as null for it.
	 */
	private HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
	/**
	 * Topic titles and their ids are kept in step: setTitile appends to both and the topic delete
	 * control removes the same index from both.
	 */
	private List<String> listTitle = new ArrayList<String>();
	private List<String> listId = new ArrayList<String>();
	/**
	 * User id from the user info preferences, or null when no "Id" entry is stored; it is put on
	 * the post as its user id.
	 */
	private String Id;

	private TextView Tv_release;
	private ImageView Iv_add;
	private MyListView listView;
	private HorizontalListView horizontalListView;
	private View Lyt_addTopics;
	/**
	 * One "width:height" string per picture, such as "2000:1500", sent with each attachment.
	 */
	private List<String> listRatio = new ArrayList<String>();
	/**
	 * Name of the file the camera writes under external storage, "/" plus generateWord() plus
	 * ".jpg"; downloadRun reads it after the camera returns.
	 */
	private String url = null;
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static PostActivity postActivity;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_activity);
		activitylist.add(this);
        postActivity=this;
		// 获取用户信息
		SharedPreferences sp = getSharedPreferences(IConstants.USER_INFO, Context.MODE_APPEND);
		Id = sp.getString("Id", null);

		// initView must run before setData, because startAdapter sets the adapter on the listView
		// found there.
		initView();
		setData();
		
		
		LinearLayout root=(LinearLayout)findViewById(R.id.rootLayout);
		AbViewUtil.scaleContentView(root);

	}

	/**
	 * 业务
	 */
	private void setData() {
		startAdapter();
		initPhotoError();
	}

	/**
	 * Appends one topic and its id, then sets a new HorizontalListViewAdapter so the strip shows
	 * the whole list; the same title passed twice appears twice.
	 */
	public void setTitile(String Title, String Id) {
		listTitle.add(Title);
		listId.add(Id);
		if (listTitle != null && listTitle.size() > 0) {
			horizontalListViewAdapter = new HorizontalListViewAdapter(context);
			horizontalListView.setAdapter(horizontalListViewAdapter);
		}
	}

	/**
	 * 初始化方法
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/TTF");
		TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setTypeface(typeface);
		Tv_release = (TextView) findViewById(R.id.tv_release);
		Tv_release.setOnClickListener(mClickListener);
		Lyt_addTopics = findViewById(R.id.lyt_addTopics);
		Lyt_addTopics.setOnClickListener(mClickListener);

		Iv_add = (ImageView) findViewById(R.id.iv_add);
		Iv_add.setOnClickListener(mClickListener);

		listView = (MyListView) findViewById(R.id.listView);
		horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);

	}

	private void startAdapter() {
		postAdapter = new PostAdapter(context);
		listView.setAdapter(postAdapter);
	}

	/**
	 * 按钮监听
	 * 
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each branch needs the network and ignores a click within 500 ms of the last accepted
			// one, using one lastClickTime shared by all three buttons.
			switch (view.getId()) {
			case R.id.tv_release:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						startADDUSERSUBJECT();
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.iv_add:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						// The picture dialog opens only while fewer than three pictures are held;
						// otherwise the limit toast is shown.
						if (listBitmap.size() < 3) {
							Dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
							Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							Dialog.setContentView(R.layout.post_upload_avatar);
							// 拍照
							TextView btn_take_photo = (TextView) Dialog.findViewById(R.id.btn_take_photo);
							// 从相册选择
							TextView btn_pick_photo = (TextView) Dialog.findViewById(R.id.btn_pick_photo);
							// 取消
							TextView btn_cancel = (TextView) Dialog.findViewById(R.id.btn_cancel);

							Dialog.show();
							btn_take_photo.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {// 拍照
									Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									REQUEST_CODE = 0;
									// A new name per shot keeps earlier photo files in place; url
									// must keep this value until downloadRun reads it.
									url = "/" + generateWord() + ".jpg";
									Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), url));
									// 指定照片保存路径（SD卡）
									openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
									// Request code 0 routes the result to the camera branch of
									// onActivityResult.
									startActivityForResult(openCameraIntent, REQUEST_CODE);
									Dialog.dismiss();

								}
							});
							btn_pick_photo.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {// 从相册中选
									Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									REQUEST_CODE = 1;
									// Sent with RESULT_LOAD_IMAGE, which is 1, so the result
									// reaches the gallery branch.
									startActivityForResult(i, RESULT_LOAD_IMAGE);
									Dialog.dismiss();
								}
							});
							btn_cancel.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {// 取消
									Dialog.dismiss();
								}
							});
						} else {
							ToastUtil3.showToast(context, getString(R.string.maximum_selection_of_5_pictures_tan));
						}
					}
				} else {
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.lyt_addTopics:
				if (isNetworkAvailable(context)) {
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						Intent intent = new Intent(context, AddTopicsActivity.class);
						intent.putExtra("jude", true);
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

	/**
	 * 拍照或相册选图返回执行
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A cancelled camera or gallery screen returns something other than RESULT_OK, and
			// nothing changes.
			if (resultCode == RESULT_OK) {
				pickedCount++;
				switch (requestCode) {
				case 0:
					// The photo is read from the file at url on a new thread, and data is not used
					// here.
					new Thread(downloadRun).start();
					break;
				case 1:
					if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
						ContentResolver resolver = getContentResolver();
						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						// The MediaStore DATA column yields the file path that ViewPagerActivity
						// later opens.
						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						// If the query finds no row, getString throws and the outer catch logs it,
						// so no picture is added.
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picUrl = cursor.getString(columnIndex);
						cursor.close();
						try {
							// 使用ContentProvider通过URI获取原始图片
							Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, selectedImage);
							if (photo != null) {
								// 为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存
								Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / SCALE, photo.getHeight() / SCALE);
								// The ratio is taken after halving, so a 3000x2000 picture records
								// "1500:1000"; the camera branch records the size before scaling
								// instead.
								listRatio.add(smallBitmap.getWidth() + ":" + smallBitmap.getHeight());
								photo.recycle(); // 释放原始图片占用的内存，以免出现OOM
								// The path and bitmap are appended right after the ratio so all
								// three lists keep the same indexes.
								listString.add(picUrl);
								listBitmap.add(smallBitmap);
								postAdapter.notifyDataSetChanged();
							}
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			Log.i("相册-------",e.getMessage());
		}
	}

	/**
	 * Renders one row per picture with its preview, delete button and caption box, all read from
	 * the activity's lists.
	 */
	public class PostAdapter extends CommonAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		public PostAdapter(Context pContext) {
			mContext = pContext;
			mLayoutInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// Returns 1 when there are no pictures, so a single placeholder row with the add image
			// appears; two pictures give two rows.
			return listBitmap != null && listBitmap.size() != 0 ? listBitmap.size() : 1;
		}

		@Override
		public Object getItem(int position) {
			return listBitmap.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// 若无convertView，则需获得LayoutInflater，再inflate并构建convertView
				convertView = mLayoutInflater.inflate(R.layout.item_post, null);
				// 初始化holder对象
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.Iv_dele = (ImageView) convertView.findViewById(R.id.iv_dele);
				holder.Ed_Content = (EditText) convertView.findViewById(R.id.ed_Content);
				holder.Ed_Content.addTextChangedListener(new MyTextWatcher(holder));
				holder.Ed_Content.setTag(position);

				LinearLayout root=(LinearLayout)convertView.findViewById(R.id.rootLayout);
				AbViewUtil.scaleContentView(root);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// A reused row gets its new position before setText below, so the watcher files
				// the text under the right key.
				holder.Ed_Content.setTag(position);
			}
			// The delete icon shows only on real pictures, not on the placeholder row.
			if (listBitmap != null && listBitmap.size() > 0) {
				holder.Iv_dele.setVisibility(View.VISIBLE);
			} else {
				holder.Iv_dele.setVisibility(View.GONE);
			}
			if (listBitmap != null && listBitmap.size() > 0) {
				// 封装的加载图片设置方法
				holder.imageView.setImageBitmap(ImageTools.comp(listBitmap.get(position)));
			} else {
				// The placeholder row shows the add-picture drawable.
				res = getResources();
				holder.imageView.setImageBitmap(ImageTools.comp(BitmapFactory.decodeResource(res, R.drawable.ic_post_icon_addp1)));
			}
			// setText also fires the watcher, which writes the same text back, or removes the key
			// when hashMap held nothing and the box is emptied.
			if (hashMap.size() >= position) {
				holder.Ed_Content.setText(hashMap.get(position));
			}
			// Removes the picture at this index from every parallel list, then moves the captions
			// after it down one key so each stays with its picture. For example, keys {0,2} with 0
			// deleted become {1}.
			holder.Iv_dele.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					HashMap<Integer, String> hashMapOne = new HashMap<Integer, String>();
					hashMap.remove(position);
					listString.remove(position);
					listBitmap.remove(position);
					listRatio.remove(position);
					for (Integer key : hashMap.keySet()) {
						hashMapOne.put(key > position ? key - 1 : key, hashMap.get(key));
					}
					hashMap = hashMapOne;
					postAdapter.notifyDataSetChanged();
				}
			});

			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 通过传递数据打开指定图片
					if (listBitmap != null && listBitmap.size() > 0) {
						Intent intent = new Intent(context, ViewPagerActivity.class);
						Bundle bundle = new Bundle();
						// ViewPagerActivity receives every path plus the tapped index as a string,
						// such as "1" for the second picture.
						bundle.putStringArrayList("urls", listString);
						bundle.putString("current", String.valueOf(position));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});
			return convertView;
		}

		// 自定义一个view规范
		private class ViewHolder {
			private ImageView imageView, Iv_dele;
			private EditText Ed_Content;

		}

        /**
         * Only afterTextChanged does work; the other two callbacks are empty.
         */
        private class MyTextWatcher implements TextWatcher{

			private ViewHolder mHolder;
	        public MyTextWatcher(ViewHolder holder){
	        	mHolder = holder;
	        }
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	                                 
	        }
	       
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	                                                
	        }
	                                                                 
	        @Override
	        public void afterTextChanged(Editable s) {    
	        	// The position is read from the tag when the text changes, not when the
	        	// watcher is created, because rows are reused. An erased caption is removed.
	        	int position = (Integer) mHolder.Ed_Content.getTag();
	        	if(s!=null&&!"".equals(s.toString())){
	        		hashMap.put(position, s.toString());
	        	}else{
	        		hashMap.remove(position);
	        	}
	        }
		}
	
	}

	/**
	 * Renders one cell per title in listTitle, each with a delete control.
	 */
	public class HorizontalListViewAdapter extends CommonAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		public HorizontalListViewAdapter(Context pContext) {
			mContext = pContext;
			mLayoutInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return listTitle.size();
		}

		@Override
		public Object getItem(int position) {
			return listTitle.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// 若无convertView，则需获得LayoutInflater，再inflate并构建convertView
				convertView = mLayoutInflater.inflate(R.layout.item_horizontal, null);
				// 初始化holder对象
				holder = new ViewHolder();
				holder.Tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
				holder.Tv_del = convertView.findViewById(R.id.tv_del);
				
				LinearLayout root=(LinearLayout)convertView.findViewById(R.id.rootLayout);
				AbViewUtil.scaleContentView(root);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.Tv_Title.setText(listTitle.get(position));
			holder.Tv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Deleting needs the network; the title and id at the same index are removed
					// together so they stay paired.
					if (isNetworkAvailable(context)) {
						listTitle.remove(position);
						listId.remove(position);
						horizontalListViewAdapter.notifyDataSetChanged();
					} else {
						ToastUtil3.showToast(context, getString(R.string.net_off));
					}
				}
			});
			return convertView;
		}

		// 自定义一个view规范
		private class ViewHolder {
			private TextView Tv_Title;
			private View Tv_del;
		}
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees, and to 0 for a normal, missing or
	 * any other tag value.
	 */
	private int getExifOrientation(String filepath) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException ex) {
			Log.i("旋转图片-----",ex.getMessage());
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}

			}
		}
		return degree;
	}

	/**
	 * Runs on a worker thread. It decodes the photo the camera saved at url, then posts to
	 * loadingmhandlerr, which appends it to the lists and refreshes the adapter on the main thread.
	 */
	Runnable downloadRun = new Runnable() {
		@SuppressWarnings("unused")
		@Override
		public void run() {
			try {
				Message loadingmessage = new Message();
				// picUrl becomes the absolute path, which loadingmhandlerr later stores in
				// listString.
				picUrl = Environment.getExternalStorageDirectory() + url;
				int angle = getExifOrientation(picUrl);
				Bitmap bm = BitmapFactory.decodeFile(picUrl);
				// decodeFile returns null for a missing or unreadable file. getWidth then throws
				// into the outer catch, so nothing is added to the lists. A photo turned by 90 or
				// 270 degrees has its sides swapped, as the rotated picture that is uploaded.
				loadingmessage.obj = angle % 180 == 0 ? bm.getWidth() + ":" + bm.getHeight() : bm.getHeight() + ":" + bm.getWidth();
				// A turned photo is halved and then rotated by angle; an upright one goes through
				// ImageTools.comp without halving.
				if (angle != 0) {
					Bitmap b = ImageTools.zoomBitmap(bm, bm.getWidth() / SCALE, bm.getHeight() / SCALE);
					bitmapz = ImageTools.zoomBitmapRotate(b, b.getWidth(), b.getHeight(), angle);
				} else if (bm != null) {
					try {
						bitmapz = ImageTools.comp(bm);
					} catch (Exception e) {
						Log.i("bitmapz-----",e.getMessage());
					}
				}
				// bitmapz and picUrl are set before the message is sent, because the handler reads
				// them on the main thread.
				loadingmhandlerr.sendMessage(loadingmessage);
				// 释放原始图片占用的内存，以免出现OOM
				if (bm != null) {
					bm.recycle();
				}
			} catch (Exception e) {
				Log.i("相机-----",e.getMessage());
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerr = new Handler() {
		// Appends the ratio, path and bitmap as one entry so the parallel lists stay aligned, then
		// refreshes the rows.
		public void handleMessage(Message msg) {
			try {
				listRatio.add((String) msg.obj);
				listString.add(picUrl);
				listBitmap.add(bitmapz);
				postAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.i("图片处理！",e.getMessage());
			}
		}
	};

	private void initPhotoError() {
		// 重置VmPolicy，以便拍照时使用file:// Uri
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}

	/**
	 * 发布帖子
	 */
	Runnable runnableADDUSERSUBJECT = new Runnable() {
		@Override
		public void run() {
			Message message = new Message();
			try {
				// The server response replaces postAddUserSubjectBean. If the call throws, a fresh
				// bean with the request_failed message does, so a retry starts with no attachments.
				postAddUserSubjectBean = wsdl.ADDUSERSUBJECT(MenthodName, MenthodParms, Sign);
			
				loadingmhandlerADDUSERSUBJECT.sendMessage(message);
			} catch (Exception e) {
				postAddUserSubjectBean = new PostAddUserSubjectBean();
				postAddUserSubjectBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerADDUSERSUBJECT.sendMessage(message);
				Log.i(IConstants.FAN, IConstants.FAN);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerADDUSERSUBJECT = new Handler() {
		// Hides the loading indicator, then treats a bean id equal to STR_ZERO as success: this
		// screen finishes and BeautyVideoActivity opens; any other id shows the bean's message.
		public void handleMessage(Message msg) {
			try {
				Dismiss();
				if (IConstants.STR_ZERO.equals(postAddUserSubjectBean.getId())) {
					Intent intent = new Intent(context, BeautyVideoActivity.class);
					finish();
					startActivity(intent);
				} else {
					ToastUtil3.showToast(context, postAddUserSubjectBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.FAN, IConstants.FAN);
			}

		};
	};

	/**
	 * Builds the request on the main thread and hands it to runnableADDUSERSUBJECT through the
	 * MenthodName, MenthodParms and Sign fields.
	 */
	private void startADDUSERSUBJECT() {
		loading(context);
		postAddUserSubjectBean.setUserId(Id);
		// One attachment per picture: the Base64 text of the scaled bitmap, its caption or null,
		// and the ratio at the same index.
		for (int i = 0; i < listBitmap.size(); i++) {
			postAddUserSubjectEntity = new PostAddUserSubjectEntity();
			postAddUserSubjectEntity.setPicture(Bitmap2StrByBase64(listBitmap.get(i)));
			postAddUserSubjectEntity.setContent(hashMap.get(i));
			postAddUserSubjectEntity.setRatio(listRatio.get(i));
			postAddUserSubjectBean.getAttachments().add(postAddUserSubjectEntity);
		}
		// List.toString gives "[12, 34]"; removing the brackets leaves "12, 34", or an empty
		// string when no topic was added.
		postAddUserSubjectBean.setActiveId(listId.toString().replaceAll("\\[","").replaceAll("\\]",""));
		MenthodName = IConstants.ADDUSERSUBJECT;
		MenthodParms = gson.toJson(postAddUserSubjectBean);
		// The signature is Sha1.getSha1 applied to the method name only, not to the parameters.
		Sign = Sha1.getSha1(IConstants.ADDUSERSUBJECT);
		new Thread(runnableADDUSERSUBJECT).start();
	}
    
	
}
