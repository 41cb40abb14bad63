/*
 * Shows message rows through data binding and can flag every loaded message as read in one pass.
 */
package com.dratarex.enjoy.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.MessageItemBinding;
import com.dratarex.enjoy.entity.MessageItemEntity;

import java.util.Iterator;

public class MessageAdapter extends BaseBindingAdapter {

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_message, parent, false).getRoot();
        return new MessageHolder(view);
    }

    class MessageHolder extends BindingViewHolder<Object, MessageItemBinding> {

        public MessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            MessageItemEntity entity = (MessageItemEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final MessageItemEntity entity, int position) {
            binding.setEntity(entity);
            binding.executePendingBindings();
        }
    }

    /**
     * Sets status to 1 on each item and redraws all rows; a null or empty list returns with no
     * redraw.
     */
    public void markAllRead() {
        if (items == null || items.size() == 0) {
            return;
        }
        // The unchecked iterator assumes every item is a MessageItemEntity; any other item would
        // throw a ClassCastException.
        Iterator<MessageItemEntity> iterator = items.iterator();
        while (iterator.hasNext()) {
            iterator.next().status = 1;
        }
        // A full change notification is used because every row's status may have changed.
        notifyDataSetChanged();
    }
}
