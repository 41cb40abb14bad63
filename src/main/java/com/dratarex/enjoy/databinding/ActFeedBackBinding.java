/*
 * Binds the feedback screen: a root LinearLayout with an included title bar, an input EditText, a
 * count TextView, a RecyclerView for images and a commit TextView. These views are only exposed as
 * fields; the sole bound value is a TitleEntity forwarded to the title bar. setEntity sets dirty
 * bit 0x2 and a title-bar change sets 0x1. executeBindings clears the bits under the lock,
 * forwards the entity on 0x2 or 0x4 and then runs the title bar's pending bindings.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class ActFeedBackBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView commitBtn;
    @NonNull
    public final RecyclerView feedbackImgRlv;
    @NonNull
    public final EditText feedbackInputEt;
    @NonNull
    public final TextView feedbackNumberTv;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(6);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        // Slots 2 to 5 go to the four ids below; together with the root and the title bar this
        // gives the 6 slots used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_input_et, 2);
        sViewsWithIds.put(R.id.feedback_number_tv, 3);
        sViewsWithIds.put(R.id.feedback_img_rlv, 4);
        sViewsWithIds.put(R.id.commit_btn, 5);
    }


    public ActFeedBackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.commitBtn = (TextView) bindings[5];
        // The image list is exposed as a RecyclerView; nothing in this binding sets its adapter or
        // data.
        this.feedbackImgRlv = (RecyclerView) bindings[4];
        this.feedbackInputEt = (EditText) bindings[2];
        this.feedbackNumberTv = (TextView) bindings[3];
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
            mDirtyFlags = 0x4L;
        }
        // The title bar is invalidated with this binding, so both rebind in the next pass.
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
        // Stored without a lock; the dirty bit is set under the lock right after.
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
        // Field id 0 sets bit 0x1 and returns true; any other id returns false and leaves the
        // flags alone.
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
            // Zeroed in the same lock that reads it, so an update arriving later is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // Example: flags 0x2 after setEntity give 0x2 & 0x6 = 0x2, so the entity is forwarded;
        // flags 0x1 give 0, and the title bar keeps its old entity.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        executeBindingsOn(this.mCommontTopTitle);
    }

    @NonNull
    public static ActFeedBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is null or differs from this string, before any mapping.
        if (!"layout/act_feed_back_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActFeedBackBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
