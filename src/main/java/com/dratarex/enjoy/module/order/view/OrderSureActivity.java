/*
 * Runs the order confirmation screen for one goods item. It reads the goods details from intent
 * extras and shows them. The user sets a quantity, clamped to 1..maxBuyNum and editable only when
 * numOption is 1, and then either picks an address for physical goods or fills in the required
 * fields for virtual goods. Submitting calls presenter.createOrder; a successful result opens
 * PayTypeDialog, whose onResult choice is sent to payOrder or to the snail-coin password dialogs.
 * The payment callbacks then leave for PayResultActivity through goToPayResult, or for
 * OrderDetailActivity. The fields buyNum, totalAmount, orderNo and payMethod carry state between
 * these callbacks.
 */
package com.dratarex.enjoy.module.order.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActOrderSureBinding;
import com.dratarex.enjoy.databinding.OrderNeedInfoBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.PrimaryCallback;
import com.dratarex.enjoy.util.StatusCallback;
import com.dratarex.enjoy.util.StringCallback;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.CreateOrderRsp;
import com.dratarex.enjoy.entity.OrderNeedInfo;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.mine.view.MyAddressActivity;
import com.dratarex.enjoy.module.mine.view.TradePswFindActivity;
import com.dratarex.enjoy.module.order.contract.PayContract;
import com.dratarex.enjoy.module.order.model.PayModelImpl;
import com.dratarex.enjoy.module.order.perester.OrderPayPresenter;
import com.dratarex.enjoy.plugin.wxpay.WxPayUtil;
import com.dratarex.enjoy.view.PayPasswordDialog;
import com.dratarex.enjoy.view.PayTypeDialog;
import com.dratarex.enjoy.view.SetTradePswDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the callback interfaces of the dialogs and the presenter view, so each dialog and the
 * presenter is given this activity and reports back through the overrides below.
 */
public class OrderSureActivity extends BaseActivity<OrderPayPresenter, ActOrderSureBinding> implements StringCallback, PrimaryCallback, StatusCallback,
      PayContract.PayView{

   /**
    * Stays "" when the extra is absent; it is sent to both loadOrderNeedInfo and createOrder.
    */
   String goodsId = "";

   /**
    * buyNum stays within 1..maxBuyNum: the +/- buttons and the numEt watcher below both enforce
    * that range.
    */
   int buyNum = 1;
   int maxBuyNum = 1000;

   /**
    * Kept as text and parsed by Double.parseDouble in updateTotalAmount, which throws if the value
    * is null or not numeric.
    */
   String price;

   String priceUnit;

   /**
    * price times buyNum rounded to 2 decimals; passed as text to the payment dialogs and to the
    * result page.
    */
   double totalAmount = 0;

   /**
    * Only the value 1 enables the +/- buttons and typing; any other value hides the buttons and
    * makes numEt unfocusable.
    */
   int numOption;

   String cycleStatus;

   int deliverManner;

   String name;

   String imageUrl;

   /**
    * One EditText per extra_input entry of virtual goods, tagged with its key; the submit handler
    * reads them.
    */
   List<EditText> extraInputViews = new ArrayList<>();

   PayTypeDialog payMethodDialog;

   /**
    * Comes from the default address or the address picker; stays 0 if neither supplied one, and is
    * sent to createOrder as text.
    */
   int addressId;

   SetTradePswDialog verifyDialog;

   PayPasswordDialog passwordDialog;

   /**
    * Copied from the create-order response; the snail_coin branch of onResult uses the flag the
    * dialog passes in instead.
    */
   boolean has_pay_pwd = false;

   /**
    * Set only when createOrder succeeds; used by payOrder, the dialogs, onFinish and
    * goToPayResult.
    */
   String orderNo = "";

   /**
    * Remembered in onResult so that onPasswordEntered can pay with the same method.
    */
   String payMethod;

   int discountSnailCoin;

   @Override
   protected OrderPayPresenter createPresenter() {
      return new OrderPayPresenter(activity, this, new PayModelImpl());
   }

   @Override
   protected int getLayoutId() {
      return R.layout.act_order_sure;
   }

   @Override
   protected void initView() {
      // Each key is read only if present, so any missing extra leaves its field at the default
      // above.
      Bundle extras = getIntent().getExtras();
      if (extras.containsKey("GoodsID")){
         goodsId = extras.getString("GoodsID");
      }
      if (extras.containsKey("PriceUnit")){
         priceUnit = extras.getString("PriceUnit");
      }
      if (extras.containsKey("Img")){
         imageUrl = extras.getString("Img");
      }
      if (extras.containsKey("Name")){
         name = extras.getString("Name");
      }
      if (extras.containsKey("Price")){
         price = extras.getString("Price");
      }
      if (extras.containsKey("NumOption")){
         numOption = extras.getInt("NumOption");
      }
      if (extras.containsKey("CycleStatus")){
         cycleStatus = extras.getString("CycleStatus");
      }
      if (extras.containsKey("DeliverManner")){
         deliverManner = extras.getInt("DeliverManner");
      }
      if (extras.containsKey("DiscountSnailCoin")){
         discountSnailCoin = extras.getInt("DiscountSnailCoin");
      }
   }

   @Override
   protected void initData() {
      TitleEntity titleEntity = new TitleEntity("确认订单");
      binding.setTitle(titleEntity);
      binding.titleBinding.backButton.setOnClickListener(v -> finish());
      if (!TextUtils.isEmpty(imageUrl)) {
         String imageUrlString = ImageUrlUtils.buildResizedUrl(activity, imageUrl, 75, 100);
         // Glide shows the default drawable while loading and on error; without a URL, it loads
         // the default drawable directly.
         Glide.with(activity).load(imageUrlString).placeholder(R.drawable.bg_default_img)
               .error(R.drawable.bg_default_img)
               .into(binding.goodsImgIv);
      } else {
         Glide.with(activity).load(R.drawable.bg_default_img).into(binding.goodsImgIv);
      }
      binding.nameTv.setText(name);
      binding.addressLl.setOnClickListener(v -> {
         Bundle bundle = new Bundle();
         bundle.putInt("Type", 1);
         // the picked address comes back in onActivityResult with request code 10001
         AppUtils.startActivityForResult(this, MyAddressActivity.class, bundle, 10001);
      });
      // Requires every extra input to be non-empty. The first empty one shows its hint as a toast
      // and stops the submit; otherwise the map holds tag key -> trimmed text.
      binding.sureTv.setOnClickListener(v -> {
         Map<String, String> extraInputMap = new HashMap<>();
         boolean isAllInput = true;
         if (extraInputViews != null && extraInputViews.size() > 0){
            for (EditText inputView : extraInputViews){
               String key = (String) inputView.getTag();
               String value = inputView.getText().toString().trim();
               if (TextUtils.isEmpty(value)){
                  ToastUtils.showToast(activity, "" + inputView.getHint());
                  isAllInput = false;
                  break;
               }
               extraInputMap.put(key, value);
            }
         }
         if (isAllInput) {
            // Blocks a second createOrder while one is pending. It is made clickable again when
            // onCreateOrderResult fails or onSnailCoinResult reports status 0.
            binding.sureTv.setClickable(false);
            presenter.createOrder("" + addressId, buyNum, goodsId, extraInputMap);
         }
      });

      // Any other priceUnit keeps the labels from the layout; likewise, any other deliverManner
      // keeps the layout's typeTv text.
      if (TextUtils.equals(priceUnit, "rmb")){
         binding.amountTypeTv.setText("总计人民币");
         binding.priceTypeTv.setText("￥");
      }else if (TextUtils.equals(priceUnit, "snail_coin")){
         binding.amountTypeTv.setText("总计蜗币");
         binding.priceTypeTv.setText("蜗币");
      }

      if (deliverManner == 1){
         binding.typeTv.setText("自动发货");
      }else if (deliverManner == 2){
         binding.typeTv.setText("手动发货");
      }

      if (numOption == 1) {
         binding.addTv.setOnClickListener(v -> {
            // Example: with buyNum 999 a click makes it 1000; the button then turns grey, and
            // later clicks change nothing.
            if (buyNum < maxBuyNum) {
               buyNum += 1;
               refreshBuyNumText();
            }
            // The button backgrounds mirror the limits: red while a further step is possible, grey
            // at 1 or maxBuyNum.
            if (buyNum < maxBuyNum) {
               binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
               if (buyNum > 1) {
                  binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
               } else {
                  binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
               }
            } else {
               binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
            }
         });
         binding.minusTv.setOnClickListener(v -> {
            if (buyNum > 1) {
               buyNum -= 1;
               refreshBuyNumText();
            }
            if (buyNum > 1) {
               binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
               if (buyNum < maxBuyNum) {
                  binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
               } else {
                  binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
               }
            } else {
               binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
            }
         });
         binding.numEt.setFocusable(true);
         binding.numEt.setFocusableInTouchMode(true);
      } else {
         binding.addTv.setVisibility(View.GONE);
         binding.minusTv.setVisibility(View.GONE);
         binding.numEt.setFocusable(false);
         binding.numEt.setFocusableInTouchMode(false);
      }
      // Keeps buyNum in step with the typed text. The setText calls inside onTextChanged fire this
      // watcher again, and that second pass sees an in-range value and only assigns buyNum.
      binding.numEt.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputStr = s.toString();
            // An emptied field becomes "1" rather than leaving buyNum at its last value.
            if (TextUtils.isEmpty(inputStr)) {
               binding.numEt.setText("1");
               // Moves the cursor to the end after the text is replaced, so typing continues after
               // it.
               binding.numEt.setSelection(binding.numEt.getText().length());
               buyNum = 1;
               updateTotalAmount();
            } else {
               Integer number;
               try {
                  // Examples with max 1000: "1500" is replaced by "1000"; an 11-digit entry fails
                  // to parse, becomes MAX_VALUE and is also clamped to "1000"; "0" becomes "1".
                  number = Integer.valueOf(inputStr);
               } catch (NumberFormatException e) {
                  // more digits than an int holds: above any maximum
                  number = Integer.MAX_VALUE;
               }
               if (number < 1) {
                  binding.numEt.setText("1");
                  binding.numEt.setSelection(binding.numEt.getText().length());
                  buyNum = 1;
                  updateTotalAmount();
               } else if (number > maxBuyNum) {
                  binding.numEt.setText(maxBuyNum + "");
                  binding.numEt.setSelection(binding.numEt.getText().length());
                  buyNum = maxBuyNum;
                  updateTotalAmount();
               } else {
                  buyNum = number;
                  updateTotalAmount();
               }
            }
         }

         @Override
         public void afterTextChanged(Editable s) {
            // drop a leading zero
            String inputStr = s.toString();
            // Example: "05" becomes "5", while a lone "0" is left alone here because of the length
            // check and is turned into "1" by onTextChanged. The replace fires the watcher again,
            // so "007" loses one zero per pass.
            if (inputStr.length() > 1 && inputStr.startsWith("0")) {
               s.replace(0, 1, "");
            }
         }
      });
   }

   @Override
   protected void initListeners() {
      // The answer arrives in onOrderNeedInfoResult; the initial total uses buyNum 1.
      presenter.loadOrderNeedInfo(goodsId);
      updateTotalAmount();
      binding.priceTv.setText(PriceFormatter.formatPrice(price));
   }

   @Override
   public void onPasswordSet(String password) {
      presenter.createPayPassword(password);
   }

   @Override
   public void onSetPasswordClosed(String orderId) {
      onAlipayResult(orderId);
   }

   @Override
   public void onForgotPassword(String orderId) {
      Bundle bundle = new Bundle();
      bundle.putInt("FromType", 1);
      bundle.putString("OrderId", orderId);
      AppUtils.startActivityWithExtras(activity, TradePswFindActivity.class, bundle);
      finish();
   }

   @Override
   public void onPasswordEntered(String pwd) {
      presenter.payOrder(orderNo, pwd, payMethod);
   }

   @Override
   public void onPasswordClosed(String orderId) {
      onAlipayResult(orderId);
   }

   @Override
   public void onOrderNeedInfoResult(boolean success, OrderNeedInfo infoEntity, String reason) {
      if (success){
         if (extraInputViews != null && extraInputViews.size() > 0){
            extraInputViews.clear();
         }
         if (TextUtils.equals(infoEntity.category, "physical_goods")){
            binding.needInfoLl.setVisibility(View.GONE);
            if (infoEntity.default_address != null){
               binding.addressLl.setVisibility(View.VISIBLE);
               binding.addressInfoLl.setVisibility(View.VISIBLE);
               binding.addressHintTv.setVisibility(View.GONE);
               addressId = infoEntity.default_address.address_id;
               setAddressInfo(infoEntity.default_address.reciever_name, infoEntity.default_address.reciever_phone, infoEntity.default_address.reciever_address);
            }else {
               binding.addressLl.setVisibility(View.VISIBLE);
               binding.addressInfoLl.setVisibility(View.GONE);
               binding.addressHintTv.setVisibility(View.VISIBLE);
            }
         }else if (TextUtils.equals(infoEntity.category, "virtual_goods")){
            binding.addressLl.setVisibility(View.GONE);
            binding.needInfoLl.setVisibility(View.VISIBLE);
            if (infoEntity.extra_input != null){
               int extraInputSize = infoEntity.extra_input.entrySet().size();
               int contentIndex = 0;
               for (String key : infoEntity.extra_input.keySet()){
                  // Example: 3 entries give indices 0, 1 and 2; only index 2 (size - 1) is built
                  // as last, so its row has no separator line.
                  if (contentIndex == extraInputSize - 1){
                     binding.needInfoLl.addView(createExtraInputView(key, infoEntity.extra_input.get(key),true));
                  }else {
                     binding.needInfoLl.addView(createExtraInputView(key, infoEntity.extra_input.get(key), false));
                  }
                  contentIndex++;
               }
            }
         }
      }else {
         ToastUtils.showToast(activity, reason);
      }
   }

   @Override
   public void onAlipayResult(String orderId) {
      Bundle bundle = new Bundle();
      bundle.putString("OrderId", orderId);
      AppUtils.startActivityWithExtras(activity, OrderDetailActivity.class, bundle);
      finish();
   }

   @Override
   public void onCreateOrderResult(boolean success, CreateOrderRsp rspEntity, String reason) {
      if (success){
         has_pay_pwd = rspEntity.has_pay_pwd;
         orderNo = rspEntity.order_no;
         if (rspEntity.pay_method != null && rspEntity.pay_method.size() > 0){
            payMethodDialog = new PayTypeDialog(activity, orderNo, rspEntity.has_pay_pwd, rspEntity.pay_method, name, "" + totalAmount, buyNum, this);
            payMethodDialog.show();
         }
      }else {
         ToastUtils.showToast(activity, reason);
         binding.sureTv.setClickable(true);
      }
   }

   @Override
   public void onResult(String payType, String orderNo, boolean hasPayPwd) {
      payMethod = payType;
      if (TextUtils.equals(payMethod, "alipay")){
         presenter.payOrder(orderNo, "", payMethod);
      }else if (TextUtils.equals(payMethod, "wechat")){
         WxPayUtil.init(this);
         WxPayUtil.registerApp();
         if (WxPayUtil.isPaySupported()){
            presenter.payOrder(orderNo, "", payMethod);
         }else{
            ToastUtils.showToast(activity, "微信版本不支持支付");
         }
      }else if (TextUtils.equals(payMethod, "snail_coin")){
         if (hasPayPwd) {
            payMethodDialog.dismiss();
            // The user's current snail-coin balance is passed to the dialog along with the total.
            passwordDialog = new PayPasswordDialog(activity, orderNo, totalAmount + "", UserModel.getUser().snailCoin, this);
            passwordDialog.show();
         }else {
            payMethodDialog.dismiss();
            verifyDialog = new SetTradePswDialog(activity, orderNo, this);
            verifyDialog.show();
         }
      }

   }



   @Override
   public void onFinish() {
      onAlipayResult(orderNo);
   }

   @Override
   public void onActionResult(boolean success, String reason) {
      if (success){
         verifyDialog.dismiss();
         passwordDialog = new PayPasswordDialog(activity, orderNo, "" + totalAmount, UserModel.getUser().snailCoin, this);
         passwordDialog.show();
      }else {
         ToastUtils.showToast(activity, reason);
         verifyDialog.resetInput();
      }
   }

   /**
    * Status 0 re-enables the submit button and clears the code, 1 means paid and moves to the
    * result page, and 2 only clears the code so the user can retry.
    */
   @Override
   public void onSnailCoinResult(int status, String orderId, String msg) {
      // The message is shown for every status, including ones not handled below.
      ToastUtils.showToast(activity, msg);
      if (status == 0){
         binding.sureTv.setClickable(true);
         passwordDialog.clearCode();
      }else if (status == 1){
         passwordDialog.dismiss();
         goToPayResult();

      }else if (status == 2){
         passwordDialog.clearCode();
      }
   }

   @Override
   public void onPayError(String orderId) {
      Bundle bundle = new Bundle();
      bundle.putString("OrderId", orderId);
      AppUtils.startActivityWithExtras(activity, OrderDetailActivity.class, bundle);
      finish();
   }

   /**
    * setText also fires the numEt watcher, which assigns the same buyNum and recomputes the total
    * again.
    */
   private void refreshBuyNumText() {
      binding.numEt.setText("" + buyNum);
      updateTotalAmount();
   }

   private void updateTotalAmount() {
      // Example: price "9.99" and buyNum 3 give 29.97 after rounding half up to 2 places. The
      // BigDecimal takes the double's exact binary value, so that value decides which way the
      // rounding goes.
      totalAmount = Double.parseDouble(price) * buyNum;
      totalAmount = new BigDecimal(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
      binding.amountTv.setText(PriceFormatter.formatPrice("" + totalAmount));
   }

   /**
    * Binds the hint, tags the EditText with the key later used in the submit map and registers it
    * in extraInputViews; the caller adds the returned root to needInfoLl.
    */
   public View createExtraInputView(String key, String hint, boolean isLast){
      OrderNeedInfoBinding infoBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_order_need_info, null, false);
      infoBinding.setHint(hint);
      infoBinding.inputEt.setTag(key);
      if (isLast){
         infoBinding.extraLine.setVisibility(View.GONE);
      }else {
         infoBinding.extraLine.setVisibility(View.VISIBLE);
      }
      extraInputViews.add(infoBinding.inputEt);
      return infoBinding.getRoot();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 10001 matches the request sent from the address row. Only RESULT_OK is used, and a missing
      // "ID" gives addressId 0.
      if (requestCode == 10001){
         if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("Name");
            String phone = data.getStringExtra("Phone");
            String address = data.getStringExtra("Address");
            addressId = data.getIntExtra("ID", 0);
            setAddressInfo(name, phone, address);
         }
      }
   }

   private void setAddressInfo(String name, String phone, String address) {
      binding.addressLl.setVisibility(View.VISIBLE);
      binding.addressHintTv.setVisibility(View.GONE);
      binding.addressInfoLl.setVisibility(View.VISIBLE);
      binding.addressNameTv.setText(name);
      binding.addressPhoneTv.setText(phone);
      binding.addressDetailTv.setText(address);
   }

   @Override
   public void onPayResult(String data) {
      payMethodDialog.dismiss();
      goToPayResult();
   }

   @Override
   public void onWechatPayResult(String data) {
      payMethodDialog.dismiss();
      goToPayResult();
   }

   /**
    * Passes the order and display values under the keys PayResultActivity reads, with the total
    * formatted for display, then closes this screen.
    */
   public void goToPayResult() {
      Bundle bundle = new Bundle();
      bundle.putString("OrderId", orderNo);
      bundle.putString("GoodsID", goodsId);
      bundle.putString("CycleStatus", cycleStatus);
      bundle.putInt("BuyNum", buyNum);
      bundle.putString("Name", name);
      bundle.putString("PriceUnit", priceUnit);
      bundle.putInt("DiscountSnailCoin", discountSnailCoin);
      bundle.putString("Amount", PriceFormatter.formatPrice("" + totalAmount));
      AppUtils.startActivityWithExtras(activity, PayResultActivity.class, bundle);
      finish();
   }
}
