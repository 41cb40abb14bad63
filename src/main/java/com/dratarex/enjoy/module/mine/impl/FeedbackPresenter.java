package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.FeedbackContract;
import com.dratarex.enjoy.util.SignUtils;

import java.util.Map;

import rx.Subscriber;

/**
 * 反馈 Presenter
 */
public class FeedbackPresenter extends RxBaseModel implements FeedbackContract.FeedbackContractPresenter {

    /**
     * Both chains go through ResponseCheckFunc, so the subscriber gets the whole response and
     * checks its code.
     */
    @Override
    public void sendVerifyCode(String phone, Subscriber subscriber) {
        addSubscription(apiService.sendVerifyCode(phone, "34", SignUtils.sign("&" + phone + "&34&sign_key=SIGN_KEY_PLACEHOLDER"))
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }

    @Override
    public void modifyPhone(Object params, Subscriber subscriber) {
        // the keys are those VerifyCodePresenter.changePhone puts in the map
        Map<?, ?> map = (Map<?, ?>) params;
        addSubscription(apiService.modifyPhone((String) map.get("phone"), (String) map.get("code"))
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
