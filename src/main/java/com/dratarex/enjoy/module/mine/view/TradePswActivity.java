/*
 * Menu screen for an existing trading password. After the title bar is set up, one row opens
 * TradePswChangeActivity to change the password and another opens TradePswFindActivity to recover
 * a forgotten one. SettingActivity opens this screen only when its hasTradePsw flag is true;
 * otherwise it opens SetTradePswActivity.
 */
package com.dratarex.enjoy.module.mine.view;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.TradePswBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.ReservedContract;
import com.dratarex.enjoy.module.mine.impl.ReservedPresenter;
import com.dratarex.enjoy.module.mine.perester.SetPayPasswordPresenter;

public class TradePswActivity extends BaseActivity<SetPayPasswordPresenter, TradePswBinding> implements ReservedContract.ReservedContractView {

    @Override
    protected SetPayPasswordPresenter createPresenter() {
        return createSetPayPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trade_psw;
    }

    protected SetPayPasswordPresenter createSetPayPasswordPresenter() {
        return new SetPayPasswordPresenter(activity, this, new ReservedPresenter());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("交易密码");
        binding.setTitle(entity);
        binding.mIncludedTitle.backButton.setOnClickListener(v -> {
            finish();
        });

        // Both rows start the next screen without extras and do not call finish(), so going back
        // returns here.
        binding.mTradeChangeLayout.setOnClickListener(v -> {
            AppUtils.startActivitySimple(activity, TradePswChangeActivity.class);
        });

        binding.mTradeForgetLayout.setOnClickListener(v -> {
            AppUtils.startActivitySimple(activity, TradePswFindActivity.class);
        });

    }

    @Override
    protected void initListeners() {

    }


}
