/*
 * Binds act_trade_psw_set: a hint TextView, a CodeView and a PasswordInputView for entering the
 * trade password, plus the shared title bar included as a TopTitleBinding. Only the title entity
 * is data-bound. setTitle records it with bit 2, and executeBindings passes it to the title
 * binding before executing that child in the same pass. invalidateAll and hasPendingBindings
 * forward to the child, so the outer binding reports and refreshes both.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.view.CodeView;
import com.dratarex.enjoy.view.PasswordInputView;

/**
 * Holds the views of act_trade_psw_set plus the included title bar; a TitleEntity passed to setTitle
 * is pushed down to the title bar on the next rebind.
 */
public class TradePswSetBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TopTitleBinding mIncludedTitle;
    @NonNull
    public final TextView mHintText;
    @NonNull
    public final CodeView mPasswordView;
    @NonNull
    public final PasswordInputView mPasswordInput;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TitleEntity mTitle;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(5);
        // Places the commont_top_title include found under the root in slot 1 of a five-slot
        // array.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_hint_text, 2);
        sViewsWithIds.put(R.id.m_password_view, 3);
        // Slots 2 to 4 hold the hint, code view and password input; the constructor reads them
        // back in the same order.
        sViewsWithIds.put(R.id.m_password_input, 4);
    }

    public TradePswSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mIncludedTitle = (TopTitleBinding) bindings[1];
        this.mHintText = (TextView) bindings[2];
        this.mPasswordView = (CodeView) bindings[3];
        // Both password casts rely on the layout using these custom view classes under those ids.
        this.mPasswordInput = (PasswordInputView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the title binding, so a rebind requested by the
        // title bar runs within this binding's executeBindings.
        setContainedBinding(this.mIncludedTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.mIncludedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, a pending title-bar rebind makes the result true.
        if (this.mIncludedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable TitleEntity title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Fires the BR.title property change for observers of this binding; the views change only
        // on the later rebind.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 6 takes bits 2 and 4; with bit 1 set alone, 1 & 6 is 0 and the entity is not
        // forwarded.
        if ((dirtyFlags & 6) != 0) {
            this.mIncludedTitle.setTitleEntity(this.mTitle);
        }
        // Runs on every pass, so title-bar changes queued on the child, such as its observed
        // title, are applied whenever this binding executes.
        executeBindingsOn(this.mIncludedTitle);
    }

    @NonNull
    public static TradePswSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/act_trade_psw_set_0".equals(view.getTag())) {
            return new TradePswSetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
