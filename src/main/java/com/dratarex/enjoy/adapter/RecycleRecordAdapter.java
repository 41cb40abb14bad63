/*
 * Binds recycle order records to RecyclerView rows. Each row shows an item picture, quantity,
 * formatted price and a coloured status, and tapping its option view opens the order detail
 * screen. Holder creation and the cast from bindData to bindItem follow the same path as the coin
 * record list. mContext is used for image loading, colour lookup and starting the activity.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.RecycleRecordItemBinding;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;
import com.dratarex.enjoy.module.order.view.RecycleOrderDetailActivity;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.PriceFormatter;

public class RecycleRecordAdapter extends BaseBindingAdapter {

    Context mContext;

    public RecycleRecordAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createViewHolder(parent, viewType, isItem);
    }

    public BindingViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_recycle_record, parent, false);
        return new RecycleRecordViewHolder(binding.getRoot());
    }

    class RecycleRecordViewHolder extends BindingViewHolder {

        public RecycleRecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data, int position) {
            bindItem((RecycleRecordItemEntity) data, position);
        }

        public void bindItem(RecycleRecordItemEntity item, int position) {
            RecycleRecordItemBinding dataBinding = (RecycleRecordItemBinding) binding;
            dataBinding.setEntity(item);

            String imageUrl;
            // An empty or null picture clears any pending Glide load and image, so a reused row
            // does not keep the previous record's picture.
            if (!TextUtils.isEmpty(item.item_sku_pic)) {
                imageUrl = ImageUrlUtils.buildResizedUrl(mContext, item.item_sku_pic, 75, 100);
                Glide.with(mContext).load(imageUrl).into(dataBinding.imageIv);
            } else {
                Glide.clear(dataBinding.imageIv);
            }

            dataBinding.numTv.setText("数量 " + item.item_sku_quantity);
            dataBinding.priceTv.setText(PriceFormatter.formatPrice(item.order_total_price_fmt));

            // Only the three status strings checked here change statusTv; any other value leaves
            // its text and colour as they were before this bind.
            if (TextUtils.equals(item.order_status, "processing")) {
                dataBinding.statusTv.setText("回收中");
                dataBinding.statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe5669));
            } else if (TextUtils.equals(item.order_status, "success")) {
                dataBinding.statusTv.setText("回收成功");
                dataBinding.statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_5e5e5e));
            } else if (TextUtils.equals(item.order_status, "failed")) {
                dataBinding.statusTv.setText("回收失败");
                dataBinding.statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_aeaeae));
            }

            // The listener is replaced on every bind, so the lambda always captures the item now
            // shown in this row.
            dataBinding.optionTv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation and passed under the key OrderId
                // to the detail activity.
                bundle.putString("OrderId", "" + item.order_id);
                AppUtils.startActivityWithExtras(mContext, RecycleOrderDetailActivity.class, bundle);
            });

            // Applies the pending binding at once, so the row is drawn with this item's data
            // rather than on the next frame.
            dataBinding.executePendingBindings();
        }
    }
}
