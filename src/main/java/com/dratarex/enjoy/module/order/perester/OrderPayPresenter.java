/*
 * Runs checkout through asynchronous model calls. Each public request method shows loading, builds
 * an HttpSubscriber whose callbacks hide loading and turn the reply into one view callback or
 * toast, then hands that subscriber to the model. A reply counts as accepted only when its code
 * string equals "0". Alipay takes an extra hop: payOrder calls startAlipay, which runs the SDK on
 * a new thread and posts the result map back through mHandler, where the status decides the toast
 * and view call. WeChat data is handed to WxPayUtil instead, and no result for it passes through
 * this class.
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
import com.dratarex.enjoy.entity.CreateOrderBody;
import com.dratarex.enjoy.entity.CreateOrderRsp;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.Item_Sku;
import com.dratarex.enjoy.entity.OrderNeedInfo;
import com.dratarex.enjoy.entity.OrderPayRsp;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.order.contract.PayContract;
import com.dratarex.enjoy.plugin.alipay.AlipayResult;
import com.dratarex.enjoy.plugin.wxpay.WxPayUtil;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.ToastUtils;

import java.util.Map;

/**
 * Presenter for the checkout flow. It loads order info, creates orders, sets the trade password,
 * and pays by Alipay, WeChat or snail coin, reporting each outcome to the view.
 */
public class OrderPayPresenter extends BasePresenter<PayContract.PayView, PayContract.PayModel> {

    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the presenter, and results posted from the payment thread
     * are handled there. Only what == 1 is acted on, which matches the value startAlipay sets.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The unchecked cast holds because startAlipay, the only code here that posts
                    // to this private handler, puts the map returned by payV2 in obj.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.logError("resultInfo=" + resultInfo+"=="+"resultStatus=="+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(mActivity, "支付成功");
                        // Only the success branch calls the view. For 6001 nothing happens, and
                        // any other status shows the failure toast without telling the view.
                        view.onPayResult("支付成功");
                    }   else if (TextUtils.equals(resultStatus, "6001")) {// 6001 时不提示支付失败

                    } else
                        ToastUtils.showToast(mActivity, "支付失败");
                    break;
                }
                default:
                    break;
            }
        }
    };

    public OrderPayPresenter(Activity mActivity, PayContract.PayView view, PayContract.PayModel model) {
        super(mActivity, view, model);
    }

    /**
     * Fetches what is needed before an order is placed for the given sku ids. Each outcome ends in
     * one onOrderNeedInfoResult call: true with the entity, or false with either the ErrorHandling
     * text for a throwable or the generic network text when the body is null.
     */
    public void loadOrderNeedInfo(String orderSkuIds){
        showLoading();
        HttpSubscriber httpSubscriber = new HttpSubscriber<OrderNeedInfo>(){

            @Override
            public void onSuccess(OrderNeedInfo o) {
                handleOrderNeedInfo(o);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                view.onOrderNeedInfoResult(false,null, ErrorHanding.handleError(throwable));
            }

            // This is an extra method on the anonymous subscriber, reached only from onSuccess, so
            // loading is hidden on this path as well as on failure.
            public void handleOrderNeedInfo(OrderNeedInfo orderNeedInfo){
                hideLoading();
                if (orderNeedInfo != null) {
                    view.onOrderNeedInfoResult(true,orderNeedInfo,"");
                } else {
                    view.onOrderNeedInfoResult(false,null,"网络请求出错");
                }

            }
        };

        model.fetchOrderNeedInfo(orderSkuIds,httpSubscriber);
    }

    /**
     * Builds the request body from the arguments and posts it. The view learns the outcome only
     * through onCreateOrderResult, and it receives the CreateOrderRsp only when the reply code is
     * "0".
     */
    public void createOrder(String addressId, int buyNum, String itemSkuId, Map<String, String> extraInput){

        CreateOrderBody createOrderBody=new CreateOrderBody();
        createOrderBody.address_id=addressId;

        Item_Sku item_sku=new Item_Sku();
        item_sku.buy_num=buyNum;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric itemSkuId. That
        // happens before showLoading, so no spinner is shown and no request is sent.
        item_sku.item_sku_id=Integer.valueOf(itemSkuId);

        createOrderBody.item_sku=item_sku;
        createOrderBody.extra_input=extraInput;

        showLoading();
        HttpSubscriber httpSubscriber = new HttpSubscriber<CommonResponse>(){

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                handleCreateOrderResponse(commonResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                view.onCreateOrderResult(false,null, ErrorHanding.handleError(throwable));
            }

            // A non-null reply with a code other than "0" passes the server's message through
            // getMessage, and a null reply falls back to the generic network text.
            public void handleCreateOrderResponse(CommonResponse<CreateOrderRsp> commonResponse){
                hideLoading();
                if (commonResponse != null) {
                    if (TextUtils.equals(commonResponse.code, "0")) {
                        view.onCreateOrderResult(true, commonResponse.data,"");
                    } else {
                        view.onCreateOrderResult(false, null,commonResponse.getMessage());
                    }
                } else {
                    view.onCreateOrderResult(false,null,"网络请求出错");
                }

            }
        };

        model.createOrder(createOrderBody, httpSubscriber);
    }

    /**
     * The request goes through model.createPayPassword. The view only gets a success flag and a
     * message, and any failure shows the generic network text.
     */
    public void createPayPassword(String password){
        showLoading();
        HttpSubscriber httpSubscriber = new HttpSubscriber<CommonResponse>(){

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                handleResponse(commonResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                view.onActionResult(false,"网络请求出错");
            }

            public void handleResponse(CommonResponse<Object> commonResponse){
                hideLoading();
                if (commonResponse != null) {
                    if (TextUtils.equals(commonResponse.code, "0")) {
                        view.onActionResult(true, "");
                    } else {
                        // A rejection from the server carries the server message, while both a
                        // transport failure and a null body use the fixed text.
                        view.onActionResult(false,commonResponse.getMessage());
                    }
                } else {
                    view.onActionResult(false,"网络请求出错");
                }
            }
        };

        model.createPayPassword(password,httpSubscriber);
    }

    /**
     * Requests payment data for orderIds and branches on payType, which is compared against
     * "alipay", "wechat" and "snail_coin". Snail coin outcomes go to onSnailCoinResult with status
     * 0 for a request failure, 1 for paid and 2 for the 101016 code. The other types end in
     * toasts, in a view callback, or in the third-party payment flow.
     */
    public void payOrder(String orderIds,String payPassword,String payType){
        showLoading();
        HttpSubscriber httpSubscriber = new HttpSubscriber<CommonResponse>(){

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                handleResponse(commonResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                // A transport failure reaches the view only for snail coin. The other types just
                // toast the text that ErrorHandling maps from the throwable.
                if(TextUtils.equals(payType, "snail_coin")){
                    view.onSnailCoinResult(0,orderIds,"网络请求出错");
                }else{
                    ToastUtils.showToast(mActivity, ErrorHanding.handleError(throwable));
                }

            }

            public void handleResponse(CommonResponse<OrderPayRsp> commonResponse){
                hideLoading();
                if (commonResponse != null) {
                    if (TextUtils.equals(commonResponse.code, "0")) {
                        // When the code is "0" and payType matches none of the three branches,
                        // nothing happens apart from hiding loading.
                        if(TextUtils.equals(payType, "alipay")){
                            // A non-empty sign means the SDK step still has to run. Without a
                            // sign, a data.status of "ready" goes to onPayError, and anything
                            // else, including null data, calls onPayResult with an empty message.
                            if(commonResponse.data !=null && commonResponse.data.alipay !=null && !TextUtils.isEmpty(commonResponse.data.alipay.sign)){
                                startAlipay(commonResponse.data.alipay.sign);
                            }else{
                                if(commonResponse.data != null && TextUtils.equals("ready", commonResponse.data.status)){
                                    view.onPayError(orderIds);
                                }else{
                                    view.onPayResult("");
                                }
                            }

                        }else if(TextUtils.equals(payType, "wechat")){
                            // Follows the Alipay pattern but is keyed on a non-empty prepayId. The
                            // wechat block goes to WxPayUtil.sendPayRequest, and the fallback
                            // branch calls onWechatPayResult instead of onPayResult.
                            if(commonResponse.data !=null && commonResponse.data.wechat !=null && !TextUtils.isEmpty(commonResponse.data.wechat.prepayId)){
                                WxPayUtil.sendPayRequest(commonResponse.data.wechat);
                            }else{
                                if(commonResponse.data != null && TextUtils.equals("ready", commonResponse.data.status)){
                                    view.onPayError(orderIds);
                                }else{
                                    view.onWechatPayResult("");
                                }
                            }

                        }else if(TextUtils.equals(payType, "snail_coin")){
                            // Snail coin has no external step. A "ready" status goes to
                            // onPayError, and any other reply, including null data, reports status
                            // 1 with the success text.
                            if(commonResponse.data != null && TextUtils.equals("ready", commonResponse.data.status)){
                                view.onPayError(orderIds);
                            }else{
                                view.onSnailCoinResult(1,orderIds,"支付成功！");
                            }

                        }

                    } else {
                        // This code is checked before payType, so an Alipay or WeChat request that
                        // receives it is also reported through onSnailCoinResult with status 2.
                        if (TextUtils.equals(commonResponse.code, "101016")) {
                            view.onSnailCoinResult(2,orderIds,"交易密码错误！");
                        } else {
                            if(TextUtils.equals(payType, "snail_coin")){
                                // For snail coin, a rejection toasts the server message and then
                                // calls onAlipayResult with the order ids. Other types only toast,
                                // through the app-context variant.
                                ToastUtils.showToast(mActivity, commonResponse.getMessage());
                                view.onAlipayResult(orderIds);
                            }else{
                                ToastUtils.showToastAppContext(mActivity, commonResponse.getMessage());
                            }
                        }
                    }
                } else {
                    // A null body follows the same split as a transport failure: snail coin
                    // reports status 0 to the view, and the other types only toast.
                    if(TextUtils.equals(payType, "snail_coin")){
                        view.onSnailCoinResult(0,orderIds,"网络请求出错");
                    }else{
                        ToastUtils.showToastAppContext(mActivity, "网络请求出错");
                    }

                }
            }
        };

        model.fetchPayInfo(orderIds,payPassword,payType,httpSubscriber);

    }
    /**
     * 支付宝支付业务
     *
     * @param orderInfo 订单签名信息
     */
    public void startAlipay(final String orderInfo) {
        // payV2 is a blocking SDK call, so it runs on a fresh thread for each payment. Its result
        // goes to mHandler rather than back to the caller, and startAlipay returns at once.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口  第一个参数是订单信息
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // mHandler only handles what == 1. Changing the value here needs the same change
                // in handleMessage, or the result would be dropped silently.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
