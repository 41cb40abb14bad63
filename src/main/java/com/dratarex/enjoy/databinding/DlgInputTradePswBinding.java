/*
 * Binds dlg_input_trade_psw as a view holder for the close icon, the amount and coin texts, the
 * CodeView, the forget text and the PasswordInputView. With no variables or observed fields,
 * setVariable refuses every id and executeBindings only clears the dirty bit. Callers work with
 * the public view fields directly.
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
 * Holds the views of dlg_input_trade_psw.
 */
public class DlgInputTradePswBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView amountTv;
    @NonNull
    public final TextView mycoinTv;
    @NonNull
    public final CodeView passwordView;
    @NonNull
    public final TextView forgetTv;
    @NonNull
    public final PasswordInputView passwordInput;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.amount_tv, 2);
        sViewsWithIds.put(R.id.mycoin_tv, 3);
        sViewsWithIds.put(R.id.password_view, 4);
        sViewsWithIds.put(R.id.forget_tv, 5);
        sViewsWithIds.put(R.id.password_input, 6);
    }

    public DlgInputTradePswBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, then 1 to 6 in the order the ids were put in sViewsWithIds.
        // Each cast assumes the view with that id is of the declared class; otherwise a
        // ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeIv = (ImageView) bindings[1];
        this.amountTv = (TextView) bindings[2];
        this.mycoinTv = (TextView) bindings[3];
        this.passwordView = (CodeView) bindings[4];
        this.forgetTv = (TextView) bindings[5];
        this.passwordInput = (PasswordInputView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has read it, and setRootTag then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true right after construction.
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
        // Returns false for any id, because this binding keeps no variable to set.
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

    @NonNull
    public static DlgInputTradePswBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing against the literal tolerates a null tag, which also ends in the
        // RuntimeException below.
        if ("layout/dlg_input_trade_psw_0".equals(view.getTag())) {
            return new DlgInputTradePswBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
