/*
 * Binds one coin-record row. Only a private text view shows the record's usage field. The title,
 * title line, number and time views are exposed for the caller to fill. setCoinRecord stores the
 * entity and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings runs when either
 * bit is set, reading the usage string under a null check. bind() accepts only a root tagged with
 * this layout's marker.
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
import com.dratarex.enjoy.entity.DratarexCoinRecordItemEntity;

public class ItemCoinRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Lists the four public views in slots 2 to 5. The usage text view (slot 1) and the root
        // layout (slot 0) are not listed but are still read by the constructor from the six-slot
        // array.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_coin_record_title_tv, 2);
        VIEW_ID_MAP.put(R.id.item_coin_record_title_line, 3);
        VIEW_ID_MAP.put(R.id.item_coin_record_num_tv, 4);
        VIEW_ID_MAP.put(R.id.item_coin_record_time_tv, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView usageTv;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final View titleLine;
    @NonNull
    public final TextView titleTv;
    // variables
    @Nullable
    private DratarexCoinRecordItemEntity coinRecord;

    /**
     * Begins as -1, then becomes 2 when the constructor calls invalidateAll, and returns to 0
     * after each executeBindings pass.
     */
    private long dirtyFlags = -1L;

    public ItemCoinRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP);
        this.numTv = (TextView) bindings[4];
        this.timeTv = (TextView) bindings[5];
        this.titleLine = (View) bindings[3];
        this.titleTv = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This is the only child view the binding writes to, so only it and the root have their
        // tags cleared.
        this.usageTv = (TextView) bindings[1];
        this.usageTv.setTag(null);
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
     * Stores the record, sets bit 0x1 under the lock, then requests a rebind. A null record
     * results in usageTv receiving null.
     */
    public void setCoinRecord(@Nullable DratarexCoinRecordItemEntity CoinRecord) {
        this.coinRecord = CoinRecord;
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
        // The flags are swapped to 0 inside the lock so that concurrent setters cannot have their
        // bits erased after being read.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String coinRecordUsage = null;
        com.dratarex.enjoy.entity.DratarexCoinRecordItemEntity coinRecord = this.coinRecord;

        // For example, flags of 1 after setCoinRecord, or 2 after invalidateAll, both pass the 0x3
        // mask. Only flags of 0 skip the update.
        if ((dirtyFlags & 0x3L) != 0) {



                if (coinRecord != null) {
                    // read coinRecord.usage
                    coinRecordUsage = coinRecord.usage;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.usageTv, coinRecordUsage);
        }
    }

    @NonNull
    public static ItemCoinRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_coin_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCoinRecordBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.coinRecord and returns false for any other id without changing state.
        if (BR.coinRecord == variableId) {
            setCoinRecord((DratarexCoinRecordItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
