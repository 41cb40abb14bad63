/*
 * Binds one goods card. Only the name view is filled from a GoodsItemEntity's itemNameBrief. The
 * image, description, coin and cash views are exposed for the caller to set. setGoods sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies the name when either bit is
 * pending, reading and clearing the flags while holding the binding's lock. bind() accepts only a
 * root tagged with this layout's marker.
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
import com.dratarex.enjoy.entity.GoodsItemEntity;

public class ItemMallGoodsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Slots 2 to 8 are the caller-managed views. The name view takes slot 1 and the root slot
        // 0, which together make the nine-slot array passed to mapBindings.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_mall_goods_img_iv, 2);
        VIEW_ID_MAP.put(R.id.item_mall_goods_des_tv, 3);
        VIEW_ID_MAP.put(R.id.item_mall_goods_dratarex_coin_ll, 4);
        VIEW_ID_MAP.put(R.id.item_mall_goods_dratarex_coin_tv, 5);
        VIEW_ID_MAP.put(R.id.item_mall_goods_cash_ll, 6);
        VIEW_ID_MAP.put(R.id.item_mall_goods_cash_unit_tv, 7);
        VIEW_ID_MAP.put(R.id.item_mall_goods_cash_tv, 8);
    }
    // views
    @NonNull
    public final LinearLayout cashLayout;
    @NonNull
    public final TextView cashTv;
    @NonNull
    public final TextView cashUnitTv;
    @NonNull
    public final TextView desTv;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final LinearLayout coinLayout;
    @NonNull
    public final TextView coinTv;
    // variables
    @Nullable
    private GoodsItemEntity goods;

    /**
     * Starts as -1, and the constructor's invalidateAll sets it to 2. executeBindings returns it
     * to 0.
     */
    private long dirtyFlags = -1L;

    public ItemMallGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP);
        this.cashLayout = (LinearLayout) bindings[6];
        this.cashTv = (TextView) bindings[8];
        this.cashUnitTv = (TextView) bindings[7];
        this.desTv = (TextView) bindings[3];
        this.imageView = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[1];
        // Only the name view and root have their tags cleared, since no other child is written by
        // this binding.
        this.nameTv.setTag(null);
        this.coinLayout = (LinearLayout) bindings[4];
        this.coinTv = (TextView) bindings[5];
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
     * Null is allowed, and the name view then receives null. Each call marks bit 0x1 and requests
     * a rebind, even when the same goods object is set again.
     */
    public void setGoods(@Nullable GoodsItemEntity Goods) {
        this.goods = Goods;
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
        // The flags are snapshotted and cleared together, so a setGoods call made during the pass
        // sets bit 0x1 again rather than being erased.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String goodsItemNameBrief = null;
        com.dratarex.enjoy.entity.GoodsItemEntity goods = this.goods;

        // Flags of 2 right after construction also pass the mask, so a card with no goods still
        // pushes null to the name view on its first pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (goods != null) {
                    // read goods.itemNameBrief
                    goodsItemNameBrief = goods.itemNameBrief;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, goodsItemNameBrief);
        }
    }

    @NonNull
    public static ItemMallGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_mall_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMallGoodsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.goods and returns false for any other id, leaving the stored goods
        // unchanged.
        if (BR.goods == variableId) {
            setGoods((GoodsItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
