package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.SettingInfoEntity;

import rx.Subscriber;

/**
 * 设置 Contract
 */
public interface SettingsContract {
    interface SettingsContractView extends BaseView {
        void showSettingInfo(SettingInfoEntity data);
        void hideSettingLoading();
    }

    interface SettingsContractPresenter extends Unsubscribable {
        /**
         * Independent of loadSettingInfo. Neither request uses the other's result, so they can be
         * called in any order.
         */
        void loadSettingExtra(Subscriber subscriber);
        void loadSettingInfo(Subscriber subscriber);
    }
}
