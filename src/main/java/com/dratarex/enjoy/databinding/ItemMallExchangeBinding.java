/*
 * Binds one exchange-category row. A private text view shows the entity's secondAreaAliasName,
 * while the nested RecyclerView and root layout are exposed for the caller to populate.
 * setExchange sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies the alias
 * name whenever either bit is pending.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.MallExchangeEntity;

public class ItemMallExchangeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Only the nested list is listed, in slot 2. The name view in slot 1 and the root in slot
        // 0 complete the three-slot array that mapBindings fills.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_exchange_rlv, 2);
    }
    // views
    @NonNull
    public final RecyclerView exchangeRecyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final TextView nameTv;
    // variables
    @Nullable
    private MallExchangeEntity exchange;

    /**
     * Bit 0x1 marks an exchange change and bit 0x2 a full invalidate. The value is 2 once the
     * constructor finishes.
     */
    private long dirtyFlags = -1L;

    public ItemMallExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP);
        this.exchangeRecyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[1];
        // The name view and root have their tags cleared because they are the views tied to this
        // binding's output.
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
     * Stores the entity, sets bit 0x1 under the lock, and requests a rebind. A null entity leaves
     * nameTv receiving null.
     */
    public void setExchange(@Nullable MallExchangeEntity Exchange) {
        this.exchange = Exchange;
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
        // Copying and zeroing the flags inside one synchronized block keeps a concurrent
        // setExchange from being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String exchangeSecondAreaAliasName = null;
        com.dratarex.enjoy.entity.MallExchangeEntity exchange = this.exchange;

        // For example, flags of 1 pass the 0x3 mask, and the alias name is read only if the
        // exchange is non-null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (exchange != null) {
                    // read exchange.secondAreaAliasName
                    exchangeSecondAreaAliasName = exchange.secondAreaAliasName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, exchangeSecondAreaAliasName);
        }
    }

    @NonNull
    public static ItemMallExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_mall_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMallExchangeBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.exchange. A mismatched object type makes the cast throw.
        if (BR.exchange == variableId) {
            setExchange((MallExchangeEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
