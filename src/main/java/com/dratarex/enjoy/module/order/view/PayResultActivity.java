/*
 * Shows the outcome of a payment from the values OrderSureActivity passes in extras. For
 * snail-coin prices, it shows the amount paid in snail coins. For rmb prices, it also shows the
 * bonus coins, discountSnailCoin times buyNum, when that is non-zero. When CycleStatus is "Y", a
 * dialog offers to go straight to RecycleSureActivity for the same goods.
 */
package com.dratarex.enjoy.module.order.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActPayResultBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.order.contract.BaseOrderContract;
import com.dratarex.enjoy.module.order.model.BaseOrderModelImpl;
import com.dratarex.enjoy.module.order.perester.OrderDetailPresenter;

public class PayResultActivity extends BaseActivity<OrderDetailPresenter, ActPayResultBinding> implements BaseOrderContract.BaseOrderView {

   String orderId = "";

   String cycleStatus;

   int buyNum;

   String name = "";

   String amount;

   String priceUnit;

   String goodsId = "";

   int discountSnailCoin;

   @Override
   protected OrderDetailPresenter createPresenter() {
      return new OrderDetailPresenter(activity, this, new BaseOrderModelImpl());
   }

   @Override
   protected int getLayoutId() {
      return R.layout.act_pay_result;
   }

   @Override
   protected void initView() {
      // Absent keys keep the field defaults, so orderId, name and goodsId fall back to "".
      Bundle extras = getIntent().getExtras();
      if (extras.containsKey("OrderId")){
         orderId = extras.getString("OrderId");
      }
      if (extras.containsKey("CycleStatus")){
         cycleStatus = extras.getString("CycleStatus");
      }
      if (extras.containsKey("GoodsID")){
         goodsId = extras.getString("GoodsID");
      }
      if (extras.containsKey("BuyNum")){
         buyNum = extras.getInt("BuyNum");
      }
      if (extras.containsKey("Name")){
         name = extras.getString("Name");
      }
      if (extras.containsKey("Amount")){
         amount = extras.getString("Amount");
      }
      if (extras.containsKey("PriceUnit")){
         priceUnit = extras.getString("PriceUnit");
      }
      if (extras.containsKey("DiscountSnailCoin")){
         discountSnailCoin = extras.getInt("DiscountSnailCoin");
      }
   }

   @Override
   protected void initData() {
      // Registers this activity as a subscriber on the shared RxBus instance.
      RxBus.get().register(this);
      TitleEntity titleEntity = new TitleEntity("支付结果");
      binding.setTitle(titleEntity);
      binding.titleBinding.backButton.setOnClickListener(v -> finish());
   }

   @Override
   protected void initListeners() {
      // Any priceUnit other than snail_coin or rmb leaves hintTv with its layout text.
      if (TextUtils.equals(priceUnit, "snail_coin")){
         binding.hintTv.setText("共支付" + amount + "蜗币");
      }else if (TextUtils.equals(priceUnit, "rmb")){
         // snail coins given away with an rmb purchase
         int snailCoin = discountSnailCoin * buyNum;
         if (snailCoin != 0){
            binding.hintTv.setText("共支付￥" + amount + "，获赠" + snailCoin + "蜗币");
         }else {
            binding.hintTv.setText("共支付￥" + amount);
         }
      }
      // Only the exact value "Y" offers recycling; null or any other value skips the dialog.
      if (TextUtils.equals(cycleStatus, "Y")){
         showRecycleDialog();
      }
   }


   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   /**
    * The positive button opens recycling for goodsId and closes this page; the negative button
    * only dismisses the dialog.
    */
   public void showRecycleDialog() {
      new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
            .setTitle("提示")
            .setInverseBackgroundForced(true)
            .setMessage("您已成功兑换" + buyNum + "个" + name + "， 是否立即回收？")
            .setPositiveButton("立即回收", (dialog, which) -> {
               dialog.dismiss();
               Bundle bundle = new Bundle();
               bundle.putString("GoodsID", goodsId);
               AppUtils.startActivityWithExtras(activity, RecycleSureActivity.class, bundle);
               finish();
            }).setNegativeButton("稍后", (dialog, which) -> dialog.dismiss())
      .show();
   }
}
