/*
 * Binds one address row. The name, phone and address text views are filled from an
 * AddressItemEntity. The check box, check layout, edit and delete views are only exposed so the
 * caller can handle them. setAddress stores the entity and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. Either bit makes executeBindings copy the three strings into their text views. The
 * flags are read and cleared while holding a lock on the binding.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.AddressItemEntity;

public class ItemAddressBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Slots 4 to 7 hold views that executeBindings never writes. The three bound text views in
        // slots 1 to 3 and the root in slot 0 are read by the constructor without being listed
        // here.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_address_cb_ll, 4);
        VIEW_ID_MAP.put(R.id.item_address_cb, 5);
        VIEW_ID_MAP.put(R.id.item_adddress_edit_tv, 6);
        VIEW_ID_MAP.put(R.id.item_adddress_detele_tv, 7);
    }
    // views
    @NonNull
    public final TextView addressTv;
    @NonNull
    public final TextView deleteTv;
    @NonNull
    public final TextView editTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final LinearLayout itemLayout;
    // variables
    @Nullable
    private AddressItemEntity address;

    /**
     * Bit 0x1 means the address changed, and bit 0x2 means a full invalidate. The field starts at
     * -1, but the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public ItemAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP);
        this.addressTv = (TextView) bindings[3];
        // Tags are cleared only on the views that executeBindings writes to and on the root
        // layout.
        this.addressTv.setTag(null);
        this.deleteTv = (TextView) bindings[7];
        this.editTv = (TextView) bindings[6];
        this.nameTv = (TextView) bindings[1];
        this.nameTv.setTag(null);
        this.phoneTv = (TextView) bindings[2];
        this.phoneTv.setTag(null);
        this.checkBox = (ImageView) bindings[5];
        this.checkLayout = (LinearLayout) bindings[4];
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Null is accepted and leaves all three text views receiving null on the next pass. Setting
     * the same entity again still marks the row dirty and requests a rebind.
     */
    public void setAddress(@Nullable AddressItemEntity Address) {
        this.address = Address;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed under the lock. A setAddress call made during this
        // pass then sets bit 0x1 again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String addressAddress = null;
        java.lang.String addressTransUserName = null;
        java.lang.String addressTransUserMobile = null;
        com.dratarex.enjoy.entity.AddressItemEntity address = this.address;

        // The mask 0x3 covers both bits. For example, flags of 2 right after construction, with no
        // address set, still run this block and then push nulls into the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (address != null) {
                    // read address.address
                    addressAddress = address.address;
                    // read address.trans_user_name
                    addressTransUserName = address.trans_user_name;
                    // read address.trans_user_mobile
                    addressTransUserMobile = address.trans_user_mobile;
                }
        }
        // Uses the same mask as the read block above, so text is set only on passes where the
        // strings were actually read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressTv, addressAddress);
            TextViewBindingAdapter.setText(this.nameTv, addressTransUserName);
            TextViewBindingAdapter.setText(this.phoneTv, addressTransUserMobile);
        }
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the BR.address id. A variable of another type makes the cast throw
        // ClassCastException, while null passes the cast.
        if (BR.address == variableId) {
            setAddress((AddressItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
