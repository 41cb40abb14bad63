/*
 * Moves one attach-state listener along with window focus: onGlobalFocusChanged unhooks it from
 * the view that lost focus and hooks it to the view that gained it. When the watched view
 * detaches, the reflected fields show whether the input method manager's served view has lost its
 * window. If it has, the listener clears the manager's root view field and invokes the reflected
 * method passed in by the caller.
 */
package com.dratarex.enjoy.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.dratarex.enjoy.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Follows the focused view of one activity; when it leaves its window, the input method manager
 * lets go of the view it still serves, so that the destroyed activity is not kept in memory.
 */
public class ImmLeakListener implements ViewTreeObserver.OnGlobalFocusChangeListener, View.OnAttachStateChangeListener {

    private final InputMethodManager inputMethodManager;
    private final Field curRootViewField;
    private final Field servedViewField;
    private final Method finishInputLockedMethod;

    public ImmLeakListener(InputMethodManager inputMethodManager, Field curRootViewField, Field servedViewField, Method finishInputLockedMethod) {
        this.inputMethodManager = inputMethodManager;
        this.curRootViewField = curRootViewField;
        this.servedViewField = servedViewField;
        this.finishInputLockedMethod = finishInputLockedMethod;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (oldFocus != null) {
            oldFocus.removeOnAttachStateChangeListener(this);
        }
        if (newFocus != null) {
            newFocus.addOnAttachStateChangeListener(this);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unhooks itself first and outside the try, so a reflection failure still leaves no
        // listener on the detached view.
        v.removeOnAttachStateChangeListener(this);
        try {
            synchronized (inputMethodManager) {
                View servedView = (View) servedViewField.get(inputMethodManager);
                // A null window token means the served view is no longer in any window. A served
                // view that is still attached is left untouched.
                if (servedView != null && servedView.getWindowToken() == null) {
                    curRootViewField.set(inputMethodManager, null);
                    finishInputLockedMethod.invoke(inputMethodManager);
                }
            }
        } catch (Exception e) {
            LogUtils.reportError("IMMLeaks Unexpected reflection exception", e);
        }
    }
}
