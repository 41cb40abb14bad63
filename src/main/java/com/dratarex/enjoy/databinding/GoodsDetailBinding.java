/*
 * Maps a goods-detail screen's view tree, rooted at a RelativeLayout tagged
 * "layout/act_goods_detail_0", into typed public fields so callers reach each view directly. The
 * static id table gives each view id a slot. The constructor asks mapBindings for a 25-slot array,
 * casts each slot into its field, wraps slot 22 in a ViewStubProxy and schedules a first rebind.
 * The layout declares no variables, so the single dirty flag only records whether a rebind is
 * pending. executeBindings clears that flag and forwards the rebind to the network-error stub's
 * binding once that stub has been inflated.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.view.NestedScrollingView;
import com.youth.banner.Banner;

public class GoodsDetailBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here and only walks plain views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout backLl;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView deliverMannerTv;
    @NonNull
    public final View detailBottomLine;
    @NonNull
    public final LinearLayout detailTop;
    @NonNull
    public final View detailTopLine;
    @NonNull
    public final TextView detailTv;
    @NonNull
    public final View discountBottom;
    @NonNull
    public final LinearLayout discountLl;
    @NonNull
    public final View discountTop;
    @NonNull
    public final TextView discountTv;
    /**
     * Starts with every bit set so a fresh binding reports pending work; the constructor's
     * invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView labelTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView priceTypeTv;
    @NonNull
    public final ViewStubProxy netErrorVs;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final View recycleBottom;
    @NonNull
    public final TextView recyclePriceTv;
    @NonNull
    public final View recycleTop;
    @NonNull
    public final TextView recycleWayTv;
    @NonNull
    public final NestedScrollingView scrollView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView sureTv;
    @NonNull
    public final TextView weightTv;

    static {
        // Each slot here must match the index the constructor reads and casts, or a field gets the
        // wrong view or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.goods_detail_srl, 1);
        sViewsWithIds.put(R.id.goods_detail_scv, 2);
        sViewsWithIds.put(R.id.goods_detail_banner, 3);
        sViewsWithIds.put(R.id.goods_detail_name_tv, 4);
        sViewsWithIds.put(R.id.goods_detail_label_tv, 5);
        sViewsWithIds.put(R.id.goods_detail_price_type_tv, 6);
        sViewsWithIds.put(R.id.goods_detail_price_tv, 7);
        sViewsWithIds.put(R.id.goods_detail_delivermanner_tv, 8);
        sViewsWithIds.put(R.id.goods_detail_weight_tv, 9);
        sViewsWithIds.put(R.id.goods_detail_recycle_top, 10);
        sViewsWithIds.put(R.id.goods_detail_recycle_price_tv, 11);
        sViewsWithIds.put(R.id.goods_detail_recycle_way_tv, 12);
        sViewsWithIds.put(R.id.goods_detail_recycle_bottom, 13);
        sViewsWithIds.put(R.id.goods_detail_discount_top, 14);
        sViewsWithIds.put(R.id.goods_detail_discount_ll, 15);
        sViewsWithIds.put(R.id.goods_detail_discount_tv, 16);
        sViewsWithIds.put(R.id.goods_detail_discount_bottom, 17);
        sViewsWithIds.put(R.id.goods_detail_detail_top_line, 18);
        sViewsWithIds.put(R.id.goods_detail_detail_top, 19);
        sViewsWithIds.put(R.id.goods_detail_detail_tv, 20);
        sViewsWithIds.put(R.id.goods_detail_detail_bottom_line, 21);
        sViewsWithIds.put(R.id.net_error_vs, 22);
        sViewsWithIds.put(R.id.goods_detail_sure_tv, 23);
        sViewsWithIds.put(R.id.goods_detail_back_ll, 24);
    }

    public GoodsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The array length 25 is the highest slot, 24 for goods_detail_back_ll, plus one for the
        // root at slot 0.
        Object[] bindings = mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds);
        this.backLl = (LinearLayout) bindings[24];
        this.banner = (Banner) bindings[3];
        this.deliverMannerTv = (TextView) bindings[8];
        this.detailBottomLine = (View) bindings[21];
        this.detailTop = (LinearLayout) bindings[19];
        this.detailTopLine = (View) bindings[18];
        this.detailTv = (TextView) bindings[20];
        this.discountBottom = (View) bindings[17];
        this.discountLl = (LinearLayout) bindings[15];
        this.discountTop = (View) bindings[14];
        this.discountTv = (TextView) bindings[16];
        this.labelTv = (TextView) bindings[5];
        this.nameTv = (TextView) bindings[4];
        this.priceTv = (TextView) bindings[7];
        this.priceTypeTv = (TextView) bindings[6];
        this.recycleBottom = (View) bindings[13];
        this.recyclePriceTv = (TextView) bindings[11];
        this.recycleTop = (View) bindings[10];
        this.recycleWayTv = (TextView) bindings[12];
        this.scrollView = (NestedScrollingView) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.sureTv = (TextView) bindings[23];
        this.weightTv = (TextView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Mapping has used the root's layout marker tag, so it is cleared; setRootTag below links
        // this binding to the view in its place.
        this.rootLayout.setTag(null);
        // The stub is held through a proxy because inflating it replaces it in the tree; the proxy
        // tracks the inflated view and its binding, and setContainingBinding makes this binding
        // their parent.
        this.netErrorVs = new ViewStubProxy((ViewStub) bindings[22]);
        this.netErrorVs.setContainingBinding(this);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads share this lock, so a reset in executeBindings and a concurrent
        // invalidate cannot interleave.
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

    /**
     * The super call registered 0 observable fields, so this always reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated with a layout that has a binding;
        // until then there is nothing to forward.
        if (this.netErrorVs.getBinding() != null) {
            executeBindingsOn(this.netErrorVs.getBinding());
        }
    }

    @NonNull
    public static GoodsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag, including
        // null, ends in a RuntimeException that names the tag found.
        if ("layout/act_goods_detail_0".equals(view.getTag())) {
            return new GoodsDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
