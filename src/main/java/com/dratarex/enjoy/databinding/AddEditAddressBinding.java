/*
 * Binds the address add/edit screen layout. It exposes the name, phone and detail inputs, the
 * checkbox and the confirm text as fields, and forwards a TitleEntity into an included top-title
 * binding. Setters and invalidateAll record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and pushes the entity into
 * the included binding only when a relevant bit is set. Changes reported by the included binding
 * arrive through onFieldChange and also mark this binding dirty. Instances come from bind, which
 * accepts only a root view carrying the expected layout tag.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class AddEditAddressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits inside the view at binding slot 0 (the root) and lands in slot 1, so
        // mapBindings fills slot 1 with the TopTitleBinding.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});
        // Slots 2 to 6 are resolved by view id rather than by tag; with slots 0 and 1 they make up
        // the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.add_edit_address_name_et, 2);
        sViewsWithIds.put(R.id.add_edit_address_phone_et, 3);
        sViewsWithIds.put(R.id.add_edit_address_detail_et, 4);
        sViewsWithIds.put(R.id.add_edit_address_cb, 5);
        sViewsWithIds.put(R.id.add_edit_address_sure_tv, 6);
    }

    @NonNull
    public final CheckBox addressCb;
    @NonNull
    public final EditText detailEt;
    @NonNull
    public final EditText nameEt;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final TextView sureTv;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final TopTitleBinding commonTopTitle;
    /**
     * Bit 0 marks a change inside the included title binding, bit 1 a new entity and bit 2 a full
     * invalidation; starting at -1 sets every bit so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private TitleEntity entity;

    public AddEditAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves one observed local field, id 0, which onFieldChange maps to the
        // included title binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressCb = (CheckBox) bindings[5];
        this.detailEt = (EditText) bindings[4];
        this.nameEt = (EditText) bindings[2];
        this.phoneEt = (EditText) bindings[3];
        this.sureTv = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commonTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.commonTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, leaving only the full-rebind bit; the
            // included binding is invalidated too, so its own views refresh on the same pass.
            this.mDirtyFlags = 4L;
        }
        this.commonTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings
        // drives it.
        if (this.commonTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setEntity(@Nullable TitleEntity entity) {
        this.entity = entity;
        synchronized (this) {
            // Set under the lock, so a pass already running either includes this bit in its
            // snapshot or leaves it for the next pass.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommonTopTitle((TopTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommonTopTitle(TopTitleBinding CommonTopTitle, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // Only a whole-object change (field id 0) marks bit 0; any other field id returns
                // false and leaves the flags untouched.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        TitleEntity entity = null;
        synchronized (this) {

            // Reading and zeroing under the lock means a setter that runs afterwards leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        entity = this.entity;

        // Mask 6 covers bits 1 and 2. After setEntity the flags are 2, and 2 & 6 = 2, so the
        // entity is pushed. After only a title-binding change the flags are 1, and 1 & 6 = 0, so
        // the push is skipped.
        if ((dirtyFlags & 6L) != 0) {


            this.commonTopTitle.setTitleEntity(entity);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(this.commonTopTitle);
    }

    @NonNull
    public static AddEditAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or any other value fails equals and falls to the exception,
        // whose message shows the actual tag.
        if ("layout/act_add_edit_address_0".equals(view.getTag())) {
            return new AddEditAddressBinding(bindingComponent, view);
        } else {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the entity variable id is accepted; the cast throws ClassCastException if the value
        // is not a TitleEntity, and any other id returns false without changing state.
        if (BR.entity == variableId) {
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
