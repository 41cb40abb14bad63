package com.dratarex.enjoy.plugin.loader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.okhttp.OkHttpClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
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
        //让Glide通过OkHttp加载网络图片
        Glide.get(context).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(client));
    }
}
