/*
 * Binds the payment-result screen. It captures a hint text, a line view, a navigation row and a
 * RecyclerView from the inflated tree, and forwards one nullable title object to an included title
 * layout. setTitle marks bit 0x2 and requests a rebind. executeBindings takes the bits, clears
 * them, passes the title on when bit 0x2 or 0x4 is set, and always flushes the included binding.
 * invalidateAll, run by the constructor, sets 0x4 so that the first pass forwards the title.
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

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class ActPayResultBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View gameLineTop;
    @NonNull
    public final LinearLayout gameNavigationLl;
    @NonNull
    public final RecyclerView gameRlv;
    @NonNull
    public final TextView hintTv;
    @Nullable
    public final TopTitleBinding titleBinding;
    /**
     * Bits: 0x1 means the title binding changed, 0x2 means the title was set, and 0x4 means
     * invalidate everything; the starting value -1 is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TitleEntity title;

    static {
        sIncludes = new IncludedLayouts(6);
        // Slot 0 is the root, which includes the title layout into slot 1; slots 2 to 5 are found
        // by id, for 6 slots in total.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{ 
                R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_result_hint_tv, 2);
        sViewsWithIds.put(R.id.pay_result_game_line_top, 3);
        sViewsWithIds.put(R.id.pay_result_game_navigation_ll, 4);
        sViewsWithIds.put(R.id.pay_result_game_rlv, 5);
    }

    public ActPayResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.gameLineTop = (View) bindings[3];
        this.gameNavigationLl = (LinearLayout) bindings[4];
        // The RecyclerView is only captured here; this class sets no adapter or layout manager on
        // it.
        this.gameRlv = (RecyclerView) bindings[5];
        this.hintTv = (TextView) bindings[2];
        this.titleBinding = (TopTitleBinding) bindings[1];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well makes its views rewrite on the next pass.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable TitleEntity Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(TopTitleBinding TitleBinding, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all fields
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratarex.enjoy.entity.TitleEntity title = this.title;

        // Runs when the title was set (0x2) or everything was invalidated (0x4); the title-binding
        // bit 0x1 alone does not match 0x6.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBinding.setTitleEntity(title);
        }
        // Always flushes the included binding last, so it applies the title it was just given.
        executeBindingsOn(titleBinding);
    }
    @NonNull
    public static ActPayResultBinding bindPayResult(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged as the payment-result layout; any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/act_pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPayResultBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
