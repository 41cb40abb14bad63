/*
 * Binds fragment_mall_index and gives typed access to two text views, a TabLayout and a ViewPager.
 * The constructor resolves them in one mapBindings pass, stores the binding on the root and marks
 * it dirty. The layout has no variables or stubs, so executeBindings only resets the dirty flag.
 * Tab and page setup, and the text content, are left to the caller through the public fields. bind
 * checks the layout tag before constructing.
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
import android.widget.TextView;

import com.dratarex.enjoy.R;

/**
 * Holds the views of fragment_mall_index.
 */
public class MallIndexFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView coinNumText;
    @NonNull
    public final TextView coinHowGetText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero from creation, so the binding reports pending work until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 4 in layout order. Slot 0 is the root, hence the 5 passed to mapBindings
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coin_num_text, 1);
        sViewsWithIds.put(R.id.coin_how_get_text, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    public MallIndexFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk over the tree fills all five slots. Each cast assumes the view at that id has
        // the stated type and throws ClassCastException otherwise.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coinNumText = (TextView) bindings[1];
        this.coinHowGetText = (TextView) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker from the root. A second bind on the same view then throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the scheduled rebind never runs against a partly
        // built binding.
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
     * The layout has no variables and no stubs, so clearing the flag is the whole rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The tag must equal "layout/fragment_mall_index_0". Otherwise a RuntimeException shows the
     * tag that was found.
     */
    @NonNull
    public static MallIndexFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_mall_index_0".equals(view.getTag())) {
            return new MallIndexFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
