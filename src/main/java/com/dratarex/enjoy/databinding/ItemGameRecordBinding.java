/*
 * Binds one game-record row. Only a private text view shows the record's name. The time, join and
 * get text views are exposed for the caller to set. setRecord stores the entity and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings copies the name when either bit is set.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.GameRecordItemEntity;

public class ItemGameRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Slots 2 to 4 are the caller-managed text views. The name view (slot 1) and the root
        // (slot 0) are read without being listed, giving a five-slot array.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_game_record_time_tv, 2);
        VIEW_ID_MAP.put(R.id.item_game_record_join_tv, 3);
        VIEW_ID_MAP.put(R.id.item_game_record_get_tv, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameTv;
    @NonNull
    public final TextView getTv;
    @NonNull
    public final TextView joinTv;
    @NonNull
    public final TextView timeTv;
    // variables
    @Nullable
    private GameRecordItemEntity record;

    /**
     * Starts as -1 and is replaced with 2 by the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;

    public ItemGameRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP);
        this.getTv = (TextView) bindings[4];
        this.joinTv = (TextView) bindings[3];
        this.timeTv = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[1];
        // Only the name view and the root have their tags cleared, since they are the only views
        // this binding writes to.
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

    /**
     * Null is accepted and leaves the name view receiving null. Each call marks bit 0x1 and
     * requests a rebind, even when the record is unchanged.
     */
    public void setRecord(@Nullable GameRecordItemEntity Record) {
        this.record = Record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and zeroes them in one locked step, so a record set during
        // the pass triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String recordName = null;
        com.dratarex.enjoy.entity.GameRecordItemEntity record = this.record;

        // For example, flags of 3 (a record set just after construction) pass the mask once, and
        // the name is read from the current record.
        if ((dirtyFlags & 0x3L) != 0) {



                if (record != null) {
                    // read record.name
                    recordName = record.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, recordName);
        }
    }

    @NonNull
    public static ItemGameRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_game_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGameRecordBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.record. Any other id returns false and leaves the record untouched.
        if (BR.record == variableId) {
            setRecord((GameRecordItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
