/*
 * Binds one recycle-record list item, writing the entity's item_sku_name and order_created_at into
 * the name and time texts. setEntity and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes a snapshot of those bits, clears them, and rewrites both texts
 * together when either bit is set. The image, status, count, price type, price and option views
 * are found by id and exposed for the caller; executeBindings never touches them.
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
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;

public class RecycleRecordItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 8 come from view ids; slots 1 and 2, name and time, come from layout tags and
        // have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.item_recycle_record_img_iv, 3);
        sViewsWithIds.put(R.id.item_recycle_record_status_tv, 4);
        sViewsWithIds.put(R.id.item_recycle_record_num_tv, 5);
        sViewsWithIds.put(R.id.item_recycle_record_price_type_tv, 6);
        sViewsWithIds.put(R.id.item_recycle_record_price_tv, 7);
        sViewsWithIds.put(R.id.item_recycle_record_option_tv, 8);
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
    public final TextView priceTypeTv;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0 marks a new entity and bit 1 a full invalidation; -1 sets both, so the first pass
     * writes both texts.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private RecycleRecordItemEntity entity;

    public RecycleRecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageIv = (ImageView) bindings[3];
        this.nameTv = (TextView) bindings[1];
        this.nameTv.setTag(null);
        this.numTv = (TextView) bindings[5];
        this.optionTv = (TextView) bindings[8];
        this.priceTv = (TextView) bindings[7];
        this.priceTypeTv = (TextView) bindings[6];
        this.statusTv = (TextView) bindings[4];
        this.timeTv = (TextView) bindings[2];
        this.timeTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which the mask of 3 in executeBindings still catches.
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

    public void setEntity(@Nullable RecycleRecordItemEntity entity) {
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
        String order_created_at = null;
        String item_sku_name = null;
        synchronized (this) {

            // The snapshot-and-clear under the lock keeps a setter that runs afterwards from being
            // lost; the entity is then read outside the lock.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        RecycleRecordItemEntity entity = this.entity;

        if ((dirtyFlags & 3L) != 0L) {
            // A null entity leaves both strings null, which clears the name and time texts.
            if (entity != null) {
                order_created_at = entity.order_created_at;
                item_sku_name = entity.item_sku_name;
            }
        }
        // Both texts are written whenever either bit is set, even if only one of the entity's
        // fields differs from what is shown.
        if ((dirtyFlags & 3L) != 0L) {

            TextViewBindingAdapter.setText(this.nameTv, item_sku_name);
            TextViewBindingAdapter.setText(this.timeTv, order_created_at);
        }
    }

    @NonNull
    public static RecycleRecordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws with the actual tag in the message.
        if ("layout/item_recycle_record_0".equals(view.getTag())) {
            return new RecycleRecordItemBinding(bindingComponent, view);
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
            setEntity((RecycleRecordItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
