/*
 * Keeps the item list for a RecyclerView and routes its create and bind callbacks to the abstract
 * createHolder and bindItem, passing adapter positions through toItemPosition first.
 */
package com.dratarex.enjoy.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items;

    public ObjectListAdapter() {
        this(null);
    }

    public ObjectListAdapter(List<T> items) {
        // Null becomes a new empty list, so getItemCount and appendItems always have a list to
        // read.
        this.items = items == null ? new ArrayList() : items;
    }

    public void setItems(List<T> items) {
        // The given list is stored itself, not copied, so later changes made by the caller reach
        // the adapter without a notify.
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    public void appendItems(List<T> appendItems) {
        if (appendItems != null && !appendItems.isEmpty()) {
            int oldSize = items.size();
            items.addAll(appendItems);
            // Only the new range is announced: with 10 items and 5 appended, positions 10 to 14
            // are inserted.
            notifyItemRangeInserted(oldSize, appendItems.size());
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType, true);
    }

    public abstract VH createHolder(ViewGroup parent, int viewType, boolean byDataBinding);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, toItemPosition(position), true);
    }

    public abstract void bindItem(VH holder, int itemPosition, boolean byDataBinding);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected int toItemPosition(int itemAdapterPosition) {
        return itemAdapterPosition;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid only position 0 spans all columns; setting false for the rest resets
        // a recycled view.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(holder.getLayoutPosition() == 0);
        }
    }
}
