/*
 * Binds the order-confirmation screen. It maps the inflated view tree into typed view fields and
 * holds one nullable title object, which it passes to an included title layout. No view in this
 * layout receives bound data; the goods, amount, address and option views are exposed only as
 * fields. setTitle sets a dirty bit and requests a rebind. executeBindings takes the bits, clears
 * them, forwards the title when needed, and always flushes the included binding. The constructor
 * calls invalidateAll, so the first pass forwards the title even if it was never set.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.view.NestedScrollingView;

public class ActOrderSureBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView addTv;
    @NonNull
    public final TextView addressDetailTv;
    @NonNull
    public final TextView addressHintTv;
    @NonNull
    public final LinearLayout addressInfoLl;
    @NonNull
    public final LinearLayout addressLl;
    @NonNull
    public final TextView addressNameTv;
    @NonNull
    public final TextView addressPhoneTv;
    @NonNull
    public final TextView amountTv;
    @NonNull
    public final TextView amountTypeTv;
    @NonNull
    public final ImageView bottomLineIv;
    @NonNull
    public final LinearLayout bottomOptionLl;
    @NonNull
    public final ImageView goodsImgIv;
    @NonNull
    public final TextView minusTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final LinearLayout needInfoLl;
    @NonNull
    public final EditText numEt;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView priceTypeTv;
    @NonNull
    public final NestedScrollingView scrollView;
    @NonNull
    public final TextView sureTv;
    @NonNull
    public final TextView typeTv;
    @Nullable
    public final TopTitleBinding titleBinding;
    /**
     * Bits: 0x1 means the title binding changed, 0x2 means the title was set, and 0x4 means
     * invalidate everything. The field starts at -1 until the constructor's invalidateAll sets it
     * to 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TitleEntity title;

    static {
        sIncludes = new IncludedLayouts(23);
        // The root (slot 0) includes the title layout, whose binding is stored in slot 1 of the
        // 23-slot array; slots 2 to 22 come from the id table below.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{ 
                R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_sure_sv, 2);
        sViewsWithIds.put(R.id.order_sure_img_iv, 3);
        sViewsWithIds.put(R.id.order_sure_name_tv, 4);
        sViewsWithIds.put(R.id.order_sure_price_type_tv, 5);
        sViewsWithIds.put(R.id.order_sure_price_tv, 6);
        sViewsWithIds.put(R.id.order_sure_minus_tv, 7);
        sViewsWithIds.put(R.id.order_sure_num_tv, 8);
        sViewsWithIds.put(R.id.order_sure_add_tv, 9);
        sViewsWithIds.put(R.id.order_sure_type_tv, 10);
        sViewsWithIds.put(R.id.order_sure_need_info_ll, 11);
        sViewsWithIds.put(R.id.order_sure_address_ll, 12);
        sViewsWithIds.put(R.id.order_sure_address_hint_tv, 13);
        sViewsWithIds.put(R.id.order_sure_address_info_ll, 14);
        sViewsWithIds.put(R.id.order_sure_address_name_tv, 15);
        sViewsWithIds.put(R.id.order_sure_address_phone_tv, 16);
        sViewsWithIds.put(R.id.order_sure_address_detail_tv, 17);
        sViewsWithIds.put(R.id.order_sure_bottom_line, 18);
        sViewsWithIds.put(R.id.order_sure_bottom_option_ll, 19);
        sViewsWithIds.put(R.id.order_sure_amount_type_tv, 20);
        sViewsWithIds.put(R.id.order_sure_amount_tv, 21);
        sViewsWithIds.put(R.id.order_sure_tv, 22);
    }

    public ActOrderSureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, which onFieldChange handles as id 0, the included
        // title binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.addTv = (TextView) bindings[9];
        this.addressDetailTv = (TextView) bindings[17];
        this.addressHintTv = (TextView) bindings[13];
        this.addressInfoLl = (LinearLayout) bindings[14];
        this.addressLl = (LinearLayout) bindings[12];
        this.addressNameTv = (TextView) bindings[15];
        this.addressPhoneTv = (TextView) bindings[16];
        this.amountTv = (TextView) bindings[21];
        this.amountTypeTv = (TextView) bindings[20];
        this.bottomLineIv = (ImageView) bindings[18];
        this.bottomOptionLl = (LinearLayout) bindings[19];
        this.goodsImgIv = (ImageView) bindings[3];
        this.minusTv = (TextView) bindings[7];
        this.nameTv = (TextView) bindings[4];
        this.needInfoLl = (LinearLayout) bindings[11];
        // Slot 8 is cast to EditText, so the layout must declare an EditText for that id or the
        // constructor fails with a ClassCastException.
        this.numEt = (EditText) bindings[8];
        this.priceTv = (TextView) bindings[6];
        this.priceTypeTv = (TextView) bindings[5];
        this.scrollView = (NestedScrollingView) bindings[2];
        this.sureTv = (TextView) bindings[22];
        this.typeTv = (TextView) bindings[10];
        this.titleBinding = (TopTitleBinding) bindings[1];
        // Registers the included binding as a child so that its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared here, because no other plain view in this layout
        // takes bound data.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidation
                // forwards the title again.
                mDirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means a dirty bit is set here or the included title binding still has
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable TitleEntity Title) {
        // Stores the title and sets bit 0x2; the included layout receives the title only in
        // executeBindings.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((TopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(TopTitleBinding TitleBinding, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all fields
            case 0: {
                synchronized(this) {
                        // Records that the included binding changed; returning true tells the
                        // runtime that a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running on another
            // thread during this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratarex.enjoy.entity.TitleEntity title = this.title;

        // Worked case: setTitle gives 0x2 and invalidateAll gives 0x4, both nonzero under 0x6. The
        // title-binding bit alone gives 0x1 & 0x6 = 0, so the title is not sent again for that
        // bit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBinding.setTitleEntity(title);
        }
        // Flushes the included binding on every pass, after it has received any new title.
        executeBindingsOn(titleBinding);
    }
    @NonNull
    public static ActOrderSureBinding bindOrderSure(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/act_order_sure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderSureBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
