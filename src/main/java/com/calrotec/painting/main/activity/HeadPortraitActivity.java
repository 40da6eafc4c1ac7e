/*
 * Lets the signed-in user replace their profile picture. On start it reads the stored user Id and
 * fetches the current profile on a worker thread. The main-thread handler keeps sex, address,
 * short name and about so they can be resent unchanged, and it shows the existing logo. A new
 * picture comes from the camera or the gallery, and either path ends by showing the image, storing
 * it Base64-encoded in Logo and setting jude. Saving sends every profile field plus Logo through
 * UPDATEUSERINFO and closes the screen on success.
 */
package com.calrotec.painting.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.EssentialInformationEditBean;
import com.calrotec.painting.base.bean.MyHomePageMyInFoBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.calrotec.painting.base.util.photo.ImageTools;
import com.example.yaguit.AbViewUtil;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

/**
 * 模块：我--头像上传
 * */
public class HeadPortraitActivity extends CommonActivity {

	private Context context = this;

	private TextView Tv_change_avatar;//换头像

	private TextView Tv_preservation;//保存

	private TextView Tv_cancel;//取消

	private ImageView Iv_logo;//头像

	private String Id;

	/**
	 * Result of the camera path, written by downloadRun on a worker thread and read by
	 * loadingmhandlerr on the main thread.
	 */
	private Bitmap bitmapz = null;

	/**
	 * Both image paths halve width and height before use, so a 4000x3000 photo becomes 2000x1500.
	 */
	private static final int SCALE = 2;//缩小倍数
	/**
	 * Request code for the gallery pick; because it is 1, the result lands in case 1 of
	 * onActivityResult.
	 */
	private static int RESULT_LOAD_IMAGE = 1;

	/**
	 * Base64 text of the chosen picture; it stays unset until an image has been processed.
	 */
	private String Logo;

	/**
	 * Profile fields copied from the fetch so that the update request resends them unchanged
	 * instead of blanking them.
	 */
	private String Sex,Address,ShortName,About;

	/**
	 * True only once a new picture is ready in Logo. It is reset at every activity result, so a
	 * cancelled pick turns saving off until another image arrives.
	 */
	private Boolean jude=false;

	Intent data;

	private EssentialInformationEditBean essentialInformationEditBean=new EssentialInformationEditBean();

	private MyHomePageMyInFoBean homePageMyInFoBean=new MyHomePageMyInFoBean();

	/**
	 * Camera output path relative to external storage, with a leading slash so that downloadRun
	 * can append it to the storage directory and reach the same file.
	 */
	private String url=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.head_portrait_activity);
		activitylist.add(this);
		// Id is null if none was stored; it serves both as the profile being read and as the
		// logged-in user.
		SharedPreferences share = getSharedPreferences(IConstants.USER_INFO,Context.MODE_APPEND);//用本地的用户ID登录
		Id=share.getString("Id", null);
		initView();
		setData();
		activitylist.add(this);
		AbViewUtil.scaleContentView((LinearLayout)findViewById(R.id.rootLayout));
	}

	private void initView() {
		Tv_change_avatar=(TextView)findViewById(R.id.tv_change_avatar);
		Tv_change_avatar.setOnClickListener(mClickListener);

		Tv_preservation=(TextView)findViewById(R.id.tv_preservation);
		Tv_preservation.setOnClickListener(mClickListener);

		Tv_cancel=(TextView)findViewById(R.id.tv_cancel);
		Tv_cancel.setOnClickListener(mClickListener);

		Iv_logo=(ImageView)findViewById(R.id.iv_logo);

	}

	private void setData() {
		loading(context);
		homePageMyInFoBean.setId(Id);
		homePageMyInFoBean.setLoginUserId(Id);

		homePageMyInFoBean.setPAGE_SIZE("100000");
		homePageMyInFoBean.setPageIndex("1");

		MenthodName= IConstants.MYINFO;
		// Name, parameters and signature are set before the thread starts because the worker reads
		// these shared fields when it runs.
		MenthodParms = gson.toJson(homePageMyInFoBean);
		Sign = Sha1.getSha1(IConstants.MYINFO);
		new Thread(runnableMYINFO).start();
	}

	Runnable runnableMYINFO=new Runnable() {
		@Override
		public void run() {
			// The message carries nothing; the result travels in homePageMyInFoBean, which the
			// handler reads.
			Message message=new Message();
			try {
				homePageMyInFoBean=wsdl.MYINFO(MenthodName, MenthodParms, Sign);
				loadingmhandlerMYINFO.sendMessage(message);
			} catch (Exception e) {
				// On failure a fresh bean carrying the request-failed text replaces the result, so
				// the handler still runs, hides the loading indicator and shows that text.
				homePageMyInFoBean=new MyHomePageMyInFoBean();
				homePageMyInFoBean.setMessage(getString(R.string.request_failed));
				loadingmhandlerMYINFO.sendMessage(message);
				Log.i(IConstants.USERSUBJECT, String.valueOf(e.getMessage()));
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerMYINFO=new Handler(){
		public void handleMessage(Message msg) {
			try {
				Dismiss();

				// Success is signalled by the bean's id matching IConstants.STR_ZERO; any other id
				// makes the handler toast the server's message.
				if(IConstants.STR_ZERO.equals(homePageMyInFoBean.getId())){

					Sex=homePageMyInFoBean.getBackData().getSex();
					Address=homePageMyInFoBean.getBackData().getAddress();
					ShortName=homePageMyInFoBean.getBackData().getShortName();
					About=homePageMyInFoBean.getBackData().getAbout();

					// The loader is initialised here, before the first displayImage call.
					imageLoader.init(ImageLoaderConfiguration.createDefault(context));

					//获取个人图片
					if(!isEmpty(homePageMyInFoBean.getBackData().getLogo())){
						// The logo is a relative path appended to IConstants.URL; no image is
						// requested when it is empty.
						imageLoader.displayImage(IConstants.URL+homePageMyInFoBean.getBackData().getLogo(), Iv_logo, options,animateFirstListener);
					}
				} else {
					ToastUtil3.showToast(context, homePageMyInFoBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.USERSUBJECT,IConstants.USERSUBJECT);
			}
		};
	};
	public View.OnClickListener mClickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_change_avatar:
				if(isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					// Taps closer than 500 ms to the last accepted tap are ignored; for example, a
					// tap at 1300 after one accepted at 1000 does nothing.
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						Dialog=new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
						Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						Dialog.setContentView(R.layout.post_upload_avatar);
						TextView btn_take_photo = (TextView)Dialog.findViewById(R.id.btn_take_photo);
						TextView btn_pick_photo = (TextView)Dialog.findViewById(R.id.btn_pick_photo);
						TextView btn_cancel = (TextView)Dialog.findViewById(R.id.btn_cancel);
						Dialog.show();
						//拍照
						btn_take_photo.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
							Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							REQUEST_CODE=0;
							// Each shot gets a new file name from generateWord, kept in url so
							// that the result handler can find the photo.
							url ="/"+ generateWord()+".jpg";
							Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),url));
							// 将拍照结果保存至photo_file的Uri中
							openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							// The camera writes the full picture to imageUri, so downloadRun reads
							// that file rather than the result intent.
							startActivityForResult(openCameraIntent, REQUEST_CODE);
							Dialog.dismiss();
						}
						});

						//从相册选取
						btn_pick_photo.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
							REQUEST_CODE=1;
							Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// REQUEST_CODE is set above, but the request is started with
							// RESULT_LOAD_IMAGE, and that is the value onActivityResult switches
							// on.
							startActivityForResult(i, RESULT_LOAD_IMAGE);
							Dialog.dismiss();
						}
						});

						//取消
						btn_cancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
							Dialog.dismiss();
						}
						});
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_preservation:
				if(isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;

						// Saving does nothing until a picture has been processed and encoded.
						if(jude&&!isEmpty(Logo)){
							essentialInformationEditBean.setId(Id);
							essentialInformationEditBean.setSex(Sex);
							essentialInformationEditBean.setAddress(Address);
							essentialInformationEditBean.setAbout(About);
							essentialInformationEditBean.setShortName(ShortName);
							// The other profile fields are resent from the earlier fetch, so only
							// the logo changes.
							essentialInformationEditBean.setLogo(Logo);

							MenthodName= IConstants.UPDATEUSERINFO;
							MenthodParms = gson.toJson(essentialInformationEditBean);
							Sign = Sha1.getSha1(IConstants.UPDATEUSERINFO);
							loading(context);
							new Thread(runnable).start();
						}
					}else{
						// A second tap within 500 ms shows a please-wait prompt instead of sending
						// again.
						ToastUtil3.showToast(context, getString(R.string.please_load_the_picture_later));
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			case R.id.tv_cancel:
				if(isNetworkAvailable(context)){
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastClickTime > 500) {
						lastClickTime = currentTime;
						// Closing also goes through the network check and the same 500 ms window.
						finish();
					}else{
						ToastUtil3.showToast(context, getString(R.string.please_load_the_picture_later));
					}
				}else{
					ToastUtil3.showToast(context, getString(R.string.net_off));
				}
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			this.data=data;
			// Cleared before anything else, so saving stays off unless this result yields a new
			// image.
			jude=false;

			//获取码
			if(resultCode == RESULT_OK){

				switch (requestCode) {
				//相机
				case 0:
					// Decoding and rotating a full-size photo runs off the main thread; the result
					// comes back through loadingmhandlerr.
					new Thread(downloadRun).start();
					break;
					//相册
				case 1:
					if (requestCode ==RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
						ContentResolver resolver = getContentResolver();
						//照片的原始资源地址
						Uri selectedImage = data.getData();
						try {
							//使用ContentProvider通过URI获取原始图片
							Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, selectedImage);
							if (photo != null) {
								//为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存
								Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / SCALE, photo.getHeight() / SCALE);
								Iv_logo.setImageBitmap(smallBitmap);
								Logo=Bitmap2StrByBase64(smallBitmap);
								jude=true;
								//释放原始图片占用的内存，防止out of memory异常发生
								photo.recycle();
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					break;
				}
			}
		} catch (Exception e) {
			Log.i("相册-----------",e.getMessage());
		}
	}

	Runnable downloadRun=new Runnable() {
		public void run() {
			try {
				Message message = new Message();
				String purl=Environment.getExternalStorageDirectory()+url;
				// Read before decoding so that a sideways shot can be turned upright; 0 means no
				// turn.
				int angle = getExifOrientation(purl);
				Bitmap bitmap =BitmapFactory.decodeFile(purl);
				if (angle!=0) {
					// Rotated photos are halved first and then rotated at that size; a 4000x3000
					// photo tagged 90 becomes 2000x1500 and is then turned by 90 degrees.
					Bitmap bitmap2 = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / SCALE ,bitmap.getHeight()/ SCALE );
					bitmapz=ImageTools.zoomBitmapRotate(bitmap2, bitmap2.getWidth(), bitmap2.getHeight(),angle);
				} else {
					// With no rotation and a failed decode it returns without posting, so the
					// shown image and jude stay as they were.
					if(bitmap==null){
						return;
					}else{
						try {
							bitmapz = ImageTools.comp(bitmap);
						} catch (Exception e) {
							Log.i("bitmapz-----", e.getMessage());
						}
					}
				}
				loadingmhandlerr.sendMessage(message);
				if (bitmap != null) {
					bitmap.recycle();
				}
			} catch (Exception e) {
				// Any other failure, such as a missing file, is only logged and no message is
				// posted, so jude stays false.
				Log.i("相机-----------",e.getMessage());
			}
		}

	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandlerr=new Handler(){
		public void handleMessage(Message msg) {
			try {
				Iv_logo.setImageBitmap(bitmapz);
				// Encoding on the main thread makes Logo and jude change together with the
				// displayed image.
				Logo=Bitmap2StrByBase64(bitmapz);
				jude=true;
			} catch (Exception e) {
				Log.i("图片处理！", e.getMessage());
			}
		};
	};
	/**
	 * 获取拍摄图片旋转的角度
	 * */
	private int getExifOrientation(String filepath) {
		// Stays 0 when the file cannot be read, when the tag is missing, or when the orientation
		// is not one of the three plain rotations.
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException ex) {
			Log.i("旋转图片-----",ex.getMessage());
		}
		if (exif != null) {
			// -1 is the fallback for an absent tag, and the next check skips it.
			int orientation = exif
					.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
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

	Runnable runnable=new Runnable() {
		public void run() {
			Message msg = new Message();
			try {
				// The server reply replaces the bean that was sent; the handler reads its id and
				// message.
				essentialInformationEditBean=wsdl.UPDATEUSERINFO(MenthodName, MenthodParms, Sign);
				loadingmhandler.sendMessage(msg);
			} catch (Exception e) {
				// On failure a bean carrying the request-failed text takes its place, so the
				// handler still hides the loading indicator and shows why.
				essentialInformationEditBean=new EssentialInformationEditBean();
				essentialInformationEditBean.setMessage(getString(R.string.request_failed));
				loadingmhandler.sendMessage(msg);
				Log.i(IConstants.UPDATEUSERINFO,IConstants.UPDATEUSERINFO);
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler loadingmhandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			try {
				Dismiss();

				// An id matching IConstants.STR_ZERO means the update succeeded, so the message is
				// shown and the screen closes; otherwise the screen stays open for another try.
				if(IConstants.STR_ZERO.equals(essentialInformationEditBean.getId())){
					ToastUtil3.showToast(context, essentialInformationEditBean.getMessage());
					finish();
				}else{
					ToastUtil3.showToast(context, essentialInformationEditBean.getMessage());
				}
			} catch (Exception e) {
				Log.i(IConstants.UPDATEUSERINFO,IConstants.UPDATEUSERINFO);
			}
		};
	};
}
