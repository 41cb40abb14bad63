/*
 * Loads the confirmation data for recycling a sku and submits the recycle order. Both go through
 * the model with an HttpSubscriber whose callbacks hide loading and call one view method.
 * Submission outcomes come down to onSubmitSuccess with the returned status, or onSubmitResult
 * with 1 for the 101016 code and 0 for every other failure.
 */
package com.dratarex.enjoy.module.order.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.RecycleOrderCreateRsp;
import com.dratarex.enjoy.entity.RecycleOrderSureInfoEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.order.contract.RecycleSureContract;

public class RecycleOrderPresenter extends BasePresenter<RecycleSureContract.RecycleSureView, RecycleSureContract.RecycleSureModel> {

    public RecycleOrderPresenter(Activity mActivity, RecycleSureContract.RecycleSureView view, RecycleSureContract.RecycleSureModel model) {
        super(mActivity, view, model);
    }

    /**
     * withLoading only decides whether the spinner is shown. hideLoading runs on every outcome
     * regardless, including refreshes started without it.
     */
    public void loadOrderSureInfo(String skuId,boolean withLoading){
        if(withLoading)
            showLoading();

        HttpSubscriber httpSubscriber = new HttpSubscriber<RecycleOrderSureInfoEntity>(){

            @Override
            public void onSuccess(RecycleOrderSureInfoEntity recycleOrderSureInfoEntity) {
                handleOrderSureInfo(recycleOrderSureInfoEntity);
            }

            // Both failure paths use onRecycleSureError: the throwable mapped to text by
            // ErrorHandling, or the generic network text when onSuccess receives a null body.
            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                view.onRecycleSureError(ErrorHanding.handleError(throwable));
            }


            public void handleOrderSureInfo(RecycleOrderSureInfoEntity recycleOrderSureInfoEntity) {
                hideLoading();
               if(recycleOrderSureInfoEntity != null){
                   view.showRecycleSureInfo(recycleOrderSureInfoEntity);
               }else{
                   view.onRecycleSureError("网络请求出错");

               }

            }


        };

        model.fetchRecycleOrderSure(skuId,httpSubscriber);

    }

    /**
     * Always shows loading, unlike loadOrderSureInfo. tradePassword is passed to the model
     * together with the sku, quantity and method.
     */
    public  void createRecycleOrder(String skuId, int quantity, String recycleMethod, String tradePassword) {

        showLoading();

        HttpSubscriber httpSubscriber = new HttpSubscriber<CommonResponse>(){

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                handleResponse(commonResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                view.onSubmitResult(0,ErrorHanding.handleError(throwable));
            }

            public void handleResponse(CommonResponse<RecycleOrderCreateRsp> commonResponse){
                hideLoading();
                if(commonResponse !=null){
                    if (TextUtils.equals(commonResponse.code, "0")) {
                        // On success the view receives only data.status from the reply, not the
                        // whole response.
                        view.onSubmitSuccess(commonResponse.data.status);
                    }else{
                        if(TextUtils.equals(commonResponse.code, "101016")) {
                            view.onSubmitResult(1,"交易密码错误！");
                        }else{
                            // Any other rejection code shows the generic network text rather than
                            // the server message, with status 0, the same as a transport failure
                            // or a null body.
                            view.onSubmitResult(0,"网络请求出错");
                        }
                    }
                }else{
                    view.onSubmitResult(0,"网络请求出错");
                }

            }
        };

        model.submitRecycleOrder(skuId,quantity,recycleMethod,tradePassword,httpSubscriber);

    }
}
