/*
 * Binds the recycle confirmation screen: the constructor casts thirteen slots into fields, and the
 * included title bar sits at slot 2. Two variables feed the views. The TitleEntity goes to the
 * title bar, and the item_sku_name of a RecycleOrderSureInfoEntity goes to skuNameTv. Each setter
 * ORs its own dirty bit and requests a rebind. executeBindings takes and clears the mask under the
 * lock, then applies only the parts whose bits are set. bind checks the root's layout tag before
 * constructing.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.RecycleOrderSureInfoEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.view.NestedScrollingView;

public class RecycleSureBinding extends android.databinding.ViewDataBinding {
  /**
   * Thirteen slots are used: the root at 0, skuNameTv at 1, the title bar at 2, and the views with
   * ids at 3 to 12. This count must match the 13 passed to mapBindings.
   */
  private static final IncludedLayouts INCLUDES = new IncludedLayouts(13);
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    INCLUDES.setIncludes(0, 
                new String[] {"commont_top_title"},
                new int[] {2},
                new int[] {R.layout.commont_top_title});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.recycle_sure_rl, 3);
    VIEWS_WITH_IDS.put(R.id.order_sure_sv, 4);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_img_iv, 5);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_price_tv, 6);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_total_num_tv, 7);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_minus_tv, 8);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_num_tv, 9);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_add_tv, 10);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_amount_tv, 11);
    VIEWS_WITH_IDS.put(R.id.recycle_sure_tv, 12);
  }
  
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final NestedScrollingView scrollView;
  @NonNull
  public final TextView addTv;
  @NonNull
  public final TextView amountTv;
  @NonNull
  public final ImageView imageIv;
  @NonNull
  public final TextView minusTv;
  @NonNull
  public final TextView skuNameTv;
  @NonNull
  public final EditText numEt;
  @NonNull
  public final TextView priceTv;
  @NonNull
  public final RelativeLayout recycleSureRl;
  @NonNull
  public final TextView totalNumTv;
  @NonNull
  public final TextView sureTv;
  @Nullable
  public final TopTitleBinding titleBar;
  // variables
  @Nullable
  private TitleEntity titleEntity;
  @Nullable
  private RecycleOrderSureInfoEntity recycleOrderSureInfo;
  /**
   * Bit 0x1 marks a title bar change, 0x2 a new title entity, 0x4 new order info and 0x8 a full
   * refresh. The -1 start value is overwritten by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;

  public RecycleSureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.scrollView = (NestedScrollingView) bindings[4];
    this.addTv = (TextView) bindings[10];
    this.amountTv = (TextView) bindings[11];
    this.imageIv = (ImageView) bindings[5];
    this.minusTv = (TextView) bindings[8];
    // Slot 1 has no entry in VIEWS_WITH_IDS; it is a bound view located through the tag
    // mapBindings reads, and that tag is cleared next, as the root's is.
    this.skuNameTv = (TextView) bindings[1];
    this.skuNameTv.setTag(null);
    this.numEt = (EditText) bindings[9];
    this.priceTv = (TextView) bindings[6];
    this.recycleSureRl = (RelativeLayout) bindings[3];
    this.totalNumTv = (TextView) bindings[7];
    this.sureTv = (TextView) bindings[12];
    this.titleBar = (TopTitleBinding) bindings[2];
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // This runs last because invalidateAll calls into titleBar, so that field must be set first.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x8 alone is enough, because every mask tested in executeBindings includes 0x8.
        dirtyFlags = 0x8L;
    }
    this.titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public void setTitle(@Nullable TitleEntity titleEntity) {
    this.titleEntity = titleEntity;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  /**
   * Only this setter sets 0x4, so the name text is rewritten only after this call or after a full
   * refresh.
   */
  public void setRecycleOrderSureInfo(@Nullable RecycleOrderSureInfoEntity recycleOrderSureInfo) {
    this.recycleOrderSureInfo = recycleOrderSureInfo;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleBar((TopTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(TopTitleBinding TitleBar, int fieldId) {
    // field id 0 means every property changed
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under one lock keeps a concurrent setter's bit for the following pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TitleEntity titleEntity = this.titleEntity;
    RecycleOrderSureInfoEntity recycleOrderSureInfo = this.recycleOrderSureInfo;
    java.lang.String recycleOrderSureInfoItemSkuName = null;

    // Mask 0xc is 0x4 | 0x8. For example, with dirtyFlags 0x4 after setRecycleOrderSureInfo, 0x4 &
    // 0xc is nonzero, so the name is read.
    if ((dirtyFlags & 0xcL) != 0) {

        // When the info is null, the name stays null, and that null is what gets written to
        // skuNameTv.
        if (recycleOrderSureInfo != null) {
            // read recycleOrderSureInfo.item_sku_name
            recycleOrderSureInfoItemSkuName = recycleOrderSureInfo.item_sku_name;
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.skuNameTv, recycleOrderSureInfoItemSkuName);
    }
    // Mask 0xa is 0x2 | 0x8. A mask holding only the order bit 0x4 gives 0x4 & 0xa = 0, so the
    // title bar keeps its entity.
    if ((dirtyFlags & 0xaL) != 0) {
        this.titleBar.setTitleEntity(titleEntity);
    }
    // This runs on every pass, so the title bar flushes its own pending work even when no entity
    // was pushed.
    executeBindingsOn(this.titleBar);
  }
  @NonNull
  public static RecycleSureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or different tag throws and reports the tag found.
    if (!"layout/act_recycle_sure_0".equals(tag)) {
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new RecycleSureBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The method returns true only for the two known ids. A value of the wrong type throws
    // ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((TitleEntity) variable);
    } else if (BR.recycleOrderSureInfo == variableId) {
      setRecycleOrderSureInfo((RecycleOrderSureInfoEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
