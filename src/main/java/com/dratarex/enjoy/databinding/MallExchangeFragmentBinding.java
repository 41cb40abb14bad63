/*
 * Binds fragment_mall_exchange, which has a refresh container, an exchange RecyclerView and two
 * ViewStubProxy wrappers for the no-data and net-error stubs. The constructor maps five slots,
 * wraps each stub and links it to this binding, tags the root and requests a rebind.
 * executeBindings clears the dirty flag and then runs the binding of each stub that has been
 * inflated, so inflated stub content is refreshed together with this screen. There are no
 * variables, so the rebind does nothing to the main views. bind rejects any root without this
 * layout's tag.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_mall_exchange.
 */
public class MallExchangeFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView exchangeRecyclerView;
    @NonNull
    public final ViewStubProxy noDataStub;
    @NonNull
    public final ViewStubProxy netErrorStub;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 at construction keeps hasPendingBindings true until the first executeBindings sets the
     * flag to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Four ids in slots 1 to 4. The two stubs take 3 and 4 and are wrapped rather than cast
        // directly to fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.exchange_recycler_view, 2);
        sViewsWithIds.put(R.id.no_data_stub, 3);
        sViewsWithIds.put(R.id.net_error_stub, 4);
    }

    public MallExchangeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four ids. The ViewStub casts below throw if the stub ids are on
        // other view types.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.exchangeRecyclerView = (RecyclerView) bindings[2];
        this.noDataStub = new ViewStubProxy((ViewStub) bindings[3]);
        // Lets the proxy give this binding to the layout's binding once the stub inflates.
        this.noDataStub.setContainingBinding(this);
        this.netErrorStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.netErrorStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's layout tag. Reusing bind on this view then fails, so keep the
        // returned object.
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
     * Clears the flag under the lock first, then executes each inflated stub binding in turn:
     * no-data first, then net-error.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // A stub that has not been inflated returns null here and is skipped, so this is safe to
        // call before either stub is shown.
        if (this.noDataStub.getBinding() != null) {
            executeBindingsOn(this.noDataStub.getBinding());
        }
        if (this.netErrorStub.getBinding() != null) {
            executeBindingsOn(this.netErrorStub.getBinding());
        }
    }

    /**
     * Accepts only the tag "layout/fragment_mall_exchange_0". Anything else, including null,
     * throws a RuntimeException naming the tag.
     */
    @NonNull
    public static MallExchangeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_mall_exchange_0".equals(view.getTag())) {
            return new MallExchangeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
