/*
 * Drives the app from standard input. It launches SplashActivity under Robolectric, then reads one
 * command per line, applies it to the screen on top, and prints the resulting view tree and any
 * toast. stack mirrors the back stack, and current is its top activity; settleScreens keeps both
 * in step after every command by running queued tasks, starting requested activities, closing
 * finished ones and laying out the screen. root and find look first at a showing popup, then a
 * dialog, then the activity, so commands and output target what a user would see on top.
 */
package com.dratarex.enjoy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarex.enjoy.module.splash.view.SplashActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric, its host, launches SplashActivity with the stand-in shop
 * server running, and a person drives the screens by typed commands (README says how).
 */
public class AppConsole extends AppTestCase {

    /**
     * Grant and deny answer all of these at once, and the same list goes back to the request
     * fragment whatever the app asked for.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    private Activity current;
    /** The activities open, the last one on top, as the system's back stack holds them. */
    private final java.util.ArrayList<ActivityController<? extends Activity>> stack = new java.util.ArrayList<>();

    @Test
    public void run() throws Exception {
        // setup() takes the splash screen through create, start and resume before the first
        // settle.
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        current = stack.get(0).get();
        settleScreens();
        System.out.println("App started: SplashActivity, shop server at http://127.0.0.1:" + server.port() + "/. Commands: "
                + "screen, type <id> <text>, click <id or shown text>, more <id>, refresh <id>, grant, deny, wait <ms>, back, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // The line is split into at most three words, so the text for type may contain spaces:
            // "type nameEt a b" sets "a b". An empty line matches no command and only reprints the
            // screen.
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    // Sets the text directly; with no third word the field is cleared.
                    case "type":
                        ((TextView) find(words[1], false)).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "click":
                        // a disabled view takes no tap
                        View target = find(words[1], true);
                        if (target.isEnabled()) {
                            target.performClick();
                        }
                        break;
                    case "more":
                        // a pull-up at the end of a list, or a pull-down at its top
                        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) find(words[1], false)).autoLoadMore();
                        break;
                    case "refresh":
                        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) find(words[1], false)).autoRefresh();
                        break;
                    case "grant":
                    case "deny":
                        answerPermissions(words[0].equals("grant"));
                        break;
                    case "wait":
                        // Advances the main looper clock by the given milliseconds and runs the
                        // tasks that fall due; a bad number is caught below like any other error.
                        ShadowLooper.idleMainLooper(Long.parseLong(words[1]), TimeUnit.MILLISECONDS);
                        break;
                    case "back":
                        // the back key goes to a popup or dialog that shows before its activity
                        android.widget.PopupWindow popup = shownPopup();
                        Dialog dialog = shownDialog();
                        if (popup != null) {
                            popup.dismiss();
                        } else if (dialog != null) {
                            dialog.onBackPressed();
                        } else {
                            current.onBackPressed();
                        }
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // A failed command is printed and the loop goes on; errors thrown by settleScreens
                // or printScreen are outside this catch and end the run.
                System.out.println("! " + e);
            }
            settleScreens();
            printScreen();
        }
    }

    /**
     * Granting updates the application's permissions before replying, so later checks see them;
     * denying changes nothing there and only reports denial.
     */
    private void answerPermissions(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // The reply goes out only if the RxPermissions request fragment is attached to the current
        // activity; otherwise the grant alone takes effect.
        RxPermissions.PermissionsFragment asking = (RxPermissions.PermissionsFragment)
                current.getFragmentManager().findFragmentByTag("RxPermissions");
        if (asking != null) {
            int[] results = new int[PERMISSIONS.length];
            Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            asking.onRequestPermissionsResult(42, PERMISSIONS, results);
        }
    }

    /** Lets the app run what it has scheduled, then opens what it started, as the system would. */
    private void settleScreens() {
        // Runs all queued main-thread work, delayed tasks included, so pending timers fire at
        // once.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        Intent next;
        while ((next = nextStarted()) != null) {
            // An implicit intent names no activity class to build, so it is only reported.
            if (next.getComponent() == null) {
                System.out.println("(the app asked the system for " + next.getAction() + ")");
                continue;
            }
            // The old top is paused and stopped before another activity is resumed.
            stack.get(stack.size() - 1).pause().stop();
            int open = singleTaskIndex(next);
            if (open >= 0) {
                // a single-task activity already open takes the intent, and those above it close
                while (stack.size() > open + 1) {
                    stack.remove(stack.size() - 1).destroy();
                }
                stack.get(open).newIntent(next).restart().resume();
            } else {
                stack.add(follow(next));
            }
            current = stack.get(stack.size() - 1).get();
            // Lets the new screen's start-up work run before the next started intent is checked.
            ShadowLooper.idleMainLooper();
        }
        // a finished activity leaves the screen to the one below it
        while (current.isFinishing() && stack.size() > 1) {
            // A finishing activity is destroyed and removed; if the one below is finishing too, it
            // is removed without being resumed. The bottom activity is kept even while finishing
            // and is then printed as closing.
            stack.remove(stack.size() - 1).pause().stop().destroy();
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (below.get().isFinishing()) {
                continue;
            }
            below.restart().resume();
            current = below.get();
            ShadowLooper.idleMainLooper();
        }
        if (current.isFinishing() && stack.size() > 1) {
            current = stack.get(stack.size() - 1).get();
        }
        keepTaskList(current);
        // a frame on a 1080x1920 screen, so lists and pagers lay out their rows
        View screen = root();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // Idles after layout, so work posted during layout runs before the screen is printed.
        ShadowLooper.idleMainLooper();
    }

    /** Where in the stack the activity stands that the intent starts, if the manifest keeps it single in its task. */
    private int singleTaskIndex(Intent intent) {
        // A component missing from the manifest counts as a normal launch, as does any launch mode
        // other than single task.
        try {
            if (current.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        // Matches by class name from the bottom of the stack, so the lowest instance wins.
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call consumes one intent, from the application first and then from the current
     * activity, so the settle loop ends when both queues are empty.
     */
    private Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : shadowOf(current).getNextStartedActivity();
    }

    private static ActivityController<? extends Activity> follow(Intent intent) {
        try {
            // The intent goes to the controller, so the new activity's getIntent() returns it with
            // its extras.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // AssertionError is not a RuntimeException, so an unknown class ends the run instead
            // of printing an error line.
            throw new AssertionError(e);
        }
    }

    private View root() {
        android.widget.PopupWindow popup = shownPopup();
        if (popup != null) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The popup that the screen on top shows, if any. */
    private android.widget.PopupWindow shownPopup() {
        // Only the most recent popup is considered, and only while it is showing and belongs to
        // the current activity, so a popup left by a screen below is ignored.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && ownedByCurrent(popup.getContentView().getContext()) ? popup : null;
    }

    /** The dialog that the screen on top shows, if any. */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && ownedByCurrent(dialog.getContext()) ? dialog : null;
    }

    private boolean ownedByCurrent(android.content.Context owner) {
        // Unwraps wrappers such as a dialog's themed context down to the activity; a context that
        // reaches no activity never matches.
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner == current;
    }

    private View find(String idName, boolean toTap) {
        // The app's own ids are tried first, then framework ids such as a dialog's standard
        // buttons.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        if (id == 0) {
            id = current.getResources().getIdentifier(idName, "id", "android");
        }
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            // a list row or an added field has no id: the field with this hint, or the row that
            // shows this text (the part of it that takes taps)
            view = fieldWithHint(root(), idName);
            // Hints are searched before visible text, so when a hint equals a label's text, the
            // field is found.
            if (view == null) {
                view = viewWithText(root(), idName);
            }
            while (toTap && view != null && !view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        // a tap lands on the part of a view that takes it, such as a pager's shown page
        while (toTap && !view.hasOnClickListeners() && !view.isClickable() && view instanceof ViewGroup
                && ((ViewGroup) view).getChildCount() > 0) {
            // Descends one level at a time into the first child, until a view takes clicks or has
            // no children.
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    private static View fieldWithHint(View view, String hint) {
        // Searches depth-first in child order, so the first matching field wins; contentEquals
        // also compares a styled hint by its characters.
        if (view instanceof EditText && ((EditText) view).getHint() != null && hint.contentEquals(((EditText) view).getHint())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = fieldWithHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void printScreen() {
        System.out.println("== " + current.getClass().getSimpleName() + (current.isFinishing() ? " (closing)" : ""));
        print(root(), "");
        String toast = toast();
        if (toast != null) {
            System.out.println("toast: " + toast);
            // each toast is shown once
            ShadowToast.reset();
        }
    }

    private void print(View view, String indent) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids whose top byte is 0x7f belong to the app's package and 0x01 to the framework; a
        // framework id is named only on a view with a click listener, such as a dialog button.
        boolean appId = view.getId() > 0 && (view.getId() >>> 24) == 0x7f;
        boolean buttonId = view.getId() > 0 && (view.getId() >>> 24) == 0x01 && view.hasOnClickListeners();
        String name = appId || buttonId ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof android.webkit.WebView) {
            // the page a web view shows, by its address
            System.out.println(indent + "(web page " + ((android.webkit.WebView) view).getUrl() + ")");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = view instanceof EditText ? ((EditText) view).getHint() : null;
            if (!name.isEmpty() || text.length() > 0 || hint != null) {
                // An EditText prints as its text in brackets, with its hint in parentheses only
                // while empty, then the id and a disabled mark; an empty field phoneEt prints "[]
                // (hint)  #phoneEt".
                System.out.println(indent + (view instanceof EditText ? "[" + text + "]" : text)
                        + (hint != null && text.length() == 0 ? " (" + hint + ")" : "") + (name.isEmpty() ? "" : "  #" + name)
                        + (view.isEnabled() ? "" : " (disabled)"));
            }
        } else if (!name.isEmpty() && (!(view instanceof ViewGroup) || view.hasOnClickListeners())) {
            // Other views print only when they have a name, and a ViewGroup only when clickable,
            // so plain layouts add no lines.
            System.out.println(indent + view.getClass().getSimpleName() + "  #" + name);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so the output is a flat list in tree order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
