/*
 * Drives the account section of the settings screen. Each method shows a loading indicator, hands
 * an HttpSubscriber to the model and routes the result back to the view. Logout ends at the view's
 * logged-out callback on every outcome. The settings load copies identity and payout-account
 * fields from the response into the shared UserModel, saves it with updateUser, and then passes
 * the entity to the view.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.SettingInfoEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.SettingsContract;

public class AccountPresenter extends BasePresenter<SettingsContract.SettingsContractView, SettingsContract.SettingsContractPresenter> {
    public AccountPresenter(Activity activity, SettingsContract.SettingsContractView view, SettingsContract.SettingsContractPresenter model) {
        super(activity, view, model);
    }

    /**
     * Hides loading and logs the user out whether the call succeeds or fails. The response body is
     * never read.
     */
    public void logout() {
        showLoading();
        HttpSubscriber subscriber = new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object t) {
                hideLoading();
                view.onLoggedOut();
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                view.onLoggedOut();
            }
        };

        model.logout(subscriber);
    }

    /**
     * A null entity hides loading but leaves UserModel and the view untouched. A failure also only
     * hides loading and shows no message.
     */
    public void loadSettingInfo() {
        showLoading();

        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            public void onSuccess(Object t) {
                // The cast relies on the model delivering a SettingInfoEntity; any other type
                // throws ClassCastException here.
                SettingInfoEntity entity = (SettingInfoEntity) t;
                handleResponse(entity);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }

            public void handleResponse(SettingInfoEntity entity) {
                hideLoading();
                if (entity != null) {
                    // Edits the user object returned by getUser and then persists it with
                    // updateUser, so later readers of UserModel see these values.
                    UserModel user = UserModel.getUser();
                    user.id_num = entity.id_num;
                    user.has_pay_pwd = entity.has_pay_pwd;
                    user.real_name = entity.real_name;
                    // When pay_account is present, only its non-null sub-accounts overwrite the
                    // stored values, and a missing one keeps the value stored before. When
                    // pay_account is absent, all four payout fields are cleared to empty strings.
                    if (entity.pay_account != null) {
                        if (entity.pay_account.alipay != null)
                            user.alipay = entity.pay_account.alipay.account;
                        if (entity.pay_account.wechat != null)
                            user.wechat = entity.pay_account.wechat.account;
                        if (entity.pay_account.card != null) {
                            user.card = entity.pay_account.card.account;
                            user.cardPhone = entity.pay_account.card.bind_phone;
                        }
                    } else {
                        user.alipay = "";
                        user.wechat = "";
                        user.card = "";
                        user.cardPhone = "";
                    }
                    UserModel.updateUser(user);
                    view.showSettingInfo(entity);
                }
            }
        };

        model.loadSettingInfo(subscriber);
    }
}
