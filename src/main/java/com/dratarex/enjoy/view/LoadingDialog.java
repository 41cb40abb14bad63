/*
 * A full-screen, non-cancelable loading dialog whose icon spins while it is shown. show starts a
 * self-reposting runnable on a Handler, and dismiss removes it. Without that removal, the runnable
 * would keep turning the icon after the dialog closes.
 */
package com.dratarex.enjoy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.util.DisplayUtils;

public class LoadingDialog extends Dialog {
    private View loadingIcon;
    private TextView loadingText;
    private int rotation = 0;
    private Handler handler;
    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // Each step adds 30 degrees every 100 ms, so 12 steps make a full turn per 1.2 s. The
            // value keeps growing rather than wrapping at 360.
            rotation += 30;
            loadingIcon.setRotation(rotation);
            handler.postDelayed(this, 100);
        }
    };
    public LoadingDialog(Context context) {
        super(context, R.style.WxLoadingTheme);
        setContentView(R.layout.loading_dialog);
        getWindow().setLayout((DisplayUtils.getScreenWidth(context)),(DisplayUtils.getScreenHeight(context)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        loadingIcon = findViewById(R.id.loading_icon);
        loadingText = (TextView) findViewById(R.id.loading_text);

        // The icon turns around a fixed point 15dp from its top-left corner on both axes.
        loadingIcon.setPivotX(DisplayUtils.dpToPx(context, 15.0F));
        loadingIcon.setPivotY(DisplayUtils.dpToPx(context, 15.0F));

        // The Handler posts to the looper of the thread that builds the dialog.
        handler = new Handler();
    }

    @Override
    public void show() {
        super.show();
        handler.post(rotateRunnable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(rotateRunnable);
    }
}
