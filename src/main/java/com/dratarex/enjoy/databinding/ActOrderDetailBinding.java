/*
 * Binds the order-detail screen. It maps the inflated view tree into typed view fields, holds
 * three nullable model objects (title, goods and order) and copies their fields into text views.
 * Each setter stores its object, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and refreshes only the views
 * whose bits are set. An included title layout has its own binding; it receives the title object
 * and is flushed at the end of every pass. The constructor calls invalidateAll, so the first pass
 * writes every bound view even if no setter has run.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.OrderDetail_Goods;
import com.dratarex.enjoy.entity.OrderDetail_Order;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.util.PriceFormatter;
import com.dratarex.enjoy.view.NestedScrollingView;

public class ActOrderDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array. Slots 8 to 32 are filled by id
     * lookup, slot 0 is the root, slot 7 is the included title binding, and slots 1 to 6 are the
     * views that receive bound text.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView addressDetailTv;
    @NonNull
    public final LinearLayout addressInfoLl;
    @NonNull
    public final View addressInfoTop;
    /**
     * Binding of the included title layout. It is registered as a contained binding, receives the
     * title object in executeBindings, and is invalidated and checked for pending work together
     * with this binding.
     */
    @Nullable
    public final TopTitleBinding titleBinding;
    @NonNull
    public final TextView addressNameTv;
    @NonNull
    public final TextView addressPhoneTv;
    @NonNull
    public final TextView amountTitleTv;
    @NonNull
    public final TextView amountTopTv;
    @NonNull
    public final TextView amountBottomTitleTv;
    @NonNull
    public final TextView amountBottomTv;
    @NonNull
    public final RelativeLayout bottomOptionLl;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView deliverMannerTv;
    @NonNull
    public final LinearLayout extraLl;
    @NonNull
    public final ImageView goodsImgIv;
    @NonNull
    public final TextView goodsNameTv;
    @NonNull
    public final TextView noTitleTv;
    @NonNull
    public final TextView orderNoTv;
    @NonNull
    public final TextView numTitleTv;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView goodsPriceTv;
    @NonNull
    public final TextView priceTypeTv;
    @NonNull
    public final RelativeLayout orderDetailRl;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView statusTitleTv;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final NestedScrollingView scrollView;
    @NonNull
    public final TextView orderTimeTv;
    @NonNull
    public final TextView topStatusTv;
    @NonNull
    public final TextView orderDetailTv;
    @NonNull
    public final TextView payAmountTypeTv;
    @NonNull
    public final TextView orderTimeTitleTv;
    /**
     * Each bit marks one source of change: 0x1 means the title binding changed, 0x2 the title, 0x4
     * the goods, 0x8 the order, and 0x10 means redraw everything. The field starts at -1 (all bits
     * set) until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1;
    /**
     * The three model objects are read only inside executeBindings, and any of them may be null; a
     * null object leaves every value taken from it null.
     */
    @Nullable
    private TitleEntity title;
    @Nullable
    private OrderDetail_Goods goods;
    @Nullable
    private OrderDetail_Order order;

    static {
        sIncludes = new IncludedLayouts(33);
        // The root (slot 0) includes one layout, and the binding for that layout is stored in slot
        // 7 of the 33-slot array that mapBindings builds.
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{7}, new int[]{R.layout.commont_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_detail_srl, 8);
        sViewsWithIds.put(R.id.order_detail_rl, 9);
        sViewsWithIds.put(R.id.order_detail_sv, 10);
        sViewsWithIds.put(R.id.order_detail_top_status_tv, 11);
        sViewsWithIds.put(R.id.order_detail_img_iv, 12);
        sViewsWithIds.put(R.id.order_detail_price_type_tv, 13);
        sViewsWithIds.put(R.id.order_detail_delivermanner_tv, 14);
        sViewsWithIds.put(R.id.order_detail_address_info_top, 15);
        sViewsWithIds.put(R.id.order_detail_address_info_ll, 16);
        sViewsWithIds.put(R.id.order_detail_address_name_tv, 17);
        sViewsWithIds.put(R.id.order_detail_address_phone_tv, 18);
        sViewsWithIds.put(R.id.order_detail_address_detail_tv, 19);
        sViewsWithIds.put(R.id.order_detail_no_title_tv, 20);
        sViewsWithIds.put(R.id.order_time_title_tv, 21);
        sViewsWithIds.put(R.id.order_detail_num_title_tv, 22);
        sViewsWithIds.put(R.id.order_detail_num_tv, 23);
        sViewsWithIds.put(R.id.order_detail_amount_title_tv, 24);
        sViewsWithIds.put(R.id.order_detail_status_title_tv, 25);
        sViewsWithIds.put(R.id.order_detail_status_tv, 26);
        sViewsWithIds.put(R.id.order_detail_extra_ll, 27);
        sViewsWithIds.put(R.id.order_detail_bottom_option_ll, 28);
        sViewsWithIds.put(R.id.order_detail_bottom_amount_title_tv, 29);
        sViewsWithIds.put(R.id.order_pay_amount_type_tv, 30);
        sViewsWithIds.put(R.id.order_detail_tv, 31);
        sViewsWithIds.put(R.id.order_detail_cancel_tv, 32);
    }

    public ActOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0, the
        // included title binding.
        super(bindingComponent, root, 1);
        // Walks the root's view tree and returns 33 entries, each a view or the included binding,
        // indexed by the slots declared in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.addressDetailTv = (TextView) bindings[19];
        this.addressInfoLl = (LinearLayout) bindings[16];
        this.addressInfoTop = (View) bindings[15];
        this.addressNameTv = (TextView) bindings[17];
        this.addressPhoneTv = (TextView) bindings[18];
        this.amountTitleTv = (TextView) bindings[24];
        this.amountTopTv = (TextView) bindings[5];
        // Views that take bound text carry a binding tag in the layout so that mapBindings can
        // find them; once a view is captured, its tag is cleared.
        this.amountTopTv.setTag(null);
        this.amountBottomTitleTv = (TextView) bindings[29];
        this.amountBottomTv = (TextView) bindings[6];
        this.amountBottomTv.setTag(null);
        this.bottomOptionLl = (RelativeLayout) bindings[28];
        this.cancelTv = (TextView) bindings[32];
        this.deliverMannerTv = (TextView) bindings[14];
        this.extraLl = (LinearLayout) bindings[27];
        this.goodsImgIv = (ImageView) bindings[12];
        this.goodsNameTv = (TextView) bindings[1];
        this.goodsNameTv.setTag(null);
        this.noTitleTv = (TextView) bindings[20];
        this.orderNoTv = (TextView) bindings[3];
        this.orderNoTv.setTag(null);
        this.numTitleTv = (TextView) bindings[22];
        this.numTv = (TextView) bindings[23];
        this.goodsPriceTv = (TextView) bindings[2];
        this.goodsPriceTv.setTag(null);
        this.priceTypeTv = (TextView) bindings[13];
        this.orderDetailRl = (RelativeLayout) bindings[9];
        this.refreshLayout = (SmartRefreshLayout) bindings[8];
        this.statusTitleTv = (TextView) bindings[25];
        this.statusTv = (TextView) bindings[26];
        this.scrollView = (NestedScrollingView) bindings[10];
        this.orderTimeTv = (TextView) bindings[4];
        this.orderTimeTv.setTag(null);
        this.topStatusTv = (TextView) bindings[11];
        this.orderDetailTv = (TextView) bindings[31];
        this.payAmountTypeTv = (TextView) bindings[30];
        this.orderTimeTitleTv = (TextView) bindings[21];
        this.titleBinding = (TopTitleBinding) bindings[7];
        // Registers the included binding as a child so that its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all bound views and hands the title to
        // the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the redraw-everything bit, and each mask in executeBindings (0x14, 0x18,
                // 0x12) contains it.
                mDirtyFlags = 0x10L;
        }
        // The included title binding is invalidated as well, so its own views are also rewritten
        // on the next pass.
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

    /**
     * Stores the title and sets bit 0x2. The title reaches the screen only when executeBindings
     * passes it to the included binding.
     */
    public void setTitle(@Nullable TitleEntity Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which refreshes only the goods name and goods price views; the order views
     * stay as they are unless their own bit is set.
     */
    public void setGoods(@Nullable OrderDetail_Goods Goods) {
        this.goods = Goods;
        // The bit is set under the lock so that it cannot be lost while executeBindings copies and
        // clears the flags on another thread.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Sets bit 0x8, which refreshes the order number, the creation time and both amount views.
     */
    public void setOrder(@Nullable OrderDetail_Order Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                        // Bit 0x1 records that the title binding changed. Returning true tells the
                        // data binding runtime that a rebind is needed.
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
            // The flags are copied and reset under the lock. Any change made while this pass runs
            // sets new bits and causes a later pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderAmountFmt = null;
        com.dratarex.enjoy.entity.OrderDetail_Goods goods = this.goods;
        com.dratarex.enjoy.entity.OrderDetail_Order order = this.order;
        com.dratarex.enjoy.entity.TitleEntity title = this.title;
        java.lang.String goodsPriceFmt = null;
        java.lang.String goodsName = null;
        java.lang.String orderNo = null;
        java.lang.String orderCreateTime = null;
        java.lang.String goodsPrice = null;

        // Worked case: after only setGoods, dirtyFlags is 0x4. Then 0x4 & 0x14 is nonzero, so this
        // block runs, while 0x4 & 0x18 is 0, so the order block below is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            if (goods != null) {
                goodsPriceFmt = goods.price_fmt;
                goodsName = goods.name;
            }
            // The formatter is called even when goods is null, in which case it receives null.
            goodsPrice = PriceFormatter.formatPrice(goodsPriceFmt);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (order != null) {
                orderNo = order.order_no;
                orderCreateTime = order.created_at;
                orderAmountFmt = order.amount_fmt;
            }
            // The raw amount string is replaced by its formatted form, so both amount views below
            // show the same formatted value.
            orderAmountFmt = PriceFormatter.formatPrice(orderAmountFmt);
        }
        // Views are written only after all values are computed. Each write group uses the same
        // mask as its computation above, so a view is written only with a value that was just
        // recomputed.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.amountTopTv, orderAmountFmt);
            TextViewBindingAdapter.setText(this.amountBottomTv, orderAmountFmt);
            TextViewBindingAdapter.setText(this.orderNoTv, orderNo);
            TextViewBindingAdapter.setText(this.orderTimeTv, orderCreateTime);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameTv, goodsName);
            TextViewBindingAdapter.setText(this.goodsPriceTv, goodsPrice);
        }
        // Title changes and full invalidation (0x2 or 0x10) hand the title object to the included
        // binding; bit 0x1 alone gives 0x1 & 0x12 = 0, so it does not reach this call.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleBinding.setTitleEntity(title);
        }
        // This runs at the end of every pass, even when no mask matched, so the included layout
        // applies the title it was just given.
        executeBindingsOn(titleBinding);
    }
    @NonNull
    public static ActOrderDetailBinding bindOrderDetail(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/act_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderDetailBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((TitleEntity) variable);
        } else if (BR.goods == variableId) {
            setGoods((OrderDetail_Goods) variable);
        } else if (BR.order == variableId) {
            setOrder((OrderDetail_Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
