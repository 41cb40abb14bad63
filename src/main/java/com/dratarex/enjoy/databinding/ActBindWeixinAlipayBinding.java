/*
 * Binds the account-binding form. It holds a root LinearLayout with an included title bar, name
 * and account EditTexts, a confirm-account row (LinearLayout, EditText and divider View), a title
 * and a hint TextView, and a confirm TextView. The views are exposed as public fields, and only
 * the title bar takes bound data. setEntity and title-bar changes set dirty bits. executeBindings
 * clears them under the lock, hands the TitleEntity to the title bar when bit 0x2 or 0x4 is set,
 * then runs the title bar's pending bindings.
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

public class ActBindWeixinAlipayBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText bindWeixinAlipayAccountEt;
    @NonNull
    public final TextView bindWeixinAlipayAccountTitleTv;
    @NonNull
    public final TextView bindWeixinAlipayHintTv;
    @NonNull
    public final EditText bindWeixinAlipayNameEt;
    @NonNull
    public final EditText bindWeixinAlipaySureAccountEt;
    @NonNull
    public final View bindWeixinAlipaySureAccountLine;
    @NonNull
    public final LinearLayout bindWeixinAlipaySureAccountLl;
    @NonNull
    public final TextView bindWeixinAlipaySureTv;
    @Nullable
    public final TopTitleBinding mCommontTopTitle;
    @Nullable
    private TitleEntity mEntity;
    @NonNull
    private final LinearLayout mRootView;
    // 脏标记：0x1 标题栏变化，0x2 entity 变化，0x4 全部失效
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(10);
        // 根布局（索引 0）中包含标题栏布局 commont_top_title，位于索引 1
        sIncludes.setIncludes(0, new String[]{"commont_top_title"}, new int[]{1}, new int[]{R.layout.commont_top_title});

        // Eight view ids fill slots 2 to 9, which is why mapBindings below is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_weixin_alipay_name_et, 2);
        sViewsWithIds.put(R.id.bind_weixin_alipay_account_title_tv, 3);
        sViewsWithIds.put(R.id.bind_weixin_alipay_account_et, 4);
        sViewsWithIds.put(R.id.bind_weixin_alipay_sure_account_ll, 5);
        sViewsWithIds.put(R.id.bind_weixin_alipay_sure_account_et, 6);
        sViewsWithIds.put(R.id.bind_weixin_alipay_sure_account_line, 7);
        sViewsWithIds.put(R.id.bind_weixin_alipay_hint_tv, 8);
        sViewsWithIds.put(R.id.bind_weixin_alipay_sure_tv, 9);
    }


    public ActBindWeixinAlipayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.bindWeixinAlipayAccountEt = (EditText) bindings[4];
        this.bindWeixinAlipayAccountTitleTv = (TextView) bindings[3];
        this.bindWeixinAlipayHintTv = (TextView) bindings[8];
        this.bindWeixinAlipayNameEt = (EditText) bindings[2];
        this.bindWeixinAlipaySureAccountEt = (EditText) bindings[6];
        // The divider is typed as a plain View, so only View methods are available on it.
        this.bindWeixinAlipaySureAccountLine = (View) bindings[7];
        this.bindWeixinAlipaySureAccountLl = (LinearLayout) bindings[5];
        this.bindWeixinAlipaySureTv = (TextView) bindings[9];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag here; setRootTag below ties the root view to this binding.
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
        // The title bar is invalidated as well, so its views rebind on the next pass.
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
        // Property id 7 is announced to listeners before the rebind is requested.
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
                // Marks the title-bar change; executeBindings still runs the title bar's bindings
                // for it, even though 0x1 is outside the 0x6 mask.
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
            // Zeroing the flags inside the same lock means a change arriving during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleEntity entity = mEntity;

        // Worked case: setEntity after a completed pass leaves 0x2, and 0x2 & 0x6 = 0x2, so the
        // new entity reaches the title bar.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mCommontTopTitle.setTitleEntity(entity);
        }
        executeBindingsOn(this.mCommontTopTitle);
    }

    @NonNull
    public static ActBindWeixinAlipayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact string is accepted; any other tag, null included,
        // throws.
        if (!"layout/act_bind_weixin_alipay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActBindWeixinAlipayBinding(bindingComponent, view);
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
