/*
 * Binds order rows: cover image, a price with a unit prefix and a tinted number, quantity, status
 * text, and two buttons whose presence and action depend on the order status. The view button
 * opens the order detail screen with the order number and the type given to the constructor. The
 * option button either opens that same screen to pay or opens the goods detail screen to buy
 * again.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.OrderItemBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.entity.OrderItemEntity;
import com.dratarex.enjoy.module.mall.view.GoodsDetailActivity;
import com.dratarex.enjoy.module.order.view.OrderDetailActivity;

public class OrderAdapter extends BaseBindingAdapter {
    public Context mContext;
    /**
     * Passed as OrderType to the order detail screen from both click paths.
     */
    public String orderType;

    public OrderAdapter(Context context, String type) {
        this.mContext = context;
        this.orderType = type;
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_order, parent, false).getRoot();
        return new OrderHolder(view);
    }

    class OrderHolder extends BindingViewHolder<Object, OrderItemBinding> {

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            OrderItemEntity entity = (OrderItemEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final OrderItemEntity order, int position) {
            // An empty picture URL loads the default image, so a recycled row does not keep the
            // previous order's picture.
            if (!TextUtils.isEmpty(order.sku_picture_url)) {
                String imgUrl = ImageUrlUtils.buildResizedUrl(mContext, order.sku_picture_url, 75, 100);
                Glide.with(mContext).load(imgUrl).placeholder(R.drawable.bg_default_img)
                        .error(R.drawable.bg_default_img).into(binding.imageIv);
            } else {
                Glide.with(mContext).load(R.drawable.bg_default_img)
                        .into(binding.imageIv);
            }

            String price = PriceFormatter.formatPrice(order.order_amount_fmt);
            String unit = "";
            if (TextUtils.equals(order.sku_price_unit, "snail_coin")) {
                unit = "蜗币";
            } else if (TextUtils.equals(order.sku_price_unit, "rmb")) {
                unit = "￥";
            }
            String text = unit + price;

            SpannableStringBuilder priceSpan = new SpannableStringBuilder(text);
            // The tint starts after the prefix: a coin price skips 2 characters, a cash price
            // skips 1, and with no known unit the start is 0, so the whole text is tinted.
            priceSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_fe5669)),
                    unit.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            binding.priceTv.setText(priceSpan);

            binding.numTv.setText("数量 " + order.sku_buy_num);

            // Every status except ready shows the view button; ready orders hide it and reach the
            // detail screen through the pay button instead.
            if (!TextUtils.equals(order.order_status, "ready")) {
                binding.lookTv.setVisibility(View.VISIBLE);
                binding.lookTv.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderId", order.order_no);
                    bundle.putString("OrderType", orderType);
                    AppUtils.startActivityWithExtras(mContext, OrderDetailActivity.class, bundle);
                });
            } else {
                binding.lookTv.setVisibility(View.GONE);
            }

            String statusText = "";
            // Each known status sets its label and the option button; an unrecognised status
            // leaves the label empty and the button's visibility as it was.
            if (TextUtils.equals(order.order_status, "ready")) {
                statusText = "待付款";
                binding.optionTv.setVisibility(View.VISIBLE);
                binding.optionTv.setText("去支付");
                // The selected flag is false here and true in the finished branch, paired with the
                // filled and the outlined backgrounds.
                binding.optionTv.setSelected(false);
                binding.optionTv.setBackgroundResource(R.drawable.shape_rectangle_bg_fe5669_corners_4px);
            } else if (TextUtils.equals(order.order_status, "processing")) {
                statusText = "待收货";
                binding.optionTv.setVisibility(View.GONE);
            } else if (TextUtils.equals(order.order_status, "finished")) {
                statusText = "已完成";
                binding.optionTv.setVisibility(View.VISIBLE);
                binding.optionTv.setText("再次购买");
                binding.optionTv.setSelected(true);
                binding.optionTv.setBackgroundResource(R.drawable.shape_rectangle_bg_ffffff_storke_fe5669_corners_4px);

            } else if (TextUtils.equals(order.order_status, "canceled")) {
                statusText = "已取消";
                binding.optionTv.setVisibility(View.GONE);
            }

            // The listener is set for every status, but among the known statuses the button is
            // visible only for ready and finished, so the else branch opens goods detail for
            // finished orders.
            binding.optionTv.setOnClickListener(view -> {
                if (TextUtils.equals(order.order_status, "ready")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("OrderId", order.order_no);
                    bundle.putString("OrderType", orderType);
                    AppUtils.startActivityWithExtras(mContext, OrderDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    // Unlike in GoodsAdapter, sku_id is put as it is under GoodsID.
                    bundle.putString("GoodsID", order.sku_id);
                    AppUtils.startActivityWithExtras(mContext, GoodsDetailActivity.class, bundle);

                }
            });

            // The status label goes in through setOrderNo; the entity is set last, right before
            // the bindings are flushed.
            binding.setOrderNo(statusText);
            binding.setEntity(order);
            binding.executePendingBindings();
        }
    }
}
