package com.dratarex.enjoy.module.web.view;

import android.content.Intent;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.base.Presenter;
import com.dratarex.enjoy.config.ApiConfig;
import com.dratarex.enjoy.databinding.ActBaseWebviewBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.TopTitleBinding;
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
public final class WebActivity extends BaseActivity
        implements WebContract.WebPageView, MineWebView.WebViewListener,
        JsBridge.JsBridgeListener {

    private MineWebView webView;
    private NetErrorBinding toolbarBinding;
    private final TitleEntity titleEntity = new TitleEntity();
    private boolean needBack = true;

    @Override
    public Presenter createPresenter() {
        return obtainWebPresenter();
    }


    /// override ///

    @Override
    public void onTitleReceived(String title) {
        titleEntity.title.set(title);
    }

    @Override
    public void onLoadFailed() {
        LinearLayout llWeb = ((ActBaseWebviewBinding) binding).mWebLl;
        llWeb.setVisibility(View.GONE);
        ViewStubProxy netErrorVs = ((ActBaseWebviewBinding) binding).mNetErrorViewStub;
        if (!netErrorVs.isInflated()) {
            ((ActBaseWebviewBinding) binding).mNetErrorViewStub.setOnInflateListener(
                    new ViewStub.OnInflateListener() {
                        @Override
                        public final void onInflate(ViewStub viewStub, View view) {
                            setNetErrorBinding(
                                    (NetErrorBinding) DataBindingUtil.bind(view));
                        }
                    });
            ViewStubProxy netErrorVs1 = ((ActBaseWebviewBinding) binding).mNetErrorViewStub;
            netErrorVs1.getViewStub().inflate();
        }
        NetErrorBinding toolbarBinding = this.toolbarBinding;
        toolbarBinding.mHintText.setText((CharSequence) "");
        NetErrorBinding toolbarBinding1 = this.toolbarBinding;
        toolbarBinding1.executePendingBindings();
        NetErrorBinding toolbarBinding2 = this.toolbarBinding;
        toolbarBinding2.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoaded(String url) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_base_webview;
    }

    protected WebPresenter obtainWebPresenter() {
        if (presenter == null) {
            presenter = (Presenter) new WebPresenter(this, this, new WebModelImpl());
        }
        Presenter presenter = this.presenter;
        return (WebPresenter) presenter;
    }

    @Override
    protected void initView() {
        ViewDataBinding viewDataBinding = binding;
        ActBaseWebviewBinding actBaseWebviewBinding = (ActBaseWebviewBinding) viewDataBinding;
        actBaseWebviewBinding.setEntity(this.titleEntity);
    }

    @Override
    protected void initData() {
        RxBusUtil.register(this);
        webView = new MineWebView(this, this);
        MineWebView mineWebView = webView;
        mineWebView.setScrollContainer(true);
        MineWebView mineWebView1 = webView;
        mineWebView1.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        MineWebView mineWebView2 = webView;
        mineWebView2.setVerticalScrollBarEnabled(false);
        MineWebView mineWebView3 = webView;
        mineWebView3.addJavascriptInterface(new JsBridge(this, this), "nativeMethod");
        ((ActBaseWebviewBinding) binding).mWebLl.addView(webView);
        ViewDataBinding viewDataBinding = binding;
        ActBaseWebviewBinding actBaseWebviewBinding = (ActBaseWebviewBinding) viewDataBinding;
        TopTitleBinding topTitleBinding = actBaseWebviewBinding.mCommontTopTitle;
        ImageView leftImg = topTitleBinding.backButton;
        leftImg.setOnClickListener(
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
            MineWebView mineWebView = this.webView;
            mineWebView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            MineWebView mineWebView = webView;
            mineWebView.clearHistory();
            MineWebView mineWebView1 = webView;
            mineWebView1.clearCache(true);
            MineWebView mineWebView2 = webView;
            mineWebView2.destroy();
        }
        RxBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            MineWebView mineWebView = webView;
            if (mineWebView.canGoBack()) {
                MineWebView mineWebView1 = webView;
                mineWebView1.goBack();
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
            MineWebView webView = this.webView;
            webView.reload();
        }
    }

    public final void setNetErrorBinding(NetErrorBinding binding) {
        this.toolbarBinding = binding;
    }

}
