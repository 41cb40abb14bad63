/*
 * Runs the app's screens under Robolectric against a local ShopServer that is started fresh from
 * the seed file before each test. The first test keeps the server's port and publishes the URL
 * through a system property, and later tests reuse that port. The helpers open activities, follow
 * started intents, read a screen's binding by reflection, and type or click; each ends with idle
 * so posted main-looper work, such as request answers, has run before the test checks anything.
 * After each test the server stops and the static singletons of the app and its libraries are
 * reset by reflection, so the next test's app start succeeds.
 */
package com.dratarex.enjoy;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratarex.enjoy.db.DbHolder;
import com.dratarex.enjoy.util.PrefsManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratarex.enjoy.config.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * On a device the app starts once per process, and its start keeps state in statics that refuse
 * a second start. Robolectric starts the app again for every test in one process, so after each
 * test that state is let go, as the end of a process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Every test talks to a fresh stand-in server; the app reads its address once, so the port stays. */
    private static int port;
    /**
     * Replaced before every test and by restartServer, and tests may stop or replace it
     * themselves, so a reference held across those calls can point at a stopped server.
     */
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The seed path is relative, so the tests must run with the project directory as the
        // working directory.
        server = ShopServer.start(port, "stubs/shop-seed.json");
        // On the first test port is still 0, and the port the server reports is kept from then on.
        if (port == 0) {
            port = server.port();
            System.setProperty(ApiConfig.SERVER_URL_SETTING, "http://127.0.0.1:" + port + "/");
        }
        // requests run where they are made; their answers still reach the main looper as in the app
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    /**
     * JUnit runs this after a failed test too, so a failure still leaves the statics reset for the
     * next test.
     */
    @After
    public void endProcess() throws Exception {
        // Stopped here because the next @Before binds a new server to the same kept port.
        server.stop();
        set(PrefsManager.class, PrefsManager.getInstance(), "context", null);
        set(DbHolder.class, null, "instance", null);
        set(ARouter.class, null, "hasInit", false);
        set(com.hwangjr.rxbus.RxBus.class, null, "sBus", null);
        // Warehouse is reached by name and made accessible, and its static clear is invoked with a
        // null receiver.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // tearDown is reached reflectively. The disk cache wrapper's static is nulled after it, so
        // the next Glide does not reuse this test's cache wrapper.
        Method glideTearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
        set(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class, null, "wrapper", null);
    }

    /** Starts an activity as the app's own intent would, and lets its requests answer. */
    protected static <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        // setup() drives the activity through create, start, resume and becoming visible before
        // the task list is set.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Set before idle, so code run by queued answers already sees this activity as the top
        // task.
        keepTaskList(activity);
        idle();
        return activity;
    }

    /** The system's task list names the activity on top, as it does on a device. */
    protected static void keepTaskList(Activity top) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        android.app.ActivityManager manager = (android.app.ActivityManager) top.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // The list holds only this one task and replaces what earlier calls set, so the top is
        // always the activity opened last.
        shadowOf(manager).setTasks(java.util.Collections.singletonList(task));
    }

    /** Follows the intent the app started last, as the system would. */
    protected static Activity follow() {
        // This consumes the intent from the queue. It needs an explicit intent to have been
        // started; with none, next is null and the next line fails.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // A component that is not an activity fails in asSubclass with ClassCastException;
            // only a missing class becomes an AssertionError.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return open(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The binding a screen of the app keeps, as its own code reads it. */
    @SuppressWarnings("unchecked")
    protected static <B> B binding(Object screen) {
        try {
            // Any screen that is not an Activity is read as a BaseFragment, so it must extend one
            // of the two bases. The cast to B is unchecked, and a wrong B fails only where the
            // caller assigns it.
            Class<?> type = screen instanceof Activity ? com.dratarex.enjoy.base.BaseActivity.class : com.dratarex.enjoy.base.BaseFragment.class;
            Field field = type.getDeclaredField("binding");
            field.setAccessible(true);
            return (B) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * The text is set in one call, not key by key, so watchers see a single change; idle then runs
     * whatever that change posted.
     */
    protected static void type(Activity activity, View field, String text) {
        ((TextView) field).setText(text);
        idle();
    }

    /**
     * performClick calls the listener synchronously, and idle then delivers what it posted, such
     * as the answers to requests it made.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Returns the latest toast shown in this test, so after an action that shows none it still
     * returns an earlier toast.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Restarts the stand-in server on its port with the seed data changed as given. */
    protected void restartServer(java.util.function.UnaryOperator<String> seedChange) throws Exception {
        // The seed is read from the original file each time, so changes from several calls do not
        // add up; only the changed copy goes to the temp file.
        java.nio.file.Path seed = java.nio.file.Files.createTempFile("seed", ".json");
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/shop-seed.json")), java.nio.charset.StandardCharsets.UTF_8);
        java.nio.file.Files.write(seed, seedChange.apply(json).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        server.stop();
        // The port is read from the stopped instance, so the new server takes the port the app
        // already uses.
        server = ShopServer.start(server.port(), seed.toString());
    }

    /** Opens the order screen as the goods detail's buy button does. */
    protected static com.dratarex.enjoy.module.order.view.OrderSureActivity openOrder(String goodsId, String priceUnit,
            String name, String price, int numOption, String cycleStatus) {
        // DeliverManner is always 1 here; the other extras come from the arguments.
        Intent intent = new Intent().putExtra("GoodsID", goodsId).putExtra("PriceUnit", priceUnit)
                .putExtra("Name", name).putExtra("Price", price).putExtra("NumOption", numOption)
                .putExtra("CycleStatus", cycleStatus).putExtra("DeliverManner", 1);
        return open(com.dratarex.enjoy.module.order.view.OrderSureActivity.class, intent);
    }

    /** Enters a trade password in a password dialog: a tap on the code cells, then the digits. */
    protected static void enterPassword(android.app.Dialog dialog, String digits) {
        // The tap on the code cells comes first, then the keys inside password_input are clicked.
        click(dialog.findViewById(R.id.password_view));
        typeDigits((com.dratarex.enjoy.view.PasswordInputView) dialog.findViewById(R.id.password_input), digits);
    }

    /** Types digits on a password keyboard, key by key. */
    protected static void typeDigits(com.dratarex.enjoy.view.PasswordInputView keyboard, String digits) {
        // Each digit is one click with its own idle, so "123456" gives six clicks on the keys
        // labelled 1 to 6. A label the keyboard lacks gives null, and click then fails.
        for (char digit : digits.toCharArray()) {
            click(viewWithText(keyboard, String.valueOf(digit)));
        }
    }

    /** The first view under this one that shows the text. */
    protected static View viewWithText(View view, String text) {
        // Depth-first: a view is checked before its children and children go in index order, so
        // the first match in that order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing matches, and a caller that clicks the result then fails.
        return null;
    }

    /** The nth fragment of a type that an activity shows, its fragments' own fragments included. */
    protected static <F> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type, int nth) {
        // This is a copy because the loop appends nested fragments to it. The walk is
        // breadth-first: top-level fragments first, then deeper levels.
        java.util.List<android.support.v4.app.Fragment> fragments = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            android.support.v4.app.Fragment fragment = fragments.get(i);
            // nth is decremented only on a type match, because && skips it otherwise. With matches
            // at list positions 2 and 5 and nth = 1, position 2 takes nth to 0 and position 5 is
            // returned.
            if (type.isInstance(fragment) && nth-- == 0) {
                return type.cast(fragment);
            }
            // The children of every fragment are appended, matching or not, so deeper levels are
            // searched after the current one.
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        // Reached when there are fewer than nth + 1 matches.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets scheduled work run, pull-to-refresh animations included. */
    protected static void settle() {
        // Unlike idle, this also runs tasks posted with a delay, by advancing the UI clock.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** Enters a phone on the login screen and follows where the app goes. */
    protected static Activity enterPhone(String phone) {
        com.dratarex.enjoy.module.loginRegister.view.LoginActivity login =
                open(com.dratarex.enjoy.module.loginRegister.view.LoginActivity.class, new android.content.Intent());
        com.dratarex.enjoy.databinding.LoginBinding binding = binding(login);
        type(login, binding.loginPhoneEt, phone);
        click(binding.loginSureBtn);
        // Opens the screen the login screen started, the register screen or the password screen,
        // which callers cast to the type they expect.
        return follow();
    }

    /** Signs a new user up through the register screen; the user is then logged in. */
    protected void signUp(String phone, String password) throws Exception {
        Activity register = enterPhone(phone);
        com.dratarex.enjoy.databinding.RegisterBinding binding = binding(register);
        // This asks the server to send a code, so smsCode can then read the code it logged under
        // type "30".
        click(binding.getCodeTv);
        type(register, binding.codeEt, smsCode(phone, "30"));
        type(register, binding.passwordEt, password);
        // The test calling this still has the intents sign-up started in its queue; callers drain
        // them with nextActivity.
        click(binding.sureBtn);
    }

    /** The activity the app started last, after those before it. */
    protected static String nextActivity() {
        android.content.Intent next;
        String last = null;
        // Drains the whole queue of started intents, so later calls see only intents started after
        // this one. An intent without a component reports its action, and an empty queue returns
        // null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
        }
        return last;
    }

    /** The code the stand-in server wrote to its log for this phone and code type. */
    protected String smsCode(String phone, String type) throws Exception {
        // Reads only the latest code for this phone and type, so a code must have been requested
        // first.
        return server.lastCode(phone, type);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        // getDeclaredField looks only at this exact class, not its superclasses, and a null owner
        // addresses a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
