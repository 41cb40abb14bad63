/*
 * NestedScrollView that reports nested-scroll start and stop to a listener as state 1 and 0, and
 * sends each change only once.
 */
package com.dratarex.enjoy.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * description: 实现嵌套滑动的监听
 */

public class NestedScrollingView extends NestedScrollView {
    private ScrollStateListener scrollListener;
    /**
     * The last state sent to the listener; it starts at 0, so a stop with no start before it is
     * not reported.
     */
    private int mState = 0;

    public NestedScrollingView(Context context) {
        super(context);
    }

    public NestedScrollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollStateListener l) {
        this.scrollListener = l;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        notifyScrollState(0);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Start is reported both when a descendant offers a nested scroll here and when this view
        // starts one itself.
        notifyScrollState(1);
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        boolean result = super.startNestedScroll(axes);
        // The listener is told after the super call and hears 1 whatever the result is.
        notifyScrollState(1);
        return result;
    }

    private void notifyScrollState(int mNestedScrollState) {
        // Without a listener mState is not updated, so the first notification after one is set is
        // compared with the last state actually sent.
        if (null == scrollListener)
            return;

        if (mState != mNestedScrollState) {
            scrollListener.onScrollStateChanged(mNestedScrollState);
            mState = mNestedScrollState;
        }
    }

    public interface ScrollStateListener {
        void onScrollStateChanged(int state);
    }

}
