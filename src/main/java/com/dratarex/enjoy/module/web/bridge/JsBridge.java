/*
 * Methods marked @JavascriptInterface are called by page script, and WebActivity exposes an
 * instance under the name nativeMethod. Each call either answers with a string, such as the login
 * token or the app header JSON, or forwards to the JsBridgeListener. The host activity implements
 * that listener to open pages, close itself, go to login or share. The WebView runs these methods
 * on its own background thread, not the UI thread, so listener implementations that touch views
 * must post to the main thread.
 */
package com.dratarex.enjoy.module.web.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.config.ApiConfig;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.web.sharing.ShareContent;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.PrefsManager;
import com.dratarex.enjoy.util.ToastUtils;

/**
 * JsBridge H5打开新页面等
 */
public class JsBridge {
    /**
     * May be null; every forwarding method checks it and does nothing when it is absent.
     */
    private JsBridgeListener listener;
    private Activity activity = null;
    public interface ShareListener {
        void onShareContent(ShareContent shareContent);
    }

    public interface JsBridgeListener extends ShareListener {
        void openUrl(String url, String websiteTitle);

        void closePage();

        void navigateToLogin();
    }


    public JsBridge(Activity activity, JsBridgeListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * 跳转爬虫获取同意用户协议页面
     *
     * @param url
     * @param webTitle
     */
    @JavascriptInterface
    public void jumpToSpiderAgreement(String url, String webTitle) {
        if (listener != null) {
            // url is joined to the API base as plain text, with no separator added.
            listener.openUrl(ApiConfig.getApiUrl() + url, webTitle);
        }
    }

    /**
     * 信用卡账单导入返回
     * @param importStatus 1账单导入成功，0账单导入失败
     * @param msg
     */
    @JavascriptInterface
    public void didFinishImport(int importStatus, String msg) {
        if (TextUtils.isEmpty(msg)) {
            if (importStatus == 1) {
                msg = "";
            } else {
                msg = "";
            }
        }
        //导入成功之后刷新数据
        if (importStatus == 1) {
            RxBus.get().post("onUpDateBills", new Object());
            RxBus.get().post("onUpDateBillsDetails", new Object());
        }
        ToastUtils.showToast(activity, msg);
        PrefsManager.getInstance().putBoolean("IS_SKIP_BILLS_GUIDE", true);
        if (listener != null) {
            listener.closePage();
        }
    }

    @JavascriptInterface
    public String getToken() {
        UserModel userModel = UserModel.getUser();
        // A logged-out user gets an empty string instead of the stored token field.
        return userModel.isUserLogin() ? userModel.token : "";
    }

    @JavascriptInterface
    public String getAppInfo() {
        // Serializes the header map built for this activity to a JSON string with fastjson.
        return JSON.toJSONString(AppUtils.buildHeaders(activity));
    }

    @JavascriptInterface
    public void appLogin() {
        if (listener != null) {
            listener.navigateToLogin();
        }
    }

    /**
     * 分享H5的内容
     *
     * @param type        分享的平台 0 还没有确定 1 微信好友 2 朋友圈 3 QQ空间 4 QQ好友
     * @param title       分享标题
     * @param description 分享描述
     * @param imgUrl      分享的图片地址
     * @param url         分享的 URL
     */
    @JavascriptInterface
    public void transmitShareContent(int type, String title, String description, String imgUrl, String url) {
        ShareContent shareContent = null;
        // A type outside 0 to 4 leaves shareContent null, and that null is still passed on; type 0
        // gives content with the NULL platform, not null.
        switch (type) {
            case 0:
                shareContent = new ShareContent(ShareContent.SharePlatform.NULL, title, description, imgUrl, url);
                break;
            case 1:
                shareContent = new ShareContent(ShareContent.SharePlatform.WEIXIN, title, description, imgUrl, url);
                break;
            case 2:
                shareContent = new ShareContent(ShareContent.SharePlatform.WX_FRIENDS, title, description, imgUrl, url);
                break;
            case 3:
                shareContent = new ShareContent(ShareContent.SharePlatform.QQ_ZONE, title, description, imgUrl, url);
                break;
            case 4:
                shareContent = new ShareContent(ShareContent.SharePlatform.QQ, title, description, imgUrl, url);
                break;
        }
        if (listener != null) {
            listener.onShareContent(shareContent);
        }
    }
}
