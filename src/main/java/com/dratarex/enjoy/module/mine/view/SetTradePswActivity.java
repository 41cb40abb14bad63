/*
 * Lets the user set a six-digit trading password by typing it twice into a CodeView fed by an
 * attached input. The first completed code is stored and the view cleared, and the second is
 * compared with it. A match goes to the presenter, whose result returns through showPasswordSaved
 * or showSaveError. A mismatch or a save error sends the screen back to the first entry step, with
 * confirmingPsw tracking which step the next completed code belongs to.
 */
package com.dratarex.enjoy.module.mine.view;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.TradePswSetBinding;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.mine.contract.InfoEditContract;
import com.dratarex.enjoy.module.mine.perester.PayPasswordPresenter;
import com.dratarex.enjoy.module.mine.impl.InfoEditPresenter;
import com.dratarex.enjoy.util.AppPrefs;
import com.dratarex.enjoy.view.CodeView;

public class SetTradePswActivity extends BaseActivity<PayPasswordPresenter, TradePswSetBinding> implements InfoEditContract.InfoEditContractView {

    private String firstPsw;
    private String confirmPsw;
    private boolean confirmingPsw = false;

    @Override
    protected PayPasswordPresenter createPresenter() {
        return createPayPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trade_psw_set;
    }

    protected PayPasswordPresenter createPayPasswordPresenter() {
        return new PayPasswordPresenter(activity, this, new InfoEditPresenter());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("设置交易密码");
        binding.setTitle(entity);
        binding.mIncludedTitle.backButton.setOnClickListener(v -> {
            finish();
        });
        binding.mPasswordView.setShowType(2);
        binding.mPasswordView.setLength(6);
        binding.mPasswordInput.setCodeView(binding.mPasswordView);
        binding.mPasswordView.setOnClickListener(v -> {
            binding.mPasswordInput.show();
        });
        binding.mPasswordView.setListener(new CodeView.CodeListener() {
            @Override
            public void onCodeChanged(String code) {

            }

            // The first complete entry is kept, the second one confirms it
            @Override
            public void onCodeCompleted(String code) {
                if (confirmingPsw) {
                    confirmPsw = code;
                    verifyAndSubmit();
                } else {
                    firstPsw = code;
                    binding.mPasswordView.setCode("");
                    confirmingPsw = true;
                    binding.mHintText.setText("请确认六位数字交易密码");
                }
            }
        });
    }


    private void verifyAndSubmit() {
        // firstPsw is set before confirmingPsw ever becomes true, so it is non-null here. Example:
        // 123456 then 123456 submits; 123456 then 654321 shows a toast and restarts at the first
        // step.
        if (firstPsw.equals(confirmPsw)) {
            presenter.submitPayPassword(confirmPsw);
        } else {
            ToastUtils.showToast(activity, "两次密码不一致,请重新输入");
            resetInput();
        }
    }

    private void resetInput() {
        // Returns to the first-entry step; confirmPsw is left as is because it is overwritten
        // before the next comparison.
        confirmingPsw = false;
        binding.mHintText.setText("请输入六位数字交易密码");
        firstPsw = "";
        binding.mPasswordView.setCode("");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showPasswordSaved() {
        // Marks the cached user as having a pay password before posting "updateSetting".
        // SettingActivity subscribes to that event and reloads this cached user, so its
        // trade-password row opens the management screen next time. The AppPrefs flag is also set
        // before the screen closes.
        UserModel user = UserModel.getUser();
        user.has_pay_pwd = true;
        UserModel.updateUser(user);
        RxBus.get().post("updateSetting", "");
        ToastUtils.showToast(activity, "交易密码设置成功");
        AppPrefs.setTradePswStatus(true);
        finish();
    }

    @Override
    public void showSaveError(String msg) {
        ToastUtils.showToast(activity, msg);
        // A failed save discards both entries, so the user starts again from the first one.
        resetInput();
    }
}
