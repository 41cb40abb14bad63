/*
 * First step of sign-in. The user types a phone number, the presenter checks whether it is
 * registered, and the answer routes to password login or to registration. The TextWatcher
 * reformats the number while it is typed, the submit handler strips whitespace, and either answer
 * saves the number to AppPrefs so this screen can prefill it next time.
 */
package com.dratarex.enjoy.module.loginRegister.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.LoginBinding;
import com.dratarex.enjoy.module.loginRegister.contract.SmsCodeContract;
import com.dratarex.enjoy.module.loginRegister.model.SmsCodeModelImpl;
import com.dratarex.enjoy.module.loginRegister.perester.PhoneCheckPresenter;
import com.dratarex.enjoy.util.AppPrefs;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.StringFormatUtils;
import com.dratarex.enjoy.util.ToastUtils;

/**
 * ARouter registers the screen under this path so it can be opened by path instead of by class.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity<PhoneCheckPresenter, LoginBinding> implements SmsCodeContract.SmsCodeView {
    String phone;
    /**
     * Return target that is forwarded only to LoginPassWordActivity. Registration does not receive
     * it.
     */
    private String className;

    @Override protected PhoneCheckPresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.act_login;
    }

    protected PhoneCheckPresenter createLoginPresenter() {
        return new PhoneCheckPresenter(activity, this,new SmsCodeModelImpl());
    }

    @Override protected void initView() {
        // Prefilled from the last saved number. A non-empty value is written into the field at the
        // end of initData.
        phone = AppPrefs.getPhoneNum();
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if (extras.containsKey("FromClassName")) {//来自别的需要返回到该页面的类名
                className = extras.getString("FromClassName");
            }
        }
    }

    @Override protected void initData() {
        binding.loginSureBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Made clickable again by showCheckError. Either success callback finishes the screen.
            binding.loginSureBtn.setClickable(false);
            phone = binding.loginPhoneEt.getText().toString().trim();
            // Removes the whitespace the watcher's formatting leaves in the field, so the
            // presenter and AppPrefs get the bare number.
            phone = StringFormatUtils.removeWhitespace(phone);
            presenter.checkPhoneRegistered(phone);
        });

        // 定义手机格式化逻辑
        TextWatcher textWatcher = new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Enables the button whenever the field holds any text, including text that is
                // only being reformatted.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.loginSureBtn.setEnabled(true);
                }else {
                    binding.loginSureBtn.setEnabled(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {
                if(s == null || s.length() == 0) return;
                StringBuilder sb = StringFormatUtils.formatBankCardBuilder(s);
                // 检查是否需要更新显示的文本（防止无限循环）
                if(!TextUtils.isEmpty(sb.toString().trim()) && !sb.toString().equals(s.toString())) {
                    binding.loginPhoneEt.setText(sb.toString());
                    // 重新设置光标到文本末尾
                    binding.loginPhoneEt.setSelection(sb.length());
                }
            }
        };
        // 设置手机号编辑框的输入监听
        binding.loginPhoneEt.addTextChangedListener(textWatcher);

        // Done after the watcher is attached, so a saved number is formatted and enables the
        // button just as typed input would.
        if(!TextUtils.isEmpty(phone)) binding.loginPhoneEt.setText(phone);
    }

    @Override protected void initListeners() {

    }

    @Override public void showCheckError(String message) {
        ToastUtils.showToast(activity,message);
        binding.loginSureBtn.setClickable(true);
    }
    @Override public void onPhoneRegistered() {
        AppPrefs.setPhoneNum(phone);
        Bundle bundle = new Bundle();
        bundle.putString("Phone", phone);
        bundle.putString("FromClassName", className);
        AppUtils.startActivityWithExtras(activity, LoginPassWordActivity.class, bundle);
        finish();
    }
    /**
     * Only Phone is passed. className is dropped, so registration cannot return to the caller.
     */
    @Override public void onPhoneNotRegistered() {//到注册页面
        AppPrefs.setPhoneNum(phone);
        Bundle bundle = new Bundle();
        bundle.putString("Phone", phone);
        AppUtils.startActivityWithExtras(activity, RegisterActivity.class, bundle);
        finish();
    }
}
