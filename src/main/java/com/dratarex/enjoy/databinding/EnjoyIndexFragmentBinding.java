/*
 * Binds fragment_enjoy_index and exposes its refresh container, scroll view, banner, divider
 * views, navigation row and RecyclerView. It also exposes two ViewStubProxy objects that wrap the
 * no-data and net-error stubs. The constructor maps ten slots, wraps both stubs, tags the root and
 * requests a rebind. When executeBindings runs, it clears the dirty flag and then executes the
 * binding of each stub that has already been inflated. Stubs that have not been inflated are
 * skipped, so their content stays unbound until inflation. bind checks the layout tag before
 * building the object.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.view.NestedScrollingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the views of fragment_enjoy_index.
 */
public class EnjoyIndexFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollingView scrollView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final View mallLineTop;
    @NonNull
    public final LinearLayout mallNavigationLayout;
    @NonNull
    public final RecyclerView mallRecyclerView;
    @NonNull
    public final View mallLineBottom;
    @NonNull
    public final ViewStubProxy noDataStub;
    @NonNull
    public final ViewStubProxy netErrorStub;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero from the start, so this binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 9 hold the nine ids, with the two stubs last at 8 and 9. Slot 0 is the root,
        // which gives the size of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.mall_line_top, 4);
        sViewsWithIds.put(R.id.mall_navigation_layout, 5);
        sViewsWithIds.put(R.id.mall_recycler_view, 6);
        sViewsWithIds.put(R.id.mall_line_bottom, 7);
        sViewsWithIds.put(R.id.no_data_stub, 8);
        sViewsWithIds.put(R.id.net_error_stub, 9);
    }

    public EnjoyIndexFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and all nine id-tagged views in a single tree walk. The casts below
        // then give each slot its concrete type.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.scrollView = (NestedScrollingView) bindings[2];
        this.banner = (Banner) bindings[3];
        this.mallLineTop = (View) bindings[4];
        this.mallNavigationLayout = (LinearLayout) bindings[5];
        this.mallRecyclerView = (RecyclerView) bindings[6];
        this.mallLineBottom = (View) bindings[7];
        // Wraps the raw ViewStub so the layout it later inflates can get its own binding.
        // setContainingBinding links that child binding back to this one.
        this.noDataStub = new ViewStubProxy((ViewStub) bindings[8]);
        this.noDataStub.setContainingBinding(this);
        this.netErrorStub = new ViewStubProxy((ViewStub) bindings[9]);
        this.netErrorStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker from the root once it has been mapped. Calling bind on this view
        // afterwards throws.
        this.rootLayout.setTag(null);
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
     * The flag is reset before the child bindings run, so a change they cause can set it again and
     * be picked up by the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, so this branch is skipped on the first
        // pass after construction.
        if (this.noDataStub.getBinding() != null) {
            executeBindingsOn(this.noDataStub.getBinding());
        }
        if (this.netErrorStub.getBinding() != null) {
            executeBindingsOn(this.netErrorStub.getBinding());
        }
    }

    /**
     * Requires the tag "layout/fragment_enjoy_index_0". A mismatch or missing tag throws a
     * RuntimeException that shows the tag.
     */
    @NonNull
    public static EnjoyIndexFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_enjoy_index_0".equals(view.getTag())) {
            return new EnjoyIndexFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
