/*
 * Tests the web screen opened through the router: the URL it loads, its title, the error panel for
 * an empty address, and the JavaScript bridge that pages call. The bridge is reached by reflection
 * through the activity's webView field and the interfaces registered on that WebView.
 */
package com.dratarex.enjoy;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dratarex.enjoy.config.ApiConfig;
import com.dratarex.enjoy.databinding.ActBaseWebviewBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.module.web.bridge.JsBridge;
import com.dratarex.enjoy.module.web.view.WebActivity;
import com.dratarex.enjoy.plugin.router.RouterUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTestCase {

    private WebActivity openPage(String url, String title) {
        RouterUtil.openWebPage(url, title);
        return (WebActivity) follow();
    }

    private static WebView webView(WebActivity page) {
        // The WebView is the first child of the container in the layout.
        return (WebView) ((ActBaseWebviewBinding) binding(page)).mWebLl.getChildAt(0);
    }

    private static JsBridge bridge(WebActivity page) throws Exception {
        Field field = WebActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        // The bridge is the object registered on the WebView under the JavaScript name
        // "nativeMethod".
        return (JsBridge) shadowOf((WebView) field.get(page)).getJavascriptInterface("nativeMethod");
    }

    @Test
    public void aPageOpensThroughTheRouterWithItsTitle() {
        WebActivity page = openPage("activity/new-user", "新人专享");
        // A relative address is loaded after the API base URL.
        assertEquals(ApiConfig.getApiUrl() + "activity/new-user", shadowOf(webView(page)).getLastLoadedUrl());
        View titleBar = ((ActBaseWebviewBinding) binding(page)).mCommontTopTitle.getRoot();
        assertTrue(viewWithText(titleBar, "新人专享") != null);
    }

    @Test
    public void anEmptyAddressShowsTheErrorPanel() {
        WebActivity page = openPage("", "空页面");
        ActBaseWebviewBinding binding = binding(page);
        // An empty address hides the web container and inflates the error panel's view stub
        // instead.
        assertEquals(View.GONE, binding.mWebLl.getVisibility());
        assertEquals(View.VISIBLE, ((NetErrorBinding) binding.mNetErrorViewStub.getBinding()).mRoot.getVisibility());
    }

    @Test
    public void theBridgeAnswersThePagesCalls() throws Exception {
        signUp("13800000010", "secret1");
        nextActivity();
        WebActivity page = openPage("activity/new-user", "新人专享");
        JsBridge bridge = bridge(page);
        // The bridge returns the signed-up user's token, and the app info it reports includes that
        // token.
        assertEquals(UserModel.getUser().token, bridge.getToken());
        assertTrue(bridge.getAppInfo().contains(UserModel.getUser().token));

        bridge.appLogin();
        idle();
        assertEquals(LoginActivity.class.getName(), nextActivity());

        // Sharing puts the content and the link, joined by one space, into an ACTION_SEND intent
        // wrapped in a chooser.
        bridge.transmitShareContent(1, "新人专享", "注册领蜗币", "", "http://127.0.0.1/share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser may be recorded on the application or on the activity, depending on which
        // context started it, so both are read.
        if (chooser == null) {
            chooser = shadowOf(page).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("注册领蜗币 http://127.0.0.1/share", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
