/*
 * Shows the detail of a single recycle order, identified by the "OrderId" intent extra. initView
 * reads the id, initData sets the title, back button and pull-to-refresh, and initListeners starts
 * the first load through the presenter. The presenter answers with either showRecycleDetail or
 * onRecordError, and both stop the refresh spinner. The bound item fills most fields, while price,
 * payout account, status, quantity and image are set by hand.
 */
package com.dratarex.enjoy.module.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.RecycleOrderDetailBinding;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.order.contract.RecycleRecordContract;
import com.dratarex.enjoy.module.order.model.RecycleRecordModelImpl;
import com.dratarex.enjoy.module.order.perester.RecycleRecordPresenter;

public class RecycleOrderDetailActivity extends BaseActivity<RecycleRecordPresenter, RecycleOrderDetailBinding> implements RecycleRecordContract.RecycleRecordView{

    /**
     * Stays empty until initView finds the extra; if the key is absent, loads are requested with
     * the empty string.
     */
    String orderId = "";

    @Override
    protected RecycleRecordPresenter createPresenter() {
        return createOrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycle_order_detail;
    }

    protected RecycleRecordPresenter createOrderDetailPresenter() {
        // Builds a new presenter each time it is called; createPresenter delegates here.
        return new RecycleRecordPresenter(activity, this, new RecycleRecordModelImpl());
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Only overwrites the default when the key exists, so a missing key keeps the empty id.
        if(bundle.containsKey("OrderId")){
            orderId = bundle.getString("OrderId");
        }
    }

    @Override
    protected void initData() {
        TitleEntity title = new TitleEntity("回收详情");
        binding.setTitle(title);

        binding.commontTopTitle.backButton.setOnClickListener(v -> finish());

        // A single record has no further pages, so only pull-to-refresh is enabled.
        binding.orderDetailSrl.setEnableLoadMore(false);
        // the cast selects the refresh listener overload
        binding.orderDetailSrl.setOnRefreshListener(refreshLayout -> {
            // Passes false here, while the first load in initListeners passes true.
            presenter.loadRecycleRecord(orderId, false);
        });
    }

    @Override
    protected void initListeners() {
        // Runs after initView, so orderId is already read when the first request goes out.
        presenter.loadRecycleRecord(orderId, true);
    }

    @Override
    public void showRecycleDetail(RecycleRecordItemEntity item) {
        // Stops the spinner first, so it ends on success whether the request came from a refresh
        // or the first load.
        binding.orderDetailSrl.finishRefresh();

        // Shows the content again, since onRecordError hides it.
        binding.orderDetailSv.setVisibility(View.VISIBLE);

        binding.setRecordItem(item);

        // With an empty picture path the image view is left as it was.
        if(!TextUtils.isEmpty(item.item_sku_pic)) {
            String imageUrl = ImageUrlUtils.buildResizedUrl(activity, item.item_sku_pic, 75, 100);
            Glide.with(activity).load(imageUrl).into(binding.orderDetailImage);
        }

        binding.recycleOrderDetailAmount.setText("￥" + PriceFormatter.formatPrice(item.order_total_price_fmt));
        // Payout label by account type: "alipay" gives the Alipay label and "wechat" the WeChat
        // label, each followed by the account in parentheses; any other type leaves the text
        // unchanged.
        if(TextUtils.equals(item.receive_account_type, "alipay"))
            binding.recycleOrderDetailType.setText("支付宝(" + item.receive_account + ")");
        else if(TextUtils.equals(item.receive_account_type, "wechat"))
            binding.recycleOrderDetailType.setText("微信(" + item.receive_account + ")");

        // Maps the three known statuses to the processing, success and failed labels; any other
        // value keeps the previous text.
        if(TextUtils.equals(item.order_status, "processing"))
            binding.recycleOrderDetailResult.setText("回收中");
        else if(TextUtils.equals(item.order_status, "success"))
            binding.recycleOrderDetailResult.setText("回收成功");
        else if(TextUtils.equals(item.order_status, "failed"))
            binding.recycleOrderDetailResult.setText("回收失败");

        binding.recycleOrderDetailNum.setText(item.item_sku_quantity+"");
        binding.itemOrderPrice.setText(PriceFormatter.formatPrice(item.item_recycle_price_fmt));

    }

    @Override
    public void onRecordError(String err) {
        ToastUtils.showToast(activity, err);

        // Hides the content on failure; the next successful showRecycleDetail shows it again.
        binding.orderDetailSv.setVisibility(View.GONE);

        binding.orderDetailSrl.finishRefresh();
    }

}
