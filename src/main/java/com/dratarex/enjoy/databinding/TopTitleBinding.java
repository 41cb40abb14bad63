/*
 * Fills the commont_top_title bar from a TitleEntity: the title, left and right texts, the right
 * image, and whether the back button and each side element are visible. setTitleEntity raises bit
 * 2 and requests a rebind. executeBindings then re-registers a listener on the entity's title and
 * writes the views that the dirty bits select. Only the title is watched, so edits to the entity's
 * other fields show only after setTitleEntity or invalidateAll runs again.
 */
package com.dratarex.enjoy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarex.enjoy.BR;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.entity.TitleEntity;

/**
 * The title bar commont_top_title: back image, left text, title, right text and right image, as
 * the TitleEntity sets them. The title is observed, so a later title.set() shows at once.
 */
public class TopTitleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backButton;
    @NonNull
    private final TextView leftText;
    @NonNull
    private final TextView titleText;
    @NonNull
    public final TextView titleRightText;
    @NonNull
    private final ImageView rightImage;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Read once per pass in executeBindings; a new value takes effect only through setTitleEntity,
     * which also raises the dirty bit.
     */
    @Nullable
    private TitleEntity mTitleEntity;
    /**
     * Dirty bits: 1 the observed title changed, 2 setTitleEntity was called, 4 a full invalidate.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The back button and right text are found by id, while the left text, title text and
        // right image reach slots 2, 3 and 5 through their tags, which is why the constructor
        // clears only those three tags.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_right_text, 4);
    }

    public TopTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // local field 0 observes titleEntity.title
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.titleRightText = (TextView) bindings[4];
        this.rightImage = (ImageView) bindings[5];
        this.rightImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone gives a full refresh because executeBindings tests it in both masks, 7
            // and 6.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setTitleEntity(@Nullable TitleEntity titleEntity) {
        this.mTitleEntity = titleEntity;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells property-change listeners on this binding about the new entity before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.titleEntity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.titleEntity == variableId) {
            setTitleEntity((TitleEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of the registered title counts; returning true lets the base
        // class schedule the rebind that writes the new text.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TitleEntity titleEntity = this.mTitleEntity;
        ObservableField<String> title = titleEntity == null ? null : titleEntity.title;
        // Moves the single listener onto the current title; with a null entity the title is null
        // and no field stays observed.
        updateRegistration(0, title);
        // Example: title.set("Pay") leaves only bit 1 set, and 1 & 7 is 1, so the title text
        // updates; 1 & 6 is 0, so the other views are left alone.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title == null ? null : title.get());
        }
        // A null entity skips this block, so the side views keep whatever text, image and
        // visibility they last had.
        if ((dirtyFlags & 6) != 0 && titleEntity != null) {
            this.backButton.setVisibility(titleEntity.isVisibleLeftImg ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.leftText, titleEntity.leftText);
            this.leftText.setVisibility(titleEntity.isVisibleLeftText ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.titleRightText, titleEntity.rightText);
            this.titleRightText.setVisibility(titleEntity.isVisibleRightText ? View.VISIBLE : View.GONE);
            // A rightImg of 0 keeps the current drawable instead of loading resource 0; the
            // visibility below is still applied.
            if (titleEntity.rightImg != 0) {
                this.rightImage.setImageResource(titleEntity.rightImg);
            }
            this.rightImage.setVisibility(titleEntity.isVisibleRightImg ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static TopTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/commont_top_title_0".equals(view.getTag())) {
            return new TopTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
