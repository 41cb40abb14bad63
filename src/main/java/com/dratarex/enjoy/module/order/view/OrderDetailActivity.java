/*
 * Shows one order's details and lets the user pay for or cancel it while it is still pending.
 * initView reads the order id and optional order type from the intent extras, initListeners asks
 * the presenter for the detail, and the presenter hands it back through showOrderDetail, which
 * stores it in orderDetail and fills the layout. Payment starts from a tap that opens the pay-type
 * dialog, whose choice returns through onResult and branches into alipay, wechat or a snail_coin
 * password flow. Every successful payment ends in navigateToPayResult, which posts an RxBus event
 * when an order type was given, opens PayResultActivity and finishes this screen.
 */
package com.dratarex.enjoy.module.order.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActOrderDetailBinding;
import com.dratarex.enjoy.databinding.OrderExtraInfoBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.PrimaryCallback;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.StatusCallback;
import com.dratarex.enjoy.util.StringCallback;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.OrderDetailRspEntity;
import com.dratarex.enjoy.entity.OrderDetail_Account;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.mine.view.TradePswFindActivity;
import com.dratarex.enjoy.module.order.contract.OrderContract;
import com.dratarex.enjoy.module.order.model.OrderModelImpl;
import com.dratarex.enjoy.module.order.perester.OrderPresenter;
import com.dratarex.enjoy.plugin.wxpay.WxPayUtil;
import com.dratarex.enjoy.view.PayPasswordDialog;
import com.dratarex.enjoy.view.PayTypeDialog;
import com.dratarex.enjoy.view.SetTradePswDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for the pay-type, password and set-password dialogs and as the presenter's
 * view, so dialog events and network results both land in this class.
 */
public  class OrderDetailActivity extends BaseActivity<OrderPresenter, ActOrderDetailBinding> implements StringCallback, PrimaryCallback, StatusCallback,
        OrderContract.OrderView {

    /**
     * A new instance is created on each tap of orderDetailTv; onResult, onPayResult and
     * onWechatPayResult dismiss whichever instance is current.
     */
    PayTypeDialog payMethodDialog;
    PayPasswordDialog snailCoinDialog;
    /**
     * Only created when the user has no payment password yet; onActionResult reads it after
     * presenter.createPayPassword replies.
     */
    SetTradePswDialog verifyDialog;
    /**
     * Stays null until the first showOrderDetail call; the pay tap, the snail_coin dialogs and
     * navigateToPayResult all read amounts and goods from it.
     */
    OrderDetailRspEntity orderDetail;
    String payType;
    String orderId;
    /**
     * Starts empty so the onPayOrderSuccess and onCancelOrderSuccess posts are skipped when no
     * OrderType extra was passed.
     */
    String orderType = "";

    @Override
    protected OrderPresenter createPresenter() {
        return createOrderPresenter();
    }

    /**
     * Builds the presenter with this activity as its view and a fresh OrderModelImpl; being
     * protected, a subclass can override it to supply a different presenter.
     */
    protected OrderPresenter createOrderPresenter(){
        return new OrderPresenter(activity, this, new OrderModelImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Both extras are optional; without OrderId the field stays null and that null is passed
        // to every presenter call.
        if (bundle.containsKey("OrderId")){
            orderId = bundle.getString("OrderId");
        }

        if(bundle.containsKey("OrderType")){
            orderType = bundle.getString("OrderType");
        }
    }

    @Override
    protected void initData() {
        TitleEntity title = new TitleEntity("订单详情");
        binding.setTitle(title);
        binding.titleBinding.backButton.setOnClickListener(v -> finish());
        binding.orderDetailTv.setOnClickListener(v -> {
            // Passes whether a payment password exists, so the dialog can report it back as hasPsw
            // in onResult.
            payMethodDialog = new PayTypeDialog(activity, orderId, orderDetail.has_pay_pwd, orderDetail.pay_method, orderDetail.order_goods.name,
                    orderDetail.order.amount_fmt, orderDetail.order_goods.buy_num, this);
            payMethodDialog.show();
        });
        binding.cancelTv.setOnClickListener(v -> showCancelDialog());
        binding.refreshLayout.setEnableLoadMore(false);

        // Pull-to-refresh reloads with false as the second argument, while the first load in
        // initListeners passes true.
        binding.refreshLayout.setOnRefreshListener(refreshLayout ->
                presenter.loadOrderDetail(orderId, false));
    }

    @Override
    protected void initListeners() {
        presenter.loadOrderDetail(orderId, true);
    }

    @Override
    public void onResult(String payType, String orderId, boolean hasPsw) {
        this.payType = payType;
        // payType is kept so onPasswordEntered can send the same method with the entered password.
        if (TextUtils.equals(this.payType, "alipay")) {
            // Alipay needs no password, so an empty string is sent and the reply arrives in
            // onPayResult.
            presenter.payOrder(orderId, "", this.payType);
        } else if (TextUtils.equals(this.payType, "wechat")) {
            // The WeChat SDK is initialised and registered before checking support; if the
            // installed app cannot pay, only a toast is shown and the pay dialog stays open.
            WxPayUtil.init(this);
            WxPayUtil.registerApp();
            if (WxPayUtil.isPaySupported()) {
                presenter.payOrder(orderId, "", this.payType);
            } else {
                ToastUtils.showToast(activity, "微信版本不支持支付");
            }
        } else if (TextUtils.equals(this.payType, "snail_coin")) {
            if (hasPsw) {//弹出密码框
                payMethodDialog.dismiss();
                // Shows the order amount next to the user's current snail coin balance; the
                // entered password comes back through onPasswordEntered.
                snailCoinDialog = new PayPasswordDialog(activity, orderId, orderDetail.order.amount_fmt, UserModel.getUser().snailCoin, this);
                snailCoinDialog.show();
            } else {
                payMethodDialog.dismiss();
                // With no password set, the user must create one first; the result arrives in
                // onActionResult.
                verifyDialog = new SetTradePswDialog(activity, orderId, this);
                verifyDialog.show();
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPasswordEntered(String password) {
        // Uses the orderId field and the payType stored by onResult, not the id held by the
        // dialog.
        presenter.payOrder(orderId, password, payType);
    }

    @Override
    public void onPasswordClosed(String content) {

    }

    @Override
    public void onForgotPassword(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("FromType", 1);
        bundle.putString("OrderId", orderId);
        AppUtils.startActivityWithExtras(activity, TradePswFindActivity.class, bundle);
        // Leaves this screen after starting password recovery (FromType 1 plus the order id), so
        // the order must be opened again to pay.
        finish();
    }

    @Override
    public void onPasswordSet(String password) {
        presenter.createPayPassword(password);
    }

    @Override
    public void onSetPasswordClosed(String orderId) {

    }

    public void onSnailCoinPaid(String orderId) {

    }

    @Override
    public void onActionResult(boolean success, String message) {
        // Success means a new password was created, so the setup dialog is swapped for the
        // password-entry dialog; on failure its input is cleared for another try.
        if (success) {
            verifyDialog.dismiss();
            snailCoinDialog = new PayPasswordDialog(activity, orderId, orderDetail.order.amount_fmt, UserModel.getUser().snailCoin, this);
            snailCoinDialog.show();
        } else {
            ToastUtils.showToast(activity, message);
            verifyDialog.resetInput();
        }

    }

    @Override
    public void onPayResult(String message) {
        // Both the alipay and wechat results dismiss the picker and go to the result screen
        // without looking at the message.
        payMethodDialog.dismiss();
        navigateToPayResult();
    }

    @Override
    public void onWechatPayResult(String message) {
        payMethodDialog.dismiss();
        navigateToPayResult();
    }

    @Override
    public void onSnailCoinResult(int status, String orderId, String message) {
        ToastUtils.showToast(activity, message);
        if (status == 0) {
            snailCoinDialog.dismiss();
            onSnailCoinPaid(orderId);
        } else if (status == 1) {//成功
            // Tells other screens to refresh the coin balance, then marks this order paid locally
            // before navigating away.
            RxBus.get().post("onUpdateCoin", new CommonEvent());
            snailCoinDialog.dismiss();
            binding.topStatusTv.setVisibility(View.GONE);
            binding.statusTv.setText("支付成功");
            binding.bottomOptionLl.setVisibility(View.GONE);
            navigateToPayResult();
        } else if (status == 2) {
            snailCoinDialog.clearCode();
        }
    }

    public void navigateToPayResult() {
        if(!TextUtils.isEmpty(orderType)){
            RxBus.get().post("onPayOrderSuccess", orderType);
        }

        Bundle bundle = new Bundle();
        bundle.putString("OrderId", orderId);
        // Everything passed to PayResultActivity comes from the stored orderDetail, and the amount
        // is reformatted through PriceFormatter.
        bundle.putString("GoodsID", orderDetail.order_goods.sku_id);
        bundle.putString("CycleStatus", orderDetail.order.can_recycle);
        bundle.putInt("BuyNum", orderDetail.order_goods.buy_num);
        bundle.putString("Name", orderDetail.order_goods.name);
        bundle.putString("PriceUnit", orderDetail.order.amount_type);
        bundle.putInt("DiscountSnailCoin", orderDetail.order_goods.discount_snail_coin);
        bundle.putString("Amount", PriceFormatter.formatPrice(orderDetail.order.amount_fmt));

        AppUtils.startActivityWithExtras(activity, PayResultActivity.class, bundle);
        finish();
    }

    @Override
    public void showOrderDetail(OrderDetailRspEntity orderDetail) {
        // Called on both load success and showLoadError, so the refresh spinner always stops.
        binding.refreshLayout.finishRefresh();
        this.orderDetail = orderDetail;
        binding.orderDetailRl.setVisibility(View.VISIBLE);
        binding.setGoods(orderDetail.order_goods);
        binding.setOrder(orderDetail.order);
        if(!TextUtils.isEmpty(orderDetail.order_goods.picture_url)){
            // Requests the picture resized to 75 by 100; an empty URL loads the default drawable
            // directly, which is also the placeholder and error image.
            String sizeUrl = ImageUrlUtils.buildResizedUrl(activity, orderDetail.order_goods.picture_url, 75, 100);

            Glide.with(activity).load(sizeUrl)
                    .placeholder(R.drawable.bg_default_img)
                    .error(R.drawable.bg_default_img)
                    .into(binding.goodsImgIv);
        }else{
            Glide.with(activity).load(R.drawable.bg_default_img).into(binding.goodsImgIv);
        }
        // Sets the currency labels for snail_coin and rmb; any other amount_type leaves the labels
        // as they already were.
        if (TextUtils.equals(orderDetail.order.amount_type, "snail_coin")) {
            binding.priceTypeTv.setText("蜗币");
            binding.payAmountTypeTv.setText("蜗币");
            binding.amountTitleTv.setText("总计蜗币");
        } else if (TextUtils.equals(orderDetail.order.amount_type, "rmb")) {
            binding.priceTypeTv.setText("￥");
            binding.payAmountTypeTv.setText("人民币");
            binding.amountTitleTv.setText("总计人民币");
        }

        // Delivery manner 1 hides the address block, while 2 shows it with the receiver's name,
        // phone and address from receive_info.address.
        if (orderDetail.order.delivery_manner == 1) {
            binding.deliverMannerTv.setText("自动发货");
            binding.addressInfoLl.setVisibility(View.GONE);
            binding.addressInfoTop.setVisibility(View.GONE);
        } else if (orderDetail.order.delivery_manner == 2) {
            binding.addressInfoTop.setVisibility(View.VISIBLE);
            binding.deliverMannerTv.setText("人工发货");
            binding.addressInfoLl.setVisibility(View.VISIBLE);
            binding.addressPhoneTv.setText(orderDetail.receive_info.address.receiver_phone);
            binding.addressDetailTv.setText(orderDetail.receive_info.address.receiver_address);
            binding.addressNameTv.setText("收货人："+orderDetail.receive_info.address.receiver_name);
        }
        binding.numTv.setText(orderDetail.order_goods.buy_num + "");

        // Both bars are hidden again on every load and only the ready status shows them, so a
        // refresh after payment or cancellation removes the pay and cancel options. An unknown
        // status leaves the status text empty.
        binding.bottomOptionLl.setVisibility(View.GONE);
        binding.topStatusTv.setVisibility(View.GONE);
        String status = "";
        if (TextUtils.equals(orderDetail.order.status, "ready")) {
            status = "待付款";
            binding.bottomOptionLl.setVisibility(View.VISIBLE);
            binding.topStatusTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderDetail.order.status, "processing")) {
            status = "待收货";
        } else if (TextUtils.equals(orderDetail.order.status, "finished")) {
            status = "已完成";
        } else if (TextUtils.equals(orderDetail.order.status, "canceled")) {
            status = "已取消";
        }
        binding.statusTv.setText(status);

        // The receive account row comes first, then each pay_info extra_data entry; for example
        // one account plus two extras gives three rows in that order.
        List<OrderDetail_Account> accounts = new ArrayList<>();
        if(orderDetail.receive_info != null && orderDetail.receive_info.account != null){
            accounts.add(orderDetail.receive_info.account);
        }
        if (orderDetail.pay_info != null && orderDetail.pay_info.extra_data != null && orderDetail.pay_info.extra_data.size() > 0) {
            accounts.addAll(orderDetail.pay_info.extra_data);
        }
        if (accounts!= null && accounts.size() > 0 ) {
           // Old rows are removed first so a pull-to-refresh does not duplicate them.
           if(binding.extraLl.getChildCount() > 0){
              binding.extraLl.removeAllViews();
           }
           binding.extraLl.setVisibility(View.VISIBLE);
            for (OrderDetail_Account item:accounts) {
                binding.extraLl.addView(createInfoView(item.title, item.value));
            }
        } else {
            binding.extraLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onActionSuccess() {
        LogUtils.logError("orderType="+orderType);
        // Runs after presenter.cancelOrder succeeds and updates the screen locally instead of
        // reloading the order.
        if(!TextUtils.isEmpty(orderType)){
            RxBus.get().post("onCancelOrderSuccess", orderType);
        }
        binding.topStatusTv.setVisibility(View.GONE);
        binding.statusTv.setText("已取消");
        binding.bottomOptionLl.setVisibility(View.GONE);
    }

    public void showCancelDialog(){
        // Only the positive button sends the cancel request; the negative button just closes the
        // dialog.
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle("提示")
                .setInverseBackgroundForced(true)
                .setMessage("此订单待支付，是否取消该订单？")
                .setPositiveButton("确定取消", (dialog, which) -> {
                    dialog.dismiss();
                    presenter.cancelOrder(orderId);
                }).setNegativeButton("考虑一下", (dialog, which) -> dialog.dismiss()).show();
    }

    public View createInfoView(String titleText, final String valueText) {
        // This local binding shadows the activity's field and holds only the one inflated row; the
        // row is inflated without a parent and is attached later by extraLl.addView.
        OrderExtraInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.commont_order_extra_info, null, false);
        binding.mTitleText.setText(titleText);
        binding.mValueText.setText(valueText);
        // Tapping a value copies it to the clipboard and confirms with a toast.
        binding.mValueText.setOnClickListener(v -> {
            AppUtils.copyToClipboard(OrderDetailActivity.this, valueText);
            ToastUtils.showToast(OrderDetailActivity.this, "已复制到粘贴板");
        });
        return binding.getRoot();
    }
}
