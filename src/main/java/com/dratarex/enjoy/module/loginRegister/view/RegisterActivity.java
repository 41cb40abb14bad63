/*
 * Registration for a phone number that LoginActivity found unregistered. The user requests a code,
 * enters it with a password, and submits through registerAccount. The presenter answers through
 * the ResetPasswordView callbacks: startCountdown or showCodeError for the code, and
 * showRegisterResult or showRegisterError for the account. Success stores the phone and the
 * returned login data and opens IndexActivity, while back always returns to LoginActivity.
 */
package com.dratarex.enjoy.module.loginRegister.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.RegisterBinding;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.loginRegister.contract.ResetPasswordContract;
import com.dratarex.enjoy.module.loginRegister.model.ResetPasswordModelImpl;
import com.dratarex.enjoy.module.loginRegister.perester.RegisterPresenter;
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
 * Reached from LoginActivity's onPhoneNotRegistered with only a Phone extra. No FromClassName arrives
 * here, so success always leads to IndexActivity.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterBinding> implements ResetPasswordContract.ResetPasswordView {
    /**
     * Raw phone number from the extras. It is shown formatted but sent unchanged with the code
     * request and the registration.
     */
    String phone;
    /**
     * Created by the first startCountdown and reused by later ones, so onDestroy cancels them all
     * at once.
     */
    CompositeSubscription countdownSubscription;

    @Override protected RegisterPresenter createPresenter() {
        return createRegisterPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.act_register;
    }



    protected RegisterPresenter createRegisterPresenter() {
        // Builds the presenter with this activity as its view, so results arrive through the
        // callbacks below.
        return new RegisterPresenter(activity, this, new ResetPasswordModelImpl());
    }

    @Override protected void initView() {

        // Extras may be null. Without a Phone extra, phone stays null and the phone text is left
        // as the layout sets it.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if (extras.containsKey("Phone")) {
                phone = extras.getString("Phone");
            }
        }
    }

    @Override protected void initData() {
        // Selected gives the ready look. updateCountdownButton clears it while a countdown runs
        // and sets it again when the countdown ends.
        binding.getCodeTv.setSelected(true);

        TitleEntity entity = new TitleEntity("\u6ce8\u518c");
        binding.setTitle(entity);
        binding.titleBar.backButton.setOnClickListener(view -> {
            goBack();
        });

        // Only the displayed copy goes through formatBankCard.
        if(!TextUtils.isEmpty(phone)) binding.phoneTv.setText(StringFormatUtils.formatBankCard(phone));

        binding.sureBtn.setOnClickListener(view -> {
            // The confirm button stays unclickable until showRegisterError re-enables it, or until
            // success finishes the activity.
            hideSoftKeyboard();
            // Blocks duplicate registration requests.
            binding.sureBtn.setClickable(false);
            // registerAccount takes the code before the password, while resetPassword on the
            // forgot-password screen takes them the other way round. The argument order must match
            // each presenter.
            String code = binding.codeEt.getText().toString().trim();
            String cofirm = binding.passwordEt.getText().toString().trim();
            presenter.registerAccount(phone,code ,cofirm);
        });
        binding.getCodeTv.setOnClickListener(view -> {
            // Made clickable again by showCodeError on failure, or when the countdown completes.
            hideSoftKeyboard();
            binding.getCodeTv.setClickable(false);
            presenter.sendRegisterCode(phone);
        });
        // Unlike the other navigations here, this one does not call finish, so this screen stays
        // underneath the agreement screen.
        binding.serviceLl.setOnClickListener(view -> {//服务协议
            hideSoftKeyboard();
            AppUtils.startActivitySimple(activity, UserServiceActivity.class);
        });


        // Enables confirm only while the password is non-empty. The code field is not checked.
        binding.passwordEt.addTextChangedListener(new TextWatcher() {


            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    binding.sureBtn.setEnabled(true);
                }else {
                    binding.sureBtn.setEnabled(false);
                }
            }

        });
    }

    @Override protected void initListeners() {

    }

    /**
     * Always leads to LoginActivity, whatever screen opened this one.
     */
    private void goBack() {
        AppUtils.startActivitySimple(activity, LoginActivity.class);
        finish();
    }
    /**
     * Runs goBack before the default key handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The phone goes to AppPrefs before UserModel.login, so it is kept even if storing the user
     * throws. A DbException is logged and shown, and IndexActivity is still opened.
     */
    @Override public void showRegisterResult(LoginRspEntity result) {
        UserModel userModel = new UserModel();
        userModel.token = result.token;
        userModel.userid = result.user_id;
        userModel.mobile = phone;
        AppPrefs.setPhoneNum(phone);
        try {
            UserModel.login(userModel);
        } catch (DbException e) {
            LogUtils.logError(e);
            ToastUtils.showToast(this, "\u4fdd\u5b58\u767b\u5f55\u4fe1\u606f\u5931\u8d25");
        }
        AppUtils.startActivityWithFlags(activity, IndexActivity.class, 1);
        finish();
    }

    /**
     * Re-enables confirm so the user can correct the code or password and retry.
     */
    @Override public void showRegisterError(String info) {
        ToastUtils.showToast(activity,info);
        binding.sureBtn.setClickable(true);
    }

    /**
     * Each call adds one countdown. Every emitted value becomes the label, for example 8 becomes
     * "8s", with the view unclickable, and completion restores a fixed label and clickability.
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
    @Override public void showCodeError(String info){
        binding.getCodeTv.setClickable(true);
        ToastUtils.showToast(activity,info);
    }

    /**
     * Empty text keeps the current label but still applies the selected and clickable state.
     */
    public void updateCountdownButton(String text, boolean isEnabled) {
        if (!TextUtils.isEmpty(text)){
            binding.getCodeTv.setText(text);
        }
        binding.getCodeTv.setSelected(isEnabled);
        binding.getCodeTv.setClickable(isEnabled);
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
