/*
 * Binds the screen for finding the trade password: the constructor casts seven slots into fields.
 * Slot 1 holds the included title bar, and the others hold the phone text, code and password
 * inputs, the get-code control and the confirm control. A TitleEntity set through setTitle or
 * setVariable is stored and marked with bit 0x2. executeBindings later reads and clears the locked
 * mask and hands the entity to the title bar. bind checks the root's layout tag first.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class TradePsdFindBinding extends android.databinding.ViewDataBinding {
  /**
   * Seven slots are used: the root at 0, the title bar at 1, and the five views with ids at 2 to
   * 6. This count must match the 7 passed to mapBindings.
   */
  private static final IncludedLayouts INCLUDES = new IncludedLayouts(7);
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    INCLUDES.setIncludes(0, 
                new String[] {"commont_top_title"},
                new int[] {1},
                new int[] {R.layout.commont_top_title});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.trade_find_phone_tv, 2);
    VIEWS_WITH_IDS.put(R.id.trade_find_code_et, 3);
    VIEWS_WITH_IDS.put(R.id.trade_find_get_code_tv, 4);
    VIEWS_WITH_IDS.put(R.id.trade_find_psw_et, 5);
    VIEWS_WITH_IDS.put(R.id.trade_find_sure_btn, 6);
  }
  
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  public final TopTitleBinding titleBar;
  @NonNull
  public final EditText codeEt;
  @NonNull
  public final TextView getCodeTv;
  @NonNull
  public final TextView phoneTv;
  @NonNull
  public final EditText pswEt;
  @NonNull
  public final TextView sureBtn;
  // variables
  @Nullable
  private TitleEntity titleEntity;
  /**
   * Bit 0x1 marks a title bar change, 0x2 a new title entity and 0x4 a full refresh. The -1 start
   * value is replaced during construction.
   */
  private long dirtyFlags = -1L;

  public TradePsdFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleBar = (TopTitleBinding) bindings[1];
    // The title bar is linked before the remaining views are cast. Only invalidateAll, at the end,
    // depends on it being set.
    setContainedBinding(this.titleBar);
    this.codeEt = (EditText) bindings[3];
    this.getCodeTv = (TextView) bindings[4];
    this.phoneTv = (TextView) bindings[2];
    this.pswEt = (EditText) bindings[5];
    this.sureBtn = (TextView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the whole mask with 0x4, and 0x4 alone passes the 0x6 test in
        // executeBindings.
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
    // Work still pending in the title bar makes this binding report pending too.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public void setTitle(@Nullable TitleEntity titleEntity) {
    this.titleEntity = titleEntity;
    // This ORs, so a pending title bar bit 0x1 or refresh bit 0x4 survives alongside 0x2.
    synchronized(this) {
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
        // Copy and reset happen together under the lock, so a concurrent setter's bit carries over
        // to the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TitleEntity titleEntity = this.titleEntity;
    // A mask of 0x1 gives 0x1 & 0x6 = 0, so the entity is not re-sent, though the title bar still
    // executes below.
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setTitleEntity(titleEntity);
    }
    executeBindingsOn(this.titleBar);
  }
  @NonNull
  public static TradePsdFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or mismatched tag throws, reporting the tag that was found.
    if (!"layout/act_trade_psd_find_0".equals(tag)) {
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new TradePsdFindBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The method returns false for any id other than BR.title. A non-TitleEntity value throws
    // ClassCastException.
    if (BR.title == variableId) {
      setTitle((TitleEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
