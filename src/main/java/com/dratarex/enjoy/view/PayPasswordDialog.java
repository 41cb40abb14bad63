/*
 * Bottom dialog that shows a payment amount and coin balance and collects a six-character trade
 * password in a CodeView drawn as dots. passwordInput is linked to the CodeView. When the sixth
 * character arrives, callback.onPasswordEntered receives the code while the dialog stays open.
 * Back presses and outside touches cannot cancel it; only the close and forgot-password buttons
 * dismiss it here.
 */
package com.dratarex.enjoy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.DlgInputTradePswBinding;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.util.StringCallback;

public class PayPasswordDialog extends Dialog {
    DlgInputTradePswBinding binding;

    public PayPasswordDialog(Context context,
                             final String orderId,
                             final String amount,
                             final int snailCoin,
                             final StringCallback callback) {
        super(context, R.style.dialog_bottom_style);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dlg_input_trade_psw, null, false);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialog_anim_style);

        // The context must be an Activity, because it is cast to reach the display that sets the
        // full window width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        onWindowAttributesChanged(lp);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(binding.getRoot());

        // PriceFormatter reformats the amount string before display; snailCoin is shown as is.
        String nAmount = PriceFormatter.formatPrice(amount);

        binding.amountTv.setText("支付蜗币：" + nAmount);
        binding.mycoinTv.setText("我的蜗币:" + snailCoin);
        binding.forgetTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.forgetTv.getPaint().setAntiAlias(true);//抗锯齿

        //输入交易密码
        binding.passwordView.setShowType(2);
        // Six cells in dot mode, so onCodeCompleted fires after the sixth character.
        binding.passwordView.setLength(6);
        // Links passwordInput to the CodeView; tapping the cells shows it.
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
                // The dialog is not dismissed here, so the caller decides and can call clearCode
                // after a wrong password.
                callback.onPasswordEntered(code);
            }
        });

        binding.closeIv.setOnClickListener(v -> {
            dismiss();
            // Dismisses first, then reports orderId through onPasswordClosed. Forget-password uses
            // onForgotPassword.
            callback.onPasswordClosed(orderId);
        });

        binding.forgetTv.setOnClickListener(v -> {
            dismiss();
            callback.onForgotPassword(orderId);
        });

    }

    public void clearCode() {
        // setCode fires no listener, so clearing triggers neither onCodeChanged nor
        // onPasswordEntered.
        binding.passwordView.setCode("");
    }

}
