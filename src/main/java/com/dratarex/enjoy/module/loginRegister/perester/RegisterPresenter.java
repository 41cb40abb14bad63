/*
 * Handles sign-up with phone, code and password, and the request for the sign-up verification
 * code, through the ResetPasswordContract view and model. Each method validates locally first and,
 * when a check fails, shows one error without contacting the model. When a request is sent,
 * showLoading runs before it and each HttpSubscriber callback calls hideLoading before passing the
 * outcome to the view.
 */
package com.dratarex.enjoy.module.loginRegister.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.loginRegister.contract.ResetPasswordContract;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.SignUtils;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.http.HttpSubscriber;

public class RegisterPresenter extends BasePresenter<ResetPasswordContract.ResetPasswordView,ResetPasswordContract.ResetPasswordModel>{
    public RegisterPresenter(Activity mActivity, ResetPasswordContract.ResetPasswordView view, ResetPasswordContract.ResetPasswordModel model) {
        super(mActivity, view, model);
    }

    /**
     * Checks phone, code, then password and reports only the first failure; the phone test checks
     * length only and needs exactly 11 characters.
     */
    public void registerAccount(String phone, String verifyCode, String password){
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showRegisterError("请输入正确手机号");
        }else if (TextUtils.isEmpty(verifyCode)) {
            view.showRegisterError("请输入验证码");
        } else if (TextUtils.isEmpty(password)){
            view.showRegisterError("请输入密码");
        } else {// 所有校验通过，发起请求
            showLoading();
            HttpSubscriber mSubscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((CommonResponse<LoginRspEntity>)o);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    view.showRegisterError(ErrorHanding.handleError(e));
                }

                public void handleResponse(CommonResponse<LoginRspEntity> response) {
                    hideLoading();
                    // Success needs both data and a non-empty token. Data with an empty token
                    // shows the message field, no data shows getMessage(), and a null response
                    // shows a fixed network-error text.
                    if (response != null && response.data != null) {
                        if (!TextUtils.isEmpty(response.data.token)){
                            view.showRegisterResult(response.data);
                        }else {
                            view.showRegisterError(response.message);
                        }
                    } else if (response!=null) {
                        view.showRegisterError(response.getMessage());
                    }else {
                        view.showRegisterError("网络请求出错");
                    }
                }
            };
            // The argument order here is phone, password, code, unlike this method's phone, code,
            // password parameters, so swapping them would send the code as the password.
            model.signUp(phone,password,verifyCode,mSubscriber);
        }
    }

    public void sendRegisterCode(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showCodeError("请输入正确手机号");
        } else {
            showLoading();
            HttpSubscriber mSubscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((CommonResponse<Object>)o);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    view.showCodeError(ErrorHanding.handleError(e));
                }

                public void handleResponse(CommonResponse<Object> response) {
                    hideLoading();
                    if (response != null) {
                        // Only code "0" starts the resend countdown; any other code shows the
                        // server message.
                        if (TextUtils.equals(response.code, "0")) {
                            view.startCountdown();
                        } else {
                            view.showCodeError(response.getMessage());
                        }
                    } else {
                        view.showCodeError("网络连接出错");
                    }
                }
            };
            // The type value "30" is embedded in the signed string and passed again as the type
            // argument, so the two must match.
            String sign = SignUtils.sign("&"+phone+"&30&sign_key=SIGN_KEY_PLACEHOLDER");
            LogUtils.logVerbose(sign);
            model.sendVerifyCode(phone, "30", sign, mSubscriber);
        }
    }
}
