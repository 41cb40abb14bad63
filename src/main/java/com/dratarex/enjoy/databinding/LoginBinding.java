/*
 * Binds a login screen that has no variables. The constructor maps the root LinearLayout and three
 * views (an EditText, a plain View and a TextView) into public fields through a 4-slot array, then
 * schedules one rebind. Nothing is bound from data, so executeBindings only clears the pending
 * flag.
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

import com.dratarex.enjoy.R;

public class LoginBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText loginPhoneEt;
    @NonNull
    public final View loginPhoneLine;
    @NonNull
    public final TextView loginSureBtn;
    /**
     * Every bit is set at first so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.login_phone_et, 1);
        sViewsWithIds.put(R.id.login_phone_line, 2);
        sViewsWithIds.put(R.id.login_sure_btn, 3);
    }

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Slots 1 to 3 come from the id table and slot 0 is the root, which gives a length of 4.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.loginPhoneEt = (EditText) bindings[1];
        this.loginPhoneLine = (View) bindings[2];
        this.loginSureBtn = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's marker tag is cleared once mapping is done, leaving setRootTag as the link
        // from the view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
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
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout is refused with a RuntimeException that names the tag it
        // carried.
        if ("layout/act_login_0".equals(view.getTag())) {
            return new LoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
