/*
 * Connects act_my_recycle to its views: a refresh layout, an account TextView, a divider line, a
 * RecyclerView, and two ViewStubs wrapped as ViewStubProxy objects (noDataStub and netErrorStub).
 * The included top title is the only data-bound part. setTitleEntity stores the entity and sets a
 * dirty bit, and executeBindings clears the bits under the lock and forwards the entity to the
 * title binding. After that, the bindings of any inflated stub run in the same pass.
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
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class MyRecycleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Links each view id to its slot in the mapped array. no_data_vs is at 6 and net_error_vs is
     * at 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SmartRefreshLayout recycleSrl;
    @NonNull
    public final ViewStubProxy netErrorStub;
    @NonNull
    public final ViewStubProxy noDataStub;
    @NonNull
    public final TextView recycleAccountTv;
    @NonNull
    public final View recycleLine;
    @NonNull
    public final RecyclerView recycleListRlv;
    @Nullable
    public final TopTitleBinding titleLayout;
    // bit 0: title layout changed, bit 1: title entity changed, bit 2: invalidate all
    private long dirtyFlags = -1;
    /**
     * Slot 0, kept only so that its layout tag can be cleared.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TitleEntity titleEntity;

    static {
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds.put(R.id.my_recycle_srl, 2);
        sViewsWithIds.put(R.id.recycle_account_tv, 3);
        sViewsWithIds.put(R.id.recycle_line, 4);
        sViewsWithIds.put(R.id.recycle_list_rlv, 5);
        sViewsWithIds.put(R.id.no_data_vs, 6);
        sViewsWithIds.put(R.id.net_error_vs, 7);
    }

    public MyRecycleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root_) {
        super(bindingComponent, root_, 1);
        // Eight slots: the root at 0, the included title at 1, and the id'd views at 2 to 7.
        Object[] views = mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        recycleSrl = (SmartRefreshLayout) views[2];
        // Slot 7 is the net_error_vs stub. Wrapping it lets its binding be fetched after
        // inflation, and setContainingBinding ties that binding to this one.
        netErrorStub = new ViewStubProxy((ViewStub) views[7]);
        netErrorStub.setContainingBinding(this);
        // Slot 6 is the no_data_vs stub, wrapped in the same way.
        noDataStub = new ViewStubProxy((ViewStub) views[6]);
        noDataStub.setContainingBinding(this);
        recycleAccountTv = (TextView) views[3];
        recycleLine = (View) views[4];
        recycleListRlv = (RecyclerView) views[5];
        titleLayout = (TopTitleBinding) views[1];
        setContainedBinding(titleLayout);
        setRootTag(root_);
        // Sets flags to the invalidate-all bit, replacing the initial -1, so the first pass hands
        // the entity to the title binding, even when it is null.
        invalidateAll();
    }

    @NonNull
    public static MyRecycleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of act_my_recycle is accepted. A different tag or no tag ends in the
        // RuntimeException below.
        if ("layout/act_my_recycle_0".equals(view.getTag())) {
            return new MyRecycleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The title binding is invalidated along with this one, so its views are rebound too.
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
        // Asked after this binding's own bits, because the title binding can be pending on its
        // own.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitleEntity(@Nullable TitleEntity titleEntity) {
        this.titleEntity = titleEntity;
        synchronized (this) {
            // Setting the same entity twice still sets bit 1 and requests another rebind.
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
        // Field id 0 of the title binding sets bit 0. Every other id returns false and sets
        // nothing.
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
            // The copy and the reset share one lock, so a bit set during the pass is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleEntity titleEntity = this.titleEntity;
        // Mask 6 means bit 1 or bit 2. For example, after invalidateAll the flags are 4, and 4 & 6
        // = 4, so the entity is sent. Flags of 1 alone give 0, so it is not.
        if ((dirtyFlags & 6) != 0) {
            this.titleLayout.setTitleEntity(titleEntity);
        }
        executeBindingsOn(this.titleLayout);
        // A stub not yet inflated has no binding, so this check skips it. Once inflated with a
        // bound layout, its binding runs on every pass.
        if (this.netErrorStub.getBinding() != null) {
            executeBindingsOn(this.netErrorStub.getBinding());
        }
        if (this.noDataStub.getBinding() != null) {
            executeBindingsOn(this.noDataStub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.titleEntity is recognised. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.titleEntity == variableId) {
            setTitleEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
