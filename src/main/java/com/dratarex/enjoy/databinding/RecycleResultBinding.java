/*
 * Binds the recycle result screen. Its only data is a nullable title, which is pushed into an
 * included top-title binding, while the hint text view is found by id and exposed but bound to
 * nothing. setTitle marks bit 2 under the lock and requests a rebind, and invalidateAll marks bit
 * 4. executeBindings forwards the title whenever either bit is set, then always executes the
 * included binding.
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

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class RecycleResultBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // Slot 1 of the 3-slot bindings array holds the included title layout, slot 2 is the hint
        // view found by id, and slot 0 is the root.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_result_hint_tv, 2);
    }

    @Nullable
    public final TopTitleBinding commontTopTitle;
    private final LinearLayout rootLayout;
    // 1: included title changed, 2: title, 4: invalidate all
    private long mDirtyFlags = -1L;
    public final TextView recycleResultHint;
    @Nullable
    private TitleEntity title;

    public RecycleResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The hint view has no binding expression, so executeBindings never writes to it.
        this.recycleResultHint = (TextView) bindings[2];
        this.commontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.commontTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.commontTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.commontTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable TitleEntity title) {
        this.title = title;
        synchronized (this) {
            // Bit 2 alone gives 2 & 0x6 = 2, so the next pass sends the title to the child.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommontTopTitle((TopTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommontTopTitle(TopTitleBinding commontTopTitle, int fieldId) {
        // Bit 1, set when the child reports field 0, matches no mask in executeBindings; it only
        // keeps hasPendingBindings true.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleEntity title = this.title;

        if ((dirtyFlags & 0x6L) != 0) {

            this.commontTopTitle.setTitleEntity(title);
        }
        // Executed unconditionally, so the child applies its own pending changes even when no bit
        // here was set.
        executeBindingsOn(this.commontTopTitle);
    }

    @NonNull
    public static RecycleResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, or with none, throws instead of being bound.
        if (!"layout/act_recycle_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecycleResultBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for every id except the title's.
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
