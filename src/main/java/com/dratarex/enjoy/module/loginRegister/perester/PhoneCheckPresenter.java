/*
 * Checks whether a phone number is already registered: after an 11-character length check it asks
 * the model and routes the answer to one of the view's callbacks. showLoading runs before the
 * request, and both callbacks call hideLoading before informing the view.
 */
package com.dratarex.enjoy.module.loginRegister.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.loginRegister.contract.SmsCodeContract;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.VerifyPhoneIsRegisterEntity;
import com.dratarex.enjoy.http.HttpSubscriber;

public class PhoneCheckPresenter extends BasePresenter<SmsCodeContract.SmsCodeView,SmsCodeContract.SmsCodeModel>{

    public PhoneCheckPresenter(Activity mActivity, SmsCodeContract.SmsCodeView view, SmsCodeContract.SmsCodeModel model) {
        super(mActivity, view, model);
    }

    public void checkPhoneRegistered(String phone) {
        // Only the length is tested, so "1380013800" (10 characters) is rejected locally and no
        // request is sent.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showCheckError("请输入正确手机号");
        } else {
            showLoading();
            HttpSubscriber mSubscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((CommonResponse<VerifyPhoneIsRegisterEntity>)o);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();//请求错误，处理错误信息
                    // Transport failures are turned into display text by ErrorHanding.handleError
                    // rather than shown raw.
                    view.showCheckError(ErrorHanding.handleError(e));
                }

                public void handleResponse(CommonResponse<VerifyPhoneIsRegisterEntity> response) {
                    hideLoading();//隐藏对话框
                    // A registered number leads to onPhoneRegistered and an unregistered one to
                    // onPhoneNotRegistered. Missing data falls through to the server message.
                    if (response != null && response.data != null) {
                        if (response.data.isRegister) {
                            view.onPhoneRegistered();
                        } else {
                            view.onPhoneNotRegistered();
                        }
                    } else {
                        // A response without data reports its message field as given, while a null
                        // response uses a fixed network-error prompt instead.
                        view.showCheckError(response != null ? response.message : "网络连接出错");
                    }
                }
            };
            model.verifyPhone(phone, mSubscriber);
        }
    }
}
