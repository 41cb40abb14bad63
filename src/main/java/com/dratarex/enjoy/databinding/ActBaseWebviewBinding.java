/*
 * Binds a web page screen: a root LinearLayout with an included title bar, a LinearLayout that
 * holds the page, and a ViewStub for a network-error view wrapped in a ViewStubProxy. Entity and
 * title-bar changes are tracked as dirty bits. executeBindings passes the entity to the title bar
 * when needed and runs the title bar's bindings. It runs the error view's bindings only once the
 * stub has been inflated.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

public class ActBaseWebviewBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    public final ViewStubProxy mNetErrorViewStub;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mWebLl;

    static {
        sIncludes = new IncludedLayouts(4);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the page container and slot 3 the error stub; the count 4 used below is slot 3
        // plus one.
        sViewsWithIds.put(R.id.web_ll, 2);
        sViewsWithIds.put(R.id.net_error_vs, 3);

    }


    public ActBaseWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // The stub is kept behind a proxy because its view and binding exist only after inflation.
        this.mNetErrorViewStub = new ViewStubProxy((ViewStub) bindings[3]);
        // Links the proxy to this binding, so a binding created when the stub inflates is tied to
        // this one.
        this.mNetErrorViewStub.setContainingBinding(this);
        mCommontTopTitle = (TopTitleBinding) bindings[1];
        setContainedBinding(this.mCommontTopTitle);
        this.mWebLl = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        mCommontTopTitle.invalidateAll();
        // requestRebind schedules the pass rather than binding at once.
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
            // Only the flag update is locked; mEntity is written before it, outside the lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommontTopTitle((TopTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommontTopTitle(TopTitleBinding commontTopTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 0x1 alone does not pass the entity again, because 0x1 & 0x6 = 0 in
                    // executeBindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    // entity 变化或全部失效时才把 entity 传给标题栏
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // Example: right after the constructor the flags are 0x4, and 0x4 & 0x6 = 0x4, so the
        // title bar gets the entity, which is null unless setEntity ran.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        executeBindingsOn(this.mCommontTopTitle);
        // getBinding stays null until the stub is inflated, so this step is skipped before that.
        if (this.mNetErrorViewStub.getBinding() != null) {
            executeBindingsOn(this.mNetErrorViewStub.getBinding());
        }
    }

    // 校验根视图的标签后创建绑定
    @NonNull
    public static ActBaseWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/act_base_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActBaseWebviewBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value under BR.entity that is not a TitleEntity fails this cast with a
        // ClassCastException.
        if (BR.entity == variableId) {
            setEntity((TitleEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
