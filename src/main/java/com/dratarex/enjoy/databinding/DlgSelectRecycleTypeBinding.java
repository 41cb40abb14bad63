/*
 * Exposes the views of dlg_select_recycle_type as typed final fields. The layout has two parallel
 * option rows, each made of a container, a name text, an amount text and an ImageView, plus close,
 * received-amount and confirm views. One mapBindings call in the constructor fills all eleven
 * fields. The root is then tagged with this binding and invalidateAll marks it dirty and requests
 * a rebind. The layout has no variables, so executeBindings only clears the dirty flag. Callers
 * write text and images straight into the fields. Instances come from bind, which verifies the
 * root's layout tag before constructing.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.R;

/**
 * Holds the views of dlg_select_recycle_type.
 */
public class DlgSelectRecycleTypeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView receiveAmountTv;
    @NonNull
    public final LinearLayout alipayRecycleLayout;
    @NonNull
    public final TextView alipayRecycleNameTv;
    @NonNull
    public final TextView alipayRecycleAmountTv;
    @NonNull
    public final ImageView alipayRecycleCb;
    @NonNull
    public final LinearLayout weixinRecycleLayout;
    @NonNull
    public final TextView weixinRecycleNameTv;
    @NonNull
    public final TextView weixinRecycleAmountTv;
    @NonNull
    public final ImageView weixinRecycleCb;
    @NonNull
    public final TextView sureTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 means dirty before construction finishes. It becomes 1 after invalidateAll and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Assigns ids to slots 1 to 11. The alipay group takes 3 to 6 and the weixin group takes 7
        // to 10, in the same container, name, amount, cb order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.receive_amount_tv, 2);
        sViewsWithIds.put(R.id.alipay_recycle_layout, 3);
        sViewsWithIds.put(R.id.alipay_recycle_name_tv, 4);
        sViewsWithIds.put(R.id.alipay_recycle_amount_tv, 5);
        sViewsWithIds.put(R.id.alipay_recycle_cb, 6);
        sViewsWithIds.put(R.id.weixin_recycle_layout, 7);
        sViewsWithIds.put(R.id.weixin_recycle_name_tv, 8);
        sViewsWithIds.put(R.id.weixin_recycle_amount_tv, 9);
        sViewsWithIds.put(R.id.weixin_recycle_cb, 10);
        sViewsWithIds.put(R.id.sure_tv, 11);
    }

    public DlgSelectRecycleTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at 0 plus 11 ids. A view whose type does not match its cast below
        // throws ClassCastException during construction.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.closeIv = (ImageView) bindings[1];
        this.receiveAmountTv = (TextView) bindings[2];
        this.alipayRecycleLayout = (LinearLayout) bindings[3];
        this.alipayRecycleNameTv = (TextView) bindings[4];
        this.alipayRecycleAmountTv = (TextView) bindings[5];
        this.alipayRecycleCb = (ImageView) bindings[6];
        this.weixinRecycleLayout = (LinearLayout) bindings[7];
        this.weixinRecycleNameTv = (TextView) bindings[8];
        this.weixinRecycleAmountTv = (TextView) bindings[9];
        this.weixinRecycleCb = (ImageView) bindings[10];
        this.sureTv = (TextView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root. A second bind on the same view would then throw
        // instead of creating a duplicate binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after all field assignments and setRootTag, so the requested rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so the call never accepts a value and always
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are bound, so a change notification never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Only a view tagged "layout/dlg_select_recycle_type_0" is accepted. Any other tag, including
     * null, raises a RuntimeException with that tag in the message.
     */
    @NonNull
    public static DlgSelectRecycleTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dlg_select_recycle_type_0".equals(view.getTag())) {
            return new DlgSelectRecycleTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
