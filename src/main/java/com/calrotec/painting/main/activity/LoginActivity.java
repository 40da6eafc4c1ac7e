/*
 * Handles sign-in by phone number and password, and by third-party authorization for QQ, WEIXIN
 * and SINA. On success it stores the user id, the credentials and a Login flag in shared
 * preferences, then opens MyHomePageActivity. One click listener validates input, throttles taps
 * through lastClickTime, and starts either the USERLOGIN request or an authorization through
 * UMShareAPI. Every network call follows the same pattern: set MenthodName, MenthodParms and Sign,
 * show loading, and run a Runnable on a new thread. That Runnable stores the reply in a field and
 * sends an empty Message to a main-thread Handler that reads that field. Authorization results
 * feed the platform identifier into AddUserNew, which follows the same path; the lifecycle
 * overrides hand results, saved state and release to UMShareAPI.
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
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotec.painting.R;
import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.AddUserNewBean;
import com.calrotec.painting.base.bean.LoginBean;
import com.calrotec.painting.base.comm.CommonActivity;
import com.calrotec.painting.base.util.Sha1;
import com.example.yaguit.AbViewUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;
import java.util.Map;

public class LoginActivity extends CommonActivity
{
    private Context context = LoginActivity.this;
    private TextView Tv_login, Tv_register, Tv_forgot_password;
    private ImageView Iv_look_password, Iv_qq, Iv_weixin, Iv_sina;
    private LoginBean loginBean = new LoginBean();
    private AddUserNewBean addUserNewBean = new AddUserNewBean();
    private EditText Ed_MobilePhone, Ed_Password;
    /**
     * true while the password is hidden; each accepted tap on the eye icon flips it and swaps the
     * icon and input type together.
     */
    private Boolean lookPassword = true;
    /**
     * Hold the values last sent so the success handlers can save them; after a third-party login
     * they hold the platform identifier and an empty string.
     */
    private String MobilePhone, Password;
    /**
     * Records which third-party icon started the current authorization, so authListener.onComplete
     * knows which key to read from the result map; 0 until one is tapped.
     */
    private int jude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        activitylist.add(LoginActivity.this);
        initView();
        setData();
        sfDengLu(savedInstanceState);
        AbViewUtil.scaleContentView((LinearLayout) findViewById(R.id.rootLayout));
    }

    private void initView()
    {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/TTF");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(fontFace);

        Ed_MobilePhone = (EditText) findViewById(R.id.ed_MobilePhone);
        Ed_Password = (EditText) findViewById(R.id.ed_Password);
        Tv_login = (TextView) findViewById(R.id.tv_login);
        Tv_login.setOnClickListener(mClickListener);
        Iv_look_password = (ImageView) findViewById(R.id.iv_look_password);
        Iv_look_password.setOnClickListener(mClickListener);
        Tv_register = (TextView) findViewById(R.id.tv_register);
        Tv_register.setOnClickListener(mClickListener);
        Tv_forgot_password = (TextView) findViewById(R.id.tv_forgot_password);
        Tv_forgot_password.setOnClickListener(mClickListener);
        Iv_qq = (ImageView) findViewById(R.id.iv_qq);
        Iv_qq.setOnClickListener(mClickListener);
        Iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
        Iv_weixin.setOnClickListener(mClickListener);
        Iv_sina = (ImageView) findViewById(R.id.iv_sina);
        Iv_sina.setOnClickListener(mClickListener);
    }

    private void setData()
    {

    }

    /**
     * Dispatches on the clicked view's id; every branch except the eye icon first requires
     * isNetworkAvailable and otherwise shows the net_off toast.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.iv_look_password:
                    {
                        // Taps within 500 ms of the last accepted tap are ignored; for example,
                        // with the last tap at 10000 ms, a tap at 10300 gives 300 and is dropped,
                        // while one at 10600 gives 600 and is taken.
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now - lastClickTime > 500)
                        {
                            lastClickTime = now;
                            if (lookPassword)
                            {
                                lookPassword = false;
                                Iv_look_password.setBackgroundResource(R.drawable.ic_login_icon_kj);
                                // After the input type is switched, the caret is put back at the
                                // end of the existing text so typing continues where it was.
                                Ed_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                                Editable etable = Ed_Password.getText();
                                Selection.setSelection(etable, etable.length());
                            } else
                            {
                                lookPassword = true;
                                Iv_look_password.setBackgroundResource(R.drawable.ic_login_icon_bkj);
                                Ed_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                Editable etable = Ed_Password.getText();
                                Selection.setSelection(etable, etable.length());
                            }
                        }
                    }
                    break;
                case R.id.tv_login:
                    if (isNetworkAvailable(context))
                    {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        // Checks run in order: tap throttle, phone present, phone format, password
                        // present, password at least six characters. Only when all pass is the
                        // request built; for example, a valid phone with password 12345 (length 5)
                        // gets the confirm-password toast and no request.
                        if (now - lastClickTime > 500)
                        {
                            lastClickTime = now;
                            MobilePhone = Ed_MobilePhone.getText().toString().trim();
                            if (isEmpty(MobilePhone))
                            {
                                ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_phone_number));
                            } else if (isMobile(MobilePhone))
                            {
                                Password = Ed_Password.getText().toString().trim();
                                if (isEmpty(Password))
                                {
                                    ToastUtil3.showToast(context, getString(R.string.please_enter_your_cell_password));
                                } else if (Password.length() < 6)
                                {
                                    ToastUtil3.showToast(context, getString(R.string.please_confirm_your_cell_password));
                                } else
                                {
                                    // The fields go into loginBean and are serialized and signed
                                    // before the thread starts, because runnable reads
                                    // MenthodName, MenthodParms and Sign only when it runs.
                                    loginBean.setMobilePhone(MobilePhone);
                                    loginBean.setPassword(Password);
                                    MenthodName = IConstants.USERLOGIN;
                                    MenthodParms = gson.toJson(loginBean);
                                    Sign = Sha1.getSha1(IConstants.USERLOGIN);
                                    loading(context);
                                    new Thread(runnable).start();
                                }
                            } else
                            {
                                ToastUtil3.showToast(context, getString(R.string.please_confirm_your_cell_phone_number));
                            }
                        }
                    } else
                    {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.tv_register:
                    if (isNetworkAvailable(context))
                    {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now - lastClickTime > 500)
                        {
                            lastClickTime = now;
                            Intent intent = new Intent(context, RegisterActivity.class);
                            startActivity(intent);
                        }
                    } else
                    {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.tv_forgot_password:
                    if (isNetworkAvailable(context))
                    {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now - lastClickTime > 500)
                        {
                            lastClickTime = now;
                            Intent intent = new Intent(context, ForgotPasswordActivity.class);
                            startActivity(intent);
                        }
                    } else
                    {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.iv_qq:
                    if (isNetworkAvailable(context))
                    {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now - lastClickTime > 500)
                        {
                            // These third-party branches show the loading dialog and set jude
                            // before starting authorization; onError and onCancel dismiss the
                            // dialog, while on success it stays up through the AddUserNew request.
                            loading(context);
                            jude = R.id.iv_qq;
                            UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                        }
                    } else
                    {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.iv_weixin:
                    if (isNetworkAvailable(context))
                    {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now - lastClickTime > 500)
                        {
                            loading(context);
                            jude = R.id.iv_weixin;
                            UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        }
                    } else
                    {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
                case R.id.iv_sina:
                    if (isNetworkAvailable(context))
                    {
                        Calendar calendar = Calendar.getInstance();
                        long now = calendar.getTimeInMillis();
                        if (now - lastClickTime > 500)
                        {
                            loading(context);
                            jude = R.id.iv_sina;
                            UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                        }
                    } else
                    {
                        ToastUtil3.showToast(context, getString(R.string.net_off));
                    }
                    break;
            }
        }
    };

    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            Message message = new Message();
            try
            {
                // The Message carries nothing; the reply travels in the loginBean field, which the
                // handler reads after this sendMessage.
                loginBean = wsdl.USERLOGIN(MenthodName, MenthodParms, Sign);
                loadingmhandler.sendMessage(message);
            } catch (Exception e)
            {
                // On any exception loginBean becomes a bean holding only the request_failed text,
                // so the handler takes its failure branch and shows that text.
                loginBean = new LoginBean();
                loginBean.setMessage(getString(R.string.request_failed));
                loadingmhandler.sendMessage(message);
                Log.i(IConstants.USERSUBJECT, String.valueOf(e.getMessage()));
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                Dismiss();
                // Success is signalled by STR_ZERO in the id. The server's user id, the
                // MobilePhone and Password fields and Login=true are committed synchronously to
                // USER_INFO before the home page starts.
                if (IConstants.STR_ZERO.equals(loginBean.getId()))
                {
                    ToastUtil3.showToast(context, loginBean.getMessage());
                    SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Id", loginBean.getBackData().getId());
                    editor.putString("MobilePhone", MobilePhone);
                    editor.putString("Password", Password);
                    editor.putBoolean("Login", true);
                    editor.commit();
                    Intent intent = new Intent(context, MyHomePageActivity.class);
                    startActivity(intent);
                } else
                {
                    ToastUtil3.showToast(context, loginBean.getMessage());
                }
            } catch (Exception e)
            {
                Log.i(IConstants.USERSUBJECT, e.getMessage());
            }
        }
    };

    UMAuthListener authListener = new UMAuthListener()
    {
        @Override
        public void onStart(SHARE_MEDIA platform)
        {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
        {
            // jude, not platform, picks the key: QQ and WEIXIN results are read by openid, SINA by
            // uid, and the value becomes the account identifier.
            switch (jude)
            {
                case R.id.iv_qq:
                    AddUserNew(data.get("openid"));
                    break;
                case R.id.iv_weixin:
                    AddUserNew(data.get("openid"));
                    break;
                case R.id.iv_sina:
                    AddUserNew(data.get("uid"));
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t)
        {
            Dismiss();
            ToastUtil3.showToast(context, "失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action)
        {
            Dismiss();
            ToastUtil3.showToast(context, "取消了！");
        }
    };

    /**
     * The identifier goes into addUserNewBean's MobilePhone field, and the request follows the
     * same thread-and-handler path as the password login.
     */
    private void AddUserNew(String mobilePhone)
    {
        // 第三方账号: 保存的是 openid/uid, 没有密码
        MobilePhone = mobilePhone;
        Password = "";
        addUserNewBean.setMobilePhone(mobilePhone);
        MenthodName = IConstants.ADDUSERNEW;
        MenthodParms = gson.toJson(addUserNewBean);
        Sign = Sha1.getSha1(IConstants.ADDUSERNEW);
        loading(context);
        new Thread(runnableAddUserNew).start();
    }

    Runnable runnableAddUserNew = new Runnable()
    {
        @Override
        public void run()
        {
            Message message = new Message();
            try
            {
                // As in runnable, the reply is handed over through the addUserNewBean field, and
                // an exception replaces it with a bean holding only the request_failed text.
                addUserNewBean = wsdl.ADDUSERNEW(MenthodName, MenthodParms, Sign);
                loadingmhandlerAddUserNew.sendMessage(message);
            } catch (Exception e)
            {
                addUserNewBean = new AddUserNewBean();
                addUserNewBean.setMessage(getString(R.string.request_failed));
                loadingmhandlerAddUserNew.sendMessage(message);
                Log.i(IConstants.ADDUSERNEW, String.valueOf(e.getMessage()));
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadingmhandlerAddUserNew = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                Dismiss();
                // Mirrors loadingmhandler; on success, the identifier and empty password set in
                // AddUserNew are what get saved under MobilePhone and Password.
                if (IConstants.STR_ZERO.equals(addUserNewBean.getId()))
                {
                    ToastUtil3.showToast(context, addUserNewBean.getMessage());
                    SharedPreferences sharedPreferences = getSharedPreferences(IConstants.USER_INFO, MODE_APPEND);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Id", addUserNewBean.getBackData().getId());
                    editor.putString("MobilePhone", MobilePhone);
                    editor.putString("Password", Password);
                    editor.putBoolean("Login", true);
                    editor.commit();
                    Intent intent = new Intent(context, MyHomePageActivity.class);
                    startActivity(intent);
                } else
                {
                    ToastUtil3.showToast(context, addUserNewBean.getMessage());
                }
            } catch (Exception e)
            {
                Log.i(IConstants.ADDUSERNEW, e.getMessage());
            }
        }
    };

    private void sfDengLu(Bundle savedInstanceState)
    {
        // Passes savedInstanceState to UMShareAPI so an authorization result kept through
        // onSaveInstanceState can be delivered; results arriving here only show a toast and never
        // reach AddUserNew.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener()
        {
            @Override
            public void onStart(SHARE_MEDIA share_media)
            {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
            {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize succeed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t)
            {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action)
            {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish authorizations started from this activity,
        // which then reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI save its pending authorization state, which sfDengLu later reads back
        // from the restored bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
