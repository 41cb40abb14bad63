/*
 * Lets the user reset the trade password with an SMS code sent to the phone number stored in
 * AppPrefs. Sending a code starts a 60-second countdown on the send button. Submitting passes the
 * code and the new password to the presenter. Each button makes itself unclickable when tapped,
 * and it becomes clickable again only when a presenter error callback arrives or, for the send
 * button, when the countdown ends. The extras FromType and OrderId decide whether leaving the
 * screen opens the order detail page for that order.
 */
package com.dratarex.enjoy.module.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.TradePsdFindBinding;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.PayPasswordContract;
import com.dratarex.enjoy.module.mine.impl.PayPasswordPresenter;
import com.dratarex.enjoy.module.mine.perester.VerifyPresenter;
import com.dratarex.enjoy.module.order.view.OrderDetailActivity;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.AppPrefs;
import com.dratarex.enjoy.util.CountdownUtils;
import com.dratarex.enjoy.util.StringFormatUtils;
import com.dratarex.enjoy.util.ToastUtils;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

public class TradePswFindActivity extends BaseActivity<VerifyPresenter, TradePsdFindBinding> implements PayPasswordContract.PayPasswordContractView {

    /**
     * FromType from the launching intent; only the value 1 triggers the jump back to
     * OrderDetailActivity.
     */
    int fromType;
    String orderId;
    String phone;
    /**
     * Holds the countdown subscriptions so onDestroy can stop them; it is created on the first
     * code send.
     */
    CompositeSubscription subscription;

    @Override
    protected VerifyPresenter createPresenter() {
        return createTradePswPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trade_psd_find;
    }

    protected VerifyPresenter createTradePswPresenter() {
        return new VerifyPresenter(activity, this,
                new PayPasswordPresenter());
    }

    @Override
    protected void initView() {
        // Read once here; it is used both for the number shown on screen and as the target of
        // sendVerifyCode.
        phone = AppPrefs.getPhoneNum();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.containsKey("FromType")) {
                fromType = extras.getInt("FromType");
            }
            if(extras.containsKey("OrderId")) {
                orderId = extras.getString("OrderId");
            }
        }
    }

    @Override
    protected void initData() {
        // The selected state follows the send button's clickability, as set in updateSendButton,
        // so true here gives it the active look before any code is sent.
        binding.getCodeTv.setSelected(true);
        // Title reads "Retrieve trade password".
        TitleEntity titleEntity = new TitleEntity("找回交易密码");
        binding.setTitle(titleEntity);
        binding.titleBar.backButton.setOnClickListener(view -> goBack());
        if(!TextUtils.isEmpty(phone)) {
            binding.phoneTv.setText(StringFormatUtils.formatBankCard(phone));
        }
        //确定按钮
        binding.sureBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Blocks repeat submits; only showPayPasswordError makes the button clickable again,
            // and success finishes the activity instead.
            binding.sureBtn.setClickable(false);
            String verifyCode = binding.codeEt.getText().toString().trim();
            String psw = binding.pswEt.getText().toString().trim();
            presenter.resetPayPassword(verifyCode,psw);
        });
        //获取验证码
        binding.getCodeTv.setOnClickListener(view -> {
            hideSoftKeyboard();
            binding.getCodeTv.setClickable(false);
            presenter.sendVerifyCode(phone);
        });
        //动态判断
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String verifyCode = binding.codeEt.getText().toString().trim();
                String psw = binding.pswEt.getText().toString().trim();
                if(!TextUtils.isEmpty(verifyCode)&&!TextUtils.isEmpty(psw)) {
                    binding.sureBtn.setEnabled(true);
                } else {
                    binding.sureBtn.setEnabled(false);
                }
            }
        };
        binding.codeEt.addTextChangedListener(watcher);
        binding.pswEt.addTextChangedListener(watcher);
    }

    @Override
    protected void initListeners() {
    }

    private void goBack() {
        // Opens the order detail page only when an order id was passed and FromType was 1; in
        // every case the screen then closes.
        if(!TextUtils.isEmpty(orderId)) {
            if(fromType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("OrderId",orderId);
                AppUtils.startActivityWithExtras(activity, OrderDetailActivity.class,bundle);
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the hardware back button follows the same return rule as the
        // title bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showCodeSent() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        // Counts on a background scheduler and delivers on the main thread so the button can be
        // updated; each emitted value is shown as, for example, "42s" with the button locked, and
        // completion restores the text "Send verification code" and unlocks it.
        Subscription subscribe = CountdownUtils.countdown(60)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Integer) o);
                    }
                    @Override
                    public void onCompleted() {
                        updateSendButton("发送验证码", true);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    public void onTick(Integer count) {
                        updateSendButton(count + "s", false);
                    }
                });
        subscription.add(subscribe);
    }

    @Override
    public void showCodeError(String msg) {
        ToastUtils.showToast(activity, msg);
        // Unlocks the send button so the user can request the code again after a failed send.
        binding.getCodeTv.setClickable(true);
    }

    @Override
    public void showPayPasswordError(String msg) {
        ToastUtils.showToast(activity, msg);
        binding.sureBtn.setClickable(true);
    }

    @Override
    public void showPayPasswordReset() {
        ToastUtils.showToast(activity, "新交易密码设置成功！");
        // After success only FromType is checked, so the order id passed on may be null if the
        // extra was missing.
        if(fromType==1) {
            Bundle bundle = new Bundle();
            bundle.putString("OrderId",orderId);
            AppUtils.startActivityWithExtras(activity,OrderDetailActivity.class,bundle);
        }
        finish();
    }

    /**
     * 更新倒计时按钮状态
     */
    public void updateSendButton(String msg,boolean clickable) {
        // An empty message leaves the current text in place and changes only the selected and
        // clickable state.
        if(!TextUtils.isEmpty(msg)) {
            binding.getCodeTv.setText(msg);
        }
        binding.getCodeTv.setSelected(clickable);
        binding.getCodeTv.setClickable(clickable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so it can no longer update the button after the
        // activity is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
            subscription.unsubscribe();
        }
    }
}
