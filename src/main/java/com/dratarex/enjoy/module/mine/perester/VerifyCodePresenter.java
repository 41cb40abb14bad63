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

    /**
     * Only a non-empty 11-character mobile is sent; anything else shows a message and makes no
     * request. The check counts characters, not digits.
     */
    public void sendVerifyCode(String mobile) {
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            showLoading();
            HttpSubscriber<Object> mHttpSubscriber = new HttpSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    hideLoading();
                    CommonResponse rsp = (CommonResponse) o;
                    if (TextUtils.equals(rsp.code, "0")) {
                        view.showFeedbackEmpty();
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

            model.loadFeedback(mobile, mHttpSubscriber);

        } else {
            showMessage("请输入正确手机号");
        }
    }

    public void changePhone(String feedType, String comment, String imgUrl) {
        // Here comment carries the phone number and gets the same 11-character check. imgUrl
        // carries the code and feedType the user id, as the map keys show.
        if (!TextUtils.isEmpty(comment) && comment.length() == 11) {
            // Returns before showLoading, so resetting the view only needs hideFeedbackLoading.
            if (TextUtils.isEmpty(imgUrl)) {
                showMessage("请输入验证码");
                view.hideFeedbackLoading();
                return;
            }
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", comment);
            map.put("code", imgUrl);
            map.put("userId", feedType);

            HttpSubscriber<Object> mHttpSubscriber = new HttpSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    hideLoading();
                    CommonResponse rsp = (CommonResponse) o;
                    if (TextUtils.equals(rsp.code, "0")) {
                        view.showFeedbackDetail(comment);
                    } else {
                        showMessage(rsp.getMessage());
                        view.hideFeedbackLoading();
                    }
                }

                // Besides the base hideLoading, the view's own loading state must also be cleared
                // here.
                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    showError(e);
                    view.hideFeedbackLoading();
                }
            };
            model.submitFeedback(JSON.toJSON(map), mHttpSubscriber);
        } else {
            showMessage("请输入正确手机号");
            view.hideFeedbackLoading();
        }
    }
}
