/*
 * Binds net_error, a LinearLayout root with one text view, and exposes both as public fields.
 * Unlike the other bindings here, it also exposes the root. The constructor maps two slots, clears
 * the root's layout tag, stores this binding on the root and requests a rebind. With no variables,
 * executeBindings only resets the dirty flag. bind checks the tag first.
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

/**
 * Holds the views of net_error.
 */
public class NetErrorBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView mHintText;
    @NonNull
    public final LinearLayout mRoot;
    /**
     * Nonzero from creation, so hasPendingBindings stays true until executeBindings has run once.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only one id, in slot 1, with the root in slot 0.
        sViewsWithIds.put(R.id.m_hint_text, 1);
    }

    public NetErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2 is the root plus the single hint text view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mHintText = (TextView) bindings[1];
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, which is also exposed as mRoot. A later bind on this
        // view then throws.
        this.mRoot.setTag(null);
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

    /**
     * There are no variables or child bindings, so the rebind consists only of resetting the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only the tag "layout/net_error_0". Any other tag, including null, throws a
     * RuntimeException that shows it.
     */
    @NonNull
    public static NetErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/net_error_0".equals(view.getTag())) {
            return new NetErrorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
