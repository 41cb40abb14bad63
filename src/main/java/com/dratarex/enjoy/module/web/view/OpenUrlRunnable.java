/*
 * Task that carries a URL and a title and opens them in the web page screen when run; it is posted
 * to the UI thread from JsBridge calls.
 */
package com.dratarex.enjoy.module.web.view;

import com.dratarex.enjoy.plugin.router.RouterUtil;

final class OpenUrlRunnable  implements Runnable {
    final String url;
    final String title;

    @Override
    public final void run() {
        RouterUtil.openWebPage(url, this.title);
    }

    OpenUrlRunnable(String url, String title) {
        super();
        this.url = url;
        this.title = title;
    }
}
