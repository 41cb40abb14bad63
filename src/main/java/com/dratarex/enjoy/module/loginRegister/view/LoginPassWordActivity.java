/*
 * Password login for a known phone number, with an optional verification code the presenter can
 * ask for through showLoginError. The phone comes from the extras or, failing that, from AppPrefs,
 * and FromClassName decides where back and success lead. The presenter answers loginWithPassword
 * through showLoginResult or showLoginError, and answers sendLoginCode through startCountdown or
 * showCodeError. A forgot-password link hands the phone and return target to
 * ForgetPasswordActivity with FromType 2.
 */
package com.dratarex.enjoy.module.loginRegister.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.LoginPasswordBinding;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.loginRegister.contract.RegisterContract;
import com.dratarex.enjoy.module.loginRegister.model.RegisterModelImpl;
import com.dratarex.enjoy.module.loginRegister.perester.PasswordLoginPresenter;
import com.dratarex.enjoy.util.AppPrefs;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.CountdownUtils;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.StringFormatUtils;
import com.dratarex.enjoy.util.ToastUtils;

import org.xutils.ex.DbException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * 短信校验码登录 密码登录
 */
public class LoginPassWordActivity extends BaseActivity<PasswordLoginPresenter, LoginPasswordBinding> implements RegisterContract.RegisterView {
    String phone;
    /**
     * Null when opened without a return target. Back then leads to LoginActivity, and success
     * leads to IndexActivity.
     */
    private String className;
    /**
     * Created by the first startCountdown and reused afterwards, so onDestroy cancels all
     * countdowns together.
     */
    CompositeSubscription countdownSubscription;
    /**
     * Sent with every login. It only changes in showLoginError, together with the code row's
     * visibility, so it matches what is on screen.
     */
    boolean showCaptcha = false;
    @Override protected PasswordLoginPresenter createPresenter() {
        return createLoginPasswordPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.act_login_password;
    }

    protected PasswordLoginPresenter createLoginPasswordPresenter() {
        // Builds the presenter with this activity as its RegisterView, which is how login and code
        // results reach the callbacks below.
        return new PasswordLoginPresenter(activity, this, new RegisterModelImpl());
    }

    @Override protected void initView() {
        // Extras may be null, and each key is read only if present.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if (extras.containsKey("Phone")) {
                phone = extras.getString("Phone");
            }
            if (extras.containsKey("FromClassName")){//来自需要返回的页面
                className = extras.getString("FromClassName");
            }
        }
        // TextUtils.isEmpty covers both a missing extra and an empty string, so either case falls
        // back to the saved number.
        if (TextUtils.isEmpty(phone)){//若传递手机号为空 取已保存的手机号
            phone = AppPrefs.getPhoneNum();
        }
    }

    @Override protected void initData() {
        binding.loginPsdGetCodeTv.setSelected(true);

        TitleEntity entity = new TitleEntity("\u767b\u5f55");
        binding.setTitle(entity);
        binding.commontTopTitle.backButton.setOnClickListener(view -> {
            // With a return target the screen only closes, which leaves the caller below it.
            // Without one, LoginActivity is started in its place.
            if (!TextUtils.isEmpty(className)){
                finish();
            }else {
                AppUtils.startActivitySimple(activity, LoginActivity.class);
                finish();
            }
        });

        // Only the displayed copy is formatted. The raw phone goes to the presenter.
        if(!TextUtils.isEmpty(phone)) binding.loginPsdPhoneTv.setText(StringFormatUtils.formatBankCard(phone));

        binding.loginPsdSureBtn.setOnClickListener(view -> {
            // The confirm button stays unclickable until showLoginError re-enables it, or until
            // success finishes the activity.
            hideSoftKeyboard();
            binding.loginPsdSureBtn.setClickable(false);
            String cofirm = binding.loginPsdEt.getText().toString().trim();
            String code = binding.loginPsdCodeEt.getText().toString().trim();
            // The code text is read and sent even while its row is hidden. showCaptcha is what
            // tells the presenter whether it counts.
            presenter.loginWithPassword(phone,cofirm ,code,showCaptcha);
        });
        binding.loginPsdGetCodeTv.setOnClickListener(view -> {
            // The get-code view is made clickable again by showCodeError on failure, or by the
            // countdown's completion.
            hideSoftKeyboard();
            binding.loginPsdGetCodeTv.setClickable(false);
            presenter.sendLoginCode(phone);
        });


        // Enables confirm only while the password is non-empty. The code field is not checked,
        // even when shown.
        binding.loginPsdEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    binding.loginPsdSureBtn.setEnabled(true);
                }else {
                    binding.loginPsdSureBtn.setEnabled(false);
                }
            }

        });
        // FromType 2 makes ForgetPasswordActivity's back path reopen this screen with the same
        // phone and return target, which is why this instance can finish now.
        binding.loginPsdForgetTv.setOnClickListener(view -> {
            hideSoftKeyboard();
            Bundle bundle = new Bundle();
            bundle.putString("Phone", phone);
            bundle.putInt("FromType", 2);
            bundle.putString("FromClassName", className);
            AppUtils.startActivityWithExtras(activity, ForgetPasswordActivity.class, bundle);
            finish();
        });


    }


    @Override protected void initListeners() {

    }

    @Override public void showLoginResult(LoginRspEntity result) {
        UserModel userModel = new UserModel();
        userModel.token = result.token;
        userModel.userid = result.user_id;
        userModel.mobile = phone;
        // The phone is saved before UserModel.login, so it is kept even if that throws. A
        // DbException is logged and shown, and navigation still continues.
        AppPrefs.setPhoneNum(phone);
        try {
            UserModel.login(userModel);
        } catch (DbException e) {
            LogUtils.logError(e);
            ToastUtils.showToast(this, "\u4fdd\u5b58\u767b\u5f55\u4fe1\u606f\u5931\u8d25");
        }
        if (!TextUtils.isEmpty(className)) {
            // Returns to the caller named in the extras, otherwise to IndexActivity.
            AppUtils.startActivityByName(this, className, 1);
        } else {
            AppUtils.startActivitySimple(activity, IndexActivity.class);
        }
        finish();
    }

    /**
     * show comes from the presenter. For example, show=true reveals the code row, and the next
     * confirm sends showCaptcha as true. show=false hides the row again.
     */
    @Override public void showLoginError(String message,boolean show) {
        ToastUtils.showToast(activity,message);
        binding.loginPsdSureBtn.setClickable(true);
        if (show) {
            binding.loginPsdCodeLl.setVisibility(View.VISIBLE);
        }else {
            binding.loginPsdCodeLl.setVisibility(View.GONE);
        }
        showCaptcha = show;
    }

    /**
     * Each call starts one more countdown. Each emitted value becomes the label, for example 15
     * becomes "15s", with the view unclickable, and completion restores a fixed label and
     * clickability.
     */
    @Override public void startCountdown() {
        // 倒计时逻辑
        if (countdownSubscription == null) {
            countdownSubscription = new CompositeSubscription();// 实例化订阅管理对象
        }
        Subscription subscription = CountdownUtils.countdown(60)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override public void onCompleted() {
                        // 倒计时完成后的操作
                        updateCountdownButton("\u53d1\u9001\u9a8c\u8bc1\u7801", true);
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(Object countdown){
                        // 更新UI显示当前倒计时值
                        showCountdown((Integer)countdown);
                    }

                    public void showCountdown(Integer countdown) {// 更新按钮上的文本，显示倒计时
                        updateCountdownButton(countdown + "s", false);
                    }
                });
// 将订阅添加到管理器中，以便在 onDestroy 时取消订阅
        countdownSubscription.add(subscription);
    }

    @Override public void showCodeError(String info) {
        binding.loginPsdGetCodeTv.setClickable(true);
        ToastUtils.showToast(activity,info);
    }

    /**
     * Empty text keeps the current label but still applies the selected and clickable state.
     * Selected true is the ready look set in initData.
     */
    public void updateCountdownButton(String text, boolean isEnabled) {
        if (!TextUtils.isEmpty(text)){
            binding.loginPsdGetCodeTv.setText(text);
        }
        binding.loginPsdGetCodeTv.setSelected(isEnabled);
        binding.loginPsdGetCodeTv.setClickable(isEnabled);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // 清理 RxJava 订阅
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.clear();// 取消所有该管理器下的订阅
            countdownSubscription.unsubscribe();// 断开订阅关系
        }
    }
}
