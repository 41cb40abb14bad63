/*
 * Lets the user replace the phone number on their account: the current number comes from the
 * "Phone" extra, a code is requested for the typed number, and the typed number and code are then
 * submitted through the presenter. The presenter answers through three callbacks. showCodeSent
 * starts a 60-step countdown on the code button, showPhoneChanged writes the new number to the
 * screen, the stored user model and app prefs, and enableSubmit makes the confirm button clickable
 * again. All countdown subscriptions go into one CompositeSubscription, which onDestroy releases.
 */
package com.dratarex.enjoy.module.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActChangePhoneBinding;
import com.dratarex.enjoy.module.mine.contract.FeedbackContract;
import com.dratarex.enjoy.module.mine.impl.FeedbackPresenter;
import com.dratarex.enjoy.module.mine.perester.VerifyCodePresenter;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.util.AppPrefs;
import com.dratarex.enjoy.util.CountdownUtils;
import com.dratarex.enjoy.util.ToastUtils;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

public class ChangePhoneActivity extends BaseActivity<VerifyCodePresenter, ActChangePhoneBinding> implements FeedbackContract.FeedbackContractView {
    /**
     * Number shown as current. It stays empty when the intent has no "Phone" extra, and each code
     * request overwrites it with the typed number.
     */
    String phone = "";
    /**
     * Read once in initView and sent with every change request. Appending "" gives the id's string
     * form whatever its declared type.
     */
    String userId;

    /**
     * Created on the first showCodeSent, so it is still null if no code was ever requested;
     * onDestroy checks for that.
     */
    CompositeSubscription subscriptions;

    @Override
    protected VerifyCodePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_phone;
    }

    /**
     * The VerifyCodePresenter reports back through this activity's FeedbackContract.View
     * callbacks. Success arrives in showPhoneChanged, and the countdown start arrives in
     * showCodeSent.
     */
    protected VerifyCodePresenter newPresenter() {
        return new VerifyCodePresenter(activity, this, new FeedbackPresenter());
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("Phone")) {
            phone = bundle.getString("Phone");
        }

        userId = UserModel.getUser().userid + "";
    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("修改手机号");
        binding.setEntity(entity);
        binding.mCommontTopTitle.backButton.setOnClickListener(v -> finish());
        binding.changePhoneCurTv.setText(phone);

        binding.changePhoneSureBtn.setOnClickListener(v -> {
            // This local phone shadows the field. The number submitted is whatever is in the input
            // at confirm time, which need not be the number the code was sent to. The button stays
            // unclickable until enableSubmit runs, so one tap sends one request.
            String phone = binding.changePhoneEt.getText().toString().trim();
            String code = binding.changePhoneCodeEt.getText().toString().trim();

            binding.changePhoneSureBtn.setClickable(false);
            presenter.changePhone(userId, phone, code);
        });

        binding.changePhoneGetCodeTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            // Writes the field, not a local, so the number that last received a code is
            // remembered.
            phone = binding.changePhoneEt.getText().toString().trim();
            presenter.sendVerifyCode(phone);
        });

        binding.changePhoneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the code field enables the confirm button, and nothing in this class
                // disables it again.
                binding.changePhoneSureBtn.setEnabled(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showPhoneChanged(String phone) {
        ToastUtils.showToast(this, "修改成功");
        // The screen, the stored user model and the phone pref all get the same number, so a later
        // read from any of them agrees.
        binding.changePhoneCurTv.setText(phone);

        UserModel model = UserModel.getUser();
        model.mobile = phone;
        UserModel.updateUser(model);
        AppPrefs.setPhoneNum(phone);
    }

    @Override
    public void enableSubmit() {
        binding.changePhoneSureBtn.setClickable(true);
    }

    @Override
    public void showCodeSent() {
        // Created lazily, so a second code request adds to the same composite instead of replacing
        // it.
        if (subscriptions == null) subscriptions = new CompositeSubscription();
        // Counting runs on the computation scheduler and results come back on the main thread,
        // because updateCodeButton touches views. Each value becomes the label, so 42 shows
        // "42s后重发" and the button stays unclickable.
        Subscription subscription = CountdownUtils.countdown(60)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void onTick(Integer second) {
                        updateCodeButton(second + "s后重发", false);
                    }

                    // The raw Subscriber type delivers Object, so the value is cast to Integer
                    // before it reaches onTick.
                    @Override public void onNext(Object o) {
                        onTick((Integer) o);
                    }

                    // When the countdown completes, the original label returns and the button can
                    // request a new code.
                    @Override public void onCompleted() {
                        updateCodeButton("发送验证码", true);
                    }

                    @Override public void onError(Throwable e) {
                    }
                });
        subscriptions.add(subscription);
    }

    public void updateCodeButton(String text, boolean clickable) {
        // Empty or null text changes only clickability and keeps the current label.
        if (!TextUtils.isEmpty(text)) {
            binding.changePhoneGetCodeTv.setText(text);
        }
        binding.changePhoneGetCodeTv.setClickable(clickable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            // clear() unsubscribes every countdown it holds, and unsubscribe() then closes the
            // composite, so no tick touches views after destruction.
            subscriptions.clear();
            subscriptions.unsubscribe();
        }
    }
}
