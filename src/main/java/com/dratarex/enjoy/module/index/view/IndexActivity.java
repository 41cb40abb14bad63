/*
 * Main screen with a bottom bar of three tabs (enjoy, mall, mine) hosting EnjoyIndexFragment,
 * MallIndexFragment and MineIndexFragment in one container. switchTab builds one fragment
 * transaction per switch: it clears every tab's selected state, hides every existing fragment,
 * then adds the chosen fragment the first time or shows it afterwards. The activity also listens
 * on the event bus for need-login events, handles a new intent that can return to the enjoy tab,
 * and requires two back presses to exit.
 */
package com.dratarex.enjoy.module.index.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.MainBinding;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.index.contract.MainContract;
import com.dratarex.enjoy.module.index.model.MainRepository;
import com.dratarex.enjoy.module.index.perester.MainPresenterImpl;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ToastUtils;

@Route(path = "/view/IndexActivity")
public class IndexActivity extends BaseActivity<MainPresenterImpl, MainBinding> implements MainContract.MainView {

    /**
     * Tab ids passed to switchTab and read from the IndexTab extra; mall is 2 and mine is 3.
     */
    final int TAB_ENJOY = 1;
    final int TAB_MINE = 3;
    final int TAB_MALL = 2;
    EnjoyIndexFragment enjoyFragment;
    MineIndexFragment mineFragment;
    MallIndexFragment mallFragment;


    FragmentManager fragmentManager;
    /**
     * Set by the first back press and cleared 1500 ms later; a second press while it is set
     * finishes the activity.
     */
    private boolean backPressedOnce = false;
    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected MainPresenterImpl createPresenter() {
        return createMainPresenter();
    }
    /**
     * Creates the presenter only once and keeps it in the presenter field, so repeated calls
     * return the same instance.
     */
    protected MainPresenterImpl createMainPresenter() {
        if(presenter == null)presenter = new MainPresenterImpl(activity,this,new MainRepository());
        return (MainPresenterImpl)presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Only an IndexTab extra equal to TAB_ENJOY switches tabs; a missing extra or any other
        // value leaves the current tab.
        if(bundle!=null && bundle.containsKey("IndexTab")){
            int tab = bundle.getInt("IndexTab",TAB_ENJOY);
            if(tab == TAB_ENJOY){
                switchTab(TAB_ENJOY);
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        fragmentManager = getSupportFragmentManager();
        // The enjoy tab is selected on first setup; fragmentManager must be assigned before this
        // call.
        switchTab(TAB_ENJOY);
        binding.mainLlEnjoy.setOnClickListener(view -> {
            switchTab(TAB_ENJOY);
        });
        binding.mainLlMine.setOnClickListener(view -> {
            switchTab(TAB_MINE);
        });
        binding.mainLlMall.setOnClickListener(view -> {
            switchTab(TAB_MALL);
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Returns the tab it was given; an unknown value still clears selection and hides all
     * fragments, leaving the container showing none.
     */
    public int switchTab(int tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Clearing and hiding everything first means a valid tab ends as the only one selected and
        // the only fragment visible after commit.
        clearTabSelection();
        hideFragments(transaction);
        switch (tab) {
            case TAB_ENJOY:
                // Fragments are created lazily and kept afterwards; later switches only show them,
                // so each keeps its state.
                if (enjoyFragment == null) {
                    enjoyFragment = new EnjoyIndexFragment();
                    transaction.add(R.id.main_ll_content, enjoyFragment);
                } else {
                    transaction.show(enjoyFragment);
                }
                binding.mainIvEnjoy.setSelected(true);
                binding.mainTvEnjoy.setSelected(true);
                break;
            case TAB_MALL:
                if (mallFragment == null) {
                    mallFragment = new MallIndexFragment();
                    transaction.add(R.id.main_ll_content, mallFragment);
                } else {
                    transaction.show(mallFragment);
                }
                binding.mainIvMall.setSelected(true);
                binding.mainTvMall.setSelected(true);
                break;
            case TAB_MINE:
                if (mineFragment == null) {
                    mineFragment = new MineIndexFragment();
                    transaction.add(R.id.main_ll_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                binding.mainIvMine.setSelected(true);
                binding.mainTvMine.setSelected(true);
                break;
            default:
                break;
        }
        transaction.commit();
        return tab;
    }

    /**
     * Re-links fields to fragments the fragment manager attaches itself, such as ones restored
     * after the activity is recreated, so switchTab shows them instead of adding duplicates;
     * fields already set are kept.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (enjoyFragment == null && fragment instanceof EnjoyIndexFragment) {
            enjoyFragment = (EnjoyIndexFragment) fragment;
        }  else if (mineFragment == null && fragment instanceof MineIndexFragment) {
            mineFragment = (MineIndexFragment) fragment;
        }  else if (mallFragment == null && fragment instanceof MallIndexFragment) {
            mallFragment = (MallIndexFragment) fragment;
        }
    }

    /**
     * 清除掉所有的选中状态.
     */
    private void clearTabSelection() {
        binding.mainIvEnjoy.setSelected(false);
        binding.mainTvEnjoy.setSelected(false);

        binding.mainIvMine.setSelected(false);
        binding.mainTvMine.setSelected(false);

        binding.mainIvMall.setSelected(false);
        binding.mainTvMall.setSelected(false);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (enjoyFragment != null) {
            transaction.hide(enjoyFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (mallFragment != null) {
            transaction.hide(mallFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        RxBus.get().unregister(this);
    }

    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            finish();
        } else {
            backPressedOnce = true;
            ToastUtils.showToast(this,"双击返回键退出");
            // Example: a press at 0 ms sets the flag, the posted reset clears it at 1500 ms, and a
            // second press at 1000 ms finishes.
            mHandler.postDelayed(() -> backPressedOnce = false, 1500);
        }
    }

    /**
     * On the onNeedLoginEvent tag, logs the user out and opens LoginActivity, passing the current
     * top activity's name as FromClassName.
     */
    @Subscribe(tags = {@Tag("onNeedLoginEvent")}, thread = EventThread.MAIN_THREAD)
    public void onNeedLoginEvent(CommonEvent event) {
        UserModel.logout();
        String className = AppUtils.getTopActivityName(activity);
        Bundle bundle = new Bundle();
        bundle.putString("FromClassName",className);
        AppUtils.startActivityWithExtras(activity,LoginActivity.class,bundle);
    }
}
