/*
 * Binds the nickname screen: a root LinearLayout with an included title bar, the nickname EditText
 * and a delete ImageView. It keeps one TitleEntity and a dirty-bit word. setEntity or a title-bar
 * change marks bits. executeBindings clears them under the lock, passes the entity to the title
 * bar for bits 0x2 or 0x4, and runs the title bar's own pending bindings.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class ActChangeNickNameBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView changeNickNameDeleteIv;
    @NonNull
    public final EditText changeNickNameEt;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    /**
     * Held only to be forwarded to the title bar; null until setEntity or setVariable gives it a
     * value.
     */
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(4);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        // The EditText takes slot 2 and the ImageView slot 3, so mapBindings below needs 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_nick_name_et, 2);
        sViewsWithIds.put(R.id.change_nick_name_delete_iv, 3);
    }


    public ActChangeNickNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The included title bar is created in slot 1 as a TopTitleBinding and cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.changeNickNameDeleteIv = (ImageView) bindings[3];
        this.changeNickNameEt = (EditText) bindings[2];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        mCommontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.mCommontTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 replaces any bits already set, since full invalidation covers them.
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
        // A null entity is allowed and is passed on to the title bar as null.
        this.mEntity = Entity;
        synchronized (this) {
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
        // Returns true only for field id 0; that result tells the caller a rebind is needed.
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
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // If setEntity ran after the last pass, the flags hold 0x2; 0x2 & 0x6 = 0x2, so the title
        // bar receives the new entity.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        // Runs on every pass, so title-bar changes marked by bit 0x1 still reach its views.
        executeBindingsOn(this.mCommontTopTitle);
    }

    @NonNull
    public static ActChangeNickNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag is missing or different, before any view lookup.
        if (!"layout/act_change_nick_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActChangeNickNameBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            // Unknown ids fall to the else branch and return false.
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
