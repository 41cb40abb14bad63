/*
 * Lists the user's delivery addresses. The presenter loads them on start and on pull-to-refresh,
 * and load-more is turned off. Row actions arrive as RxBus events on the main thread. Delete and
 * set-default go to the presenter, whose callbacks change the adapter's items and redraw. Edit and
 * the "添加地址" title action open AddOrEditAddressActivity. Picking a row returns its name, phone,
 * address and numeric id as the activity result and closes the screen. Empty and error states use
 * placeholders that are inflated lazily from view stubs.
 */
package com.dratarex.enjoy.module.mine.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.AddressAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.MyAddressBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.entity.AddressItemEntity;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.AddressContract;
import com.dratarex.enjoy.module.mine.perester.AddressPresenter;

import java.util.List;

public class MyAddressActivity extends BaseActivity<AddressPresenter, MyAddressBinding> implements AddressContract.AddressContractView {
    NetErrorBinding errorBinding;
    NoDataBinding emptyBinding;

    /**
     * Taken from the "Type" extra, or 0 when it is missing, and handed to the adapter once when it
     * is constructed.
     */
    int type;

    AddressAdapter adapter;

    @Override
    protected AddressPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_address;
    }

    protected AddressPresenter newPresenter() {
        if (presenter == null) {
            // The fully qualified name sets the model class in impl apart from the imported
            // presenter class of the same simple name.
            presenter = new AddressPresenter(activity, this, new com.dratarex.enjoy.module.mine.impl.AddressPresenter());
        }
        return (AddressPresenter) presenter;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("Type", 0);
        }
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        TitleEntity entity = new TitleEntity("我的收货地址");
        entity.isVisibleRightText = true;
        entity.rightText = "添加地址";
        binding.setTitle(entity);
        binding.commontTopTitle.backButton.setOnClickListener(v -> finish());

        adapter = new AddressAdapter(type);

        binding.messageListRlv.setLayoutManager(new LinearLayoutManager(activity));
        binding.messageListRlv.setAdapter(adapter);
        binding.messageListRlv.setHasFixedSize(true);

        // The whole address list arrives in a single load, so only refresh is enabled.
        binding.myAddressSrl.setEnableLoadMore(false);
        // Pull-to-refresh passes false, while the first load in initListeners passes true.
        binding.myAddressSrl.setOnRefreshListener(refreshLayout -> presenter.loadAddresses(false));

        binding.commontTopTitle.titleRightText.setOnClickListener(v -> {
            AppUtils.startActivitySimple(activity, AddOrEditAddressActivity.class);
        });
    }

    @Override
    protected void initListeners() {
        presenter.loadAddresses(true);
    }

    @Override
    public void showAddresses(List<AddressItemEntity> items, boolean fromCache) {
        binding.messageListRlv.setVisibility(View.VISIBLE);
        if (errorBinding != null) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.myAddressSrl.finishRefresh();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Whatever the flag says, this ends the refresh, hides the list and shows the empty
     * placeholder with the no-address hint.
     */
    @Override
    public void setAddressRefreshing(boolean active) {
        binding.myAddressSrl.finishRefresh();
        binding.messageListRlv.setVisibility(View.GONE);
        if (!binding.noDataVs.isInflated()) {
            // The stub calls this listener during inflate(), so emptyBinding is set before the
            // next line reads it.
            binding.noDataVs.setOnInflateListener((viewStub, view) -> emptyBinding = DataBindingUtil.bind(view));
            binding.noDataVs.getViewStub().inflate();
        }
        emptyBinding.mHintText.setText("啊哦，您还未添加任何地址~");
        emptyBinding.executePendingBindings();
        emptyBinding.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddressError(boolean fromCache, Throwable error) {
        binding.myAddressSrl.finishRefresh();
        binding.messageListRlv.setVisibility(View.GONE);
        if (!binding.netErrorVs.isInflated()) {
            binding.netErrorVs.setOnInflateListener((viewStub, view) -> errorBinding = DataBindingUtil.bind(view));
            binding.netErrorVs.getViewStub().inflate();
        }
        // ErrorHanding turns the throwable into the hint text, whether or not the result came from
        // cache.
        errorBinding.mHintText.setText(ErrorHanding.handleError(error));
        errorBinding.executePendingBindings();
        errorBinding.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddressDeleted(String id) {
        // Removes only the first entry whose id matches; TextUtils.equals lets a null id match
        // only a null id. An unknown id removes nothing, but the list is still redrawn.
        List<AddressItemEntity> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).id, id)) {
                items.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDefaultAddressSet(String id) {
        // Exactly the matching entry gets default_status 1 and every other entry 0. For ids A, B,
        // C with id B the statuses become 0, 1, 0; an unknown id sets them all to 0.
        List<AddressItemEntity> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            AddressItemEntity entity = items.get(i);
            if (TextUtils.equals(entity.id, id)) {
                entity.default_status = 1;
            } else {
                entity.default_status = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe(tags = {@Tag("onClickAddressItemDetele")},
            thread = EventThread.MAIN_THREAD)
    public void onClickAddressItemDetele(AddressItemEntity entity) {
        presenter.deleteAddress(entity.id);
    }

    @Subscribe(tags = {@Tag("onClickAddressItemEdit")},
            thread = EventThread.MAIN_THREAD)
    public void onClickAddressItemEdit(AddressItemEntity entity) {
        Bundle bundle = new Bundle();
        // Type 1 and the entry's id, name, phone, address and default flag go as extras to
        // AddOrEditAddressActivity.
        bundle.putInt("Type", 1);
        bundle.putString("ID", entity.id);
        bundle.putString("Name", entity.trans_user_name);
        bundle.putString("Phone", entity.trans_user_mobile);
        bundle.putString("Address", entity.address);
        bundle.putInt("IsDefault", entity.default_status);
        AppUtils.startActivityWithExtras(activity, AddOrEditAddressActivity.class, bundle);
    }

    @Subscribe(tags = {@Tag("onClikAddressItemSetDefault")},
            thread = EventThread.MAIN_THREAD)
    public void onClikAddressItemSetDefault(AddressItemEntity entity) {
        // Sends the entry's current name, phone and address along with its id.
        presenter.setDefaultAddress(entity.id, entity.trans_user_name, entity.trans_user_mobile, entity.address);
    }

    @Subscribe(tags = {@Tag("OnRefreshAddress")},
            thread = EventThread.MAIN_THREAD)
    public void OnRefreshAddress(String id) {
        // The posted id is ignored; any event on this tag reloads the whole list with the same
        // false flag as pull-to-refresh.
        presenter.loadAddresses(false);
    }

    @Subscribe(tags = {@Tag("onClikAddressItem")},
            thread = EventThread.MAIN_THREAD)
    public void onClikAddressItem(AddressItemEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("Name", entity.trans_user_name);
        intent.putExtra("Phone", entity.trans_user_mobile);
        intent.putExtra("Address", entity.address);
        // The id is parsed to an int, so "12" becomes 12, and a non-numeric id throws
        // NumberFormatException before any result is set.
        intent.putExtra("ID", Integer.parseInt(entity.id));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so row events stop reaching this screen once it
        // is destroyed.
        RxBus.get().unregister(this);
        if (binding != null) binding.unbind();
        if (errorBinding != null) errorBinding.unbind();
        if (emptyBinding != null) emptyBinding.unbind();
    }
}
