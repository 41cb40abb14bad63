/*
 * Drives the order screen: each public action shows the loading state, asks the model to run one
 * request with an inline HttpSubscriber, and on reply hides loading and routes the outcome to a
 * view callback or a toast. Payment branches on payMode: Alipay replies with a sign start the
 * Alipay SDK on a worker thread whose result comes back through mHandler, WeChat replies with a
 * prepay id go to WxPayUtil, and a reply whose status is ready reloads the order detail instead.
 * The Handler field ties the worker thread back to the thread that built the presenter.
 */
package com.dratarex.enjoy.module.order.perester;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.OrderDetailRspEntity;
import com.dratarex.enjoy.entity.OrderPayRsp;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.order.contract.OrderContract;
import com.dratarex.enjoy.plugin.alipay.AlipayResult;
import com.dratarex.enjoy.plugin.wxpay.WxPayUtil;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.ToastUtils;

import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView, OrderContract.OrderModel> {

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the presenter and handleMessage runs there; startAlipay relies on that to reach
     * the view from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, matching the message startAlipay posts; other values are
            // ignored.
            switch (msg.what) {
                case 1:
                    // msg.obj is the result map from PayTask.payV2, cast unchecked.
                    AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    LogUtils.logError("resultInfo=" + resultInfo + "==resultStatus==" + resultStatus);
                    // Status 9000 both toasts and notifies the view; 6001 is skipped silently; any
                    // other status, including a null one, only toasts the failure and never calls
                    // the view.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(mActivity, "支付成功");
                        view.onPayResult("支付成功");
                    } else if (!TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast(mActivity, "支付失败");
                    }
                    break;
            }
        }
    };

    public OrderPresenter(Activity context, OrderContract.OrderView view, OrderContract.OrderModel model) {
        super(context, view, model);
    }

    /**
     * isLoading only gates showLoading; hideLoading runs on every outcome either way. Pay replies
     * with status ready call this with true after their own hideLoading, so the indicator
     * reappears during the reload.
     */
    public void loadOrderDetail(String orderId, boolean isLoading) {
        if (isLoading) {
            showLoading();
        }

        // On success a null entity is treated like a failure and shows the load-error view, but
        // without calling showError.
        HttpSubscriber<OrderDetailRspEntity> s = new HttpSubscriber<OrderDetailRspEntity>() {
            @Override
            public void onSuccess(OrderDetailRspEntity orderDetailRspEntity) {
                handleOrderDetail(orderDetailRspEntity);
            }

            @Override
            public void onError(Throwable th) {
                hideLoading();
                showError(th);
                view.showLoadError();
            }

            void handleOrderDetail(OrderDetailRspEntity rsp) {
                hideLoading();
                if (rsp != null) {
                    view.showOrderDetail(rsp);
                } else {
                    view.showLoadError();
                }
            }
        };

        model.fetchOrderDetail(orderId, s);
    }

    /**
     * Errors from the stream go through showError, unlike the plain toast used for a bad reply
     * below.
     */
    public void cancelOrder(String orderId) {
        showLoading();

        HttpSubscriber<CommonResponse<Object>> s = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleCancelResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable th) {
                hideLoading();
                showError(th);
            }

            void handleCancelResponse(CommonResponse<Object> rsp) {
                hideLoading();
                // Only code "0" counts as cancelled. A null body or any other code shows the
                // generic network-error toast.
                if (rsp != null && TextUtils.equals(rsp.code, "0")) {
                    view.onActionSuccess();
                } else {
                    ToastUtils.showToast(mActivity, "网络请求出错");
                }
            }
        };

        model.cancelOrder(orderId, s);
    }

    /**
     * Every outcome reaches the view through onActionResult: true with an empty message for code
     * 0, false with the server's message for other codes, and false with the network-error text
     * for a null reply or a stream error.
     */
    public void createPayPassword(String password) {
        showLoading();

        HttpSubscriber<CommonResponse<Object>> s = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handlePasswordResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable th) {
                hideLoading();
                view.onActionResult(false, "网络请求出错");
            }

            void handlePasswordResponse(CommonResponse<Object> rsp) {
                hideLoading();
                if (rsp != null) {
                    if (TextUtils.equals(rsp.code, "0")) {
                        view.onActionResult(true, "");
                    } else {
                        view.onActionResult(false, rsp.getMessage());
                    }
                } else {
                    view.onActionResult(false, "网络请求出错");
                }
            }
        };

        model.createPayPassword(password, s);
    }

    public void payOrder(String orderId, String paypassword, String payMode) {
        // payMode picks the reporting path. snail_coin outcomes go to onSnailCoinResult with status
        // 0, 1 or 2, while other modes use toasts or their own callbacks.
        showLoading();

        HttpSubscriber<CommonResponse<OrderPayRsp>> s = new HttpSubscriber<CommonResponse<OrderPayRsp>>() {
            @Override
            public void onSuccess(CommonResponse<OrderPayRsp> rsp) {
                handlePayResponse(rsp);
            }

            // Stream errors report status 0 with a fixed message for snail_coin, while other modes
            // toast the text ErrorHanding derives from the throwable.
            @Override
            public void onError(Throwable th) {
                hideLoading();
                if (TextUtils.equals(payMode, "snail_coin")) {
                    view.onSnailCoinResult(0, orderId, "网络请求出错");
                } else {
                    ToastUtils.showToast(mActivity, ErrorHanding.handleError(th));
                }
            }

            void handlePayResponse(CommonResponse<OrderPayRsp> rsp) {
                hideLoading();

                if (rsp != null) {
                    if (TextUtils.equals(rsp.code, "0")) {
                        // Example: alipay with code 0 and a non-empty sign starts the SDK; code 0
                        // with no sign and status ready reloads the detail with loading shown;
                        // code 0 with no sign and any other status calls onPayResult with an empty
                        // string.
                        if (TextUtils.equals(payMode, "alipay")) {
                            if (rsp.data != null && rsp.data.alipay != null && !TextUtils.isEmpty(rsp.data.alipay.sign)) {
                                startAlipay(rsp.data.alipay.sign);
                            } else {
                                if (rsp.data != null && TextUtils.equals("ready", rsp.data.status)) {
                                    loadOrderDetail(orderId, true);
                                } else {
                                    view.onPayResult("");
                                }
                            }
                        } else if (TextUtils.equals(payMode, "wechat")) {
                            // Mirrors the alipay branch with the prepay id as the payload; the
                            // whole wechat object is handed to WxPayUtil.
                            if (rsp.data != null && rsp.data.wechat != null && !TextUtils.isEmpty(rsp.data.wechat.prepayId)) {
                                WxPayUtil.sendPayRequest(rsp.data.wechat);
                            } else {
                                if (rsp.data != null && TextUtils.equals("ready", rsp.data.status)) {
                                    loadOrderDetail(orderId, true);
                                } else {
                                    view.onWechatPayResult("");
                                }
                            }
                        } else if (TextUtils.equals(payMode, "snail_coin")) {
                            // snail_coin needs no SDK step: code 0 alone counts as paid, status 1,
                            // unless the status is ready, which reloads the detail. A code-0 reply
                            // for any other payMode does nothing beyond hiding the loading state.
                            if (rsp.data != null && TextUtils.equals("ready", rsp.data.status)) {
                                loadOrderDetail(orderId, true);
                            } else {
                                view.onSnailCoinResult(1, orderId, "支付成功！");
                            }
                        }
                    } else {
                        // Code 101016 is reported as status 2 with the wrong-password message,
                        // whatever the pay payMode.
                        if (TextUtils.equals(rsp.code, "101016")) {
                            view.onSnailCoinResult(2, orderId, "交易密码错误！");
                        } else {
                            // For other failure codes snail_coin gets status 0 with the server
                            // message, while other modes toast it via showToastAppContext.
                            if (TextUtils.equals(payMode, "snail_coin")) {
                                view.onSnailCoinResult(0, orderId, rsp.getMessage());
                            } else {
                                ToastUtils.showToastAppContext(mActivity, rsp.getMessage());
                            }
                        }
                    }
                } else {
                    // A null reply is handled like a stream error, but with a fixed message for
                    // every mode.
                    if (TextUtils.equals(payMode, "snail_coin")) {
                        view.onSnailCoinResult(0, orderId, "网络请求出错");
                    } else {
                        ToastUtils.showToastAppContext(mActivity, "网络请求出错");
                    }
                }
            }
        };

        model.fetchPayState(orderId, paypassword, payMode, s);
    }

    public void startAlipay(final String sign) {
        // Runs the Alipay payment on a worker thread and posts the result to mHandler
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(sign, true);
                // what must stay 1 to match the case in mHandler.handleMessage, and obj carries
                // the raw payV2 map that AlipayResult parses there.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
