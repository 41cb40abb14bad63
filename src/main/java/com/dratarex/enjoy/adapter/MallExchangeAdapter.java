/*
 * Shows exchange categories, each with its own two-column grid of goods inside the row. Every bind
 * builds a fresh GoodsAdapter in color mode 2 and a fresh grid layout manager, then gives that
 * adapter the category's list.
 */
package com.dratarex.enjoy.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.ItemMallExchangeBinding;
import com.dratarex.enjoy.entity.MallExchangeEntity;
import com.dratarex.enjoy.view.MyGridLayoutManager;

public class MallExchangeAdapter extends BaseBindingAdapter {

    public Context mContext;

    public MallExchangeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mall_exchange, parent, false).getRoot();
        return new MallExchangeHolder(view);
    }

    class MallExchangeHolder extends BindingViewHolder<Object, ItemMallExchangeBinding> {

        public MallExchangeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            MallExchangeEntity entity = (MallExchangeEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final MallExchangeEntity category, int position) {
            binding.setExchange(category);

            GoodsAdapter adapter = new GoodsAdapter(mContext, 2);
            binding.exchangeRecyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 2));
            // setItems stores category.list itself and turns null into an empty list, so a
            // category with no list shows an empty grid.
            adapter.setItems(category.list);
            // With nested scrolling off, the inner grid does not scroll on its own inside the
            // outer list.
            binding.exchangeRecyclerView.setNestedScrollingEnabled(false);
            binding.exchangeRecyclerView.setAdapter(adapter);
            // Fixed size tells the RecyclerView that changes to its content do not alter its own
            // size.
            binding.exchangeRecyclerView.setHasFixedSize(true);

            binding.executePendingBindings();
        }
    }
}
