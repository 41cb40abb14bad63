/*
 * Builds a full-width, non-cancelable bottom sheet in which a hidden input feeds a six-cell
 * CodeView. The hint line shows the receiving account and the amount, with both
 * colour-highlighted. Each completed code goes to the InfoCallback while the dialog stays open, so
 * clearCode is how the caller asks for another attempt.
 */
package com.dratarex.enjoy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.DlgRecycleInputTradePswBinding;
import com.dratarex.enjoy.util.InfoCallback;
import com.dratarex.enjoy.util.PriceFormatter;

/**
 * Bottom dialog that collects a six-digit trade password and passes it to the callback together
 * with the name, account, amount and pay type.
 */
public class RecycleTradePswDialog extends Dialog {
    /**
     * Kept as a field so clearCode can reach the password view after construction.
     */
    DlgRecycleInputTradePswBinding binding;

    public RecycleTradePswDialog(Context context, int payType, String name, String recycleAccount, double recycleAmount, InfoCallback callback) {
        super(context, R.style.dialog_bottom_style);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dlg_recycle_input_trade_psw, null, false);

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

        binding.passwordView.setShowType(2);
        binding.passwordView.setLength(6);
        binding.passwordInput.setCodeView(binding.passwordView);
        binding.passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.passwordInput.show();
            }
        });

        binding.passwordView.setListener(new CodeView.CodeListener() {
            @Override
            public void onCodeChanged(String code) {

            }

            @Override
            public void onCodeCompleted(String code) {
                // Fires each time all six digits are entered. The dialog does not close or clear
                // itself here.
                callback.onResult(name, recycleAccount, recycleAmount, payType, code);
            }
        });

        // payType 1 produces the Alipay hint and 2 the WeChat hint. Any other value leaves the tip
        // empty, so only the amount is shown.
        String tip = "";
        if (payType == 1) {
            tip = recycleAccount + "支付宝账号将收款";
        } else if (payType == 2) {
            tip = recycleAccount + "微信账号将收款";
        }
        // The double goes through its default string form before formatting, for example 12.5
        // becomes "12.5".
        String amountTip = tip + PriceFormatter.formatPrice("" + recycleAmount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(amountTip + "元");
        // Colours the account name at the start of the tip. With an empty tip the span has zero
        // length. Example: account "abc" with payType 1 colours indices 0 to 3.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5669)), 0, tip.isEmpty() ? 0 : recycleAccount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colours the formatted amount from the end of the tip to just before the 元 suffix, which
        // keeps the default colour.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5669)), tip.length(), amountTip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.hintTv.setText(ssb);

        // Closing only dismisses and makes no callback, so the caller is not told the entry was
        // abandoned.
        binding.closeIv.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void clearCode() {
        binding.passwordView.setCode("");
    }
}
