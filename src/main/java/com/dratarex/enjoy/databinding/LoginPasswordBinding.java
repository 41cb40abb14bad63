/*
 * Binds a password-login screen whose root LinearLayout includes a shared title layout, and feeds
 * a TitleEntity variable into that included binding. mapBindings creates the included
 * TopTitleBinding in slot 1 and fills slots 2 to 8 with the screen's own views; the constructor
 * registers the title binding as a child and invalidates everything. Three dirty bits drive the
 * work: 1 marks a change reported by the child, 2 a new title from setTitle or setVariable, and 4
 * a full invalidation. executeBindings hands the title to the child only when bit 2 or 4 is set,
 * then lets the child rebind itself in every case.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class LoginPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TopTitleBinding commontTopTitle;
    @NonNull
    public final EditText loginPsdCodeEt;
    @NonNull
    public final LinearLayout loginPsdCodeLl;
    @NonNull
    public final EditText loginPsdEt;
    @NonNull
    public final TextView loginPsdForgetTv;
    @NonNull
    public final TextView loginPsdGetCodeTv;
    @NonNull
    public final TextView loginPsdPhoneTv;
    @NonNull
    public final TextView loginPsdSureBtn;
    private long mDirtyFlags = -1;
    @Nullable
    private TitleEntity mTitle;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_psd_phone_tv, 2);
        sViewsWithIds.put(R.id.login_psd__et, 3);
        sViewsWithIds.put(R.id.login_psd_forget_tv, 4);
        sViewsWithIds.put(R.id.login_psd_code_ll, 5);
        sViewsWithIds.put(R.id.login_psd_code_et, 6);
        sViewsWithIds.put(R.id.login_psd_get_code_tv, 7);
        sViewsWithIds.put(R.id.login_psd_sure_btn, 8);
    }

    public LoginPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 reserves one local observer slot, which onFieldChange receives as localFieldId 0
        // for the included title binding.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.loginPsdCodeEt = (EditText) bindings[6];
        this.loginPsdCodeLl = (LinearLayout) bindings[5];
        this.loginPsdEt = (EditText) bindings[3];
        this.loginPsdForgetTv = (TextView) bindings[4];
        this.loginPsdGetCodeTv = (TextView) bindings[7];
        this.loginPsdPhoneTv = (TextView) bindings[2];
        this.loginPsdSureBtn = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commontTopTitle = (TopTitleBinding) bindings[1];
        // Registering the child makes this binding its parent, so rebinds the child requests are
        // run through this binding.
        setContainedBinding(this.commontTopTitle);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit; executeBindings tests it together with bit 2, so the
            // title is pushed again even if setTitle was never called.
            this.mDirtyFlags = 4;
        }
        // The child is invalidated as well so its own views are refreshed, not only the title
        // value passed to it.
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
        // Pending work in the included title binding counts as pending here, because this
        // binding's executeBindings is what runs it.
        if (this.commontTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the title, sets bit 2, notifies property listeners and schedules a rebind; a null
     * title is stored as well and reaches the child as null.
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
     * Field id 0 sets bit 1 and returns true, so a rebind follows; any other field id is ignored
     * and returns false.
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
        // Flags are copied and cleared in one locked step, so a setTitle that arrives during the
        // rest of this method sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleEntity title = this.mTitle;
        // 6 covers bits 2 and 4. For example, after only setTitle the flags are 2 and 2 & 6 = 2,
        // so the title is pushed; after only a child change they are 1 and 1 & 6 = 0, so it is
        // not.
        if ((dirtyFlags & 6) != 0) {
            this.commontTopTitle.setTitleEntity(title);
        }
        // Runs whatever the flags are, so changes inside the child, such as those behind bit 1,
        // are still applied.
        executeBindingsOn(this.commontTopTitle);
    }

    @NonNull
    public static LoginPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/act_login_password_0".equals(view.getTag())) {
            return new LoginPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the title id is accepted, and its value must be a TitleEntity or null, or the cast
        // throws ClassCastException; every other id returns false.
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
