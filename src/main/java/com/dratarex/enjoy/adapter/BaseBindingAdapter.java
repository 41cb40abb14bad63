/*
 * Connects the list adapter to data-binding holders by handing each item straight to the holder.
 */
package com.dratarex.enjoy.adapter;

public abstract class BaseBindingAdapter<T> extends ObjectListAdapter<T, BindingViewHolder> {

    public BaseBindingAdapter() {
        super();
    }

    /**
     * Looks up the item at the mapped position and lets the holder bind it and flush its bindings.
     */
    @Override
    public void bindItem(BindingViewHolder holder, int itemPosition, boolean byDataBinding) {
        holder.bind(items.get(itemPosition),itemPosition);
    }
}
