/*
 * Builds the web screen's WebView with JavaScript and DOM storage on, and reports the title,
 * main-frame load failures and finished loads to the listener passed in.
 */
package com.dratarex.enjoy.module.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web screen's page view: JavaScript on, links stay in the view, and the listener hears of
 * the page's title, a failed load and a finished load.
 */
public class MineWebView extends WebView {

    public interface WebViewListener {
        void onTitleReceived(String title);

        void onLoadFailed();

        void onPageLoaded(String url);
    }

    /**
     * The clients capture the listener and never check it for null, so callers must pass one.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public MineWebView(Context context, final WebViewListener listener) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onTitleReceived(title);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the tapped URL here and returning true keeps navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            // This overload takes a WebResourceRequest, so it is called only on API 23 and later.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of subresources such as images or scripts are ignored; only a failure of
                // the page itself reaches the listener.
                if (request.isForMainFrame()) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageLoaded(url);
            }
        });
    }
}
