/*
 * Confirms a recycle order for one goods item: the screen loads the order info through the
 * presenter, lets the user pick a quantity between 1 and the available count, shows the rounded
 * total, and then submits through two dialogs. initView reads the goods id, initData registers on
 * RxBus and wires the buttons and the quantity field, and initListeners starts the load whose
 * result arrives in showRecycleSureInfo. The confirm button opens RecycleTypeDialog, whose
 * onResultWithAmount opens RecycleTradePswDialog, whose onResult sends the order; onSubmitSuccess
 * or onSubmitResult then close the flow. RxBus bind events update is_auth and the account fields
 * while the screen stays open.
 */
package com.dratarex.enjoy.module.order.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.RecycleSureBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.InfoCallback;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.ResultCallback;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.RecycleOrderSureInfoEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.mine.view.BindWeiXinAlipayActivity;
import com.dratarex.enjoy.module.mine.view.MyBankCardActivity;
import com.dratarex.enjoy.module.mine.view.SettingActivity;
import com.dratarex.enjoy.module.order.contract.RecycleSureContract;
import com.dratarex.enjoy.module.order.model.RecycleSureModelImpl;
import com.dratarex.enjoy.module.order.perester.RecycleOrderPresenter;
import com.dratarex.enjoy.view.RecycleTradePswDialog;
import com.dratarex.enjoy.view.RecycleTypeDialog;

import java.math.BigDecimal;

public class RecycleSureActivity extends BaseActivity<RecycleOrderPresenter, RecycleSureBinding> implements InfoCallback,ResultCallback,RecycleSureContract.RecycleSureView{

    /**
     * Rebuilt on every confirm tap that passes both checks; onResultWithCode dismisses it, so that
     * callback relies on this dialog having been shown first.
     */
    RecycleTypeDialog payMethodDialog;
    /**
     * Set only in onResultWithAmount; onSubmitSuccess and onSubmitResult dereference it, so they
     * rely on the order having been sent from this dialog.
     */
    RecycleTradePswDialog transferDialog;
    String goodsId = "";
    /**
     * Payment type from the method dialog; onResult maps 1 to alipay and 2 to wechat.
     */
    int payType = 0;
    /**
     * Kept at 0 when nothing is available, otherwise within 1..availableQuantity by the buttons
     * and the text watcher.
     */
    int quantity = 0;
    int availableQuantity = 0;
    /**
     * Parsed from the formatted unit price string, so it carries whatever precision the formatter
     * leaves.
     */
    double unitPrice = 0.0;
    /**
     * Always stored already rounded to two decimals by refreshPrice, and handed to the method
     * dialog as the amount.
     */
    double totalPrice = 0.0;
    /**
     * Checked before the account check; set from the loaded info and forced true by the bank card
     * event.
     */
    boolean is_auth = false;
    /**
     * True when at least one Alipay or WeChat account string is non-empty, whether it came from
     * the loaded info or from a bind event.
     */
    boolean hasBoundAccount = false;
    String alipayName = "";
    String alipayAccount = "";
    String wechatName = "";
    String wechatAccount = "";
    /**
     * Receiving name and account chosen in the method dialog, saved in onResultWithAmount.
     */
    String name = "";
    String account = "";

    @Override
    protected RecycleOrderPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can override it and supply a presenter built
     * another way.
     */
    protected RecycleOrderPresenter buildPresenter() {
        return new RecycleOrderPresenter(activity, this, new RecycleSureModelImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycle_sure;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Without the extra, goodsId stays empty and that empty id is what loadOrderSureInfo and
        // createRecycleOrder receive.
        if (extras.containsKey("GoodsID")) {
            goodsId = extras.getString("GoodsID");
        }
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; both subscribers run on the main thread, so
        // they can change the fields the click handlers read.
        RxBus.get().register(this);
        TitleEntity titleBar = new TitleEntity("商品回收");
        binding.setTitle(titleBar);

        binding.titleBar.backButton.setOnClickListener(v -> {
            finish();
        });

        // The checks run in order: bank card first, then a receiving account, and only then the
        // method dialog, which receives the totalPrice current at tap time.
        binding.sureTv.setOnClickListener(view -> {
            if (!is_auth) {
                showBindBankDialog();
            } else if (!hasBoundAccount) {
                showBindAlipayDialog();
            } else {
                payMethodDialog = new RecycleTypeDialog(activity,
                        totalPrice,
                        alipayName,
                        alipayAccount,
                        wechatName,
                        wechatAccount,
                        this
                );
                payMethodDialog.show();
            }
        });

        // Adds only below the limit. refreshQuantity writes the field, which also runs the text
        // watcher. Example: available 3 and quantity 2 gives 3, and add gets the e7e7e7 background
        // that marks a button at its limit.
        binding.addTv.setOnClickListener(view -> {
            if (quantity < availableQuantity) {
                quantity += 1;
                refreshQuantity();
                if (quantity > 1) {
                    binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
                }
            }
            if (quantity < availableQuantity) {
                binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
                if (quantity > 1) {
                    binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
                } else {
                    binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
                }
            } else {
                binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
            }
        });

        // Never goes below 1; with quantity 0 (nothing available) a tap changes no count and only
        // restyles the minus button.
        binding.minusTv.setOnClickListener(view -> {
            if (quantity > 1) {
                quantity -= 1;
                refreshQuantity();
            }
            if (quantity > 1) {
                binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
                if (quantity < availableQuantity) {
                    binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
                } else {
                    binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
                }
            } else {
                binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
            }
        });

        // setText inside onTextChanged runs this watcher again, but the corrected value lands in
        // the plain branch, which sets no text, so the re-entry stops after one round. Example:
        // available 5, typed 12, field becomes 5, second pass sets quantity 5.
        binding.numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contents = s.toString();
                // A cleared field is reset to 1 at once, so the field never stays empty.
                if (TextUtils.isEmpty(contents)) {
                    binding.numEt.setText("1");
                    binding.numEt.setSelection(binding.numEt.getText().length());
                    quantity = 1;
                    refreshPrice();
                } else {
                    // The field only accepts digits; the value is clamped to the range
                    // 1..availableQuantity below, or kept at 0 when nothing is available.
                    Integer quantity_int;
                    try {
                        quantity_int = Integer.valueOf(contents);
                    } catch (NumberFormatException e) {
                        // more digits than an int holds: above any maximum
                        quantity_int = Integer.MAX_VALUE;
                    }
                    // With nothing available, input 0 skips this branch, fails the next test (0 >
                    // 0), and quantity stays 0.
                    if (quantity_int < 1 && availableQuantity > 0) {
                        binding.numEt.setText("1");
                        binding.numEt.setSelection(binding.numEt.getText().length());
                        quantity = 1;
                        refreshPrice();
                    } else if (quantity_int > availableQuantity) {
                        binding.numEt.setText("" + availableQuantity);
                        binding.numEt.setSelection(binding.numEt.getText().length());
                        quantity = availableQuantity;
                        refreshPrice();
                    } else {
                        quantity = quantity_int;
                        refreshPrice();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // drop a leading zero from multi-digit input
                String contents = editable.toString();
                // Example: 07 becomes 7, and the edit runs onTextChanged again with 7; a lone 0
                // has length 1 and is left alone.
                if (editable.toString().length() > 1 && contents.startsWith("0")) {
                    editable.replace(0, 1, "");
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // The load starts here, after initData has wired the views, so the views are ready when
        // showRecycleSureInfo fills them.
        presenter.loadOrderSureInfo(goodsId,true);
    }

    private void refreshPrice() {
        // BigDecimal rounding cleans up double product error. Example: 0.1 times 3 gives
        // 0.30000000000000004, which rounds HALF_UP at scale 2 to 0.3.
        totalPrice = unitPrice * quantity;
        totalPrice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        binding.amountTv.setText("￥" + PriceFormatter.formatPrice("" + totalPrice));
        // At the limit only add is restyled and minus keeps its style. With available 0 and
        // quantity 0, this branch greys add.
        if (quantity == availableQuantity) {
            binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
        } else {
            binding.addTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
            if (quantity == 1) {
                binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_e7e7e7_corners_4px);
            } else {
                binding.minusTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("onBandBankCard")
            },
            thread = EventThread.MAIN_THREAD)
    public void onBandBankCard(CommonEvent commonEvent) {
        // Lets the next confirm tap pass the bank card check without loading the info again.
        is_auth = true;
    }

    @Subscribe(
            tags = {
                    @Tag("onBandAliPayWeiXin")
            },
            thread = EventThread.MAIN_THREAD)
    public void onBandAliPayWeiXin(CommonEvent commonEvent) {
        // After a bind event, a non-empty Alipay or WeChat account marks the user as bound, as
        // when the info loads.
        UserModel userModel = UserModel.getUser();
        // Both names take the user's real_name; an account counts only if its string is non-empty.
        wechatName = userModel.real_name;
        wechatAccount = userModel.wechat;
        alipayName = userModel.real_name;
        alipayAccount = userModel.alipay;
        if (!TextUtils.isEmpty(alipayAccount) || !TextUtils.isEmpty(wechatAccount)) {
            hasBoundAccount = true;
        } else {
            hasBoundAccount = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Guarded so onDestroy works even when binding is null.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void showRecycleSureInfo(RecycleOrderSureInfoEntity recycleOrderSureInfo) {
        binding.recycleSureRl.setVisibility(View.VISIBLE);
        // Shows the content again, in case an earlier error hid it.
        binding.setRecycleOrderSureInfo(recycleOrderSureInfo);
        is_auth = recycleOrderSureInfo.is_auth;
        if (!TextUtils.isEmpty(recycleOrderSureInfo.item_sku_pic)) {
            String imageUrl = ImageUrlUtils.buildResizedUrl(activity, recycleOrderSureInfo.item_sku_pic, 75, 100);
            Glide.with(activity).load(imageUrl).into(binding.imageIv);
        }
        availableQuantity = recycleOrderSureInfo.available_quantity;
        unitPrice = Double.valueOf(PriceFormatter.formatPrice(recycleOrderSureInfo.recycle_unit_price_fmt));
        binding.priceTv.setText(PriceFormatter.formatPrice(recycleOrderSureInfo.recycle_unit_price_fmt));
        binding.totalNumTv.setText("" + availableQuantity);
        // Any positive count starts at 1 and zero or a negative count gives 0.
        if (availableQuantity == 0) {
            quantity = 0;
        } else if (availableQuantity > 0) {
            quantity = 1;
        } else {
            quantity = 0;
        }
        // Setting the text also runs the watcher, which applies the same limits and calls
        // refreshPrice before the explicit call below.
        binding.numEt.setText("" + quantity);
        binding.numEt.setSelection(binding.numEt.getText().length());
        refreshPrice();
        // The fields are not cleared first, so a type missing from the list keeps values from an
        // earlier load or bind event; later entries of the same type overwrite earlier ones.
        if (recycleOrderSureInfo.receive_accounts != null && recycleOrderSureInfo.receive_accounts.size() > 0) {
            for (RecycleOrderSureInfoEntity.ReceiveAccount receiveAccount : recycleOrderSureInfo.receive_accounts) {
                if (TextUtils.equals(receiveAccount.type, "wechat")) {
                    wechatAccount = receiveAccount.account;
                    wechatName = receiveAccount.name;
                }

                if (TextUtils.equals(receiveAccount.type, "alipay")) {
                    alipayAccount = receiveAccount.account;
                    alipayName = receiveAccount.name;
                }
            }
            if (TextUtils.isEmpty(wechatAccount) && TextUtils.isEmpty(alipayAccount)) {
                hasBoundAccount = false;
            } else {
                hasBoundAccount = true;
            }
        } else {
            hasBoundAccount = false;
        }
    }

    @Override
    public void onRecycleSureError(String msg) {
        // Hides the whole content area on a load error; msg is not shown.
        binding.recycleSureRl.setVisibility(View.GONE);
    }

    @Override
    public void onSubmitSuccess(String status) {
        // Posts onRecycleSuccess with an empty payload for other subscribers, opens the result
        // screen with the returned status, and finishes so Back does not return to a submitted
        // order.
        transferDialog.dismiss();
        RxBus.get().post("onRecycleSuccess", "");
        Bundle bundle = new Bundle();
        bundle.putString("Status", status);
        AppUtils.startActivityWithExtras(activity, RecycleResultActivity.class, bundle);
        finish();
    }

    @Override
    public void onSubmitResult(int code, String msg) {
        ToastUtils.showToast(activity, msg);
        // Code 0 closes the password dialog and code 1 clears the entered code for another try;
        // any other code only shows the toast.
        if (code == 0) {
            transferDialog.dismiss();
        } else if (code == 1) {
            transferDialog.clearCode();
        }
    }

    /**
     * After the bank card screen, binding reaches this screen only through the onBandBankCard
     * event, which sets is_auth.
     */
    public void showBindBankDialog() {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("提示")
                .setInverseBackgroundForced(true)
                .setMessage("商品回收前须先绑定银行卡！")
                .setPositiveButton("立即绑卡", (dialog, which) -> {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    AppUtils.startActivityWithExtras(activity, MyBankCardActivity.class, bundle);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Opens the settings screen, where binding reaches this screen through the onBandAliPayWeiXin
     * event.
     */
    public void showBindAlipayDialog() {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("提示")
                .setInverseBackgroundForced(true)
                .setMessage("商品回收前须先绑定支付宝！")
                .setPositiveButton("立即绑定", (dialog, which) -> {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    AppUtils.startActivityWithExtras(activity, SettingActivity.class, bundle);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Called by the method dialog with the chosen account; the amount is the totalPrice that
     * dialog was built with.
     */
    @Override
    public void onResultWithAmount(String name, String account, double amount, int type) {
        this.name = name;
        this.account = account;
        payType = type;
        transferDialog = new RecycleTradePswDialog(activity, payType, name, account, amount, this);
        transferDialog.show();
    }

    /**
     * Writing the field runs the text watcher, which parses the same number back and calls
     * refreshPrice too, so the price is computed twice per tap.
     */
    private void refreshQuantity() {
        binding.numEt.setText("" + quantity);
        refreshPrice();
    }

    /**
     * Raised by the method dialog with a message. Confirming closes both dialogs and opens the
     * bind screen with BindType and Name; the later bind event refreshes the accounts.
     */
    @Override
    public void onResultWithCode(String msg, String name, int bindType) {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("提示")
                .setInverseBackgroundForced(true)
                .setMessage(msg)
                .setPositiveButton("立即绑定", (dialog, which) -> {
                    dialog.dismiss();
                    payMethodDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("BindType", bindType);
                    bundle.putString("Name", name);
                    AppUtils.startActivityWithExtras(activity, BindWeiXinAlipayActivity.class, bundle);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onResult(String name, String account, double amount, int type, String code) {
        // The order uses the quantity at submit time and the code from the password dialog; a type
        // other than 1 or 2 sends no request.
        if (type == 1) {
            presenter.createRecycleOrder(goodsId, quantity, "alipay", code);
        } else if (type == 2) {
            presenter.createRecycleOrder(goodsId, quantity, "wechat", code);
        }
    }
}
