package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 信息修改 Contract
 */
public interface InfoEditContract {
    interface InfoEditContractView extends BaseView {
        void hideSaveLoading();
        void showSaveError(String message);
    }

    interface InfoEditContractPresenter extends Unsubscribable {
        /**
         * All edited fields travel as one string, so the caller must build it in the form the API
         * expects.
         */
        void saveInfo(String dataMap, Subscriber subscriber);
    }
}
