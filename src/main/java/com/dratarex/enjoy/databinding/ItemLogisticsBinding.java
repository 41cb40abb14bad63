/*
 * Holds typed references to the six views of a logistics row: date, time, status line, status
 * text, info text and the root layout. No variables are declared, so callers fill these views
 * themselves and executeBindings only clears the dirty flags.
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

public class ItemLogisticsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // The five child views take slots 1 to 5 in listed order, and the root is slot 0, which is
        // why mapBindings is given a size of 6.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_logistics_date_tv, 1);
        VIEW_ID_MAP.put(R.id.item_logistics_time_tv, 2);
        VIEW_ID_MAP.put(R.id.item_logistics_status_line, 3);
        VIEW_ID_MAP.put(R.id.item_logistics_status_tv, 4);
        VIEW_ID_MAP.put(R.id.item_logistics_info_tv, 5);
    }
    // views
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View statusLine;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView timeTv;

    /**
     * Starts as -1, and invalidateAll sets it to 2. Since nothing reads the bits during a pass,
     * the value only matters for hasPendingBindings.
     */
    private long dirtyFlags = -1L;

    public ItemLogisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP);
        this.dateTv = (TextView) bindings[1];
        this.infoTv = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because no child view is written by the binding.
        this.rootLayout.setTag(null);
        this.statusLine = (View) bindings[3];
        this.statusTv = (TextView) bindings[4];
        this.timeTv = (TextView) bindings[2];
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset under the lock. No view is updated here, so any text must come from
        // the caller.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLogisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException naming the tag that was found when the root does not carry
        // this layout's marker.
        if (!"layout/item_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLogisticsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false because the layout declares no variables.
        return false;
    }
}
