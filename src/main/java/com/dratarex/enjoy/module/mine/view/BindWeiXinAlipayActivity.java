/*
 * Binds or rebinds a WeChat or Alipay account; the BindType extra picks WeChat when it is 1 and
 * Alipay otherwise. The page has three states. In the bound state, name and account are read-only
 * and the button reads 重新绑定. Pressing it enters rebinding, which clears the account fields and
 * shows the confirm row. The third state is a first binding. isBound holds the state and
 * refreshTitle turns it into the title, so it must run after every change of isBound. On confirm
 * the two account entries must match before presenter.bindAccount is called; the presenter then
 * answers through showBindSuccess or showBindFailure.
 */
package com.dratarex.enjoy.module.mine.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActBindWeixinAlipayBinding;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.mine.contract.RechargeContract;
import com.dratarex.enjoy.module.mine.impl.RechargePresenter;
import com.dratarex.enjoy.module.mine.perester.WithdrawPresenter;

/**
 * Description : 绑定微信账号和支付宝账号页面
 */

public class BindWeiXinAlipayActivity extends BaseActivity<WithdrawPresenter, ActBindWeixinAlipayBinding> implements RechargeContract.RechargeContractView {
    /**
     * 1 selects the WeChat texts and stores the result as wechat; 0 from an absent extra, or any
     * other value, is handled as Alipay.
     */
    private int bindType;
    /**
     * name and account start from the extras and then track the fields through the text watcher;
     * confirmAccount only ever holds the second account entry.
     */
    private String name, account, confirmAccount;
    /**
     * True only while an existing binding is shown; the button click branches on it.
     */
    private boolean isBound = false;

    @Override
    protected WithdrawPresenter createPresenter() {
        return newBindAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_weixin_alipay;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("BindType")) {
                bindType = extras.getInt("BindType");
            }
            if (extras.containsKey("Name")) {
                name = extras.getString("Name");
            }
            if (extras.containsKey("Account")) {
                account = extras.getString("Account");
            }
        }
    }

    @Override
    protected void initData() {
        // With both values present, an existing binding is shown read-only, the confirm row is
        // hidden and the button is enabled for rebinding. With only a name, the name is locked in
        // grey, so a first binding can change only the account. With neither, every field stays
        // editable.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(account)) {
            binding.bindWeixinAlipayHintTv.setVisibility(View.GONE);
            binding.bindWeixinAlipaySureAccountLl.setVisibility(View.GONE);
            binding.bindWeixinAlipaySureAccountLine.setVisibility(View.GONE);
            binding.bindWeixinAlipaySureTv.setText("重新绑定");
            binding.bindWeixinAlipaySureTv.setEnabled(true);
            isBound = true;
            binding.bindWeixinAlipayNameEt.setFocusable(false);
            binding.bindWeixinAlipayNameEt.setFocusableInTouchMode(false);
            binding.bindWeixinAlipayAccountEt.setFocusable(false);
            binding.bindWeixinAlipayAccountEt.setFocusableInTouchMode(false);
            binding.bindWeixinAlipayNameEt.setTextColor(ContextCompat.getColor(activity, R.color.color_5e5e5e));
        } else if (!TextUtils.isEmpty(name)) {
            binding.bindWeixinAlipayNameEt.setTextColor(ContextCompat.getColor(activity, R.color.color_aeaeae));
            binding.bindWeixinAlipayNameEt.setFocusable(false);
            binding.bindWeixinAlipayNameEt.setFocusableInTouchMode(false);
        }
        // Runs after isBound may have been set above, so the title matches the bound state.
        refreshTitle();
        // Only WeChat overrides the label and hints; for other types the layout's own texts are
        // kept.
        if (bindType == 1) {
            binding.bindWeixinAlipayAccountTitleTv.setText("微信账号");
            binding.bindWeixinAlipayAccountEt.setHint("请填写微信账号");
            binding.bindWeixinAlipayNameEt.setHint("请填写真实姓名");
            binding.bindWeixinAlipaySureAccountEt.setHint("请再次填写微信账号");
        }
        binding.mCommontTopTitle.backButton.setOnClickListener(v -> finish());
        // These setText calls run before the watcher is attached below. In bound mode the confirm
        // field is empty, so a watcher run here would disable the button.
        binding.bindWeixinAlipayNameEt.setText(name);
        binding.bindWeixinAlipayAccountEt.setText(account);
        binding.bindWeixinAlipaySureTv.setOnClickListener(v -> {
            if (isBound) {
                //重新绑定
                isBound = false;
                refreshTitle();
                binding.bindWeixinAlipayNameEt.setTextColor(ContextCompat.getColor(activity, R.color.color_aeaeae));
                binding.bindWeixinAlipayHintTv.setVisibility(View.VISIBLE);
                binding.bindWeixinAlipaySureAccountLl.setVisibility(View.VISIBLE);
                binding.bindWeixinAlipaySureAccountLine.setVisibility(View.VISIBLE);
                binding.bindWeixinAlipaySureTv.setText("确定");
                binding.bindWeixinAlipaySureTv.setEnabled(false);
                // The watcher is attached by the time this click runs, so clearing these fields
                // also resets account and confirmAccount to empty.
                binding.bindWeixinAlipayAccountEt.setText("");
                binding.bindWeixinAlipaySureAccountEt.setText("");
                binding.bindWeixinAlipayNameEt.setFocusable(false);
                binding.bindWeixinAlipayNameEt.setFocusableInTouchMode(false);
                binding.bindWeixinAlipayAccountEt.setFocusable(true);
                binding.bindWeixinAlipayAccountEt.setFocusableInTouchMode(true);

            } else {
                //确定
                account = binding.bindWeixinAlipayAccountEt.getText().toString();
                // Accounts are compared exactly, without trimming. The button stays unclickable
                // until showBindFailure restores it, and success closes the page.
                confirmAccount = binding.bindWeixinAlipaySureAccountEt.getText().toString();
                // Example: "abc" and "abc " differ, so only the mismatch toast shows and nothing
                // is sent.
                if (account.equals(confirmAccount)) {
                    binding.bindWeixinAlipaySureTv.setClickable(false);
                    presenter.bindAccount(bindType, name, account);
                } else
                    ToastUtils.showToast(activity, "账号不一致，请检查！");
            }
        });
        // Each edit copies all three fields into the member fields and enables the button only
        // when none of them is empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = binding.bindWeixinAlipayNameEt.getText().toString();
                account = binding.bindWeixinAlipayAccountEt.getText().toString();
                confirmAccount = binding.bindWeixinAlipaySureAccountEt.getText().toString();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(confirmAccount)) {
                    binding.bindWeixinAlipaySureTv.setEnabled(true);
                } else {
                    binding.bindWeixinAlipaySureTv.setEnabled(false);
                }
            }
        };
        binding.bindWeixinAlipayAccountEt.addTextChangedListener(textWatcher);
        binding.bindWeixinAlipayNameEt.addTextChangedListener(textWatcher);
        binding.bindWeixinAlipaySureAccountEt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initListeners() {
    }

    protected WithdrawPresenter newBindAccountPresenter() {
        return new WithdrawPresenter(activity, this, new RechargePresenter());
    }

    /**
     * The bound account is stored as wechat when bindType is 1 and as alipay otherwise. real_name
     * takes the name that was submitted.
     */
    @Override
    public void showBindSuccess(String account) {
        UserModel user = UserModel.getUser();
        user.real_name = name;
        if (bindType == 1)
            user.wechat = account;
        else
            user.alipay = account;
        // The updated user goes to UserModel.updateUser before the two RxBus events are posted, so
        // subscribers that read UserModel get the new account.
        UserModel.updateUser(user);
        RxBus.get().post("onBandAliPayWeiXin", new CommonEvent());
        RxBus.get().post("updateSetting", "");
        finish();
    }

    @Override
    public void showBindFailure(String msg) {
        ToastUtils.showToast(activity, msg);
        binding.bindWeixinAlipaySureTv.setClickable(true);
    }

    /**
     * Replaces the whole title entity, so it must be called again whenever isBound changes, as
     * initData and the rebind click do.
     */
    public void refreshTitle() {
        String title;
        if (isBound)
            title = bindType == 1 ? "微信账号" : "支付宝账号";
        else
            title = bindType == 1 ? "绑定微信账号" : "绑定支付宝账号";
        TitleEntity entity = new TitleEntity(title);
        binding.setEntity(entity);
    }
}
