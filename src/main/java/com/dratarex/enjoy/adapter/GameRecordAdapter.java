/*
 * Fills game record rows with the joined amount as plain text and the gained amount with only its
 * number tinted, reading colors through the context passed to the constructor.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.ItemGameRecordBinding;
import com.dratarex.enjoy.entity.GameRecordItemEntity;

public class GameRecordAdapter extends BaseBindingAdapter {

    public Context mContext;

    public GameRecordAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_game_record, parent, false).getRoot();
        return new GameRecordHolder(view);
    }

    class GameRecordHolder extends BindingViewHolder<Object, ItemGameRecordBinding> {

        public GameRecordHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            GameRecordItemEntity entity = (GameRecordItemEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final GameRecordItemEntity entity, int itemPosition) {
            // The record is set on the binding first; the two text views below are written
            // directly.
            binding.setRecord(entity);

            binding.joinTv.setText("参与蜗币：" + entity.joinNum);

            // A gain of zero or less falls to the else branch and shows a fixed 0 with no tint.
            if (entity.getNum > 0) {
                String text = "获得蜗币：" + entity.getNum;
                SpannableStringBuilder priceSpan = new SpannableStringBuilder(text);
                // The span starts right after the prefix, so only the digits are tinted: for a
                // gain of 50 the prefix is 5 characters and the text is 7, giving the range 5 to
                // 7.
                priceSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_fe5669)),
                        "获得蜗币：".length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                binding.getTv.setText(priceSpan);
            } else {
                binding.getTv.setText("获得蜗币：0");
            }

            binding.executePendingBindings();
        }
    }
}
