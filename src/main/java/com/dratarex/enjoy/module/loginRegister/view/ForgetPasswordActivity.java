/*
 * Screen where a phone number gets a verification code and a new password, after which the
 * presenter's login response signs the user in. initView reads the Phone, FromType and
 * FromClassName extras, and initData wires the views to the presenter. The presenter answers
 * through the LoginView callbacks: showCodeError or startCountdown for the code request, and
 * showPhoneError or showLoginResult for the reset. fromType picks the title and decides where back
 * and success lead: 1 only closes the screen, and any other value, including the default 0 when
 * the extra is absent, navigates onward. Running countdowns are held in countdownSubscription
 * until onDestroy releases them.
 */
package com.dratarex.enjoy.module.loginRegister.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActForgetPsdBinding;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.loginRegister.contract.LoginContract;
import com.dratarex.enjoy.module.loginRegister.model.LoginModelImpl;
import com.dratarex.enjoy.module.loginRegister.perester.QuickLoginPresenter;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.CountdownUtils;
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
 * 忘记密码页面 修改密码
 */
public class ForgetPasswordActivity extends BaseActivity<QuickLoginPresenter, ActForgetPsdBinding> implements LoginContract.LoginView {
    /**
     * Phone number taken from the extras. It is not edited on this screen and is sent unchanged
     * with both the code request and the reset.
     */
    String phone;
    /**
     * Stays 0 when no FromType extra arrives, and every check here treats that like any other
     * value except 1.
     */
    int fromType;
    /**
     * Return target from the extras. goBack forwards it to LoginPassWordActivity, and
     * showLoginResult opens it after success. It may stay null.
     */
    private String className;
    /**
     * Created by the first startCountdown and reused by later calls, so onDestroy can cancel every
     * countdown at once.
     */
    CompositeSubscription countdownSubscription;

    @Override
    protected QuickLoginPresenter createPresenter() {
        return createForgetPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget_psd;
    }

    protected QuickLoginPresenter createForgetPasswordPresenter() {
        // Builds the presenter with this activity as its LoginView, so the presenter's results
        // come back through the callbacks below.
        return new QuickLoginPresenter(activity, this, new LoginModelImpl());
    }

    @Override protected void initView() {

        // getExtras returns null when the intent has no extras, hence the outer check. Each key is
        // read only if present, so a missing key keeps the field's default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("Phone")) {
                phone = extras.getString("Phone");
            }
            if (extras.containsKey("FromType")) {
                fromType = extras.getInt("FromType");
            }
            if (extras.containsKey("FromClassName")) {//来自别的需要返回到该页面的类名
                className = extras.getString("FromClassName");
            }
        }
    }

    @Override protected void initData() {
        binding.forgetpsdGetCodeTv.setSelected(true);
        // fromType 1 picks the first title string, and every other value picks the second.
        if (fromType == 1){
            TitleEntity entity = new TitleEntity("\u4fee\u6539\u5bc6\u7801");
            binding.setEntity(entity);
        }else {
            TitleEntity entity = new TitleEntity("\u627e\u56de\u5bc6\u7801");
            binding.setEntity(entity);

        }
        // The on-screen back button takes the same path as the hardware back key in onKeyDown.
        binding.mCommontTopTitle.backButton.setOnClickListener(view -> {
            goBack();
        });

        if (!TextUtils.isEmpty(phone)) {
            // Only the displayed text is formatted. The phone field keeps its raw form for the
            // presenter.
            binding.forgetpsdPhoneTv.setText(StringFormatUtils.formatBankCard(phone));
        }
        binding.forgetpsdSureBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Blocks a second reset request. On this screen only showPhoneError makes it clickable
            // again, and success finishes the activity.
            binding.forgetpsdSureBtn.setClickable(false);
            String code = binding.forgetpsdCodeEt.getText().toString().trim();
            String cofirm = binding.forgetpsdPasswordEt.getText().toString().trim();
            // Arguments go as phone, new password, code, the order resetPassword takes.
            presenter.resetPassword(phone,cofirm ,code);
        });
        binding.forgetpsdGetCodeTv.setOnClickListener(view -> {
            // The get-code view is made clickable again by showCodeError on failure, or by the
            // countdown's completion after startCountdown.
            hideSoftKeyboard();
            binding.forgetpsdGetCodeTv.setClickable(false);
            presenter.sendVerifyCode(phone);
        });


        // Enables the confirm button only while the password field is non-empty. The code field is
        // not checked.
        binding.forgetpsdPasswordEt.addTextChangedListener(new TextWatcher() {


            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    binding.forgetpsdSureBtn.setEnabled(true);
                }else {
                    binding.forgetpsdSureBtn.setEnabled(false);
                }
            }

        });
    }

    /**
     * With fromType 1 the screen just closes. Otherwise it reopens LoginPassWordActivity with the
     * phone and return target, so that screen can still lead back to the original caller.
     */
    private void goBack() {
        if (fromType == 1){
            finish();
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("Phone", phone);
            bundle.putString("FromClassName", className);
            AppUtils.startActivityWithExtras(activity, LoginPassWordActivity.class, bundle);
            finish();
        }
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

    @Override protected void initListeners() {

    }

    @Override public void showPhoneError(String info) {
        ToastUtils.showToast(activity,info);
        binding.forgetpsdSureBtn.setClickable(true);
    }

    /**
     * Each call starts one more countdown. Every emitted value relabels the get-code view (for
     * example 42 becomes "42s") and keeps it unclickable, and completion restores a fixed label
     * and clickability.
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

    @Override public void showLoginResult(LoginRspEntity result) {
        // UserModel.login stores the token, user id and phone. A DbException only shows a toast,
        // and navigation goes ahead anyway. For fromType other than 1, the return target is opened
        // if given, otherwise IndexActivity.
        UserModel userModel = new UserModel();
        userModel.token = result.token;
        userModel.userid = result.user_id;
        userModel.mobile = phone;
        try {
            UserModel.login(userModel);
        } catch (DbException e) {
            ToastUtils.showToast(this, "\u4fdd\u5b58\u767b\u5f55\u4fe1\u606f\u5931\u8d25");
        }

        if (fromType == 1){
            finish();
        }else {
            if (!TextUtils.isEmpty(className)) {
                AppUtils.startActivityByName(this, className, 1);
            } else {
                AppUtils.startActivitySimple(activity, IndexActivity.class);
            }
            finish();
        }
    }

    @Override public void showCodeError(String info) {
        binding.forgetpsdGetCodeTv.setClickable(true);
        ToastUtils.showToast(activity,info);
    }

    /**
     * An empty text leaves the label unchanged but still sets the selected and clickable state.
     * Selected true is the ready look that initData also sets.
     */
    public void updateCountdownButton(String text, boolean isEnabled) {
        if (!TextUtils.isEmpty(text)){
            binding.forgetpsdGetCodeTv.setText(text);
        }
        binding.forgetpsdGetCodeTv.setSelected(isEnabled);
        binding.forgetpsdGetCodeTv.setClickable(isEnabled);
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
