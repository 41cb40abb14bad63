/*
 * Binds one recycle list item, writing the entity's item_sku_name into the name text. setEntity
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot
 * of those bits, clears them, and rewrites the name when either bit is set. The image, price,
 * count and option views are found by id and left for the caller to fill.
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
import com.dratarex.enjoy.entity.RecycleItemEntity;

public class RecycleItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 come from view ids; slot 1, the name, comes from its layout tag, which the
        // constructor clears.
        sViewsWithIds.put(R.id.item_recycle_img_iv, 2);
        sViewsWithIds.put(R.id.item_recycle_price_tv, 3);
        sViewsWithIds.put(R.id.item_recycle_num_tv, 4);
        sViewsWithIds.put(R.id.item_recycle_option_tv, 5);
    }

    @NonNull
    public final ImageView imageIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView optionTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0 marks a new entity and bit 1 a full invalidation; -1 sets both, so the first pass
     * writes the name.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private RecycleItemEntity entity;

    public RecycleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageIv = (ImageView) bindings[2];
        this.nameTv = (TextView) bindings[1];
        this.nameTv.setTag(null);
        this.numTv = (TextView) bindings[4];
        this.optionTv = (TextView) bindings[5];
        this.priceTv = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void setEntity(@Nullable RecycleItemEntity entity) {
        this.entity = entity;
        synchronized (this) {
            // Set under the lock, so a pass already running either includes this bit or leaves it
            // for the next pass.
            this.mDirtyFlags |= 1L;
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
        String item_sku_name = null;
        synchronized (this) {

            // The snapshot-and-clear under the lock keeps a later setter's bit from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        RecycleItemEntity entity = this.entity;

        if ((dirtyFlags & 3L) != 0L) {
            // A null entity leaves the name null, which clears the text.
            if (entity != null) {
                item_sku_name = entity.item_sku_name;
            }
        }
        // Example: after setEntity the flags are 1, and 1 & 3 = 1, so the name is written; after
        // invalidateAll they are 2, and 2 & 3 = 2, so it is written too.
        if ((dirtyFlags & 3L) != 0L) {

            TextViewBindingAdapter.setText(this.nameTv, item_sku_name);
        }
    }

    @NonNull
    public static RecycleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws with the actual tag in the message.
        if ("layout/item_my_recycle_0".equals(view.getTag())) {
            return new RecycleItemBinding(bindingComponent, view);
        } else {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the entity id is accepted; a value of another type fails the cast, and other ids
        // return false.
        if (BR.entity == variableId) {
            setEntity((RecycleItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
