/*
 * Shows address rows and turns each tap into an RxBus event whose payload is the row's address, so
 * the screen that lists addresses handles edit, delete, set-default and pick by subscribing to
 * those tags. Binding flows from the base adapter into bindData, which casts the item and hands it
 * to bindEntity.
 */
package com.dratarex.enjoy.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.ItemAddressBinding;
import com.dratarex.enjoy.entity.AddressItemEntity;

public class AddressAdapter extends BaseBindingAdapter {
    public int type;  //1为选择

    public AddressAdapter(int type) {
        this.type = type;
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType, boolean byDataBinding) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_address, parent, false).getRoot();
        return new AddressHolder(view);
    }

    class AddressHolder extends BindingViewHolder<Object, ItemAddressBinding> {

        public AddressHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int itemPosition) {
            AddressItemEntity entity = (AddressItemEntity) item;
            bindEntity(entity, itemPosition);
        }

        public void bindEntity(final AddressItemEntity address, int position) {
            binding.setAddress(address);
            // The box is enabled only for the current default address, so it marks which row is
            // the default.
            binding.checkBox.setEnabled(address.default_status == 1);

            binding.editTv.setOnClickListener(view -> {
                // Subscribers match these tag strings exactly, so a tag changed here must also
                // change where it is handled.
                RxBus.get().post("onClickAddressItemEdit", address);
            });
            binding.deleteTv.setOnClickListener(view -> {
                RxBus.get().post("onClickAddressItemDetele", address);
            });

            binding.checkLayout.setOnClickListener(view -> {
                // Tapping the address that is already the default posts nothing.
                if (address.default_status != 1) {
                    RxBus.get().post("onClikAddressItemSetDefault", address);
                }
            });

            // Only in pick mode does a row tap post the chosen address; in any other mode no row
            // listener is set.
            if (type == 1) {
                binding.itemLayout.setOnClickListener(view -> {
                    RxBus.get().post("onClikAddressItem", address);
                });
            }
            binding.executePendingBindings();
        }
    }
}
