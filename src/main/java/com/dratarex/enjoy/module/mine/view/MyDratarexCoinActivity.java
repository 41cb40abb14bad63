/*
 * Shows the user's coin balance and a two-column grid of goods, loaded through the presenter and
 * refreshed by pull-to-refresh or by the "onUpdateCoin" RxBus event. The activity registers with
 * RxBus in initData and unregisters in onDestroy. The title's right text opens the coin history
 * screen, and a link toggles a lazily built hint dialog. Each successful load ends the refresh,
 * shows the content, and hides the goods section when the list is null or empty; a failure hides
 * the whole content.
 */
package com.dratarex.enjoy.module.mine.view;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.GoodsAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.MyDratarexCoinBinding;
import com.dratarex.enjoy.entity.MyDratarexCoinEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.mine.contract.DratarexCoinContract;
import com.dratarex.enjoy.module.mine.perester.DratarexCoinPresenter;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.CoinHintDialogs;
import com.dratarex.enjoy.util.ToastUtils;

public class MyDratarexCoinActivity extends BaseActivity<DratarexCoinPresenter, MyDratarexCoinBinding> implements DratarexCoinContract.DratarexCoinContractView {
    GoodsAdapter coinAdapter;
    /**
     * Built on first tap and then reused; each later tap toggles it between shown and dismissed.
     */
    Dialog tipDialog;

    @Override
    protected DratarexCoinPresenter createPresenter() {
        return createMyCoinPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_dratarex_coin;
    }

    protected DratarexCoinPresenter createMyCoinPresenter() {
        return new DratarexCoinPresenter(activity, this, new com.dratarex.enjoy.module.mine.impl.DratarexCoinPresenter());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Registering here lets onUpdateCoin receive "onUpdateCoin" posts until onDestroy
        // unregisters.
        RxBus.get().register(this);
        //初始化title
        TitleEntity entity = new TitleEntity("我的蜗币");
        entity.isVisibleRightText = true;
        entity.rightText = "历史明细";
        binding.setTitleEntity(entity);
        //返回事件，关闭当前activity
        binding.titleLayout.backButton.setOnClickListener(view -> finish());
        //进入蜗币明细界面
        binding.titleLayout.titleRightText.setOnClickListener(view ->
                AppUtils.startActivitySimple(activity, DratarexCoinRecordActivity.class));
        coinAdapter = new GoodsAdapter(activity, 2);
        binding.mallExchangeRlv.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.mallExchangeRlv.setAdapter(coinAdapter);
        //蜗币获取提示框
        binding.dratarexCoinHowGetTv.setOnClickListener(view -> {
            if (tipDialog != null) {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss();
                } else {
                    tipDialog.show();
                }
            } else {
                tipDialog = CoinHintDialogs.createCoinHintDialog(activity);
                tipDialog.show();
            }
        });
        // Load-more is turned off because the whole balance and goods list comes back in one
        // response; only pull-to-refresh reloads.
        binding.dratarexCoinSrl.setEnableLoadMore(false);
        binding.dratarexCoinSrl.setOnRefreshListener(refreshLayout -> presenter.loadDratarexCoin(false));
    }

    @Override
    protected void initListeners() {
        // Only this first load passes true, while pull-to-refresh and the bus event pass false.
        presenter.loadDratarexCoin(true);
    }

    @Subscribe(tags = {@Tag("onUpdateCoin")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateCoin(CommonEvent event) {
        // Runs on the main thread, so it can start a reload that updates views directly.
        presenter.loadDratarexCoin(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further bus events reach this activity once
        // teardown starts.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showCoinBalance(MyDratarexCoinEntity entity, boolean isRefresh) {
        binding.dratarexCoinSrl.finishRefresh();
        binding.dratarexCoinSv.setVisibility(View.VISIBLE);
        // Relies on coinAdapter created in initData; a null or empty goods_list hides the grid,
        // both divider lines and the navigation row together.
        if (entity.goods_list != null && entity.goods_list.size() > 0) {
            binding.mallExchangeRlv.setVisibility(View.VISIBLE);
            binding.mallExchangeLineBottom.setVisibility(View.VISIBLE);
            binding.mallExchangeLineTop.setVisibility(View.VISIBLE);
            binding.mallExchangeNavigationLl.setVisibility(View.VISIBLE);
            coinAdapter.setItems(entity.goods_list);
            coinAdapter.notifyDataSetChanged();
        } else {
            binding.mallExchangeRlv.setVisibility(View.GONE);
            binding.mallExchangeLineBottom.setVisibility(View.GONE);
            binding.mallExchangeLineTop.setVisibility(View.GONE);
            binding.mallExchangeNavigationLl.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns snail_coin into a String for setText.
        binding.dratarexCoinNumTv.setText(entity.snail_coin + "");
    }

    @Override
    public void showCoinError(String msg) {
        ToastUtils.showToast(activity, msg);
        binding.dratarexCoinSrl.finishRefresh();
        // The whole scroll view is hidden, so a failed refresh leaves no stale balance on screen.
        binding.dratarexCoinSv.setVisibility(View.GONE);
    }
}
