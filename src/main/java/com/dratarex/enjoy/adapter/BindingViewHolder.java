package com.dratarex.enjoy.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BindingViewHolder<T, D extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public D binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        // Taken from the already-inflated item view, so subclasses can use binding inside
        // bindData.
        binding = DataBindingUtil.bind(itemView);
    }

    void bind(T item, int itemPosition){
        bindData(item,itemPosition);
        // Applies the bound variables at once rather than on the next frame, so a recycled row
        // never shows stale values.
        binding.executePendingBindings();
    }

    public abstract void bindData(T item, int itemPosition);
}
