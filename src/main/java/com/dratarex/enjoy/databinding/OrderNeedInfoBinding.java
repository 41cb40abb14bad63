/*
 * Binds an input row whose EditText hint comes from a string variable. setHint and invalidateAll
 * set bits in mDirtyFlags and request a rebind, and executeBindings writes the current hint when
 * either bit is set. The divider view found by id is only exposed as a field and is never written
 * here.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;

public class OrderNeedInfoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 2 is found by id, while slots 0 and 1 come from layout tags, so only those two have
        // their tags cleared in the constructor.
        sViewsWithIds.put(R.id.order_sure_extra_line, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText inputEt;
    @NonNull
    public final View extraLine;
    /**
     * Bit 0 marks a new hint and bit 1 a full invalidation; -1 sets both, so the first pass writes
     * the hint.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private String hint;

    public OrderNeedInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEt = (EditText) bindings[1];
        this.inputEt.setTag(null);
        this.extraLine = (View) bindings[2];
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

    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            // Set under the lock, so a pass already running either includes this bit or leaves it
            // for the next pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String hint = null;
        synchronized (this) {

            // The snapshot-and-clear under the lock means a hint set after this point triggers
            // another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        hint = this.hint;

        // The mask of 3 catches either bit; a null hint is passed straight to setHint, clearing
        // any previous one.
        if ((dirtyFlags & 3L) != 0L) {

            this.inputEt.setHint(hint);
        }
    }

    @NonNull
    public static OrderNeedInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws with the actual tag in the message.
        if ("layout/item_order_need_info_0".equals(view.getTag())) {
            return new OrderNeedInfoBinding(bindingComponent, view);
        } else {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the hint id is accepted; a non-String value fails the cast, and other ids return
        // false.
        if (BR.hint == variableId) {
            setHint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
