/*
 * A bottom sheet for choosing how to pay for an order. The constructor stretches the window to
 * full width and fills in the item name and quantity. It scans enablePayType into three
 * availability flags and uses them to pick the visible payment rows, the enabled mark and the
 * initial payType. Row taps change payType. The confirm button hands payType, orderId and
 * hasPayPwd to the StatusCallback. Back presses and outside taps are ignored, so the close icon is
 * the only way the dialog dismisses itself.
 */
package com.dratarex.enjoy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.DlgSelectPayTypeBinding;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.StatusCallback;

import java.util.List;

public class PayTypeDialog extends Dialog {
    boolean alipayAvailable = false;
    boolean wechatAvailable = false;
    boolean snailCoinAvailable = false;
    /**
     * The method sent on confirm. It stays null when the list holds none of the three known types.
     */
    String payType;

    public PayTypeDialog(Context context, String orderId, boolean hasPayPwd, List<String> enablePayType, String name, String price, int num, StatusCallback callback) {
        // context must be an Activity, because the full-width step casts it to reach the window
        // manager.
        super(context, R.style.dialog_bottom_style);
        DlgSelectPayTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dlg_select_pay_type, null, false);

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

        binding.nameTv.setText(name);
        binding.numTv.setText("x" + num);

        // Unknown strings are skipped, and duplicates just set the same flag again. A null list
        // would throw here.
        for (String type : enablePayType) {
            if (TextUtils.equals(type, "wechat")) {
                wechatAvailable = true;
            } else if (TextUtils.equals(type, "alipay")) {
                alipayAvailable = true;
            } else if (TextUtils.equals(type, "snail_coin")) {
                snailCoinAvailable = true;
            }
        }

        String displayPrice = PriceFormatter.formatPrice(price);

        // Snail coin takes precedence: when it is enabled, only its row is shown, even if WeChat
        // or Alipay are listed too. The amount is then shown in coins rather than yuan.
        if (snailCoinAvailable) {
            binding.snailCoinPayLayout.setVisibility(View.VISIBLE);
            binding.snailCoinCb.setEnabled(true);
            binding.alipayPayLayout.setVisibility(View.GONE);
            binding.weixinPayLayout.setVisibility(View.GONE);
            payType = "snail_coin";

            String payStr = displayPrice + "蜗币";
            SpannableStringBuilder ssb = new SpannableStringBuilder(payStr);
            // The grey colour covers only the coin suffix. For a five-character price the span
            // runs from index 5 to 7.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_aeaeae)), displayPrice.length(), payStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.amountTv.setText(ssb);
        } else {
            binding.amountTv.setText("￥" + displayPrice);
            // When both WeChat and Alipay are available, both rows show and Alipay is preselected.
            if (wechatAvailable && alipayAvailable) {
                binding.snailCoinPayLayout.setVisibility(View.GONE);
                binding.alipayPayLayout.setVisibility(View.VISIBLE);
                binding.weixinPayLayout.setVisibility(View.VISIBLE);
                binding.alipayCb.setEnabled(true);
                payType = "alipay";
            } else {
                // In this branch at most one flag is true, so the two ifs leave at most one row
                // visible. With neither flag set, no row is shown and payType stays null.
                if (wechatAvailable) {
                    binding.snailCoinPayLayout.setVisibility(View.GONE);
                    binding.alipayPayLayout.setVisibility(View.GONE);
                    binding.weixinPayLayout.setVisibility(View.VISIBLE);
                    binding.weixinPayCb.setEnabled(true);
                    payType = "wechat";
                }
                if (alipayAvailable) {
                    binding.snailCoinPayLayout.setVisibility(View.GONE);
                    binding.alipayPayLayout.setVisibility(View.VISIBLE);
                    binding.weixinPayLayout.setVisibility(View.GONE);
                    binding.alipayCb.setEnabled(true);
                    payType = "alipay";
                }
            }
        }

        // Confirm does not dismiss the dialog, so the caller decides when to close it.
        binding.sureTv.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(payType, orderId, hasPayPwd);
            }
        });

        // The enabled state acts as the check mark. Tapping a row moves it between Alipay and
        // WeChat and switches payType.
        binding.alipayPayLayout.setOnClickListener(v -> {
            binding.alipayCb.setEnabled(true);
            binding.weixinPayCb.setEnabled(false);
            payType = "alipay";
        });

        binding.weixinPayLayout.setOnClickListener(v -> {
            binding.alipayCb.setEnabled(false);
            binding.weixinPayCb.setEnabled(true);
            payType = "wechat";
        });

        // The snail coin row is only visible when the other two are hidden, so there is no other
        // mark to clear.
        binding.snailCoinPayLayout.setOnClickListener(v -> {
            binding.snailCoinCb.setEnabled(true);
            payType = "snail_coin";
        });

        // onFinish runs after dismiss, letting the caller end the flow without a chosen pay type.
        binding.closeIv.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onFinish();
            }
        });
    }
}
