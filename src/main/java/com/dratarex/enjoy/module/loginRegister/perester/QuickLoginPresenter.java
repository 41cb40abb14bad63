package com.dratarex.enjoy.module.loginRegister.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.loginRegister.contract.LoginContract;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.SignUtils;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.http.HttpSubscriber;

/**
 * Presenter for setting a new password with a phone number and an SMS code. It checks the input,
 * passes the request to the model and sends the result to the view.
 */
public class QuickLoginPresenter extends BasePresenter<LoginContract.LoginView,LoginContract.LoginModel>{
    public QuickLoginPresenter(Activity mActivity, LoginContract.LoginView view, LoginContract.LoginModel model) {
        super(mActivity, view, model);
    }

    /**
     * Only verifyCode is checked here; phone and password go to the model as given. An empty
     * code shows an error and sends no request.
     */
    public void resetPassword(String phone, String password, String verifyCode){
        if (TextUtils.isEmpty(verifyCode)){
            view.showPhoneError("请输入验证码");
        }else {//验证成功
           showLoading();
          HttpSubscriber mSubscriber = new HttpSubscriber() {
              @Override
              public void onSuccess(Object o) {
                  handleResponse((CommonResponse<LoginRspEntity>)o);
              }

              @Override
              public void onError(Throwable e) {
                  hideLoading();
                  view.showPhoneError(ErrorHanding.handleError(e));
              }

              public void handleResponse(CommonResponse<LoginRspEntity> response) {
                  hideLoading();
                  if (response != null){
                      // Only code "0" counts as success. Any other code shows the server's
                      // message.
                      if (TextUtils.equals(response.code,"0")){
                          view.showLoginResult(response.data);
                      }else {
                          view.showPhoneError(response.getMessage());
                      }
                  }else {
                      view.showPhoneError("网络连接出错");
                  }
              }
          };
            model.resetPassword(phone, password, verifyCode, mSubscriber);
        }
    }

    //获取验证码
    public void sendVerifyCode(String phone) {
        // The only rule is a length of exactly 11 characters; no other format check is made.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            showLoading();
            HttpSubscriber mSubscriber = new HttpSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((CommonResponse<Object>)o);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();//请求错误，处理错误信息
                    view.showCodeError(ErrorHanding.handleError(e));
                }

                public void handleResponse(CommonResponse<Object> response) {
                    hideLoading();//隐藏对话框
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
            // The signed string includes the type value "31", the same value passed to
            // model.sendVerifyCode below, so the two must change together.
            String sign = SignUtils.sign("&"+phone+"&31&sign_key=SIGN_KEY_PLACEHOLDER");
            LogUtils.logVerbose(sign);
            model.sendVerifyCode(phone, "31", sign, mSubscriber);
        } else {
            view.showCodeError("请输入正确手机号");
        }
    }
}
