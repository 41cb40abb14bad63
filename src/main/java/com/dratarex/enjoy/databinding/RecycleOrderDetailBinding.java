/*
 * Binds the recycle order detail screen's view tree to two nullable variables, a title and a
 * record item, and keeps an included top-title binding in step with it. The constructor maps 23
 * views, clears their tags and calls invalidateAll, so the first pass writes everything. Each
 * setter stores its variable, ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes only the views they cover.
 * The nested title binding is invalidated, polled and executed together with this one.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.view.NestedScrollingView;

public class RecycleOrderDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(23);
        // Slot 4 of the mapped bindings array holds the included commont_top_title layout,
        // declared inside the root at slot 0.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{4}, new int[]{R.layout.commont_top_title});
        // Views found by resource id take slots 5 through 22. Slots 1 to 3 are not listed here;
        // their tags are cleared in the constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_detail_srl, 5);
        sViewsWithIds.put(R.id.order_detail_sv, 6);
        sViewsWithIds.put(R.id.order_detail_info_top, 7);
        sViewsWithIds.put(R.id.order_detail_img_iv, 8);
        sViewsWithIds.put(R.id.order_detail_price_type_tv, 9);
        sViewsWithIds.put(R.id.item_order_price_tv, 10);
        sViewsWithIds.put(R.id.item_order_num_tv, 11);
        sViewsWithIds.put(R.id.mall_exchange_info_bottom, 12);
        sViewsWithIds.put(R.id.recycle_order_detail_time_title_tv, 13);
        sViewsWithIds.put(R.id.recycle_order_detail_id_title_tv, 14);
        sViewsWithIds.put(R.id.recycle_order_detail_num_title_tv, 15);
        sViewsWithIds.put(R.id.recycle_order_detail_num_tv, 16);
        sViewsWithIds.put(R.id.recycle_order_detail_amount_title_tv, 17);
        sViewsWithIds.put(R.id.recycle_order_detail_amount_tv, 18);
        sViewsWithIds.put(R.id.recycle_order_detail_type_title_tv, 19);
        sViewsWithIds.put(R.id.recycle_order_detail_type_tv, 20);
        sViewsWithIds.put(R.id.recycle_order_detail_result_title_tv, 21);
        sViewsWithIds.put(R.id.recycle_order_detail_result_tv, 22);
    }

    public final TextView itemOrderNum;
    public final TextView itemOrderPrice;
    public final TextView itemSkuName;
    @Nullable
    public final TopTitleBinding commontTopTitle;
    public final View mallExchangeInfoBottom;
    public final ImageView orderDetailImage;
    public final View orderDetailInfoTop;
    public final TextView orderDetailPriceType;
    public final SmartRefreshLayout orderDetailSrl;
    public final NestedScrollingView orderDetailSv;
    public final TextView orderNo;
    public final TextView orderCreatedAt;
    public final TextView recycleOrderDetailAmount;
    public final TextView recycleOrderDetailAmountTitle;
    public final TextView recycleOrderDetailIdTitle;
    public final TextView recycleOrderDetailNum;
    public final TextView recycleOrderDetailNumTitle;
    public final TextView recycleOrderDetailResult;
    public final TextView recycleOrderDetailResultTitle;
    public final TextView recycleOrderDetailTimeTitle;
    public final TextView recycleOrderDetailType;
    public final TextView recycleOrderDetailTypeTitle;
    private final LinearLayout rootLayout;
    // 1: included title changed, 2: title, 4: record item, 8: invalidate all
    private long mDirtyFlags = -1L;
    @Nullable
    private TitleEntity title;
    @Nullable
    private RecycleRecordItemEntity recordItem;

    public RecycleOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. The included title binding is local field
        // 0, which onFieldChange handles.
        super(bindingComponent, root, 1);
        // Returns a 23-slot array indexed by the numbers in sIncludes and sViewsWithIds plus the
        // tagged views at 1 to 3. Slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.itemSkuName = (TextView) bindings[1];
        // Each view found through its tag has that tag cleared once it has been read into a field.
        this.itemSkuName.setTag(null);
        this.itemOrderNum = (TextView) bindings[11];
        this.itemOrderPrice = (TextView) bindings[10];
        this.mallExchangeInfoBottom = (View) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderDetailImage = (ImageView) bindings[8];
        this.orderDetailInfoTop = (View) bindings[7];
        this.orderDetailPriceType = (TextView) bindings[9];
        this.orderDetailSrl = (SmartRefreshLayout) bindings[5];
        this.orderDetailSv = (NestedScrollingView) bindings[6];
        this.recycleOrderDetailAmountTitle = (TextView) bindings[17];
        this.recycleOrderDetailAmount = (TextView) bindings[18];
        this.recycleOrderDetailIdTitle = (TextView) bindings[14];
        this.orderNo = (TextView) bindings[3];
        this.orderNo.setTag(null);
        this.recycleOrderDetailNumTitle = (TextView) bindings[15];
        this.recycleOrderDetailNum = (TextView) bindings[16];
        this.recycleOrderDetailResultTitle = (TextView) bindings[21];
        this.recycleOrderDetailResult = (TextView) bindings[22];
        this.recycleOrderDetailTimeTitle = (TextView) bindings[13];
        this.orderCreatedAt = (TextView) bindings[2];
        this.orderCreatedAt.setTag(null);
        this.recycleOrderDetailTypeTitle = (TextView) bindings[19];
        this.recycleOrderDetailType = (TextView) bindings[20];
        this.commontTopTitle = (TopTitleBinding) bindings[4];
        // Registers the included binding as this binding's child.
        setContainedBinding(this.commontTopTitle);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 8 alone matches both masks in executeBindings (8 & 0xc and
            // 8 & 0xa are both nonzero), so every bound view is rewritten.
            this.mDirtyFlags = 8L;
        }
        // The child keeps its own dirty flags, so it is invalidated separately.
        this.commontTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any bit here is set or the included title binding still has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.commontTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable TitleEntity title) {
        this.title = title;
        synchronized (this) {
            // Example: from a clean state this leaves mDirtyFlags at 2. In executeBindings 2 & 0xc
            // is 0, so the three texts are skipped, and 2 & 0xa is 2, so only the title is pushed
            // to the child.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setRecordItem(@Nullable RecycleRecordItemEntity recordItem) {
        this.recordItem = recordItem;
        synchronized (this) {
            // Bit 4 matches the 0xc mask only, so a new record item rewrites the three texts but
            // leaves the title alone.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeCommontTopTitle((TopTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommontTopTitle(TopTitleBinding commontTopTitle, int fieldId) {
        // Only field id 0 from the child sets bit 1. That bit is in neither mask of
        // executeBindings, so it keeps hasPendingBindings true but rewrites none of this binding's
        // own views.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during the pass sets
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleEntity title = this.title;
        java.lang.String itemSkuName = null;
        java.lang.String orderNoString = null;
        java.lang.String createTimeString = null;
        RecycleRecordItemEntity recordItem = this.recordItem;

        if ((dirtyFlags & 0xcL) != 0) {


            // When the record item is null the three strings stay null, and the text views are
            // still set, with null.
            if (recordItem != null) {
                // read recordItem.order_no
                orderNoString = recordItem.order_no;
                // read recordItem.order_created_at
                createTimeString = recordItem.order_created_at;
                // read recordItem.item_sku_name
                itemSkuName = recordItem.item_sku_name;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.itemSkuName, itemSkuName);
            TextViewBindingAdapter.setText(this.orderNo, orderNoString);
            TextViewBindingAdapter.setText(this.orderCreatedAt, createTimeString);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.commontTopTitle.setTitleEntity(title);
        }
        // Runs on every pass, whatever the flags, so the included layout applies its own pending
        // changes.
        executeBindingsOn(this.commontTopTitle);
    }

    @NonNull
    public static RecycleOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted; any other tag, including
        // null, throws before construction.
        if (!"layout/act_recycle_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecycleOrderDetailBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare. A variable of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else if (BR.recordItem == variableId) {
            setRecordItem((RecycleRecordItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
