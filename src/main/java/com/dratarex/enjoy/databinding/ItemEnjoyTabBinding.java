/*
 * Binds one tab item. The tab's name is shown in a private text view, while the icon image and
 * root layout are exposed to the caller. setTab marks dirty bit 0x1 and notifies observers using
 * BR.tab. invalidateAll sets bit 0x2. executeBindings copies the name whenever either bit is
 * pending.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.EnjoyTabEntity;

public class ItemEnjoyTabBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Only the icon, in slot 2, is listed. The name view sits in slot 1 and the root in slot
        // 0, so mapBindings receives a size of 3.
        VIEW_ID_MAP.put(R.id.item_enjoy_tab_img_iv, 2);
    }
    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final TextView nameTv;
    // variables
    @Nullable
    private EnjoyTabEntity tab;

    /**
     * Holds bit 0x1 for a tab change and bit 0x2 for a full invalidate. The constructor's
     * invalidateAll sets the field to 2.
     */
    private long dirtyFlags = -1L;

    public ItemEnjoyTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP);
        this.iconImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[1];
        // The name view is the only child that executeBindings writes to, so its tag is cleared
        // together with the root's.
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one synchronized block keeps a concurrent setTab from
        // being lost between the two steps.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tabName = null;
        com.dratarex.enjoy.entity.EnjoyTabEntity tab = this.tab;

        // Runs for either dirty bit. With a null tab, tabName stays null and that null is passed
        // to the text view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tab != null) {
                    // read tab.name
                    tabName = tab.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, tabName);
        }
    }

    @NonNull
    public static ItemEnjoyTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_enjoy_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEnjoyTabBinding(bindingComponent, view);
    }

    /**
     * The flag is set before requestRebind so that the scheduled pass sees bit 0x1. Passing null
     * is allowed.
     */
    public void setTab(@Nullable EnjoyTabEntity tab) {
        this.tab = tab;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tab);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.tab. An object of another type makes the cast throw
        // ClassCastException.
        if (BR.tab == variableId) {
            setTab((EnjoyTabEntity) variable);
            return true;
        }
        return false;
    }
}
