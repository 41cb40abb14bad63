/*
 * Wraps an inflated dlg_recycle_input_trade_psw view tree and exposes its four id-tagged views as
 * final fields, so callers need no findViewById. The constructor makes one mapBindings pass over
 * the tree, casts each slot to its widget type, stores this binding on the root and marks the
 * binding dirty. The layout declares no variables, so the dirty flag only records whether
 * executeBindings has run since the last invalidateAll. executeBindings just clears that flag.
 * Callers obtain instances through bind, which rejects any view whose tag is not this layout's
 * marker.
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
import com.dratarex.enjoy.view.CodeView;
import com.dratarex.enjoy.view.PasswordInputView;

/**
 * Holds the views of dlg_recycle_input_trade_psw.
 */
public class DlgRecycleInputTradePswBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final CodeView passwordView;
    @NonNull
    public final PasswordInputView passwordInput;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding already counts as dirty before the constructor's invalidateAll
     * sets the flag to 1. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.hint_tv, 2);
        sViewsWithIds.put(R.id.password_view, 3);
        sViewsWithIds.put(R.id.password_input, 4);
    }

    public DlgRecycleInputTradePswBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 5 is the root plus the four ids above. Each cast below throws
        // ClassCastException if the view at that id has a different type.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.closeIv = (ImageView) bindings[1];
        this.hintTv = (TextView) bindings[2];
        this.passwordView = (CodeView) bindings[3];
        this.passwordInput = (PasswordInputView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root. A later bind on this same view then finds no
        // matching tag and throws, so keep the binding that was returned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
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
     * Accepts only a view tagged exactly "layout/dlg_recycle_input_trade_psw_0". A null or
     * different tag falls through to the throw, and its message shows the tag that was found.
     */
    @NonNull
    public static DlgRecycleInputTradePswBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dlg_recycle_input_trade_psw_0".equals(view.getTag())) {
            return new DlgRecycleInputTradePswBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
