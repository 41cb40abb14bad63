/*
 * Binds fragment_mine and exposes twelve id-tagged views as typed fields. These include a refresh
 * container, a scroll view, an avatar, two text views, six LinearLayout rows and a small marker
 * View. The constructor resolves all of them in one mapBindings pass, tags the root with this
 * binding and requests a rebind. The layout has no variables, so executeBindings only clears the
 * dirty flag, and every view's content and click handling is set by the caller. bind checks the
 * root's layout tag before constructing.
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
import android.widget.TextView;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.view.NestedScrollingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_mine.
 */
public class MineFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollingView scrollView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView coinNumText;
    @NonNull
    public final LinearLayout coinLayout;
    @NonNull
    public final LinearLayout orderLayout;
    @NonNull
    public final LinearLayout recycleLayout;
    @NonNull
    public final LinearLayout gameLayout;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final View messageNewDot;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 marks the binding as dirty before the constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 12. game_layout was added last and takes slot 12, while the rest follow
        // layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.nick_name_text, 4);
        sViewsWithIds.put(R.id.coin_num_text, 5);
        sViewsWithIds.put(R.id.coin_layout, 6);
        sViewsWithIds.put(R.id.order_layout, 7);
        sViewsWithIds.put(R.id.recycle_layout, 8);
        sViewsWithIds.put(R.id.message_layout, 9);
        sViewsWithIds.put(R.id.message_new_dot, 10);
        sViewsWithIds.put(R.id.setting_layout, 11);
        sViewsWithIds.put(R.id.game_layout, 12);
    }

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots: 12 ids plus the root at 0. The casts below throw ClassCastException if any id
        // sits on a view of another type.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.scrollView = (NestedScrollingView) bindings[2];
        this.avatarImage = (ImageView) bindings[3];
        this.nickNameText = (TextView) bindings[4];
        this.coinNumText = (TextView) bindings[5];
        this.coinLayout = (LinearLayout) bindings[6];
        this.orderLayout = (LinearLayout) bindings[7];
        this.recycleLayout = (LinearLayout) bindings[8];
        // The field order here does not matter, because each field reads the slot its id was given
        // in the map above. For example, gameLayout reads slot 12 even though it is assigned
        // before messageLayout at slot 9.
        this.gameLayout = (LinearLayout) bindings[12];
        this.messageLayout = (LinearLayout) bindings[9];
        this.messageNewDot = (View) bindings[10];
        this.settingLayout = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping. A repeated bind on this view therefore
        // throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so the rebind request sees every field assigned.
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

    /**
     * No variables are declared, so every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are bound, so change notifications never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The tag must be exactly "layout/fragment_mine_0". A missing or different tag throws a
     * RuntimeException reporting it.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_mine_0".equals(view.getTag())) {
            return new MineFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
