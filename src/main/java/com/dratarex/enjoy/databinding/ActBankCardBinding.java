/*
 * Binds the bank-card form: a root LinearLayout with an included title bar that has its own
 * TopTitleBinding, four EditText fields and a confirm TextView. The constructor maps the views
 * into fixed slots and calls invalidateAll, so the first pass hands the current TitleEntity to the
 * title bar. setEntity sets dirty bit 0x2 and a title-bar change sets 0x1. executeBindings takes
 * and clears the bits under the object lock, passes the entity on for 0x2 or 0x4, then runs the
 * title bar's own pending bindings.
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

public class ActBankCardBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the mapBindings array; slots 0 and 1 belong to the root and
     * the title bar, so these ids start at 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText bankCardIdCardEt;
    @NonNull
    public final EditText bankCardNameEt;
    @NonNull
    public final EditText bankCardNoEt;
    @NonNull
    public final EditText bankCardPhoneEt;
    @NonNull
    public final TextView bankCardSureTv;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(7);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_card_name_et, 2);
        sViewsWithIds.put(R.id.bank_card_id_card_et, 3);
        sViewsWithIds.put(R.id.bank_card_no_et, 4);
        sViewsWithIds.put(R.id.bank_card_phone_et, 5);
        sViewsWithIds.put(R.id.bank_card_sure_tv, 6);
    }


    public ActBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The count 7 is the highest slot in sViewsWithIds, 6, plus one; a smaller count would
        // leave the casts below reading past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.bankCardIdCardEt = (EditText) bindings[3];
        this.bankCardNameEt = (EditText) bindings[2];
        this.bankCardNoEt = (EditText) bindings[4];
        this.bankCardPhoneEt = (EditText) bindings[5];
        this.bankCardSureTv = (TextView) bindings[6];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        mCommontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.mCommontTopTitle);
        setRootTag(root);
        // Marks everything dirty so the first pass gives mEntity, still null unless it was set, to
        // the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Notifies property id 7 on this binding before scheduling the rebind.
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
            // Flags are copied and zeroed in one locked step, so a setEntity that runs after this
            // point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // Example: after the constructor 0x4 & 0x6 = 0x4, so the entity is passed; if only the
        // title bar reported a change, 0x1 & 0x6 = 0, and only its own bindings run below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        executeBindingsOn(this.mCommontTopTitle);
    }

    @NonNull
    public static ActBankCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other tag fails this check and throws before any view is mapped.
        if (!"layout/act_bank_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActBankCardBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.entity and leaves state unchanged.
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
