/*
 * General web page screen. initData builds a MineWebView at runtime, adds it to the mWebLl
 * container and exposes a JsBridge to page script as nativeMethod. initListeners then reads the
 * web_title, web_url and Is_Need_Back extras and loads the page. A failed load hides the web
 * container and shows a network error view that is inflated once from a ViewStub. The activity
 * listens on RxBus for UserEvent so it can reload after login, and back steps through web history
 * before leaving, optionally routing to the index screen first.
 */
package com.dratarex.enjoy.module.web.view;

import android.content.Intent;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.config.ApiConfig;
import com.dratarex.enjoy.databinding.ActBaseWebviewBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.web.bridge.JsBridge;
import com.dratarex.enjoy.module.web.contract.WebContract;
import com.dratarex.enjoy.module.web.model.WebModelImpl;
import com.dratarex.enjoy.module.web.presenter.WebPresenter;
import com.dratarex.enjoy.module.web.sharing.ShareContent;
import com.dratarex.enjoy.plugin.bus.RxBusUtil;
import com.dratarex.enjoy.plugin.bus.event.UserEvent;
import com.dratarex.enjoy.plugin.router.RouterUtil;

/**
 * WebActivity 公用H5页面 页面可以自由控制返回
 **/
@Route(path = "/web/WebActivity")
public final class WebActivity extends BaseActivity<WebPresenter, ActBaseWebviewBinding>
        implements WebContract.WebPageView, MineWebView.WebViewListener,
        JsBridge.JsBridgeListener {

    private MineWebView webView;
    private NetErrorBinding toolbarBinding;
    private final TitleEntity titleEntity = new TitleEntity();
    /**
     * Whether leaving this screen also routes to the index screen; it is set from the Is_Need_Back
     * extra and is true when the extra is absent.
     */
    private boolean needBack = true;

    @Override
    public WebPresenter createPresenter() {
        return obtainWebPresenter();
    }


    /// override ///

    @Override
    public void onTitleReceived(String title) {
        titleEntity.title.set(title);
    }

    @Override
    public void onLoadFailed() {
        binding.mWebLl.setVisibility(View.GONE);
        // A ViewStub inflates only once, so the listener is set before the first inflate to
        // capture its binding into toolbarBinding; later failures reuse that binding.
        if (!binding.mNetErrorViewStub.isInflated()) {
            binding.mNetErrorViewStub.setOnInflateListener(
                    new ViewStub.OnInflateListener() {
                        @Override
                        public final void onInflate(ViewStub viewStub, View view) {
                            setNetErrorBinding(DataBindingUtil.bind(view));
                        }
                    });
            binding.mNetErrorViewStub.getViewStub().inflate();
        }
        toolbarBinding.mHintText.setText("");
        // Applies the pending binding changes now instead of on the next frame.
        toolbarBinding.executePendingBindings();
        toolbarBinding.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoaded(String url) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_base_webview;
    }

    protected WebPresenter obtainWebPresenter() {
        // Returns any presenter already set on the base class, so repeated calls share one
        // instance.
        if (presenter == null) {
            presenter = new WebPresenter(this, this, new WebModelImpl());
        }
        return presenter;
    }

    @Override
    protected void initView() {
        binding.setEntity(this.titleEntity);
    }

    @Override
    protected void initData() {
        RxBusUtil.register(this);
        webView = new MineWebView(this, this);
        webView.setScrollContainer(true);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setVerticalScrollBarEnabled(false);
        // Page script reaches the JsBridge through the global name nativeMethod, and this activity
        // is the listener for its callbacks.
        webView.addJavascriptInterface(new JsBridge(this, this), "nativeMethod");
        binding.mWebLl.addView(webView);
        binding.mCommontTopTitle.backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void initListeners() {
        String webTitle = this.getIntent().getStringExtra("web_title");
        titleEntity.title.set(webTitle);
        String webUrl = this.getIntent().getStringExtra("web_url");
        // This sentinel address skips loading and shows the error view straight away; needBack
        // then keeps its default of true.
        if ("http://empty_url".equals(webUrl)) {
            this.onLoadFailed();
        } else {
            this.needBack = this.getIntent().getBooleanExtra("Is_Need_Back", true);
            if (webUrl.startsWith("")) {
                webUrl = ApiConfig.getApiUrl() + webUrl;
            }
            if (webUrl.startsWith("")) {
                webUrl = "" + webUrl;
            }
            this.webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // webView is only built in initData, hence the null check; clearCache(true) also
            // removes disk cache files before the view is destroyed.
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        RxBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            // Example: after moving from page A to page B inside the WebView, back returns to A;
            // only at the first page does it route and finish.
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        if (needBack) {
            RouterUtil.navigate("/view/IndexActivity");
        }
        super.onBackPressed();
    }

    @Override
    public void openUrl(String url, String websiteTitle) {
        // JsBridge calls arrive on the WebView's background thread, so navigation is posted to the
        // UI thread.
        runOnUiThread(
                new OpenUrlRunnable(url, websiteTitle));
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void navigateToLogin() {
        runOnUiThread(LoginRunnable.INSTANCE);
    }

    /**
     * Hands the page's share content to the platform's share sheet; an unknown platform type
     * gives no content and nothing to share.
     */
    @Override
    public void onShareContent(ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        // The subject is the title, and the text is the description, a space and the url; a null
        // description appears as null in the text through Java string concatenation.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareContent.title)
                .putExtra(Intent.EXTRA_TEXT, shareContent.description + " " + shareContent.url);
        startActivity(Intent.createChooser(send, shareContent.title));
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public final void onUserLogin(UserEvent event) {
        if (webView != null) {
            // Runs on the main thread as the annotation requests; reloading lets page scripts see
            // the new login state.
            webView.reload();
        }
    }

    public final void setNetErrorBinding(NetErrorBinding binding) {
        this.toolbarBinding = binding;
    }

}
