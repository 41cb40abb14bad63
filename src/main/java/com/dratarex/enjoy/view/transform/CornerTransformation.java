/*
 * Glide transformation that redraws a bitmap through a BitmapShader into a same-sized ARGB_8888
 * bitmap, clipped to a rounded rectangle or a circle; the radius is converted once from dp to
 * pixels.
 */
package com.dratarex.enjoy.view.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dratarex.enjoy.util.DisplayUtils;

/**
 * Rounds an image's corners (radius in dp): all four, the top two only, or a circle.
 */
public class CornerTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, Circle
    }

    private final int radius;
    private final CornerType cornerType;

    public CornerTransformation(Context context, int radiusDp, CornerType cornerType) {
        super(context);
        this.radius = DisplayUtils.dpToPx(context, radiusDp);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, and outWidth and outHeight are not used; a pooled
        // bitmap is reused when one fits, otherwise a new one is allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        if (cornerType == CornerType.Circle) {
            // The circle is centred, with a radius of half the shorter side, so a 200x100 image
            // keeps a centred disc 100 px across and nothing is drawn outside it.
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            // For an image 100 px high with a 12 px radius, the strip from y 88 to 100 is drawn
            // over the two bottom corners.
            if (cornerType == CornerType.TOP) {
                // square the bottom corners again
                canvas.drawRect(0, height - radius, width, height, paint);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so it holds both radius and type to keep
        // differently rounded results apart.
        return "CornerTransformation(radius=" + radius + ", cornerType=" + cornerType + ")";
    }
}
