package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for youth Banner's image loader (not served): the app loads each page's image.
 */
public abstract class ImageLoader {

    /**
     * The library's ImageLoader also has createImageView, absent here.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
