/*
 * Checks where the splash screen leads. With all permissions granted, it starts the login screen
 * for a new user and the index screen for a logged-in one. With permissions denied, it shows a
 * dialog and asks again when it returns to the foreground. Started activities are read from the
 * application's shadow, not launched.
 */
package com.dratarex.enjoy;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.module.splash.view.SplashActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    /**
     * These are the five permissions the splash screen asks for; granting them all up front lets
     * the request pass without a system prompt.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    private Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs main-thread tasks due within the next 2000 ms, so navigation that the splash screen
        // delays has happened before the started activity is read.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newUserEndsOnLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserEndsOnIndex() throws Exception {
        UserModel user = new UserModel();
        // A stored login holding a token is enough to send the splash screen to the index screen.
        user.token = "token-1";
        UserModel.login(user);
        Intent next = launch();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsTheDialogAndAsksAgainOnRestart() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The fragment registered under the "RxPermissions" tag gets all-denied results here,
        // which stands in for the user refusing.
        RxPermissions.PermissionsFragment asking = (RxPermissions.PermissionsFragment)
                splash.get().getFragmentManager().findFragmentByTag("RxPermissions");
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(42, PERMISSIONS, denied);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Clears what was started so far, so the check after the restart sees only what the
        // returning splash screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Taking the activity through pause, stop, restart, start and resume, with the permissions
        // now granted, makes it ask again and go on to login.
        splash.pause().stop().restart().start().resume();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
