/*
 * GridLayoutManager whose vertical scrolling is also gated by a flag.
 */
package com.dratarex.enjoy.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager{
    //设置竖直方向是否可以滚动默认是true可以滚动
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean canScrollVertically() {
        // Scrolls vertically only when both the flag and the base class allow it. The flag starts
        // true and nothing here changes it, so the behaviour matches GridLayoutManager.
        return isScrollEnabled && super.canScrollVertically();
    }
}
