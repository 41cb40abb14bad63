/*
 * Binds a main screen that has no variables. It exposes a content LinearLayout, a navigation
 * LinearLayout and three groups, named enjoy, mall and mine, each made of a LinearLayout, an
 * ImageView and a TextView. The constructor fills a 12-slot array from the id table, casts each
 * slot into its field and schedules one rebind. executeBindings only clears the single pending
 * flag, because no values are bound from data.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarex.enjoy.R;

public class MainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView mainIvEnjoy;
    @NonNull
    public final ImageView mainIvMall;
    @NonNull
    public final ImageView mainIvMine;
    @NonNull
    public final LinearLayout mainLlContent;
    @NonNull
    public final LinearLayout mainLlEnjoy;
    @NonNull
    public final LinearLayout mainLlMall;
    @NonNull
    public final LinearLayout mainLlMine;
    @NonNull
    public final LinearLayout mainLlNavigation;
    @NonNull
    public final TextView mainTvEnjoy;
    @NonNull
    public final TextView mainTvMall;
    @NonNull
    public final TextView mainTvMine;
    /**
     * Every bit is set at first so the binding reports pending work until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.main_ll_content, 1);
        sViewsWithIds.put(R.id.main_ll_navigation, 2);
        sViewsWithIds.put(R.id.main_ll_enjoy, 3);
        sViewsWithIds.put(R.id.main_iv_enjoy, 4);
        sViewsWithIds.put(R.id.main_tv_enjoy, 5);
        sViewsWithIds.put(R.id.main_ll_mall, 6);
        sViewsWithIds.put(R.id.main_iv_mall, 7);
        sViewsWithIds.put(R.id.main_tv_mall, 8);
        sViewsWithIds.put(R.id.main_ll_mine, 9);
        sViewsWithIds.put(R.id.main_iv_mine, 10);
        sViewsWithIds.put(R.id.main_tv_mine, 11);
    }

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The length 12 is slot 11, the last id, plus one for the root at slot 0.
        Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.mainIvEnjoy = (ImageView) bindings[4];
        this.mainIvMall = (ImageView) bindings[7];
        this.mainIvMine = (ImageView) bindings[10];
        this.mainLlContent = (LinearLayout) bindings[1];
        this.mainLlEnjoy = (LinearLayout) bindings[3];
        this.mainLlMall = (LinearLayout) bindings[6];
        this.mainLlMine = (LinearLayout) bindings[9];
        this.mainLlNavigation = (LinearLayout) bindings[2];
        this.mainTvEnjoy = (TextView) bindings[5];
        this.mainTvMall = (TextView) bindings[8];
        this.mainTvMine = (TextView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Mapping has used the root's marker tag, so it is cleared and setRootTag links this
        // binding to the view instead.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
            // return true until executeBindings resets it.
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
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in a RuntimeException that names the tag found.
        if ("layout/act_main_0".equals(view.getTag())) {
            return new MainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
