/*
 * Connects act_my_order to a TabLayout, a ViewPager and the included top-title binding. Only the
 * title is data-bound. setTitleEntity records the entity and sets a dirty bit, and executeBindings
 * later clears the bits under the instance lock and passes the entity to the title binding. The
 * tab layout and pager are handed out as plain fields for calling code to configure.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class MyOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * Assigns view ids to array slots: order_tl to 2 and order_vp to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TabLayout orderTl;
    @NonNull
    public final ViewPager orderVp;
    @Nullable
    public final TopTitleBinding titleLayout;
    // bit 0: title layout changed, bit 1: title entity changed, bit 2: invalidate all
    private long dirtyFlags = -1;
    /**
     * Slot 0, used only to clear its layout tag after mapping.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TitleEntity titleEntity;

    static {
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds.put(R.id.order_tl, 2);
        sViewsWithIds.put(R.id.order_vp, 3);
    }

    public MyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root_) {
        super(bindingComponent, root_, 1);
        // Four slots: the root, the included title, the tab layout and the pager.
        Object[] views = mapBindings(bindingComponent, root_, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        orderTl = (TabLayout) views[2];
        orderVp = (ViewPager) views[3];
        titleLayout = (TopTitleBinding) views[1];
        // Makes the title binding a child of this one, which executeBindings later runs through
        // executeBindingsOn.
        setContainedBinding(titleLayout);
        setRootTag(root_);
        // Sets the invalidate-all bit, replacing the initial -1, so the first pass forwards the
        // entity.
        invalidateAll();
    }

    @NonNull
    public static MyOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the act_my_order root, or that has no tag, is rejected with the
        // exception below.
        if ("layout/act_my_order_0".equals(view.getTag())) {
            return new MyOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Cascades the invalidation into the included title binding.
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The title binding can still have pending work when this binding's flags are 0.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitleEntity(@Nullable TitleEntity titleEntity) {
        this.titleEntity = titleEntity;
        synchronized (this) {
            // Bit 1 is recorded before requesting the rebind, so the pass that follows sees it.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleLayout((TopTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleLayout(TopTitleBinding TitleLayout, int fieldId) {
        // Only field id 0 counts as a change and sets bit 0. Other ids return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleEntity titleEntity = this.titleEntity;
        // 6 selects bits 1 and 2. For example, flags of 3 give 3 & 6 = 2, so the entity is pushed,
        // while flags of 1 give 0, so it is not.
        if ((dirtyFlags & 6) != 0) {
            this.titleLayout.setTitleEntity(titleEntity);
        }
        // Always runs, so the title binding flushes its own pending changes.
        executeBindingsOn(this.titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the titleEntity variable is supported. Any other id returns false.
        if (BR.titleEntity == variableId) {
            setTitleEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
