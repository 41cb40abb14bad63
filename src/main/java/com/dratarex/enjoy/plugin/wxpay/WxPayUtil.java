/*
 * Holds one static WeChat API handle and wraps registration, the install and version checks, and
 * sending a payment request. init must run first: registerApp, isWxAppInstalled and isPaySupported
 * all return false while the handle is null. Each of them prints any SDK exception and returns
 * false. A typical order is init, registerApp, isPaySupported, then sendPayRequest.
 */
package com.dratarex.enjoy.plugin.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratarex.enjoy.config.WechatConfig;
import com.dratarex.enjoy.entity.WeiXinPayEntity;

public class WxPayUtil {

    private static IWXAPI wxApi;

    public static void init(Context context) {
        try {
            wxApi = WXAPIFactory.createWXAPI(context, WechatConfig.wxAppId, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把微信支付appid注册到微信第三方sdk
     *
     * @return 是否注册成功
     */
    public static boolean registerApp() {
        boolean flag = false;

        try {
            // Registration is tried only when WeChat is installed; otherwise the result stays
            // false.
            if (null != wxApi && isWxAppInstalled()) {
                flag = wxApi.registerApp(WechatConfig.wxAppId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }


    /**
     * 获取微信客户端是否已安装
     *
     * @return 是否已安装
     */
    public static boolean isWxAppInstalled() {
        boolean flag = false;

        try {
            if (null != wxApi) {
                flag = wxApi.isWXAppInstalled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 调起微信支付
     *
     * @param entity 支付数据实体
     */
    public static void sendPayRequest(WeiXinPayEntity entity) {
        PayReq payReq = new PayReq();
        payReq.appId = WechatConfig.wxAppId;
        // Every field except appId and packageValue is copied from the entity, so entity must be
        // non-null.
        payReq.partnerId = entity.MCH_ID;

        payReq.prepayId = entity.prepayId;
        payReq.packageValue = "Sign=WXPay";//暂填写固定值Sign=WXPay
        payReq.nonceStr = entity.nonceStr;
        payReq.timeStamp = entity.timeStamp;
        payReq.sign = entity.sign;

        wxApi.sendReq(payReq);
    }

    /**
     * 判断微信版本是否支持支付
     *
     * @return true or false
     */
    public static boolean isPaySupported() {
        boolean flag = false;

        try {
            // Compares the API level the installed client supports against a fixed minimum.
            if (null != wxApi) {
                // 判断微信版本是否支持支付
                flag = wxApi.getWXAppSupportAPI() >= 570425345;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }
}
