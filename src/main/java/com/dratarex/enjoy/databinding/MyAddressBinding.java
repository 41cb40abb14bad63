/*
 * Binds an address-list screen: an included shared title, a SmartRefreshLayout, a RecyclerView and
 * two ViewStubs for a no-data view and a network-error view, plus a TitleEntity variable.
 * mapBindings builds a 6-slot array with the included TopTitleBinding in slot 1. The constructor
 * wraps the stubs in proxies, registers the title binding as a child and invalidates everything.
 * Dirty bit 1 marks a child change, 2 a new title and 4 a full invalidation. executeBindings
 * forwards the title on bit 2 or 4, then rebinds the child and any inflated stub.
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

public class MyAddressBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TopTitleBinding commontTopTitle;
    private long mDirtyFlags = -1;
    @NonNull
    public final ViewStubProxy netErrorVs;
    @NonNull
    public final ViewStubProxy noDataVs;
    @NonNull
    public final RecyclerView messageListRlv;
    @NonNull
    public final SmartRefreshLayout myAddressSrl;
    @Nullable
    private TitleEntity mTitle;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_address_srl, 2);
        sViewsWithIds.put(R.id.message_list_rlv, 3);
        sViewsWithIds.put(R.id.no_data_vs, 4);
        sViewsWithIds.put(R.id.net_error_vs, 5);
    }

    public MyAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // One local observer slot is reserved, and onFieldChange receives it as localFieldId 0 for
        // the title binding.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageListRlv = (RecyclerView) bindings[3];
        this.myAddressSrl = (SmartRefreshLayout) bindings[2];
        // The network-error stub sits in slot 5 and the no-data stub in slot 4; each proxy makes
        // this binding the parent of the binding its stub gets once inflated.
        this.netErrorVs = new ViewStubProxy((ViewStub) bindings[5]);
        this.netErrorVs.setContainingBinding(this);
        this.noDataVs = new ViewStubProxy((ViewStub) bindings[4]);
        this.noDataVs.setContainingBinding(this);
        this.commontTopTitle = (TopTitleBinding) bindings[1];
        // Registers the title binding as a child so rebinds it requests go through this binding.
        setContainedBinding(this.commontTopTitle);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit; together with bit 2 it makes executeBindings push the
            // title again.
            this.mDirtyFlags = 4;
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
        // A pending rebind in the title binding makes this binding pending too, since this
        // binding's executeBindings runs it.
        if (this.commontTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the title, null included, sets bit 2, notifies property listeners and schedules a
     * rebind.
     */
    public void setTitle(@Nullable TitleEntity Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommontTopTitle((TopTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true so a rebind follows; any other id returns false.
     */
    private boolean onChangeCommontTopTitle(TopTitleBinding TopTitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and reset happen together under the lock, so a title set during the rest of
        // this method is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleEntity title = this.mTitle;
        // For example, invalidateAll then setTitle before the rebind leaves the flags at 4 | 2 =
        // 6, and 6 & 6 = 6 pushes the latest title once; a child change alone gives 1 & 6 = 0.
        if ((dirtyFlags & 6) != 0) {
            this.commontTopTitle.setTitleEntity(title);
        }
        executeBindingsOn(this.commontTopTitle);
        // A stub that has not been inflated returns null from getBinding and is skipped.
        if (this.netErrorVs.getBinding() != null) {
            executeBindingsOn(this.netErrorVs.getBinding());
        }
        if (this.noDataVs.getBinding() != null) {
            executeBindingsOn(this.noDataVs.getBinding());
        }
    }

    @NonNull
    public static MyAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag, including
        // null, ends in a RuntimeException.
        if ("layout/act_my_address_0".equals(view.getTag())) {
            return new MyAddressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the title id is accepted, and its value must be a TitleEntity or null or the cast
        // throws ClassCastException; every other id returns false.
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
