/*
 * A drop-down filter for coin records that reports the chosen type string: "" for all, "gain" or
 * "expend". The constructor inflates the layout and marks the option matching the current type as
 * selected. It then wires each option to close the popup and pass its string to
 * TypeSelectListener. toggle opens the popup under an anchor view, or closes it if it is already
 * showing.
 */
package com.dratarex.enjoy.view;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.PopCoinRecordTypeBinding;

public class CoinRecordTypePopup extends PopupWindow {
    TypeSelectListener listener;

    public CoinRecordTypePopup(Activity context, String type, TypeSelectListener listener) {
        //加载布局，绑定控件
        PopCoinRecordTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_coin_record_type, null, false);

        setContentView(binding.getRoot());
        //视图容器适配窗口大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置获取焦点
        setFocusable(true);
        //允许外部点击消失
        setOutsideTouchable(true);
        update();

        this.listener = listener;

        // A type other than these three values leaves every option in the selected state set by
        // the layout.
        if (TextUtils.equals(type, "")) {
            binding.allTv.setSelected(true);
            binding.getTv.setSelected(false);
            binding.useTv.setSelected(false);
        } else if (TextUtils.equals(type, "gain")) {
            binding.allTv.setSelected(false);
            binding.getTv.setSelected(true);
            binding.useTv.setSelected(false);
        } else if (TextUtils.equals(type, "expend")) {
            binding.allTv.setSelected(false);
            binding.getTv.setSelected(false);
            binding.useTv.setSelected(true);
        }

        binding.allTv.setOnClickListener(v -> {
            // dismiss runs before the listener, so the popup is already closed when the caller
            // reacts to the new type.
            dismiss();
            this.listener.onTypeSelected("");
        });

        binding.getTv.setOnClickListener(v -> {
            dismiss();
            this.listener.onTypeSelected("gain");
        });

        binding.useTv.setOnClickListener(v -> {
            dismiss();
            this.listener.onTypeSelected("expend");
        });

        // A tap on the surrounding area only closes the popup, and no type is reported to the
        // listener.
        binding.otherView.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void toggle(View v) {
        if (!this.isShowing()) {
            showAsDropDown(v);
        } else {
            this.dismiss();
        }
    }

    public interface TypeSelectListener {
        void onTypeSelected(String type);
    }
}
