/*
 * Binds the about screen's view tree: the constructor casts the slots found by mapBindings into
 * fields, with an included title bar at slot 1. A bitmask of dirty flags records what must reach
 * the views. setTitle and invalidateAll set bits, and so does a title-bar change reported through
 * onFieldChange. executeBindings reads and clears the mask under the lock, then forwards the
 * TitleEntity to the title bar. bind only builds the object when the root carries the expected
 * layout tag.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class AboutBinding extends android.databinding.ViewDataBinding {
  /**
   * Six slots are used: the root at 0, the title bar at 1, and the four views with ids at 2 to 5.
   * This count must match the 6 passed to mapBindings.
   */
  private static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    INCLUDES.setIncludes(0, 
                new String[] {"commont_top_title"},
                new int[] {1},
                new int[] {R.layout.commont_top_title});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.about_us_ll, 2);
    VIEWS_WITH_IDS.put(R.id.about_feedback_ll, 3);
    VIEWS_WITH_IDS.put(R.id.about_clear_cache_ll, 4);
    VIEWS_WITH_IDS.put(R.id.about_clear_cache_num_tv, 5);
  }
  
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout clearCacheLl;
  @NonNull
  public final TextView clearCacheNumTv;
  @NonNull
  public final RelativeLayout feedbackLl;
  @NonNull
  public final RelativeLayout aboutUsLl;
  @Nullable
  public final TopTitleBinding titleBar;
  // variables
  @Nullable
  private TitleEntity titleEntity;
  /**
   * Bit 0x1 marks a title bar change, 0x2 a new title entity and 0x4 a full refresh. The -1 start
   * value is replaced when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public AboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Each slot holds whatever sits at the index given in INCLUDES or VIEWS_WITH_IDS, so every
    // cast below depends on those indices.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
    this.clearCacheLl = (RelativeLayout) bindings[4];
    this.clearCacheNumTv = (TextView) bindings[5];
    this.feedbackLl = (RelativeLayout) bindings[3];
    this.aboutUsLl = (RelativeLayout) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleBar = (TopTitleBinding) bindings[1];
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // This runs last because invalidateAll dereferences titleBar, which must already be assigned.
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
    // Pending work inside the included title bar also counts as pending for this binding.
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
    // The mask is copied and cleared together under the lock, so a setter that runs meanwhile sets
    // its bit again for the next pass instead of having it lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TitleEntity titleEntity = this.titleEntity;
    // Mask 0x6 covers a new entity (0x2) and a full refresh (0x4). After construction the mask is
    // 0x4, so the entity is pushed; a mask of only 0x1 skips this step.
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setTitleEntity(titleEntity);
    }
    // The title bar's own pending bindings run even when its entity was not reassigned.
    executeBindingsOn(this.titleBar);
  }
  @NonNull
  public static AboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null tag or any other tag fails this equals check and throws, naming the tag that was
    // found.
    if (!"layout/act_about_0".equals(tag)) {
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new AboutBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false. A value of the wrong type fails the cast with
    // ClassCastException.
    if (BR.title == variableId) {
      setTitle((TitleEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
