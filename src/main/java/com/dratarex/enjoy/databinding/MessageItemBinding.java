/*
 * Binds one message list item. From a MessageItemEntity it fills the title, time and content
 * texts, shows or hides the status icon and picks the title colour. setEntity and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits,
 * clears them and, when either bit is set, reads the entity and writes all five view properties.
 * The entity's status field drives both the icon visibility and the colour.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.MessageItemEntity;

public class MessageItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView statusIv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;
    /**
     * Bit 0 marks a new entity and bit 1 a full invalidation; -1 sets both, so the first pass
     * writes every view.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private MessageItemEntity entity;

    public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With no views found by id, all 5 slots come from layout tags, which is why each mapped
        // view has its tag cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[4];
        this.contentTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIv = (ImageView) bindings[1];
        this.statusIv.setTag(null);
        this.timeTv = (TextView) bindings[3];
        this.timeTv.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which the mask of 3 in executeBindings still catches.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void setEntity(@Nullable MessageItemEntity entity) {
        this.entity = entity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String createTime = null;
        int statusIvVISIBLE = 0;
        int titleTvColorRes = 0;
        String content = null;
        String title = null;
        boolean readed = false;
        synchronized (this) {

            // The snapshot-and-clear under the lock keeps a later setter's bit from being lost;
            // the entity itself is then read outside the lock.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        MessageItemEntity entity = this.entity;

        if ((dirtyFlags & 3L) != 0L) {
            // A null entity leaves these strings null, so the texts are cleared rather than left
            // stale.
            if (entity != null) {
                createTime = entity.createTime;
                content = entity.content;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            if (entity != null) {
                // Only status 1 counts as read; with a null entity readed stays false. Example:
                // status 0 gives VISIBLE and color_5e5e5e, while status 1 gives GONE and
                // color_aeaeae.
                readed = entity.status == 1;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (readed) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // status 1 hides the marker and greys out the title
            if (readed) {
                statusIvVISIBLE = View.GONE;
            } else {
                statusIvVISIBLE = View.VISIBLE;
            }
            // The colour is resolved from the resource through the title view, so the value
            // written below is a colour int, not a resource id.
            titleTvColorRes = readed ? getColorFromResource(this.titleTv, R.color.color_aeaeae) : getColorFromResource(this.titleTv, R.color.color_5e5e5e);
        }
        if ((dirtyFlags & 3L) != 0L) {
            if (entity != null) {
                title = entity.title;
            }
        }
        // All five properties are written together whenever bit 0 or 1 is set; there is no
        // per-field update.
        if ((dirtyFlags & 3L) != 0L) {

            TextViewBindingAdapter.setText(this.contentTv, content);
            this.statusIv.setVisibility(statusIvVISIBLE);
            TextViewBindingAdapter.setText(this.timeTv, createTime);
            TextViewBindingAdapter.setText(this.titleTv, title);
            this.titleTv.setTextColor(titleTvColorRes);
        }
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that does not match, including null, throws with the actual tag in the message.
        if ("layout/item_message_0".equals(view.getTag())) {
            return new MessageItemBinding(bindingComponent, view);
        } else {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the entity id is accepted; a value of another type fails the cast, and any other id
        // returns false.
        if (BR.entity == variableId) {
            setEntity((MessageItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
