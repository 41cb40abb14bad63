/*
 * Binds the recycle record list screen: a refresh layout, a RecyclerView, two view stubs for the
 * no-data and network-error states, and an included top-title binding, all driven by one nullable
 * title variable. setTitle ORs a dirty bit under the object lock and requests a rebind.
 * executeBindings then consumes the bits and pushes the title into the included binding. The stubs
 * are wrapped in ViewStubProxy objects so that, once a stub has a binding, that binding is
 * executed along with this one.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class RecycleRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(6);
        // The included title layout is mapped into slot 1 of the 6-slot bindings array, and the
        // four id-mapped views fill slots 2 to 5.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_record_srl, 2);
        sViewsWithIds.put(R.id.recycle_record_rlv, 3);
        sViewsWithIds.put(R.id.no_data_vs, 4);
        sViewsWithIds.put(R.id.net_error_vs, 5);
    }

    public final ViewStubProxy netErrorView;
    public final ViewStubProxy noDataView;
    @Nullable
    public final TopTitleBinding commontTopTitle;
    public final RecyclerView recycleRecordRlv;
    public final SmartRefreshLayout recycleRecordSrl;
    private final LinearLayout rootLayout;
    // 1: included title changed, 2: title, 4: invalidate all
    private long mDirtyFlags = -1L;
    @Nullable
    private TitleEntity title;

    public RecycleRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netErrorView = new ViewStubProxy((ViewStub) bindings[5]);
        this.netErrorView.setContainingBinding(this);
        this.noDataView = new ViewStubProxy((ViewStub) bindings[4]);
        this.noDataView.setContainingBinding(this);
        this.recycleRecordRlv = (RecyclerView) bindings[3];
        this.recycleRecordSrl = (SmartRefreshLayout) bindings[2];
        this.commontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.commontTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind. Because 4 & 0x6 is nonzero, the title is pushed on the
            // next pass.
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
            // Example: from a clean state the flags become 2, and 2 & 0x6 = 2 pushes the new title
            // to the included binding.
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
        // A child change with field id 0 sets bit 1. That bit matches no mask in executeBindings
        // but keeps hasPendingBindings true until the next pass.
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
            // Flags are read and zeroed together, so a bit set by a setter during this pass
            // survives for the following one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleEntity title = this.title;

        if ((dirtyFlags & 0x6L) != 0) {

            this.commontTopTitle.setTitleEntity(title);
        }
        executeBindingsOn(this.commontTopTitle);
        // Each stub may have no binding yet, so getBinding is checked for null. The stubs'
        // bindings are executed regardless of the dirty flags.
        if (this.netErrorView.getBinding() != null) {
            executeBindingsOn(this.netErrorView.getBinding());
        }
        if (this.noDataView.getBinding() != null) {
            executeBindingsOn(this.noDataView.getBinding());
        }
    }

    @NonNull
    public static RecycleRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any root whose tag is not this layout's tag, including
        // an untagged one.
        if (!"layout/act_recycle_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecycleRecordBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the title variable exists here; every other id returns false.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
