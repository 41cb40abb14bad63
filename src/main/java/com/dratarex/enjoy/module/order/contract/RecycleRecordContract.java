/*
 * Declares a one-shot fetch of a recycle order's detail by order id, with view callbacks for
 * showing the single record or an error message.
 */
package com.dratarex.enjoy.module.order.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;

import rx.Subscriber;

public interface RecycleRecordContract {

    interface RecycleRecordModel extends Unsubscribable {

        void fetchRecycleRecords(String orderId, Subscriber s);
    }

    interface RecycleRecordView extends BaseView {

        void onRecordError(String msg);

        void showRecycleDetail(RecycleRecordItemEntity data);
    }
}
