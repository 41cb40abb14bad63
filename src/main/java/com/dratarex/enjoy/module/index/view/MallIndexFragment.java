/*
 * Mall home screen: a fragment that asks its presenter for tab names, builds one page per tab in a
 * ViewPager linked to a TabLayout, and shows the user's coin count. The presenter is created
 * lazily through getPresenter and answers back through showTabs and showCoin. The coin count is
 * reloaded on every resume and whenever an "onUpdateCoin" event arrives on RxBus. Registration
 * with RxBus in initData is paired with unregistering in onDestroy. A coin hint dialog is built on
 * the first tap and then toggled.
 */
package com.dratarex.enjoy.module.index.view;

import android.app.Dialog;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.TabPagerAdapter;
import com.dratarex.enjoy.base.BaseFragment;
import com.dratarex.enjoy.databinding.MallIndexFragmentBinding;
import com.dratarex.enjoy.util.CoinHintDialogs;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.index.contract.TabContract;
import com.dratarex.enjoy.module.index.model.TabRepository;
import com.dratarex.enjoy.module.index.perester.TabPresenterImpl;
import com.dratarex.enjoy.module.mall.view.MallExchangeFragment;
import com.dratarex.enjoy.module.mall.view.MallListFragment;

import java.util.List;

public class MallIndexFragment extends BaseFragment<TabPresenterImpl, MallIndexFragmentBinding> implements TabContract.TabView {

    TabPagerAdapter tabAdapter;
    /**
     * Coin hint dialog. It stays null until the hint text is first tapped, and is built once and
     * reused afterwards.
     */
    Dialog filterDialog;

    @Override
    protected TabPresenterImpl createPresenter() {
        return getPresenter();
    }

    /**
     * Builds the presenter only while the inherited field is still null, so repeated calls return
     * the same instance. The cast narrows the inherited field back to TabPresenterImpl.
     */
    protected TabPresenterImpl getPresenter() {
        if (presenter == null)
            presenter = new TabPresenterImpl(activity, this, new TabRepository());
        return (TabPresenterImpl) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_index;
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
    }

    @Override
    protected void initListeners() {
        // Tab loading starts here. The result arrives later in showTabs.
        presenter.loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the coin count each time the fragment returns to the foreground, so changes made
        // on other screens show up.
        presenter.loadCoin();
    }

    @Override
    public void showTabs(List<String> tabs) {
        // Each call builds a fresh adapter on the child fragment manager, and the pages follow the
        // order of the list given.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        for (String name : tabs) {
            // the exchange tab gets its own fragment, every other tab a product list
            if (TextUtils.equals(name, "兑换专区")) {
                MallExchangeFragment mallExchangeFragment = MallExchangeFragment.newInstance(name);
                tabAdapter.addFragment(mallExchangeFragment, name);
            } else {
                MallListFragment mallListFragment = MallListFragment.newInstance(name);
                tabAdapter.addFragment(mallListFragment, name);
            }
        }
        binding.viewPager.setAdapter(tabAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Tapping the hint text shows the dialog, or hides it if it is already showing. The first
        // tap creates it. Each call of showTabs sets this listener again, replacing the earlier
        // one.
        binding.coinHowGetText.setOnClickListener(v -> {
            if (filterDialog != null) {
                if (filterDialog.isShowing()) {
                    filterDialog.dismiss();
                } else {
                    filterDialog.show();
                }
            } else {
                filterDialog = CoinHintDialogs.createCoinHintDialog(activity);
                filterDialog.show();
            }
        });
    }

    @Override
    public void showCoin(String coinNum) {
        binding.coinNumText.setText(coinNum);
    }

    @Subscribe(
            tags = {@Tag("onUpdateCoin")}, thread = EventThread.MAIN_THREAD
    )
    public void onUpdateCoin(CommonEvent event) {
        // MineIndexFragment listens on the same tag, so one post refreshes the coin count on both
        // screens.
        presenter.loadCoin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Closes the dialog along with the fragment, but only if one was ever built.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }
}
