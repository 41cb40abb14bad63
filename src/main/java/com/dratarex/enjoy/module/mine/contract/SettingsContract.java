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
        void onLoggedOut();
    }

    interface SettingsContractPresenter extends Unsubscribable {
        /**
         * Independent of logout. Neither request uses the other's result, so they can be called in
         * any order.
         */
        void loadSettingInfo(Subscriber subscriber);
        void logout(Subscriber subscriber);
    }
}
