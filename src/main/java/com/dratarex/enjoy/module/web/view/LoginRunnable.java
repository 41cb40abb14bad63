/*
 * Stateless task that routes to the login screen; the one shared INSTANCE is posted to the UI
 * thread.
 */
package com.dratarex.enjoy.module.web.view;

import com.dratarex.enjoy.plugin.router.RouterUtil;

final class LoginRunnable implements Runnable {

    public static final LoginRunnable INSTANCE = new LoginRunnable();

    @Override
    public final void run() {
        RouterUtil.navigate("/login/LoginActivity");
    }

}
