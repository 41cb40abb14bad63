/*
 * Binds the change-phone screen: a root LinearLayout with an included title bar, a TextView for
 * the current number, EditTexts for the new number and the code, a get-code TextView and a confirm
 * TextView. The only bound data is a TitleEntity passed on to the title bar. Setting the entity
 * marks bit 0x2, and a title-bar change marks bit 0x1 through onFieldChange. executeBindings
 * clears the bits under the lock before it forwards the entity and runs the title bar's bindings.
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

public class ActChangePhoneBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText changePhoneCodeEt;
    @NonNull
    public final TextView changePhoneCurTv;
    @NonNull
    public final EditText changePhoneEt;
    @NonNull
    public final TextView changePhoneGetCodeTv;
    @NonNull
    public final TextView changePhoneSureBtn;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 is the root, 1 the title bar, and 2 to 6 the ids listed below.
        sIncludes = new IncludedLayouts(7);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_phone_cur_tv, 2);
        sViewsWithIds.put(R.id.change_phone_et, 3);
        sViewsWithIds.put(R.id.change_phone_get_code_tv, 4);
        sViewsWithIds.put(R.id.change_phone_code_et, 5);
        sViewsWithIds.put(R.id.change_phone_sure_btn, 6);
    }


    public ActChangePhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed here is the number of observed local fields; onFieldChange handles its only
        // slot, 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.changePhoneCodeEt = (EditText) bindings[5];
        this.changePhoneCurTv = (TextView) bindings[2];
        this.changePhoneEt = (EditText) bindings[3];
        this.changePhoneGetCodeTv = (TextView) bindings[4];
        // The confirm control is bound as a TextView, not a Button.
        this.changePhoneSureBtn = (TextView) bindings[6];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        mCommontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.mCommontTopTitle);
        setRootTag(root);
        // Runs last because it calls mCommontTopTitle, which is assigned above.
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
            // Bit 0x2 is ORed in, so bits already waiting, such as 0x1, are kept.
            mDirtyFlags |= 0x2L;
        }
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
            // Reading and zeroing in one synchronized block keeps a concurrent flag update from
            // being wiped between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // With flags 0x5 (title bar plus full invalidation), 0x5 & 0x6 = 0x4, so the entity is
        // passed; with 0x1 alone nothing is passed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        executeBindingsOn(this.mCommontTopTitle);
    }

    @NonNull
    public static ActChangePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this string, null included, throws a RuntimeException.
        if (!"layout/act_change_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActChangePhoneBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            // A value of another type under BR.entity fails this cast.
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
