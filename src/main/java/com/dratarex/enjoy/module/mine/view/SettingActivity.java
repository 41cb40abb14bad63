/*
 * Settings screen that keeps the user's identity and payout-account details in fields.
 * loadUserInfo fills them from the cached UserModel, showSettingInfo fills them again from server
 * data, and refreshPayAccountViews paints the WeChat, Alipay and bank-card rows from them. Row
 * click handlers read the fields at click time and pass them as extras to the screens they open.
 * Logging out goes through a confirmation dialog, the presenter and onLoggedOut. An RxBus
 * "updateSetting" event, posted by SetTradePswActivity after saving a password, reloads the cached
 * user and repaints; registration in initData is undone in onDestroy.
 */
package com.dratarex.enjoy.module.mine.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.SettingBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.SettingInfoEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.loginRegister.view.ForgetPasswordActivity;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.module.mine.contract.SettingsContract;
import com.dratarex.enjoy.module.mine.perester.AccountPresenter;
import com.dratarex.enjoy.module.mine.impl.SettingsPresenter;

public class SettingActivity extends BaseActivity<AccountPresenter, SettingBinding> implements SettingsContract.SettingsContractView {


    /**
     * Passed as extras to the bank-card and WeChat/Alipay screens; set to empty strings when
     * showSettingInfo finds no bound card.
     */
    String real_name;
    String idCard;
    String bankCardNo;
    String bindPhone;
    String wechatAccount;
    String alipayAccount;

    /**
     * Gates the Alipay and WeChat rows. In loadUserInfo it needs only a non-empty card number; in
     * showSettingInfo it also needs a card object and a non-empty ID number.
     */
    boolean bankCardBound = false;

    /**
     * Chooses the screen the trade-password row opens: TradePswActivity when true,
     * SetTradePswActivity for a first-time setup otherwise.
     */
    boolean hasTradePsw = false;

    @Override
    protected AccountPresenter createPresenter() {
        return createAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    protected AccountPresenter createAccountPresenter() {
        return new AccountPresenter(activity, this, new SettingsPresenter());
    }

    @Override
    protected void initView() {
        // Seeds the fields from the locally cached user; a server reply in showSettingInfo
        // overwrites them.
        loadUserInfo();
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        TitleEntity entity = new TitleEntity("设置");
        binding.setTitle(entity);
        binding.titleBar.backButton.setOnClickListener(v -> {
            finish();
        });

        binding.quitBtn.setEnabled(true);
        binding.quitBtn.setOnClickListener(v -> {
            showLogoutDialog();
        });

        binding.changePsdLl.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("FromType", 1);
            bundle.putString("Phone", UserModel.getUser().mobile);
            AppUtils.startActivityWithExtras(activity, ForgetPasswordActivity.class, bundle);
        });

        binding.changePhoneLl.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("Phone", UserModel.getUser().mobile);
            AppUtils.startActivityWithExtras(activity, ChangePhoneActivity.class, bundle);
        });

        binding.tradePsdLl.setOnClickListener(v -> {
            if (hasTradePsw) {
                AppUtils.startActivitySimple(activity, TradePswActivity.class);
            } else {
                AppUtils.startActivitySimple(activity, SetTradePswActivity.class);
            }
        });

        binding.addressLl.setOnClickListener(v -> {
            AppUtils.startActivitySimple(activity, MyAddressActivity.class);
        });

        binding.myBankCardLl.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("Name", real_name);
            bundle.putString("BankCardNo", bankCardNo);
            bundle.putString("IDCard", idCard);
            bundle.putString("Phone", bindPhone);
            AppUtils.startActivityWithExtras(activity, MyBankCardActivity.class, bundle);
        });

        // Binding an Alipay or WeChat account requires a bound bank card
        binding.alipayLl.setOnClickListener(v -> {
            if (bankCardBound) {
                Bundle bundle = new Bundle();
                bundle.putInt("BindType", 0);
                bundle.putString("Name", real_name);
                bundle.putString("Account", alipayAccount);
                AppUtils.startActivityWithExtras(activity, BindWeiXinAlipayActivity.class, bundle);
            } else {
                ToastUtils.showToast(activity, "请您先绑定银行卡");
            }

        });

        binding.weixinLl.setOnClickListener(v -> {
            if (bankCardBound) {
                Bundle bundle = new Bundle();
                bundle.putInt("BindType", 1);
                bundle.putString("Name", real_name);
                bundle.putString("Account", wechatAccount);
                AppUtils.startActivityWithExtras(activity, BindWeiXinAlipayActivity.class, bundle);
            } else {
                ToastUtils.showToast(activity, "请您先绑定银行卡");
            }
        });

        binding.aboutLl.setOnClickListener(v -> {
            AppUtils.startActivitySimple(activity, AboutActivity.class);
        });


        // Paints the rows from whatever the fields hold at this point, using the unbound
        // placeholder for empty values, until showSettingInfo or an update event repaints them.
        refreshPayAccountViews();
    }

    @Override
    protected void initListeners() {
        // Requests the server-side settings; the reply is handled in showSettingInfo.
        presenter.loadSettingInfo();
    }

    public void showLogoutDialog() {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("提示")
                .setInverseBackgroundForced(true)
                .setMessage("确认退出？")
                .setPositiveButton(
                        "确认",
                        (dialog, which) -> {
                            dialog.dismiss();
                            // The presenter reports a finished logout through onLoggedOut.
                            presenter.logout();
                        })
                .setNegativeButton(
                        "取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onLoggedOut() {
        Bundle bundle = new Bundle();
        // The mobile number is read before UserModel.logout() runs and is handed to the login
        // screen.
        bundle.putString("Phone", UserModel.getUser().mobile);
        UserModel.logout();
        AppUtils.startActivity(activity, LoginActivity.class, bundle, 2);
        finish();

    }

    @Override
    public void showSettingInfo(SettingInfoEntity entity) {

        // A card counts as bound only if pay_account, its card and a non-empty id_num are all
        // present. Otherwise every card-related field is blanked, so a card with an empty ID
        // number is treated as unbound.
        if (entity.pay_account != null && entity.pay_account.card != null && !TextUtils.isEmpty(entity.id_num)) {
            bankCardBound = true;
            real_name = entity.real_name;
            idCard = entity.id_num;
            bindPhone = entity.pay_account.card.bind_phone;
            bankCardNo = entity.pay_account.card.account;
        } else {
            bankCardBound = false;
            real_name = "";
            idCard = "";
            bindPhone = "";
            bankCardNo = "";
        }
        hasTradePsw = entity.has_pay_pwd;
        // WeChat and Alipay accounts are overwritten only when the server sends them; when absent,
        // the value loaded from the cached user stays.
        if (entity.pay_account != null && entity.pay_account.wechat != null) {
            wechatAccount = entity.pay_account.wechat.account;
        }
        if (entity.pay_account != null && entity.pay_account.alipay != null) {
            alipayAccount = entity.pay_account.alipay.account;
        }

        refreshPayAccountViews();

    }

    public void refreshPayAccountViews() {
        // Each payment row shows its account text or the unbound placeholder; the bank-card row
        // shows either the placeholder or an empty text, never the number.
        if (!TextUtils.isEmpty(wechatAccount)) {
            binding.weixinAccountTv.setText(wechatAccount);
        } else {
            binding.weixinAccountTv.setText("未绑定");
        }

        if (!TextUtils.isEmpty(alipayAccount)) {
            binding.alipayAccountTv.setText(alipayAccount);
        } else {
            binding.alipayAccountTv.setText("未绑定");
        }

        if (!TextUtils.isEmpty(bankCardNo)) {
            binding.bankAccountTv.setText("");
        } else {
            binding.bankAccountTv.setText("未绑定");
        }
    }


    /**
     * Reads only the cached user, with no server call; bound status depends only on a non-empty
     * card number.
     */
    public void loadUserInfo() {

        UserModel user = UserModel.getUser();
        real_name = user.real_name;
        idCard = user.id_num;
        bankCardNo = user.card;
        bindPhone = user.cardPhone;
        wechatAccount = user.wechat;
        alipayAccount = user.alipay;
        if (!TextUtils.isEmpty(bankCardNo)) {
            bankCardBound = true;
        } else {
            bankCardBound = false;
        }
        hasTradePsw = user.has_pay_pwd;
    }

    @Subscribe(
            tags = {
                    @Tag("updateSetting")
            },
            thread = EventThread.MAIN_THREAD)
    public void updateSetting(String data) {
        // Uses the cached user rather than the server, which picks up the has_pay_pwd value
        // SetTradePswActivity stored with updateUser before posting this event.
        loadUserInfo();
        refreshPayAccountViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so bus events stop reaching a destroyed
        // activity.
        RxBus.get().unregister(this);
        if (binding != null) {
            binding.unbind();
        }
    }
}
