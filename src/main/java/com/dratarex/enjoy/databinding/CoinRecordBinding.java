/*
 * Binds act_dratarex_coin_record, which declares no variables, so the binding only holds direct
 * view references and two ViewStubProxy wrappers. Its single dirty bit comes from invalidateAll.
 * executeBindings clears that bit, then runs the pending bindings of whichever stub has already
 * been inflated.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarex.enjoy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of act_dratarex_coin_record.
 */
public class CoinRecordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout mTopLayout;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final RecyclerView mRecordList;
    @NonNull
    public final ViewStubProxy mNoDataStub;
    @NonNull
    public final ViewStubProxy mNetErrorStub;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * After construction only bit 1 is ever set. The starting value -1 lasts only until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_top_layout, 1);
        sViewsWithIds.put(R.id.back_layout, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.m_refresh_layout, 4);
        sViewsWithIds.put(R.id.m_record_list, 5);
        sViewsWithIds.put(R.id.m_no_data_stub, 6);
        sViewsWithIds.put(R.id.m_net_error_stub, 7);
    }

    public CoinRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root, and 1 to 7 match the ids registered in sViewsWithIds.
        // sIncludes is null, so no child bindings are created.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mTopLayout = (RelativeLayout) bindings[1];
        this.backLayout = (LinearLayout) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.mRefreshLayout = (SmartRefreshLayout) bindings[4];
        this.mRecordList = (RecyclerView) bindings[5];
        this.mNoDataStub = new ViewStubProxy((ViewStub) bindings[6]);
        // Ties the stub's future inflated binding to this one, which is what lets executeBindings
        // reach it later.
        this.mNoDataStub.setContainingBinding(this);
        this.mNetErrorStub = new ViewStubProxy((ViewStub) bindings[7]);
        this.mNetErrorStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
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
        // The binding has no variables, so every id is refused with false, including ids that
        // other layouts accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are counted (0 is passed to super), so a field change is never
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding() is null until its stub is inflated, so the check skips that stub. Each stub
        // is checked separately, which means one inflated stub runs even while the other is not.
        if (this.mNoDataStub.getBinding() != null) {
            executeBindingsOn(this.mNoDataStub.getBinding());
        }
        if (this.mNetErrorStub.getBinding() != null) {
            executeBindingsOn(this.mNetErrorStub.getBinding());
        }
    }

    @NonNull
    public static CoinRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This is the same tag that getLayoutId maps to R.layout.act_dratarex_coin_record. Any
        // other tag, null included, throws.
        if ("layout/act_dratarex_coin_record_0".equals(view.getTag())) {
            return new CoinRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
