/*
 * Shows the login screen and runs QQ login. A button starts a progress dialog and the QQ auth
 * flow. The QQ profile comes back to a callback that stores name, avatar and uid in MMKV, and a
 * second request then logs that user in to the server. The main-thread Handler carries UI work
 * posted from these callbacks, and onActivityResult forwards results to QqAuthManager. The WeChat
 * button only sends an auth request, and onCreate throws if any required view is missing from the
 * layout.
 */
package com.elderex.reader.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.UiStateTask;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.reader.R;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;
import binding.LoginBinding;
import app.article.callbacks.UiTask;
import app.user.handlers.AppPrefs;
import network.ApiClient;
import http.HttpResponse;
import common.HandlerTask;
import utils.Analytics;
import utils.AppUtils;
import theme.DarkModeUtils;
import statusbar.StatusBarHelper;
import views.ViewBindings;
import app.wxlogin.WxHelper;

import ui.WaitingDialogHelper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class loginActivity extends BaseActivity  {
    public LoginBinding binding;

    /**
     * Created on the thread running onCreate, so posted tasks run there; the network and QQ
     * callbacks use it for UI work.
     */
    public final Handler handler = new Handler();
    /**
     * Replaced with a new instance on each qqLoglin call; the callbacks dismiss whichever one is
     * current.
     */
    public WaitingDialogHelper loadingDialog = new WaitingDialogHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检测暗黑模式
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);

        // 初始化布局并查找所需的控件
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Before each lookup, missingId is set to the view ID being checked, so the exception below can
        // name the first missing view.
        int missingId = R.id.appname;
        TextView appName = (TextView) ViewBindings.findChildViewById(view, R.id.appname);
        if (appName != null) {
            missingId = R.id.button_back;
            // The back and WeChat buttons, imageView9 and the toolbar are only checked for
            // presence; they are not passed to the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_back) != null) {
                missingId = R.id.button_qq;
                MaterialButton buttonQq = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_qq);
                if (buttonQq != null) {
                    missingId = R.id.button_wechat;
                    if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.button_wechat) != null) {
                        missingId = R.id.cover;
                        ImageView cover = (ImageView) ViewBindings.findChildViewById(view, R.id.cover);
                        if (cover != null) {
                            missingId = R.id.icon;
                            CardView icon = (CardView) ViewBindings.findChildViewById(view, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.imageView9;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView9) != null) {
                                    missingId = R.id.toolbar;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                        binding = new LoginBinding((ConstraintLayout) view, appName, buttonQq, cover, icon);

                                        // 设置布局
                                        setContentView(binding.getRoot());

                                        // 使用StatusBarHelper设置状态栏和导航栏
                                        StatusBarHelper statusBar = StatusBarHelper.with(this);
                                        statusBar.setTransparent();
                                        // isDarkMode is passed unchanged for both status and
                                        // navigation icons, and all configuration calls come
                                        // before prepare and init.
                                        statusBar.setLightStatusIcons(isDarkMode);  // 暗色模式下使用浅色图标，亮色模式下使用深色图标
                                        statusBar.setLightNavIcons(isDarkMode);
                                        statusBar.prepare();
                                        statusBar.init();

                                        // 获取设备信息
                                        String model = Build.MODEL;

                                        // 初始化Analytics
                                        Analytics.init();

                                        // 初始化QQLoginHelper并设置回调
                                        if (QqAuthManager.instance == null) {
                                            // The manager is a shared static instance created once
                                            // and then reused; only its callback is replaced here,
                                            // so it points at the most recently created login
                                            // screen.
                                            QqAuthManager.instance = new QqAuthManager(context);
                                        }
                                        QqAuthManager.instance.callback = new QqLoginCallback() {
                                            @Override
                                            public final void onComplete(JSONObject jsonObject) {
                                                try {
                                                    // A missing key throws JSONException, which is
                                                    // handled below by posting a UI task instead of
                                                    // logging in.
                                                    MMKV.defaultMMKV().encode("name", jsonObject.getString("nickname"));
                                                    MMKV.defaultMMKV().encode("HeaderImg", jsonObject.getString("figureurl_2"));
                                                    // The uid is copied from the stored qq_open_id, or
                                                    // is empty if that key was never written; the login
                                                    // request below is built after these writes, as
                                                    // "(key,value)" pairs joined by "%%".
                                                    MMKV.defaultMMKV().encode("uid", MMKV.defaultMMKV().getString("qq_open_id", ""));
                                                    // 登录到服务器 - 使用 ApiClient
                                                    ApiClient.getInstance().post(ApiClient.USER_LOGIN,
                                                            "(imei," + ViewBindings.getPseudoDeviceId() + ")%%(uid," + AppPrefs.getUid() + ")%%(username," + AppPrefs.getUserName() + ")",
                                                            new LoginResponseCallback() {
                                                                @Override
                                                                public final void onResponse(HttpResponse response) throws IOException {
                                                                    // Only the exact body "failed" counts as a
                                                                    // rejection; any other text, including an empty
                                                                    // body, is taken as a successful login. The body is
                                                                    // read only once, here.
                                                                    if (response.body.string().equals("failed")) {
                                                                        handler.post(new UiTask(this, 16));
                                                                    } else {
                                                                        // On success the dialog is closed, a UI task is
                                                                        // posted, and the login screen finishes.
                                                                        loadingDialog.progressDialog.dismiss();
                                                                        handler.post(new HandlerTask(this, 20));
                                                                        finish();
                                                                    }
                                                                }

                                                                @Override
                                                                public final void onFailure(IOException e) {
                                                                    // A network failure only posts a UI task; the dialog
                                                                    // is not dismissed here.
                                                                    handler.post(new common.UiResultTask(this, 21));
                                                                }
                                                            });
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    handler.post(new UiStateTask(this, 19));
                                                }
                                            }

                                            @Override
                                            public final void onCancel() {
                                                // Cancel closes the dialog directly and shows the
                                                // login-cancelled toast.
                                                loadingDialog.progressDialog.dismiss();
                                                AppUtils.showToast(context, getString(R.string.login_cancel));
                                            }

                                            @Override
                                            public final void onError() {
                                                // A QQ error only posts a UI task; the dialog is not
                                                // dismissed here.
                                                handler.post(new HandlerTask(this, 19));
                                            }
                                        };
                                        // Only the QQ button receives the custom typeface.
                                        if (ViewBindings.customFontEnabled) {
                                            binding.buttonQq.setTypeface(ViewBindings.customTypeface);
                                        }
                                        // Returning here skips the exception below, which runs
                                        // only when a lookup failed.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last value set in missingId into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The QQ login callback set in onCreate; its server-login callback reaches this activity
     * through owner.owner.
     */
    public abstract class QqLoginCallback implements QqAuthManager.LoginCallback {
        /**
         * Gives the anonymous callback and its nested server callback a reference to this
         * activity.
         */
        public final loginActivity owner = loginActivity.this;

        public abstract class LoginResponseCallback implements ApiClient.HttpCallback {
            /**
             * Captures the enclosing QQ callback when the server-login callback is created inside
             * onComplete.
             */
            public final QqLoginCallback owner = QqLoginCallback.this;
        }
    }

    /**
     * Closes the screen without logging in.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to QqAuthManager, together with its request and
        // result codes.
        QqAuthManager.onActivityResultData(requestCode, resultCode, data);
    }

    public void qqLoglin(View v) {
        // A fresh dialog is made for each attempt and shown before the QQ flow starts, so the
        // callbacks that dismiss it act on this one.
        loadingDialog=new WaitingDialogHelper();
        loadingDialog.showProgressDialog(loginActivity.this,getResources().getString(R.string.tips),getResources().getString(R.string.logining));

        // 使用QQLoginHelper进行登录
        QqAuthManager.login(context);
    }

    /**
     * 微信登录
     */
    public void wechatLogin(View v) {
        // 发送微信登录请求
        WxHelper.sendAuthRequest();
    }
}
