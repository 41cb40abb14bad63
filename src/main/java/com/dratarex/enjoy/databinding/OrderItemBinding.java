/*
 * Binds one order list item from two independent variables: an OrderItemEntity supplying the
 * product name and creation time, and a separate order number string. Each setter sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings uses separate masks, so a new order number
 * rewrites only its own text while a new entity rewrites only the entity-derived texts. The image,
 * count, price, option and look views are found by id and exposed for the caller; executeBindings
 * never writes them.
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
import com.dratarex.enjoy.entity.OrderItemEntity;

public class OrderItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 8 are resolved by view id, while slots 0 to 3 come from layout tags, which is
        // why only those four views have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.item_order_img_iv, 4);
        sViewsWithIds.put(R.id.item_order_num_tv, 5);
        sViewsWithIds.put(R.id.item_order_price_tv, 6);
        sViewsWithIds.put(R.id.item_order_option_tv, 7);
        sViewsWithIds.put(R.id.item_order_look_tv, 8);
    }

    @NonNull
    public final ImageView imageIv;
    @NonNull
    public final TextView lookTv;
    @NonNull
    public final TextView skuNameTv;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView optionTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView orderNoTv;
    @NonNull
    public final TextView createTimeTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 sets all three bits, so the first pass writes all three bound texts.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private OrderItemEntity entity;
    @Nullable
    private String orderNo;

    public OrderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageIv = (ImageView) bindings[4];
        this.lookTv = (TextView) bindings[8];
        this.skuNameTv = (TextView) bindings[1];
        this.skuNameTv.setTag(null);
        this.numTv = (TextView) bindings[5];
        this.optionTv = (TextView) bindings[7];
        this.priceTv = (TextView) bindings[6];
        this.orderNoTv = (TextView) bindings[2];
        this.orderNoTv.setTag(null);
        this.createTimeTv = (TextView) bindings[3];
        this.createTimeTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is in both masks used by executeBindings, so a full invalidation rewrites
            // every bound text.
            this.mDirtyFlags = 4L;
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

    public void setOrderNo(@Nullable String orderNo) {
        this.orderNo = orderNo;
        synchronized (this) {
            // This bit is separate from the entity's, so setOrderNo and setEntity can be called in
            // either order before a single pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setEntity(@Nullable OrderItemEntity entity) {
        this.entity = entity;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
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
        String orderNo = null;
        String orderCreateTime = null;
        String orderName = null;
        synchronized (this) {

            // The snapshot-and-clear happens under the lock; both variables are then read outside
            // it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        orderNo = this.orderNo;
        OrderItemEntity entity = this.entity;

        // bit 0: order number changed, bit 1: entity changed, bit 2: full rebind
        if ((dirtyFlags & 6L) != 0L) {
            // A null entity leaves the name and time null, which clears those texts.
            if (entity != null) {
                orderCreateTime = entity.order_created_at;
                orderName = entity.sku_name;
            }
        }
        // Example for mask 6: after only setOrderNo the flags are 1, and 1 & 6 = 0, so the name
        // and time texts are left as they are.
        if ((dirtyFlags & 6L) != 0L) {

            TextViewBindingAdapter.setText(this.skuNameTv, orderName);
            TextViewBindingAdapter.setText(this.createTimeTv, orderCreateTime);
        }
        // Example for mask 5: after only setEntity the flags are 2, and 2 & 5 = 0, so the order
        // number is not rewritten; after setOrderNo, 1 & 5 = 1 and it is.
        if ((dirtyFlags & 5L) != 0L) {

            TextViewBindingAdapter.setText(this.orderNoTv, orderNo);
        }
    }

    @NonNull
    public static OrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws with the actual tag in the message.
        if ("layout/item_order_0".equals(view.getTag())) {
            return new OrderItemBinding(bindingComponent, view);
        } else {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the orderNo and entity ids only; a value of the wrong type fails its cast, and
        // other ids return false.
        if (BR.orderNo == variableId) {
            setOrderNo((String) variable);
        } else if (BR.entity == variableId) {
            setEntity((OrderItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
