/*
 * Binds the register screen: the constructor takes eight slots, and slot 1 holds the included
 * title bar. The remaining slots hold the phone text, the code and password inputs, the get-code
 * and confirm controls and the service row. The only variable is a TitleEntity. setTitle records
 * it with dirty bit 0x2, and executeBindings later passes it to the title bar. A lock guards the
 * dirty mask, which setters and onFieldChange OR into and executeBindings reads and clears.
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

public class RegisterBinding extends android.databinding.ViewDataBinding {
  /**
   * Eight slots are used: the root at 0, the title bar at 1, and the six views with ids at 2 to 7.
   * This count must match the 8 given to mapBindings.
   */
  private static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    INCLUDES.setIncludes(0, 
                new String[] {"commont_top_title"},
                new int[] {1},
                new int[] {R.layout.commont_top_title});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.register_phone_tv, 2);
    VIEWS_WITH_IDS.put(R.id.register_code_et, 3);
    VIEWS_WITH_IDS.put(R.id.register_get_code_tv, 4);
    VIEWS_WITH_IDS.put(R.id.register_password_et, 5);
    VIEWS_WITH_IDS.put(R.id.register_sure_btn, 6);
    VIEWS_WITH_IDS.put(R.id.register_service_ll, 7);
  }
  
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final EditText codeEt;
  @NonNull
  public final TextView getCodeTv;
  @NonNull
  public final EditText passwordEt;
  @NonNull
  public final TextView phoneTv;
  @NonNull
  public final LinearLayout serviceLl;
  @NonNull
  public final TextView sureBtn;
  @Nullable
  public final TopTitleBinding titleBar;
  // variables
  @Nullable
  private TitleEntity titleEntity;
  /**
   * Bit 0x1 marks a title bar change, 0x2 a new title entity and 0x4 a full refresh. The
   * constructor's invalidateAll replaces the -1 start value with 0x4.
   */
  private long dirtyFlags = -1L;

  public RegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag held the layout name checked in bind; clearing it leaves the tag free once
    // binding is done.
    this.rootLayout.setTag(null);
    this.codeEt = (EditText) bindings[3];
    this.getCodeTv = (TextView) bindings[4];
    this.passwordEt = (EditText) bindings[5];
    this.phoneTv = (TextView) bindings[2];
    this.serviceLl = (LinearLayout) bindings[7];
    this.sureBtn = (TextView) bindings[6];
    this.titleBar = (TopTitleBinding) bindings[1];
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // This must come after titleBar is assigned, because invalidateAll calls
    // titleBar.invalidateAll.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // If this binding is clean but the title bar still has work queued, the result is still true.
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
        // Taking the mask and zeroing it in one locked step stops a setter's bit from being
        // cleared without being applied.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TitleEntity titleEntity = this.titleEntity;
    // For example, a mask of 0x2 after setTitle gives 0x2 & 0x6 = 0x2, so the entity is pushed. A
    // mask of 0x1 from a title bar change gives 0, and the push is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setTitleEntity(titleEntity);
    }
    executeBindingsOn(this.titleBar);
  }
  @NonNull
  public static RegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // Any tag other than this literal, null included, throws with the tag in the message.
    if (!"layout/act_register_0".equals(tag)) {
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new RegisterBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The method returns false for unknown ids, and a wrong value type throws ClassCastException.
    if (BR.title == variableId) {
      setTitle((TitleEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
