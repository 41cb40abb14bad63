/*
 * Handles the two steps of resetting a pay password: sending a verify code to a phone number, then
 * submitting that code with a new password. Both methods validate input locally first and only
 * call showLoading and the model when it passes; otherwise they report a fixed message through the
 * view. A response counts as success only when its code field is "0", and every other outcome goes
 * to the matching error callback.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.PayPasswordContract;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.SignUtils;

public class VerifyPresenter extends BasePresenter<PayPasswordContract.PayPasswordContractView, PayPasswordContract.PayPasswordContractPresenter> {
    public VerifyPresenter(Activity activity, PayPasswordContract.PayPasswordContractView view, PayPasswordContract.PayPasswordContractPresenter model) {
        super(activity, view, model);
    }

    /**
     * The checks run in order and stop at the first failure: empty code, empty password, then a
     * length other than 6. For example, "12345" fails the length check and sends no request.
     */
    public void resetPayPassword(String code, String password) {
        if (TextUtils.isEmpty(code)) {
            view.showPayPasswordError("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            view.showPayPasswordError("请输入新交易密码");
        } else if (password.length() != 6) {
            view.showPayPasswordError("交易密码必须为6位！");
        } else {
            showLoading();
            HttpSubscriber subscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object t) {
                    CommonResponse rsp = (CommonResponse) t;
                    handleResponse(rsp);
                }

                // Network or parse failures reach the view as text from ErrorHanding.handleError.
                @Override
                public void onFailure(Throwable e) {
                    hideLoading();
                    view.showPayPasswordError(ErrorHanding.handleError(e));
                }

                public void handleResponse(CommonResponse<Object> rsp) {
                    hideLoading();
                    if (rsp != null) {
                        if (TextUtils.equals(rsp.code, "0")) {
                            view.showPayPasswordReset();
                        } else {
                            view.showPayPasswordError(rsp.getMessage());
                        }
                    } else {
                        view.showPayPasswordError("网络请求出错");
                    }
                }
            };

            model.resetPayPassword(code, password, subscriber);
        }
    }

    public void sendVerifyCode(String phone) {
        // The phone must be exactly 11 characters, and its content is not checked. A value such as
        // "12345678901" passes, while any other length, or an empty or null value, shows an error
        // instead of sending.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            showLoading();
            HttpSubscriber subscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object t) {
                    CommonResponse rsp = (CommonResponse) t;
                    handleResponse(rsp);
                }

                @Override
                public void onFailure(Throwable e) {
                    hideLoading();
                    view.showCodeError(ErrorHanding.handleError(e));
                }

                public void handleResponse(CommonResponse<Object> rsp) {
                    hideLoading();
                    if (rsp != null) {
                        if (TextUtils.equals(rsp.code, "0")) {
                            view.showCodeSent();
                        } else {
                            view.showCodeError(rsp.getMessage());
                        }
                    } else {
                        view.showCodeError("网络连接出错");
                    }
                }
            };

            // request signature built from the phone number, code type 32 and the sign key
            String verify_url = "&" + phone + "&32&sign_key=YOUR_SIGN_KEY";
            // SignUtils signs the built string, and the result is sent with the phone and the same
            // code type "32". The two uses of "32" must therefore stay in step.
            String sign = SignUtils.sign(verify_url);
            LogUtils.logVerbose(sign);
            model.sendVerifyCode(phone, "32", sign, subscriber);
        } else {
            view.showCodeError("请输入正确手机号");
        }
    }
}
