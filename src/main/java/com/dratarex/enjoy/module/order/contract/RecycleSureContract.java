/*
 * Covers a recycle confirm flow: the model fetches confirmation info for a sku and submits an
 * order with quantity, method and trade password, and the view shows the info, the submit outcome
 * or an error.
 */
package com.dratarex.enjoy.module.order.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.RecycleOrderSureInfoEntity;

import rx.Subscriber;

public interface RecycleSureContract {

    interface RecycleSureModel extends Unsubscribable {

        void submitRecycleOrder(String skuId, int quantity, String recycleMethod, String tradePassword, Subscriber s);

        void fetchRecycleOrderSure(String skuId, Subscriber s);
    }

    interface RecycleSureView extends BaseView {

        void onRecycleSureError(String msg);

        void onSubmitResult(int code, String msg);

        void onSubmitSuccess(String msg);

        void showRecycleSureInfo(RecycleOrderSureInfoEntity data);
    }
}
