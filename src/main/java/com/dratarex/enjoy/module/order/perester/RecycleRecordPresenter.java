/*
 * Loads the detail of one recycle record by order id and hands it to showRecycleDetail. If the
 * request fails or returns nothing, an error message goes through onRecordError instead.
 */
package com.dratarex.enjoy.module.order.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.order.contract.RecycleRecordContract;

public class RecycleRecordPresenter extends BasePresenter<RecycleRecordContract.RecycleRecordView, RecycleRecordContract.RecycleRecordModel> {

    public RecycleRecordPresenter(Activity mActivity, RecycleRecordContract.RecycleRecordView view, RecycleRecordContract.RecycleRecordModel model) {
        super(mActivity, view, model);
    }

    /**
     * withLoading only decides whether the spinner is shown. hideLoading runs on every outcome, so
     * a call made without the spinner still calls it.
     */
    public void loadRecycleRecord(String orderId,boolean withLoading) {
        if(withLoading)
            showLoading();

        HttpSubscriber httpSubscriber = new HttpSubscriber<RecycleRecordItemEntity>(){

            @Override
            public void onSuccess(RecycleRecordItemEntity recycleRecordItemEntity) {
                handleRecord(recycleRecordItemEntity);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                // Transport failures are turned into text by ErrorHandling. A null body in
                // onSuccess gets the generic network text instead, so the view receives a message
                // string in both cases.
                view.onRecordError(ErrorHanding.handleError(throwable));
            }


            public void handleRecord(RecycleRecordItemEntity recycleRecordItemEntity) {
                hideLoading();
                if(recycleRecordItemEntity != null){
                    view.showRecycleDetail(recycleRecordItemEntity);
                }else{
                    view.onRecordError("网络请求出错");

                }

            }


        };

        model.fetchRecycleRecords(orderId,  httpSubscriber);
    }

}
