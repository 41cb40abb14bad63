/*
 * Changes the trading password from three text fields: old, new and repeated new. A TextWatcher
 * shared by all three enables the submit button once none is empty. The submit handler then checks
 * lengths and that the two new entries match before calling the presenter. The reply arrives in
 * showPasswordChanged, which closes the screen, or in showPasswordError, which shows the message
 * and makes the button clickable again.
 */
package com.dratarex.enjoy.module.mine.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.TradePswChangeBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.PasswordChangeContract;
import com.dratarex.enjoy.module.mine.impl.PasswordChangePresenter;
import com.dratarex.enjoy.module.mine.perester.PasswordPresenter2;

public class TradePswChangeActivity extends BaseActivity<PasswordPresenter2, TradePswChangeBinding> implements PasswordChangeContract.PasswordChangeContractView {

    /**
     * Snapshots of the three fields, refreshed on every text change and again on each submit.
     */
    String oldPsw;
    String newPsw;
    String newPswConfirm;

    @Override
    protected PasswordPresenter2 createPresenter() {
        return createPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trade_psw_change;
    }

    protected PasswordPresenter2 createPasswordPresenter() {
        return new PasswordPresenter2(activity, this, new PasswordChangePresenter());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("修改交易密码");
        entity.isVisibleRightText = true;
        entity.rightText = "忘记密码";
        binding.setTitle(entity);
        binding.mIncludedTitle.backButton.setOnClickListener(v -> {
            finish();
        });
        binding.mSubmitButton.setOnClickListener(v -> {
            oldPsw = binding.mPrePasswordEdit.getText().toString();
            newPsw = binding.mNewPasswordEdit.getText().toString();
            newPswConfirm = binding.mSurePasswordEdit.getText().toString();
            // Checks run in order and stop at the first failure: old shorter than six, new shorter
            // than six, then a mismatch. Example: old 123456, new 654321, confirm 654320 passes
            // both length checks and fails the match.
            if (oldPsw.length() < 6) {
                ToastUtils.showToast(activity, "原交易密码必须为6位！");
            } else if (newPsw.length() < 6) {
                ToastUtils.showToast(activity, "新交易密码必须为6位！");
            } else if (!TextUtils.equals(newPsw, newPswConfirm)) {
                ToastUtils.showToast(activity, "新交易密码输入不一致！");
            } else {
                // Blocks repeated submits until the request fails
                binding.mSubmitButton.setClickable(false);
                // The presenter takes the new password first and the old one second.
                presenter.changePayPassword(newPsw, oldPsw);
            }

        });

        // The title's right-hand text opens password recovery, the same screen TradePswActivity
        // offers.
        binding.mIncludedTitle.titleRightText.setOnClickListener(v -> {
            AppUtils.startActivitySimple(activity, TradePswFindActivity.class);
        });

        // Enables the submit button only when all three fields are filled
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPsw = binding.mPrePasswordEdit.getText().toString();
                newPsw = binding.mNewPasswordEdit.getText().toString();
                newPswConfirm = binding.mSurePasswordEdit.getText().toString();
                // Only emptiness is checked here; length and matching are left to the submit
                // handler.
                if (!TextUtils.isEmpty(oldPsw) && !TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(newPswConfirm)) {
                    binding.mSubmitButton.setEnabled(true);
                } else {
                    binding.mSubmitButton.setEnabled(false);
                }
            }
        };

        binding.mPrePasswordEdit.addTextChangedListener(textWatcher);
        binding.mNewPasswordEdit.addTextChangedListener(textWatcher);
        binding.mSurePasswordEdit.addTextChangedListener(textWatcher);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showPasswordChanged() {
        ToastUtils.showToast(activity, "交易密码修改成功");
        finish();
    }

    @Override
    public void showPasswordError(String msg) {
        ToastUtils.showToast(activity, msg);
        // Undoes the setClickable(false) from submit; the enabled state is still governed by the
        // TextWatcher.
        binding.mSubmitButton.setClickable(true);
    }
}
