/*
 * Renders a list of coin records in a RecyclerView, one data-bound row per record. createHolder
 * inflates the row layout and wraps its root in a holder. The base adapter then hands each item
 * and its position to bindData, which casts the item and calls bindItem. bindItem reads the
 * previous item from the adapter's own list to decide whether this row starts a new date group, so
 * that list must hold only record entities, in display order.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.ItemCoinRecordBinding;
import com.dratarex.enjoy.entity.DratarexCoinRecordItemEntity;
import com.dratarex.enjoy.util.DateUtils;

public class CoinRecordAdapter extends BaseBindingAdapter {

    Context mContext;

    public CoinRecordAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createViewHolder(parent, viewType, isItem);
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches rows itself; the
     * holder receives only the root view.
     */
    public BindingViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_coin_record, parent, false);
        return new CoinRecordViewHolder(binding.getRoot());
    }

    class CoinRecordViewHolder extends BindingViewHolder {

        public CoinRecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data, int position) {
            bindItem((DratarexCoinRecordItemEntity) data, position);
        }

        public void bindItem(DratarexCoinRecordItemEntity item, int position) {
            ItemCoinRecordBinding dataBinding = (ItemCoinRecordBinding) binding;
            dataBinding.setCoinRecord(item);

            String date = DateUtils.formatDate(item.finished_at);
            // The first row has no predecessor, so it always shows the date header.
            if (position == 0) {
                dataBinding.titleLine.setVisibility(View.VISIBLE);
                dataBinding.titleTv.setVisibility(View.VISIBLE);
                dataBinding.titleTv.setText(date);
            } else {
                // Reads the neighbour through the outer adapter's list, so position must index the
                // same list this adapter is bound to.
                DratarexCoinRecordItemEntity lastOne = (DratarexCoinRecordItemEntity) CoinRecordAdapter.this.getItems().get(position - 1);
                // show the date header only when the date differs from the previous record
                if (DateUtils.compareDate(item.finished_at, lastOne.finished_at) > 0) {
                    dataBinding.titleLine.setVisibility(View.VISIBLE);
                    dataBinding.titleTv.setVisibility(View.VISIBLE);
                    dataBinding.titleTv.setText(date);
                } else {
                    // Both branches set visibility explicitly because a recycled row may still
                    // show a header from an earlier bind.
                    dataBinding.titleLine.setVisibility(View.GONE);
                    dataBinding.titleTv.setVisibility(View.GONE);
                }
            }

            String time = DateUtils.formatTime(item.finished_at);
            dataBinding.timeTv.setText(time);

            // Zero and negative amounts take the else branch: -30 becomes "-30" and 0 becomes
            // "-0", both in the second colour.
            if (item.amount > 0) {
                dataBinding.numTv.setText("+" + Math.abs(item.amount));
                dataBinding.numTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe5669));
            } else {
                dataBinding.numTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_53458d));
                dataBinding.numTv.setText("-" + Math.abs(item.amount));
            }

            dataBinding.executePendingBindings();
        }
    }
}
