/*
 * Handles phone verification for a FeedbackContract view: sending an SMS code and changing the
 * bound phone. Both methods first require a non-empty 11-character number; otherwise they show a
 * message and never contact the model. changePhone also requires a code. It packs phone, code and
 * userId into a map converted with fastjson, and calls enableSubmit on every failure path.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.FeedbackContract;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodePresenter extends BasePresenter<FeedbackContract.FeedbackContractView, FeedbackContract.FeedbackContractPresenter> {
    public VerifyCodePresenter(Activity mContext, FeedbackContract.FeedbackContractView view, FeedbackContract.FeedbackContractPresenter model) {
        super(mContext, view, model);
    }

    public void sendVerifyCode(String mobile) {
        // Only the length is checked, not the characters, so an 11-character string that contains
        // letters passes.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            showLoading();
            HttpSubscriber<Object> mHttpSubscriber = new HttpSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    hideLoading();
                    // The reply arrives as Object and is cast to CommonResponse; the code check
                    // uses the null-safe TextUtils.equals.
                    CommonResponse rsp = (CommonResponse) o;
                    if (TextUtils.equals(rsp.code, "0")) {
                        view.showCodeSent();
                    } else {
                        showMessage(rsp.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    showError(e);
                }
            };

            model.sendVerifyCode(mobile, mHttpSubscriber);

        } else {
            // An invalid number stops here with a message and no request.
            showMessage("请输入正确手机号");
        }
    }

    public void changePhone(String userId, String phone, String code) {
        // The new phone number gets the same 11-character check.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Returns before showLoading, so resetting the view only needs enableSubmit.
            if (TextUtils.isEmpty(code)) {
                showMessage("请输入验证码");
                view.enableSubmit();
                return;
            }
            showLoading();
            // The keys phone, code and userId become the request body after JSON.toJSON.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            map.put("userId", userId);

            HttpSubscriber<Object> mHttpSubscriber = new HttpSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    hideLoading();
                    CommonResponse rsp = (CommonResponse) o;
                    if (TextUtils.equals(rsp.code, "0")) {
                        // The view receives the phone that was sent, not a value taken from the
                        // reply.
                        view.showPhoneChanged(phone);
                    } else {
                        showMessage(rsp.getMessage());
                        // enableSubmit also runs after a refused change, as it does on every other
                        // failure path.
                        view.enableSubmit();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    showError(e);
                    view.enableSubmit();
                }
            };
            model.modifyPhone(JSON.toJSON(map), mHttpSubscriber);
        } else {
            showMessage("请输入正确手机号");
            view.enableSubmit();
        }
    }
}
