/*
 * Builds the coin hint dialog from the dlg_coin_get_hint layout through data binding and returns
 * it unshown for the caller to display. The window is centred, padded and as wide as the screen,
 * and it closes on back, on an outside touch, or on the sure button.
 */
package com.dratarex.enjoy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.DlgCoinGetHintBinding;

public class CoinHintDialogs {


    public static Dialog createCoinHintDialog(Context mContext) {
        final DlgCoinGetHintBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dlg_coin_get_hint,
                null, false);
        final Dialog mDialog = new Dialog(mContext);
        Window win = mDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        // Padding is in pixels: 60 on the left and right, 40 on the top and bottom.
        win.getDecorView().setPadding(60, 40, 60, 40);
        //宽度设为屏幕宽度
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Display.getWidth gives the screen width in pixels, so the dialog spans the full screen
        // minus the decor padding.
        lp.width = display.getWidth();//定义宽度
        mDialog.getWindow().setAttributes(lp);
        mDialog.onWindowAttributesChanged(lp);
        // The window resizes for the soft keyboard, and the keyboard starts hidden.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mBinding.getRoot());
        // The button's listener captures the final mDialog, so each dialog closes only itself.
        mBinding.sureTv.setOnClickListener(v -> mDialog.dismiss());
        return mDialog;
    }
}
