/*
 * Binds rows of items that can be recycled, showing the unit price, the available quantity and a
 * picture, and opens the recycle confirmation screen for the item on tap.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.RecycleItemBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.entity.RecycleItemEntity;
import com.dratarex.enjoy.module.order.view.RecycleSureActivity;

public class RecycleAdapter extends BaseBindingAdapter {

    Context mContext;

    public RecycleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_my_recycle, parent, false).getRoot();
        return new RecycleHolder(view);
    }

    class RecycleHolder extends BindingViewHolder<Object, RecycleItemBinding> {

        public RecycleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            RecycleItemEntity entity = (RecycleItemEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final RecycleItemEntity recycle, int position) {
            binding.setEntity(recycle);

            // The unit price string goes through PriceFormatter, as prices do in GoodsAdapter and
            // OrderAdapter.
            binding.priceTv.setText(PriceFormatter.formatPrice(recycle.recycle_unit_price_fmt));
            binding.numTv.setText("可回收数量 " + recycle.available_quantity);

            if (!TextUtils.isEmpty(recycle.item_sku_pic)) {
                String imgUrl = ImageUrlUtils.buildResizedUrl(mContext, recycle.item_sku_pic,
                        75, 100);
                // Unlike OrderAdapter, no placeholder or error image is given here.
                Glide.with(mContext).load(imgUrl).into(binding.imageIv);
            } else {
                // Glide.clear cancels any load still running for this view and removes its image,
                // so a recycled row with no picture URL does not show the last item's picture.
                Glide.clear(binding.imageIv);
            }

            binding.optionTv.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // GoodsID carries the sku id here too, under the same key the goods and order
                // adapters use.
                bundle.putString("GoodsID",recycle.item_sku_id);
                AppUtils.startActivityWithExtras(mContext, RecycleSureActivity.class,bundle);
            });

            binding.executePendingBindings();
        }
    }
}
