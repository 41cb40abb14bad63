/*
 * Shows a form for binding a bank card with four fields: real name, ID card number, card number
 * and reserved phone. Values passed in the launching Intent pre-fill the fields and lock them from
 * typing. One TextWatcher copies all four fields back into the String fields on every edit and
 * enables the confirm button only when none is empty. While isBound is true, the confirm button
 * resets the card and phone fields for re-entry instead of submitting. A successful bind updates
 * the stored UserModel, posts two RxBus events and closes the screen; a failure shows the message
 * and makes the button clickable again.
 */
package com.dratarex.enjoy.module.mine.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActBankCardBinding;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.mine.contract.CardContract;
import com.dratarex.enjoy.module.mine.impl.CardPresenter;
import com.dratarex.enjoy.module.mine.perester.BankCardPresenter;
import com.dratarex.enjoy.util.ToastUtils;

public class MyBankCardActivity extends BaseActivity<BankCardPresenter, ActBankCardBinding> implements CardContract.CardContractView {

    private String name;
    private String bankCardNo;
    private String idCardNo;
    private String phone;
    /**
     * True only while an existing card is being shown; it switches the confirm button between
     * "reset for rebinding" and "submit", and updateTitle reads it.
     */
    boolean isBound = false;

    @Override
    protected BankCardPresenter createPresenter() {
        return createBankCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bank_card;
    }

    protected BankCardPresenter createBankCardPresenter() {
        return new BankCardPresenter(activity, this, new CardPresenter());
    }

    @Override
    protected void initView() {
        // Each value is copied only when its key is present, so a missing key leaves the field
        // null, which initData treats the same as an empty string.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("Name")) {
            name = extras.getString("Name");
        }
        if (extras.containsKey("BankCardNo")) {
            bankCardNo = extras.getString("BankCardNo");
        }
        if (extras.containsKey("IDCard")) {
            idCardNo = extras.getString("IDCard");
        }
        if (extras.containsKey("Phone")) {
            phone = extras.getString("Phone");
        }
    }

    @Override
    protected void initData() {
        binding.mCommontTopTitle.backButton.setOnClickListener(view -> finish());
        //首先判断是否是第一次绑卡,如果第一次绑卡，用户真实名字，身份证输入框可编辑
        if (!TextUtils.isEmpty(name)) {
            // A known name is shown but made unfocusable, so tapping it brings up no keyboard;
            // only an empty name can be typed.
            binding.bankCardNameEt.setText(name);
            binding.bankCardNameEt.setFocusable(false);
            binding.bankCardNameEt.setFocusableInTouchMode(false);
        } else {
            binding.bankCardNameEt.setFocusable(true);
            binding.bankCardNameEt.setFocusableInTouchMode(true);
        }
        //如果绑卡信息不等于空 重新绑定
        if (!TextUtils.isEmpty(bankCardNo)) {
            // An existing card number means the screen opens in "already bound" mode, with the
            // button enabled even though the user has typed nothing yet.
            isBound = true;
            binding.bankCardNoEt.setText(bankCardNo);
            binding.bankCardSureTv.setText("重新绑定");
            binding.bankCardSureTv.setEnabled(true);
            binding.bankCardNoEt.setFocusable(false);
            binding.bankCardNoEt.setFocusableInTouchMode(false);
        } else {
            binding.bankCardNoEt.setFocusable(true);
            binding.bankCardNoEt.setFocusableInTouchMode(true);
        }
        // Must run after isBound is set above, because the title text is chosen from it.
        updateTitle();
        if (!TextUtils.isEmpty(idCardNo)) {
            binding.bankCardIdCardEt.setText(idCardNo);
            //判断键盘是否可以输入,false不可以输入点击输入框键盘出不来
            binding.bankCardIdCardEt.setFocusable(false);
            binding.bankCardIdCardEt.setFocusableInTouchMode(false);
        } else {
            //点击输入框键盘出来
            binding.bankCardIdCardEt.setFocusable(true);
            binding.bankCardIdCardEt.setFocusableInTouchMode(true);
        }
        if (!TextUtils.isEmpty(phone)) {
            binding.bankCardPhoneEt.setText(phone);
            //判断键盘是否可以输入,false不可以输入点击输入框键盘出不来
            binding.bankCardPhoneEt.setFocusable(false);
            binding.bankCardPhoneEt.setFocusableInTouchMode(false);
        } else {
            //点击输入框键盘出来
            binding.bankCardPhoneEt.setFocusable(true);
            binding.bankCardPhoneEt.setFocusableInTouchMode(true);
        }
        //监听四栏的输入，如果全都有输入，则激活 确定按钮
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All four fields are re-read on every edit, so the click handler below always
                // validates and submits the text currently on screen rather than the Intent
                // extras.
                name = binding.bankCardNameEt.getText().toString();
                bankCardNo = binding.bankCardNoEt.getText().toString();
                idCardNo = binding.bankCardIdCardEt.getText().toString();
                phone = binding.bankCardPhoneEt.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bankCardNo) && !TextUtils.isEmpty(idCardNo) && !TextUtils.isEmpty(phone)) {
                    binding.bankCardSureTv.setEnabled(true);
                } else {
                    binding.bankCardSureTv.setEnabled(false);
                }
            }
        };
        // The watcher is attached only after the pre-fill setText calls above, so those calls do
        // not fire it.
        binding.bankCardNameEt.addTextChangedListener(textWatcher);
        binding.bankCardNoEt.addTextChangedListener(textWatcher);
        binding.bankCardIdCardEt.addTextChangedListener(textWatcher);
        binding.bankCardPhoneEt.addTextChangedListener(textWatcher);
        //绑定确定按钮
        binding.bankCardSureTv.setOnClickListener(view -> {
            // In bound mode the first tap only unlocks the card and phone fields, and a later tap
            // submits.
            if (isBound) {
                //这种情况下，点击“重新绑定"进行重置
                isBound = false;
                //重置title
                updateTitle();
                //重置姓名和身份证颜色
                binding.bankCardNameEt.setTextColor(ContextCompat.getColor(activity, R.color.color_aeaeae));
                binding.bankCardIdCardEt.setTextColor(ContextCompat.getColor(activity, R.color.color_aeaeae));
                //银行卡和手机变为可编辑
                binding.bankCardNoEt.setFocusable(true);
                binding.bankCardNoEt.setFocusableInTouchMode(true);
                binding.bankCardPhoneEt.setFocusable(true);
                binding.bankCardPhoneEt.setFocusableInTouchMode(true);
                //重置按钮
                binding.bankCardSureTv.setText("确定");
                binding.bankCardSureTv.setEnabled(false);
                // Clearing these two fields fires the watcher, which sets bankCardNo and phone to
                // "" and keeps the button disabled until both are typed again; name and ID card
                // keep their values and locks.
                binding.bankCardNoEt.setText("");
                binding.bankCardPhoneEt.setText("");
            } else {
                //其他情况，进行绑定操作
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(activity, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtils.showToast(activity, "请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(bankCardNo)) {
                    ToastUtils.showToast(activity, "请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(activity, "请输入银行预留手机号");
                    return;
                }
                // Blocks repeat taps while the request is in flight; showCardError makes the
                // button clickable again, and on success the activity finishes.
                binding.bankCardSureTv.setClickable(false);
                // The presenter takes the arguments in the order name, phone, ID card, card
                // number, which differs from the order of the checks above.
                presenter.bindCard(name, phone, idCardNo, bankCardNo);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 根据标识在updateTitle中绑定标题显示
     */
    public void updateTitle() {
        // Example: isBound true gives "我的银行卡", false gives "绑定银行卡"; a new TitleEntity is bound
        // each time so the title redraws.
        String isBoundStr = isBound ? "我的银行卡" : "绑定银行卡";
        TitleEntity titleEntity = new TitleEntity(isBoundStr);
        binding.setEntity(titleEntity);
    }

    @Override
    public void showCardBound(String name, String phoneStr, String idCard, String bankCardNo) {
        // The cached user is updated with the values the presenter returns, then saved before the
        // events go out, so other screens see the new card when they react.
        UserModel userModel = UserModel.getUser();
        userModel.real_name = name;
        userModel.cardPhone = phoneStr;
        userModel.id_num = idCard;
        userModel.card = bankCardNo;
        UserModel.updateUser(userModel);
        // Posts two separate RxBus tags, one with a CommonEvent and one with an empty String
        // payload.
        RxBus.get().post("onBandBankCard", new CommonEvent());
        RxBus.get().post("updateSetting", "");
        this.finish();
    }

    @Override
    public void showCardError(String message) {
        ToastUtils.showToast(activity, message);
        // The form keeps its text, so the user can correct it and submit again.
        binding.bankCardSureTv.setClickable(true);
    }
}
