/*
 * Runs phone-number login. The code button asks the server to text a verification code and starts
 * a countdown. The login button sends the phone, the code, a push client id and a device id to the
 * login endpoint. On a success status, the returned user fields go into shared preferences, the
 * main screen opens, push is turned on and this screen finishes; any other status maps a numeric
 * code to a toast. Two links show agreement text read from bundled assets, and back must be
 * pressed twice to leave.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.LoginUserbean;
import com.melrimex.huaxian.nex.model.codeBean;
import com.melrimex.huaxian.nex.ui.widgets.CountDownTextView;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.DialogUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseCompatActivity {
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.btn_code)
    CountDownTextView mBtnCode;
    @BindView(R.id.layout_msgcode)
    LinearLayout mLayoutMsgcode;
    private String phone = "";
    private String code = "";
    private String clientId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The binding class attaches this one handler to all four clickable views, so it tells them
     * apart by view id.
     */
    @OnClick({R.id.btn_code, R.id.btn_login, R.id.tv_privacy, R.id.user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code: {
                phone = mEditPhone.getText().toString();
                //请求验证码
                postMsgCode(phone);
                // The 45000 ms (45 s) countdown starts as soon as the request is sent, without
                // waiting for the answer. Whatever the phone field holds, even an empty string, is
                // sent as is.
                mBtnCode.setCountDownMillis(45000);
                mBtnCode.start();
            }
            break;
            case R.id.btn_login: {
                //交互登录
                clientId = SpUtils.getString(this, "pushclientid", "");
                if (clientId.equals("")) {
                    clientId = PushManager.getInstance().getClientid(this);
                    // The null test must stay first: || stops there, so isSpecialChar is never
                    // handed a null string.
                    if ((clientId == null) || LoginActivity.isSpecialChar(clientId)) {
                        clientId = "123456";
                    }
                }
                phone = mEditPhone.getText().toString();
                code = mEditCode.getText().toString();
                // getImei returns null when the phone-state permission is missing; then no login
                // request is sent and no message is shown.
                String imei = getImei();
                if (imei != null) {
                    postLogin(phone, code, clientId, imei);
                }
            }
            break;
            case R.id.tv_privacy:
                try {
                    // The whole asset text becomes the dialog message, and its button only
                    // dismisses. If reading fails, the IOException is printed and no dialog
                    // appears.
                    DialogUtils.showConfirmDialog(LoginActivity.this, readFileFromAssets(this, "privacy_agreement.txt"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.user_agreement:
                try {
                    DialogUtils.showConfirmDialog(LoginActivity.this, readFileFromAssets(this, "user_agreement.txt"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void postLogin(String mobile, String vrcode, String client, String imei) {
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
                progressDialog.setMessage("正在登录...");
                return progressDialog;
            }
        };
        EasyHttp.post("/api/zxUser/login.json")
                .params("tel", mobile)
                .params("imei_code", imei)
                .params("code", vrcode)
                .params("client_id", client)
                .execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s == null) return;
                        try {
                            HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                            // The body is read as HttpResult, and only a status of exactly
                            // "success" counts; its list field is JSON parsed a second time into
                            // the user bean. A malformed body throws JSONException, which is only
                            // printed, leaving the user on this screen.
                            if (httpResult.getStatus().equals("success")) {
                                LoginUserbean userbean = JSONObject.parseObject(httpResult.getList(), LoginUserbean.class);
                                // These keys form the session: Lvzhi_EvaluaActivity reads
                                // "tokencode" and "userid" back for its list request. The numeric
                                // user id is stored as text, so 42 becomes "42".
                                SpUtils.putString(LoginActivity.this, "userid", String.valueOf(userbean.getUser_id()));
                                SpUtils.putString(LoginActivity.this, "tokencode", userbean.getToken_code());
                                SpUtils.putString(LoginActivity.this, "avatar", userbean.getImage_path());
                                SpUtils.putString(LoginActivity.this, "name", userbean.getName());
                                SpUtils.putString(LoginActivity.this, "jiebie", userbean.getJiebie_cn());
                                SpUtils.putString(LoginActivity.this, "title", userbean.getJob_title());
                                Intent in = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(in);
                                PushManager.getInstance().turnOnPush(LoginActivity.this);//打开推送
                                finish();
                            } else {
                                // On failure the list field holds a code object instead. Codes 1
                                // to 4 map to missing account, code required, login failed and
                                // wrong code; any other code shows nothing.
                                codeBean bean = JSONObject.parseObject(httpResult.getList(), codeBean.class);
                                switch (bean.getCode()) {
                                    case 1:
                                        ToastUtils.showToast("账户不存在或被管理员删除");
                                        break;
                                    case 2:
                                        ToastUtils.showToast("请输入验证码");
                                        break;
                                    case 3:
                                        ToastUtils.showToast("登录失败");
                                        break;
                                    case 4:
                                        ToastUtils.showToast("验证码错误");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to text a code to the given number. Whatever status comes back, the server's
     * message is toasted; a transport error toasts the exception message.
     */
    private void postMsgCode(String text) {
        EasyHttp.post("/api/zxUser/upsms.json")
                .params("tel", text)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s == null) return;
                        try {
                            HttpResult httpResult = JSONObject.parseObject(s, HttpResult.class);
                            ToastUtils.showToast(httpResult.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns true as soon as any one character from the bracketed set, or a newline, carriage
     * return or tab, appears anywhere in str. Letters, digits and Chinese characters never match,
     * but the set starts with a space. So "ab_1" and "a b" are true, while "ab12" is false. The
     * pattern is recompiled on each call.
     */
    public static boolean isSpecialChar(String str) {
        //除数字，字母，汉字外
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();//判断是否含有特殊字符
    }

    /**
     * TOUCH_TIME holds the time of the last unconfirmed back press and starts at 0. Because of
     * that, the first press always just shows the hint.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

    @Override
    public void onBackPressedSupport() {
        // Example: a press at 10000 ms stores 10000. A second press at 11500 gives 1500 < 2000 and
        // finishes; one at 12500 gives 2500, becomes the new first press and shows the hint again.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            setIsTransAnim(false);
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils.showToast(R.string.press_again);
        }
    }

    //获取IMEI
    private String getImei() {
        // The device id needs READ_PHONE_STATE; without it null is returned. When the telephony id
        // is null, the secure ANDROID_ID setting is used instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (null == imei) {
                imei = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return imei;
        } else {
            return null;
        }
    }

    /**
     * Reads a whole asset into one String in 1024-byte chunks. A null context or file name gives
     * null, and an open or read failure throws IOException to the caller.
     */
    private String readFileFromAssets(Context context, String fileName) throws IOException {
        if (context == null || fileName == null) return null;
        InputStream inputStream = context.getAssets().open(fileName);
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        int i = -1;
        byte[] buffer = new byte[1024];
        while ((i = inputStream.read(buffer)) != -1) {
            arrayOutputStream.write(buffer, 0, i);
        }
        arrayOutputStream.close();
        inputStream.close();
        // The bytes are decoded with the platform default charset, so the text shows correctly
        // only when the asset's encoding matches it.
        return arrayOutputStream.toString();
    }
}
