/*
 * Gives typed access to the eleven id-tagged views of dlg_select_pay_type. These are a close icon,
 * three text views, three selectable rows each paired with an ImageView, and a confirm text view.
 * The constructor resolves all of them in one mapBindings pass, stores the binding on the root and
 * schedules a rebind. The layout has no variables or observable fields, so setVariable and
 * onFieldChange refuse everything and executeBindings only resets the dirty flag. The caller sets
 * each view's content directly through the public fields. bind is the entry point and checks the
 * root's layout tag first.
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
 * Holds the views of dlg_select_pay_type.
 */
public class DlgSelectPayTypeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView amountTv;
    @NonNull
    public final LinearLayout snailCoinPayLayout;
    @NonNull
    public final ImageView snailCoinCb;
    @NonNull
    public final LinearLayout alipayPayLayout;
    @NonNull
    public final ImageView alipayCb;
    @NonNull
    public final LinearLayout weixinPayLayout;
    @NonNull
    public final ImageView weixinPayCb;
    @NonNull
    public final TextView sureTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Begins at -1, which is nonzero, so hasPendingBindings reports true from the start. The
     * constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 11 in layout order. Slot 0 stays for the root, which is why
        // mapBindings is asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.num_tv, 3);
        sViewsWithIds.put(R.id.amount_tv, 4);
        sViewsWithIds.put(R.id.snail_coin_pay_layout, 5);
        sViewsWithIds.put(R.id.snail_coin_cb, 6);
        sViewsWithIds.put(R.id.alipay_pay_layout, 7);
        sViewsWithIds.put(R.id.alipay_cb, 8);
        sViewsWithIds.put(R.id.weixin_pay_layout, 9);
        sViewsWithIds.put(R.id.weixin_pay_cb, 10);
        sViewsWithIds.put(R.id.sure_tv, 11);
    }

    public DlgSelectPayTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 12 slots: 11 ids plus the root. The casts below assume each id sits on a view
        // of the named type, for example slot 6 on an ImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.closeIv = (ImageView) bindings[1];
        this.nameTv = (TextView) bindings[2];
        this.numTv = (TextView) bindings[3];
        this.amountTv = (TextView) bindings[4];
        this.snailCoinPayLayout = (LinearLayout) bindings[5];
        this.snailCoinCb = (ImageView) bindings[6];
        this.alipayPayLayout = (LinearLayout) bindings[7];
        this.alipayCb = (ImageView) bindings[8];
        this.weixinPayLayout = (LinearLayout) bindings[9];
        this.weixinPayCb = (ImageView) bindings[10];
        this.sureTv = (TextView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag once mapping is done. bind on this view would now fail, so hold
        // on to the returned binding.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the library can find the binding again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so a check on
     * one thread sees a write made on another.
     */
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
     * The layout declares no variables, so every variable id is rejected by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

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
     * The tag must equal "layout/dlg_select_pay_type_0" exactly. Otherwise a RuntimeException
     * reports the tag that was found, including "null" when the tag is missing.
     */
    @NonNull
    public static DlgSelectPayTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dlg_select_pay_type_0".equals(view.getTag())) {
            return new DlgSelectPayTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
