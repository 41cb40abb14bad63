/*
 * Sets a six-digit trade password by asking for it twice in a bottom sheet. The CodeView listener
 * runs two steps keyed on awaitingConfirm. The first completed code is stored and the view is
 * cleared for confirmation; the second is compared with it. A match hands the password to
 * PrimaryCallback.onPasswordSet, and a mismatch shows a toast and calls resetInput to start over.
 */
package com.dratarex.enjoy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.SetTradePswDialogBinding;
import com.dratarex.enjoy.util.PrimaryCallback;
import com.dratarex.enjoy.util.ToastUtils;

public class SetTradePswDialog extends Dialog {
    SetTradePswDialogBinding binding;
    /**
     * firstPassword is always assigned before awaitingConfirm becomes true, so the comparison
     * never sees it null.
     */
    private String firstPassword;
    private String secondPassword;
    private boolean awaitingConfirm = false;

    public SetTradePswDialog(Context context, String orderId, PrimaryCallback callback) {
        super(context, R.style.dialog_bottom_style);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dlg_set_trade_psw, null, false);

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
                // After a match the dialog stays open and in confirm mode, so another completed
                // code is compared with the same first entry.
                if (awaitingConfirm) {
                    secondPassword = code;  // 保存第二次输入的密码
                    if (SetTradePswDialog.this.firstPassword.equals(SetTradePswDialog.this.secondPassword)) {
                        callback.onPasswordSet(SetTradePswDialog.this.secondPassword);
                    } else {
                        ToastUtils.showToast(context, "两次密码不一致,请重新输入");
                        resetInput();
                    }
                } else {
                    // 第一次输入密码
                    firstPassword = code;
                    // Clears the same view so the confirmation is typed into empty cells.
                    binding.passwordView.setCode("");
                    awaitingConfirm = true;
                    binding.hintTextView.setText("请确认六位数字交易密码");
                }
            }
        });

        // Closing dismisses the dialog and passes the order id to onSetPasswordClosed.
        binding.closeImageView.setOnClickListener(v -> {
            dismiss();
            callback.onSetPasswordClosed(orderId);
        });
    }

    /**
     * Puts the hint, the stored first entry and the view back to the first step. It is public, so
     * the caller can restart the flow too.
     */
    public void resetInput() {
        awaitingConfirm = false;
        binding.hintTextView.setText("请输入六位数字交易密码");
        firstPassword = "";
        binding.passwordView.setCode("");
    }
}
