/*
 * Binds a popup layout with three type options and an extra view, all found by id and exposed as
 * fields for the caller to wire up. It has no variables and no observed fields, so the dirty flags
 * only record invalidation and executeBindings just clears them.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.R;

public class PopCoinRecordTypeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 come from view ids and slot 0 is the root, giving the 5 slots mapped in the
        // constructor.
        sViewsWithIds.put(R.id.coin_record_all_tv, 1);
        sViewsWithIds.put(R.id.coin_record_get_tv, 2);
        sViewsWithIds.put(R.id.coin_record_use_tv, 3);
        sViewsWithIds.put(R.id.coin_record_other_view, 4);
    }

    @NonNull
    public final TextView allTv;
    @NonNull
    public final TextView getTv;
    @NonNull
    public final View otherView;
    @NonNull
    public final TextView useTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 makes hasPendingBindings return true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PopCoinRecordTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.allTv = (TextView) bindings[1];
        this.getTv = (TextView) bindings[2];
        this.otherView = (View) bindings[4];
        this.useTv = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the views found by id are left as mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static PopCoinRecordTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws with the actual tag in the message.
        if ("layout/pop_coin_record_type_0".equals(view.getTag())) {
            return new PopCoinRecordTypeBinding(bindingComponent, view);
        } else {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every variable id is rejected.
        return false;
    }
}
