/*
 * Binds the reset-password screen: a root LinearLayout with an included title bar, a phone
 * TextView, code and password EditTexts, a get-code TextView and a confirm TextView. The
 * constructor fills these fields from mapBindings and calls invalidateAll, so the title bar gets
 * the current TitleEntity on the first pass. Changes are kept as bits in mDirtyFlags under the
 * object lock. executeBindings clears them, forwards the entity when bit 0x2 or 0x4 is set, and
 * runs the title bar's pending bindings on every pass.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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

public class ActForgetPsdBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText forgetpsdCodeEt;
    @NonNull
    public final TextView forgetpsdGetCodeTv;
    @NonNull
    public final EditText forgetpsdPasswordEt;
    @NonNull
    public final TextView forgetpsdPhoneTv;
    @NonNull
    public final TextView forgetpsdSureBtn;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;

    static {
        // The 7 here and in mapBindings below must agree with the largest slot in sViewsWithIds,
        // 6, plus one.
        sIncludes = new IncludedLayouts(7);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forgetpsd_phone_tv, 2);
        sViewsWithIds.put(R.id.forgetpsd_code_et, 3);
        sViewsWithIds.put(R.id.forgetpsd_get_code_tv, 4);
        sViewsWithIds.put(R.id.forgetpsd_password_et, 5);
        sViewsWithIds.put(R.id.forgetpsd_sure_btn, 6);
    }


    public ActForgetPsdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Returns one entry per slot: views for the ids below, and the title bar binding at slot
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.forgetpsdCodeEt = (EditText) bindings[3];
        this.forgetpsdGetCodeTv = (TextView) bindings[4];
        this.forgetpsdPasswordEt = (EditText) bindings[5];
        this.forgetpsdPhoneTv = (TextView) bindings[2];
        this.forgetpsdSureBtn = (TextView) bindings[6];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then associates the root view with this binding.
        this.mRootView.setTag(null);
        mCommontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.mCommontTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation overwrites any earlier bits with 0x4, which the 0x6 mask in
            // executeBindings picks up.
            mDirtyFlags = 0x4L;
        }
        mCommontTopTitle.invalidateAll();
        requestRebind();
    }

    // 自身有脏标记或标题栏仍有待绑定的数据时返回 true
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCommontTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setEntity(@Nullable TitleEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear property id 7 before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {// 判断执行哪个 onChange 方法
            case 0:
                return onChangeCommontTopTitle((TopTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommontTopTitle(TopTitleBinding commontTopTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so flags set by a later setEntity are not cleared unseen.
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // Example: 0x4 after invalidateAll gives 0x4 & 0x6 = 0x4, and the entity, possibly null,
        // is forwarded; 0x1 gives 0, and it is not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        executeBindingsOn(this.mCommontTopTitle);
    }

    @NonNull
    public static ActForgetPsdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws here, so bind never constructs a binding for an
        // untagged or differently tagged view.
        if (!"layout/act_forget_psd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActForgetPsdBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false with no change.
        if (BR.entity == variableId) {
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
