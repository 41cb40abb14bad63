/*
 * Connects act_my_game to its views: a top line, a refresh layout, a RecyclerView, and two
 * ViewStubs wrapped as ViewStubProxy objects (noDataStub and netErrorStub). The included top title
 * is the only data-bound part. setTitleEntity stores an entity and sets a dirty bit, and
 * executeBindings clears the bits under the lock and hands the entity to the title binding. Each
 * pass also runs the bindings of whichever stub has been inflated with a binding.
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

public class MyGameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Keys each view id to its slot in the mapped view array. Slots 5 and 6 hold the two
     * ViewStubs.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView myGameRlv;
    @NonNull
    public final SmartRefreshLayout myGameSrl;
    @NonNull
    public final View myGameTopLine;
    @NonNull
    public final ViewStubProxy netErrorStub;
    @NonNull
    public final ViewStubProxy noDataStub;
    @Nullable
    public final TopTitleBinding titleLayout;
    // bit 0: title layout changed, bit 1: title entity changed, bit 2: invalidate all
    private long dirtyFlags = -1;
    /**
     * Slot 0, kept so the constructor can clear the layout tag on it.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TitleEntity titleEntity;

    static {
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds.put(R.id.my_game_top_line, 2);
        sViewsWithIds.put(R.id.my_game_srl, 3);
        sViewsWithIds.put(R.id.my_game_rlv, 4);
        sViewsWithIds.put(R.id.no_data_vs, 5);
        sViewsWithIds.put(R.id.net_error_vs, 6);
    }

    public MyGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root_) {
        super(bindingComponent, root_, 1);
        // Seven slots: the root at 0, the included title at 1, and the id'd views at 2 to 6 as
        // listed in the static block.
        Object[] views = mapBindings(bindingComponent, root_, 7, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        myGameRlv = (RecyclerView) views[4];
        myGameSrl = (SmartRefreshLayout) views[3];
        myGameTopLine = (View) views[2];
        // The raw ViewStub is wrapped so that its inflated view and binding can be reached later
        // through the proxy. setContainingBinding ties that future binding to this one.
        netErrorStub = new ViewStubProxy((ViewStub) views[6]);
        netErrorStub.setContainingBinding(this);
        noDataStub = new ViewStubProxy((ViewStub) views[5]);
        noDataStub.setContainingBinding(this);
        titleLayout = (TopTitleBinding) views[1];
        setContainedBinding(titleLayout);
        setRootTag(root_);
        // Overwrites the initial -1 with the invalidate-all bit, so the first pass sets the title
        // entity even if it is null.
        invalidateAll();
    }

    @NonNull
    public static MyGameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than the act_my_game root, including a missing tag, causes the
        // RuntimeException below.
        if ("layout/act_my_game_0".equals(view.getTag())) {
            return new MyGameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The title binding is invalidated too, so its views rebind on the next pass.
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
        // Only the title binding is consulted here beyond this binding's own bits.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitleEntity(@Nullable TitleEntity titleEntity) {
        this.titleEntity = titleEntity;
        synchronized (this) {
            // Marked dirty on every call, even when the same entity is passed again.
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
        // Field id 0 sets bit 0. That bit alone does not resend the entity, because
        // executeBindings masks with 6.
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
            // Read and reset together under the lock, so a change made during the pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleEntity titleEntity = this.titleEntity;
        // Bit 1 (entity set) or bit 2 (invalidate all) pushes the entity. For example, flags of 4
        // after invalidateAll give 4 & 6 = 4.
        if ((dirtyFlags & 6) != 0) {
            this.titleLayout.setTitleEntity(titleEntity);
        }
        executeBindingsOn(this.titleLayout);
        // getBinding stays null until the stub is inflated with a bound layout, so a stub that has
        // not been inflated is skipped.
        if (this.netErrorStub.getBinding() != null) {
            executeBindingsOn(this.netErrorStub.getBinding());
        }
        if (this.noDataStub.getBinding() != null) {
            executeBindingsOn(this.noDataStub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.titleEntity is accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.titleEntity == variableId) {
            setTitleEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
