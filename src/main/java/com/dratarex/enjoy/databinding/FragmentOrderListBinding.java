/*
 * Holds direct references to the order list screen's views: a SmartRefreshLayout root, a
 * RecyclerView, and two ViewStub proxies for the no-data and network-error states. Callers reach
 * these views without any lookups. The static bind() checks the root's tag, and the constructor
 * then pulls each view out of the array that mapBindings fills using the VIEW_ID_MAP slots. There
 * are no data variables, so a rebind pass only forwards pending work to whichever stub layout has
 * already been inflated.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.R;

public class FragmentOrderListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is never
        // listed, and the constructor reads it as the refresh layout. The array size passed to
        // mapBindings (4) must therefore stay one more than the highest slot here (3).
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.order_rlv, 1);
        VIEW_ID_MAP.put(R.id.no_data_vs, 2);
        VIEW_ID_MAP.put(R.id.net_error_vs, 3);
    }
    // views
    @NonNull
    public final ViewStubProxy netErrorViewStub;
    @NonNull
    public final ViewStubProxy noDataViewStub;
    @NonNull
    public final RecyclerView orderRecyclerView;
    @NonNull
    public final SmartRefreshLayout orderRefreshLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces that value with 1,
     * and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 given to the superclass means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP);
        // Each stub is wrapped in a ViewStubProxy and linked to this binding. A layout inflated
        // from the stub later can then be reached through getBinding() in executeBindings.
        this.netErrorViewStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.netErrorViewStub.setContainingBinding(this);
        this.noDataViewStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.noDataViewStub.setContainingBinding(this);
        this.orderRecyclerView = (RecyclerView) bindings[1];
        this.orderRefreshLayout = (SmartRefreshLayout) bindings[0];
        this.orderRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
        // The flags are copied and cleared under the same lock that invalidateAll uses. A request
        // that arrives during this pass sets a fresh bit instead of being wiped by the reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // getBinding() returns null until the stub has been inflated, so only the binding of an
        // inflated stub is executed.
        if (this.netErrorViewStub.getBinding() != null) {
            executeBindingsOn(this.netErrorViewStub.getBinding());
        }
        if (this.noDataViewStub.getBinding() != null) {
            executeBindingsOn(this.noDataViewStub.getBinding());
        }
    }

    @NonNull
    public static FragmentOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string. A view with no tag is
        // rejected too, because equals on a null argument is false.
        if (!"layout/fragment_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderListBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
