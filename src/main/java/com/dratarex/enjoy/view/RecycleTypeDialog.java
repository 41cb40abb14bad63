/*
 * A bottom sheet for choosing whether recycle proceeds go to the bound Alipay or WeChat account.
 * The constructor shows the amount to be received and fills in each account's labels. It
 * preselects a channel, keeping the choice in selectedChannel, name and account. Row taps switch
 * the choice only when that account is bound; otherwise the callback gets a prompt to bind it.
 * Confirm dismisses and sends the current choice with the amount.
 */
package com.dratarex.enjoy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.DlgSelectRecycleTypeBinding;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.ResultCallback;

public class RecycleTypeDialog extends Dialog {
    //1、支付宝，2、微信
    int selectedChannel = 0;
    String name = "";
    String account = "";

    public RecycleTypeDialog(Context context, double willReceivePrice, String alipayName, String alipayAccount, String wechatName, String wechatAccount, ResultCallback callback) {
        super(context, R.style.dialog_bottom_style);

        DlgSelectRecycleTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dlg_select_recycle_type, null, false);

        //底部显示
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View decor = dialogWindow.getDecorView();
        decor.setPadding(0, 0, 0, 0);

        //添加动画
        dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
        //设置全宽
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置为屏幕
        getWindow().setAttributes(p);
        onWindowAttributesChanged(p);
        //设置输入法
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //不能取消或屏幕外点击取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(binding.getRoot());

        // The amount is formatted twice: first from the double's string form, then again from that
        // result.
        String receiveStr = PriceFormatter.formatPrice("" + willReceivePrice);
        binding.receiveAmountTv.setText("￥" + PriceFormatter.formatPrice("" + receiveStr));
        // The values sent are whatever the preselection or the last successful row tap left in the
        // fields.
        binding.sureTv.setOnClickListener(v -> {
            dismiss();
            callback.onResultWithAmount(name, account, willReceivePrice, selectedChannel);
        });

        // A row is filled when either its name or its account is present, so a half-filled binding
        // still shows its labels.
        if (!TextUtils.isEmpty(alipayName) || !TextUtils.isEmpty(alipayAccount)) {
            binding.alipayRecycleNameTv.setText("姓名：" + alipayName);
            binding.alipayRecycleAmountTv.setText("收款账号：" + alipayAccount);
        }
        if (!TextUtils.isEmpty(wechatName) || !TextUtils.isEmpty(wechatAccount)) {
            binding.weixinRecycleNameTv.setText("姓名：" + wechatName);
            binding.weixinRecycleAmountTv.setText("收款账号：" + wechatAccount);
        }
        //1、都不空，支付宝选中   2、微信空，支付宝选中   3、支付宝空，微信选中
        if (!TextUtils.isEmpty(alipayAccount) && !TextUtils.isEmpty(wechatAccount)) {
            binding.weixinRecycleCb.setEnabled(false);
            binding.alipayRecycleCb.setEnabled(true);
            name = alipayName;
            account = alipayAccount;
            selectedChannel = 1;
        } else if (TextUtils.isEmpty(wechatAccount)) {
            binding.alipayRecycleCb.setEnabled(true);
            binding.weixinRecycleCb.setEnabled(false);
            name = alipayName;
            account = alipayAccount;
            selectedChannel = 1;
        } else if (TextUtils.isEmpty(alipayAccount )) {
            binding.weixinRecycleCb.setEnabled(true);
            binding.alipayRecycleCb.setEnabled(false);
            name = wechatName;
            account = wechatAccount;
            selectedChannel = 2;
        }

        binding.alipayRecycleLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(alipayAccount)) {
                // For an unbound account the choice stays unchanged. The caller gets a message,
                // the current name and code 0 for Alipay or 1 for WeChat.
                callback.onResultWithCode("商品回收前须先绑定支付宝账号！", name, 0);
            } else {
                selectedChannel = 1;
                name = alipayName;
                account = alipayAccount;
                binding.weixinRecycleCb.setEnabled(false);
                binding.alipayRecycleCb.setEnabled(true);
            }
        });

        binding.weixinRecycleLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(wechatAccount)) {
                callback.onResultWithCode("商品回收前须先绑定微信账号！", name, 1);
            } else {
                selectedChannel = 2;
                name = wechatName;
                account = wechatAccount;
                binding.weixinRecycleCb.setEnabled(true);
                binding.alipayRecycleCb.setEnabled(false);
            }
        });

        binding.closeIv.setOnClickListener(v -> {
            dismiss();
        });
    }
}
