/*
 * Hands out one shared ImageLoader, created lazily on the first getInstance call with a double
 * check under the class lock; the loader is always an OkHttpGlideInitializer.
 */
package com.dratarex.enjoy.plugin.loader;

import android.widget.ImageView;

public class ImageLoaderHolder {

    private static ImageLoader<ImageView> instance;

    public static ImageLoader<ImageView> getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHolder.class) {
                if (instance == null) {
                    instance = new OkHttpGlideInitializer();
                }
            }
        }
        return instance;
    }
}
