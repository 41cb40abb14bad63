/*
 * User center screen: a fragment that shows the avatar, nickname, coin balance and an
 * unread-message dot, with rows that open settings, orders, recycling, games, coins, messages and
 * nickname editing. All of its data comes from one presenter call, loadUserCenter, whose answer
 * returns through showUserCenter or showUserCenterError. That call runs on every resume, on
 * pull-to-refresh and on the login, "updateUserInfo" and "onUpdateCoin" RxBus events. The nickname
 * event and the unread-message event change one view directly instead. The fragment registers with
 * RxBus in initData and unregisters in onDestroy.
 */
package com.dratarex.enjoy.module.index.view;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseFragment;
import com.dratarex.enjoy.databinding.MineFragmentBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.entity.UserCenterEntity;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.index.contract.UserCenterContract;
import com.dratarex.enjoy.module.index.model.UserCenterRepository;
import com.dratarex.enjoy.module.index.perester.UserCenterPresenterImpl;
import com.dratarex.enjoy.module.mine.view.ChangeNiceNameActivity;
import com.dratarex.enjoy.module.mine.view.MessageCenterActivity;
import com.dratarex.enjoy.module.mine.view.MyOrderActivity;
import com.dratarex.enjoy.module.mine.view.MyRecycleActivity;
import com.dratarex.enjoy.module.mine.view.MyGameActivity;
import com.dratarex.enjoy.module.mine.view.MyDratarexCoinActivity;
import com.dratarex.enjoy.module.mine.view.SettingActivity;
import com.dratarex.enjoy.plugin.bus.event.UserEvent;
import com.dratarex.enjoy.view.transform.CornerTransformation;

public class MineIndexFragment extends BaseFragment<UserCenterPresenterImpl, MineFragmentBinding> implements UserCenterContract.UserCenterView {

    /**
     * Corner transformation for the avatar. It is created once in initData and must exist before
     * showUserCenter runs.
     */
    private CornerTransformation avatarTransform;

    @Override
    protected UserCenterPresenterImpl createPresenter() {
        return getPresenter();
    }

    protected UserCenterPresenterImpl getPresenter() {
        if (presenter == null) {
            presenter = new UserCenterPresenterImpl(activity, this, new UserCenterRepository());
        }
        return (UserCenterPresenterImpl) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        // Built here so that every avatar load in showUserCenter shares this one transformation
        // instance.
        avatarTransform = new CornerTransformation(activity, 8, CornerTransformation.CornerType.Circle);
        // Each row opens its screen through AppUtils.startActivitySimple, passing only the target
        // class.
        binding.settingLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, SettingActivity.class));
        binding.orderLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, MyOrderActivity.class));
        binding.recycleLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, MyRecycleActivity.class));
        binding.gameLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, MyGameActivity.class));
        binding.coinLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, MyDratarexCoinActivity.class));
        binding.messageLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, MessageCenterActivity.class));
        binding.nickNameText.setOnClickListener(v -> AppUtils.startActivitySimple(activity, ChangeNiceNameActivity.class));
        // Only pull-to-refresh is used. Load-more is turned off, and a refresh reloads the whole
        // user center, which is ended by finishRefresh in either result method.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadUserCenter());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so edits made on the pages opened from this screen appear on
        // return.
        presenter.loadUserCenter();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public void onLoginSuccess(UserEvent event) {
        // No tag is given, so this handler matches by its UserEvent parameter type.
        presenter.loadUserCenter();
    }

    @Subscribe(
            tags = {@Tag("updateUserInfo")}, thread = EventThread.MAIN_THREAD
    )
    public void updateUserInfo(String data) {
        // The String payload is ignored, because the event only triggers a full reload.
        presenter.loadUserCenter();
    }

    @Subscribe(
            tags = {@Tag("updateUserNickName")}, thread = EventThread.MAIN_THREAD
    )
    public void updateUserNickName(String data) {
        // Sets the nickname straight from the event payload, without a server round trip.
        binding.nickNameText.setText(data);
    }

    @Subscribe(
            tags = {@Tag("onUpdateCoin")}, thread = EventThread.MAIN_THREAD
    )
    public void onUpdateCoin(CommonEvent event) {
        // Shares its tag with MallIndexFragment's handler. Here the coin balance is refreshed as
        // part of the whole user center.
        presenter.loadUserCenter();
    }

    @Subscribe(
            tags = {@Tag("onUpdateUnReadMsg")}, thread = EventThread.MAIN_THREAD
    )
    public void onUpdateUnReadMsg(CommonEvent event) {
        // Hides the dot at once. The next load may show it again, depending on the server answer.
        binding.messageNewDot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * finishRefresh() runs here and in the error path alike. Nickname and coins are set only when
     * present, so a partial response leaves the previous values in place.
     */
    @Override
    public void showUserCenter(UserCenterEntity entity) {
        binding.refreshLayout.finishRefresh();
        // A non-empty avatar URL is loaded with the default head image as the error fallback. A
        // missing userInfo or an empty URL loads that default image directly. Both paths apply the
        // same circle transformation.
        if (entity.userInfo != null && !TextUtils.isEmpty(entity.userInfo.avatar)) {
            Glide.with(activity)
                    .load(entity.userInfo.avatar)
                    .error(R.drawable.ic_default_headimg)
                    .bitmapTransform(avatarTransform)
                    .into(binding.avatarImage);
        } else {
            Glide.with(activity)
                    .load(R.drawable.ic_default_headimg)
                    .bitmapTransform(avatarTransform)
                    .into(binding.avatarImage);
        }
        if (entity.userInfo != null && !TextUtils.isEmpty(entity.userInfo.nickname))
            binding.nickNameText.setText(entity.userInfo.nickname);
        // The empty-string concatenation turns available into text, so 120 becomes "120".
        if (entity.snailCoin != null)
            binding.coinNumText.setText("" + entity.snailCoin.available);
        // When message data is present, the dot follows hasUnread. When webmessage is null, the
        // dot is shown.
        if (entity.webmessage != null) {
            if (entity.webmessage.hasUnread) {
                binding.messageNewDot.setVisibility(View.VISIBLE);
            } else {
                binding.messageNewDot.setVisibility(View.GONE);
            }
        } else {
            binding.messageNewDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserCenterError() {
        // Only stops the refresh. The views keep whatever the last successful load set.
        binding.refreshLayout.finishRefresh();
    }
}
