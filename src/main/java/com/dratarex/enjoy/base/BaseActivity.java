/*
 * Gives every screen a fixed lifecycle. onCreate binds the layout, creates the presenter, then
 * calls initView, initData and initListeners in that order. onDestroy releases the presenter,
 * unbinds the layout and clears input method references. Subclasses supply the layout id, the
 * presenter and the three init hooks, and may opt out of data binding.
 */
package com.dratarex.enjoy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.util.AppUtils;

import java.lang.ref.WeakReference;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends Presenter, K extends ViewDataBinding> extends AppCompatActivity {

    protected T presenter;
    protected K binding;
    protected boolean enabled = true;
    protected Activity activity;
    protected Handler mHandler = new ActivityHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When shouldSkipBinding returns true, binding stays null and getLayoutId is not used
        // here, so the subclass must set its content view itself.
        if (!shouldSkipBinding()) {
            binding = android.databinding.DataBindingUtil.setContentView(this, getLayoutId());
        }
        activity = this;

        // The presenter exists before initView runs, so all three init hooks can use both the
        // presenter and the binding.
        presenter = createPresenter();
        initView();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
        if (null != binding) {
            binding.unbind();
        }
        AppUtils.fixInputMethodLeak(getApplication());
    }

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListeners();

    public boolean shouldSkipBinding() {
        return false;
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the window's soft input mode is not the hidden state and
        // some view holds focus, since the window token comes from that focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isUserLogin() {
        return UserModel.isLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private static class ActivityHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while messages are still queued on this
         * handler.
         */
        private WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early once the activity has been collected; otherwise no message is handled
            // either.
            if (null != activityRef && activityRef.get() == null) {
                return;
            }
        }
    }
}
