/*
 * Connects the act_my_dratarex_coin layout to its views and keeps the included top-title binding
 * in step with a TitleEntity variable. The constructor maps the inflated tree into a view array
 * once, takes public references to the refresh layout, scroll view, text views, navigation rows
 * and the two RecyclerViews, then schedules a full rebind. setTitleEntity or setVariable store the
 * entity and set a dirty bit. executeBindings later reads and clears the bits under the instance
 * lock and forwards the entity to the title binding. Only the title is data-bound; every other
 * view is exposed for calling code to fill.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.view.NestedScrollingView;

/**
 * Binds act_my_dratarex_coin. The root is at 0, the included title binding at 1, and the id'd views
 * at 2–14, so the view array and sIncludes hold 15.
 */
public class MyDratarexCoinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns; it is filled
     * once in the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View gameLineBottom;
    @NonNull
    public final View gameLineTop;
    @NonNull
    public final LinearLayout gameNavigationLl;
    @NonNull
    public final RecyclerView gameRlv;
    @NonNull
    public final View mallExchangeLineBottom;
    @NonNull
    public final View mallExchangeLineTop;
    @NonNull
    public final LinearLayout mallExchangeNavigationLl;
    @NonNull
    public final RecyclerView mallExchangeRlv;
    @NonNull
    public final SmartRefreshLayout dratarexCoinSrl;
    @NonNull
    public final NestedScrollingView dratarexCoinSv;
    @Nullable
    public final TopTitleBinding titleLayout;
    @NonNull
    public final TextView dratarexCoinHowGetTv;
    @NonNull
    public final TextView dratarexCoinNumTv;
    @NonNull
    public final TextView dratarexCoinTv;
    // bit 0: title layout changed, bit 1: title entity changed, bit 2: invalidate all
    private long dirtyFlags = -1;
    /**
     * Slot 0 of the view array, held only so the constructor can clear its layout tag.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Last value given to setTitleEntity, which may be null; executeBindings reads it and passes
     * it on.
     */
    @Nullable
    private TitleEntity titleEntity;

    static {
        // Declares that the root in slot 0 includes commont_top_title, and that the included
        // layout's binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds.put(R.id.my_dratarex_coin_srl, 2);
        sViewsWithIds.put(R.id.my_dratarex_coin_sv, 3);
        sViewsWithIds.put(R.id.dratarex_coin_tv, 4);
        sViewsWithIds.put(R.id.dratarex_coin_num_tv, 5);
        sViewsWithIds.put(R.id.dratarex_coin_how_get_tv, 6);
        sViewsWithIds.put(R.id.mall_exchange_line_top, 7);
        sViewsWithIds.put(R.id.mall_exchange_navigation_ll, 8);
        sViewsWithIds.put(R.id.mall_exchange_rlv, 9);
        sViewsWithIds.put(R.id.mall_exchange_line_bottom, 10);
        sViewsWithIds.put(R.id.game_line_top, 11);
        sViewsWithIds.put(R.id.game_navigation_ll, 12);
        sViewsWithIds.put(R.id.game_rlv, 13);
        sViewsWithIds.put(R.id.game_line_bottom, 14);
    }

    public MyDratarexCoinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root_) {
        // One local field slot is reserved. onFieldChange handles it as id 0, the included title
        // binding.
        super(bindingComponent, root_, 1);
        Object[] views = mapBindings(bindingComponent, root_, 15, sIncludes, sViewsWithIds);
        this.gameLineBottom = (View) views[14];
        this.gameLineTop = (View) views[11];
        this.gameNavigationLl = (LinearLayout) views[12];
        this.gameRlv = (RecyclerView) views[13];
        this.mallExchangeLineBottom = (View) views[10];
        this.mallExchangeLineTop = (View) views[7];
        this.mallExchangeNavigationLl = (LinearLayout) views[8];
        this.mallExchangeRlv = (RecyclerView) views[9];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the layout tag that bind checked, because mapping has already used it.
        this.rootLayout.setTag(null);
        this.dratarexCoinSrl = (SmartRefreshLayout) views[2];
        this.dratarexCoinSv = (NestedScrollingView) views[3];
        this.titleLayout = (TopTitleBinding) views[1];
        // Registers the included title binding as a child of this one. executeBindings then drives
        // it through executeBindingsOn.
        setContainedBinding(this.titleLayout);
        this.dratarexCoinHowGetTv = (TextView) views[6];
        this.dratarexCoinNumTv = (TextView) views[5];
        this.dratarexCoinTv = (TextView) views[4];
        setRootTag(root_);
        // Replaces the initial -1 in dirtyFlags with the invalidate-all bit, so the first pass
        // pushes the entity even while it is still null.
        invalidateAll();
    }

    @NonNull
    public static MyDratarexCoinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of act_my_dratarex_coin. Any other tag, or no tag at all, falls
        // through to the exception.
        if ("layout/act_my_dratarex_coin_0".equals(view.getTag())) {
            return new MyDratarexCoinBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated as well, so its own views are rebound on the next
        // pass.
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
        // Checked outside the lock, because the title binding may have work queued even when every
        // bit here is clear.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitleEntity(@Nullable TitleEntity titleEntity) {
        this.titleEntity = titleEntity;
        synchronized (this) {
            // Bit 1 is set before the rebind request, so the scheduled pass sees it. Passing the
            // same entity again still marks it dirty.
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
        switch (fieldId) {
            // Only field id 0 of the title binding sets bit 0. Any other id is ignored and
            // reported as unhandled.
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit, and that bit is handled by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleEntity titleEntity = this.titleEntity;
        // Mask 6 covers bits 1 and 2. After setTitleEntity alone the flags are 2, and 2 & 6 = 2,
        // so the entity is pushed. A title-layout change alone leaves the flags at 1, and 1 & 6 =
        // 0, so it is not.
        if ((dirtyFlags & 6) != 0) {
            this.titleLayout.setTitleEntity(titleEntity);
        }
        // Runs even when no bit was set, so any work pending inside the title binding is flushed
        // here.
        executeBindingsOn(this.titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the titleEntity id is handled. Any other id leaves state untouched and returns
        // false.
        if (BR.titleEntity == variableId) {
            setTitleEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
