/*
 * Builds a numeric keypad in code as four rows of three equal-width keys and forwards taps to the
 * attached CodeView; it starts hidden until show() reveals it.
 */
package com.dratarex.enjoy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.util.DisplayUtils;

/**
 * The digit keyboard under a password's CodeView: 1 to 9, 0 and delete. Each key types into the
 * CodeView it is given.
 */
public class PasswordInputView extends LinearLayout {

    /**
     * Twelve entries fill four rows; the empty entry is a blank key that does nothing, and the
     * only multi-character entry acts as delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private CodeView codeView;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new 50dp row starts at every third key, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 50)));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(20);
            keyView.setTextColor(Color.parseColor("#5e5e5e"));
            keyView.setBackgroundColor(Color.WHITE);
            keyView.setOnClickListener(v -> onKey(key));
            // Zero width with weight 1 splits each row into three equal keys; the 1px margins
            // leave thin gaps between them.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(keyView, params);
        }
    }

    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private void onKey(String key) {
        // Taps before setCodeView, or on the blank key, are ignored.
        if (codeView == null || key.isEmpty()) {
            return;
        }
        if (key.length() > 1) {
            codeView.delete();
        } else {
            codeView.input(key);
        }
    }
}
