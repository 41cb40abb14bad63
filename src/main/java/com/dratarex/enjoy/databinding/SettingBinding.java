/*
 * Binds the settings screen: the constructor casts seventeen slots into fields. These are the
 * root, an included title bar, and rows for passwords, address, bank card, alipay, weixin, about,
 * phone and quit, some with an arrow image and an account text. The only bound variable is a
 * TitleEntity, passed to the title bar. Setters mark bits in a locked dirty mask and request a
 * rebind, and executeBindings consumes the mask. bind accepts only a root tagged with this
 * layout's name.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class SettingBinding extends android.databinding.ViewDataBinding {
  /**
   * There are 17 slots: the root at 0, the title bar at 1, and the 15 views with ids at 2 to 16.
   * This count must match the 17 passed to mapBindings.
   */
  private static final IncludedLayouts INCLUDES = new IncludedLayouts(17);
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    INCLUDES.setIncludes(0, 
                new String[] {"commont_top_title"},
                new int[] {1},
                new int[] {R.layout.commont_top_title});
    // Each resource id maps to a slot. The slot numbers, not the order of the put calls, decide
    // which index of bindings each view lands at in the constructor.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.setting_change_psd_ll, 2);
    VIEWS_WITH_IDS.put(R.id.setting_trade_psd_ll, 3);
    VIEWS_WITH_IDS.put(R.id.setting_address_ll, 4);
    VIEWS_WITH_IDS.put(R.id.setting_my_bank_card_ll, 5);
    VIEWS_WITH_IDS.put(R.id.setting_bank_more_iv, 6);
    VIEWS_WITH_IDS.put(R.id.setting_bank_account_tv, 7);
    VIEWS_WITH_IDS.put(R.id.setting_alipay_ll, 8);
    VIEWS_WITH_IDS.put(R.id.setting_alipay_more_iv, 9);
    VIEWS_WITH_IDS.put(R.id.setting_alipay_account_tv, 10);
    VIEWS_WITH_IDS.put(R.id.setting_weixin_ll, 11);
    VIEWS_WITH_IDS.put(R.id.setting_weixin_more_iv, 12);
    VIEWS_WITH_IDS.put(R.id.setting_weixin_account_tv, 13);
    VIEWS_WITH_IDS.put(R.id.setting_about_ll, 14);
    VIEWS_WITH_IDS.put(R.id.quit_btn, 15);
    VIEWS_WITH_IDS.put(R.id.setting_change_phone_ll, 16);
  }
  
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView quitBtn;
  @NonNull
  public final RelativeLayout aboutLl;
  @NonNull
  public final RelativeLayout addressLl;
  @NonNull
  public final TextView alipayAccountTv;
  @NonNull
  public final RelativeLayout alipayLl;
  @NonNull
  public final ImageView alipayMoreIv;
  @NonNull
  public final TextView bankAccountTv;
  @NonNull
  public final ImageView bankMoreIv;
  @NonNull
  public final RelativeLayout changePsdLl;
  @NonNull
  public final RelativeLayout changePhoneLl;
  @NonNull
  public final RelativeLayout myBankCardLl;
  @NonNull
  public final RelativeLayout tradePsdLl;
  @NonNull
  public final TextView weixinAccountTv;
  @NonNull
  public final RelativeLayout weixinLl;
  @NonNull
  public final ImageView weixinMoreIv;
  @Nullable
  public final TopTitleBinding titleBar;
  // variables
  @Nullable
  private TitleEntity titleEntity;
  /**
   * Bit 0x1 marks a title bar change, 0x2 a new title entity and 0x4 a full refresh. The -1 start
   * value is overwritten by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // The returned array is indexed by slot, so each cast below relies on the index set in
    // VIEWS_WITH_IDS or INCLUDES. A slot whose view type differs from the cast throws
    // ClassCastException here.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.quitBtn = (TextView) bindings[15];
    this.aboutLl = (RelativeLayout) bindings[14];
    this.addressLl = (RelativeLayout) bindings[4];
    this.alipayAccountTv = (TextView) bindings[10];
    this.alipayLl = (RelativeLayout) bindings[8];
    this.alipayMoreIv = (ImageView) bindings[9];
    this.bankAccountTv = (TextView) bindings[7];
    this.bankMoreIv = (ImageView) bindings[6];
    this.changePsdLl = (RelativeLayout) bindings[2];
    this.changePhoneLl = (RelativeLayout) bindings[16];
    this.myBankCardLl = (RelativeLayout) bindings[5];
    this.tradePsdLl = (RelativeLayout) bindings[3];
    this.weixinAccountTv = (TextView) bindings[13];
    this.weixinLl = (RelativeLayout) bindings[11];
    this.weixinMoreIv = (ImageView) bindings[12];
    this.titleBar = (TopTitleBinding) bindings[1];
    // This links the included title bar to this binding, so executeBindingsOn can later run its
    // bindings.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // This must stay after titleBar is assigned, since invalidateAll dereferences it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because a full refresh supersedes any bits set before.
        dirtyFlags = 0x4L;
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
    // Work pending in the title bar counts as pending here too.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public void setTitle(@Nullable TitleEntity titleEntity) {
    this.titleEntity = titleEntity;
    synchronized(this) {
        // This ORs, so an earlier full-refresh bit 0x4 still pending is kept alongside 0x2.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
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
    synchronized(this) {
        // The mask is copied and zeroed in one locked step, so bits set after this point wait for
        // the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TitleEntity titleEntity = this.titleEntity;
    // Mask 0x6 joins the entity bit 0x2 and the refresh bit 0x4. The first pass after construction
    // carries 0x4 and so pushes the entity even when it is still null.
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setTitleEntity(titleEntity);
    }
    executeBindingsOn(this.titleBar);
  }
  @NonNull
  public static SettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A missing or different tag raises RuntimeException with the tag in the message.
    if (!"layout/act_setting_0".equals(tag)) {
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new SettingBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.title is accepted; any other id returns false without touching the mask.
    if (BR.title == variableId) {
      setTitle((TitleEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
