/*
 * Validates login and login-code input, then hands each request to the RegisterContract model with
 * an HttpSubscriber whose callbacks report to the view. A failed check shows an error and skips
 * the model. Otherwise showLoading runs first, and each callback calls hideLoading before it
 * updates the view.
 */
package com.dratarex.enjoy.module.loginRegister.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.loginRegister.contract.RegisterContract;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.SignUtils;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.http.HttpSubscriber;

public class PasswordLoginPresenter extends BasePresenter<RegisterContract.RegisterView,RegisterContract.RegisterModel>{
    public PasswordLoginPresenter(Activity mActivity, RegisterContract.RegisterView view, RegisterContract.RegisterModel model) {
        super(mActivity, view, model);
    }

    /**
     * Checks run in the order phone, password, then code, and only the first failure is shown; for
     * example, phone "123" with an empty password reports only the phone prompt. The phone test
     * checks length only and needs exactly 11 characters.
     */
    public void loginWithPassword(String phone, String password, String verifyCode, boolean isSms) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showLoginError("请输入正确手机号", isSms);
        }else if (TextUtils.isEmpty(password)) {
            view.showLoginError("请输入密码", isSms);
        } else if (isSms && TextUtils.isEmpty(verifyCode)) {
            view.showLoginError("请输入验证码", isSms);
        } else {// 所有校验通过，发起登录请求
            showLoading();
            HttpSubscriber mSubscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((CommonResponse<LoginRspEntity>)o);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    view.showLoginError(ErrorHanding.handleError(e), isSms);
                }

                public void handleResponse(CommonResponse<LoginRspEntity> response) {
                    hideLoading();
                    // Any non-null data counts as success, whatever the code field holds; the code
                    // is inspected only when there is no data.
                    if (response.data != null) {
                        view.showLoginResult(response.data);
                    } else if (TextUtils.equals(response.code,"104002")) {
                        view.showLoginError("", true);
                    } else {
                        view.showLoginError(response.getMessage(), isSms);
                    }
                }
            };
            model.login(phone,password,verifyCode,mSubscriber);

        }
    }

    public void sendLoginCode(String phone) {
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
                    // A null response shows a fixed network-error prompt, code "0" starts the
                    // resend countdown, and any other code shows the server message.
                    if (response != null) {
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
            // The type value "33" sits inside the signed string and is also passed as the type
            // argument below, so the two must stay equal.
            String sign = SignUtils.sign("&"+phone+"&33&sign_key=SIGN_KEY_PLACEHOLDER");
            LogUtils.logVerbose(sign);
            model.sendVerifyCode(phone, "33", sign, mSubscriber);
        }
    }
}
