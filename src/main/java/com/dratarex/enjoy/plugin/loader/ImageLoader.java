package com.dratarex.enjoy.plugin.loader;

import android.content.Context;

/**
 * description: 图片加载接口
 * 若要切换图片加载框架，请实现{@link ImageLoader} 接口编写子类，并且在{@link ImageLoaderHolder}的instance中包装
 */

public interface ImageLoader<T> {

    /**
     * Sets up the underlying loading library with the given context.
     */
    void init(Context context);

}
