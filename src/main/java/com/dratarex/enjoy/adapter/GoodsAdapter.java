/*
 * Binds goods cards: it sets price colors by a mode fixed at construction, shows either a cash or
 * a coin price block according to the item's price unit, loads a resized cover with rounded top
 * corners, and opens the goods detail screen on tap. One corner transformation is built in the
 * constructor and shared by every card's image load. MallExchangeAdapter uses it with mode 2 for
 * its nested grids.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.ItemMallGoodsBinding;
import com.dratarex.enjoy.util.DisplayUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.entity.GoodsItemEntity;
import com.dratarex.enjoy.module.mall.view.GoodsDetailActivity;
import com.dratarex.enjoy.view.transform.CornerTransformation;

public class GoodsAdapter extends BaseBindingAdapter {
    public Context mContext;
    /**
     * 1 and 2 each pick a text color for the three price views; any other value leaves the
     * layout's own colors.
     */
    public int colorMode;
    CornerTransformation cornerTransformation;

    public GoodsAdapter(Context context, int color) {
        this.mContext = context;
        this.colorMode = color;
        // Built once, so each bind reuses it instead of allocating a new transformation.
        cornerTransformation = new CornerTransformation(mContext, 8, CornerTransformation.CornerType.TOP);
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mall_goods, parent, false).getRoot();
        return new GoodsHolder(view);
    }

    class GoodsHolder extends BindingViewHolder<Object, ItemMallGoodsBinding> {

        public GoodsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            GoodsItemEntity entity = (GoodsItemEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final GoodsItemEntity goods, int position) {
            if (colorMode == 1) {
                binding.cashTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_53458d));
                binding.cashUnitTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_53458d));
                binding.coinTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_53458d));
            } else if (colorMode == 2) {
                binding.cashTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe5669));
                binding.cashUnitTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe5669));
                binding.coinTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe5669));
            }

            // Only the two known units toggle the blocks; any other unit changes neither layout's
            // visibility.
            if (TextUtils.equals(goods.priceUnit, "rmb")) {
                binding.cashLayout.setVisibility(View.VISIBLE);
                binding.coinLayout.setVisibility(View.GONE);

                binding.cashTv.setText(PriceFormatter.formatPrice(goods.priceFmt));
            } else if (TextUtils.equals(goods.priceUnit, "snail_coin")) {
                binding.cashLayout.setVisibility(View.GONE);
                binding.coinLayout.setVisibility(View.VISIBLE);

                binding.coinTv.setText(PriceFormatter.formatPrice(goods.priceFmt));
            }

            if (!TextUtils.isEmpty(goods.discountRemark)) {
                binding.desTv.setVisibility(View.VISIBLE);
                binding.desTv.setText(goods.discountRemark);
            } else {
                // INVISIBLE rather than GONE keeps the remark's space, so the card's height does
                // not change when the remark is empty.
                binding.desTv.setVisibility(View.INVISIBLE);
            }
            binding.setGoods(goods);

            if (!TextUtils.isEmpty(goods.itemPicDir)) {
                // The last argument is half the screen width in dp after 48 is taken off: a 360dp
                // screen gives (360 - 48) / 2 = 156.
                String imageUrl = ImageUrlUtils.buildResizedUrl(mContext,
                        goods.itemPicDir, 120, (DisplayUtils.getScreenWidthDp(mContext) - 48) / 2);

                // Placeholder and error both use the default image, and ALL caches both the
                // downloaded source and the transformed result on disk.
                Glide.with(mContext)
                        .load(imageUrl)
                        .bitmapTransform(cornerTransformation)
                        .placeholder(R.drawable.bg_default_img)
                        .error(R.drawable.bg_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.imageView);
            } else {
                // Loading the default drawable replaces any image left in the view from the item
                // this recycled holder showed before.
                Glide.with(mContext)
                        .load(R.drawable.bg_default_img)
                        .into(binding.imageView);
            }

            binding.rootLayout.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The id is turned into a string; the same GoodsID key carries goods ids in
                // OrderAdapter and RecycleAdapter.
                bundle.putString("GoodsID", "" + goods.itemSkuId);
                AppUtils.startActivityWithExtras(mContext, GoodsDetailActivity.class, bundle);
            });

            binding.executePendingBindings();
        }
    }
}
