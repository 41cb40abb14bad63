package com.dratarex.enjoy.plugin.loader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * description: Glide封装
 */

public class OkHttpGlideInitializer implements ImageLoader<ImageView> {

    @Override
    public void init(Context context) {
        // Replaces Glide's loader for GlideUrl to InputStream. Network images requested after this
        // call go through this client.
        OkHttpClient client = new OkHttpClient();
        // The disk cache lives in cacheDir/image_catch, the folder ImageCacheManager measures and
        // clears. Glide takes its setup only before its first get.
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(context).setDiskCache(new InternalCacheDiskCacheFactory(context,
                    "image_catch", DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE)));
        }
        //让Glide通过OkHttp加载网络图片
        Glide.get(context).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
