/*
 * Stand-in for glide-transformations (jp.wasabeef.glide.transformations, no Glide 3 build is
 * served by any registry): rounds the corners of a bitmap.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Which corners are rounded.
     */
    public enum CornerType {
        ALL,
        TOP
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    /**
     * @param radius corner radius in pixels
     * @param margin transparent inset on every side, in pixels
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    /**
     * The source at its own size, drawn inside the margin with the chosen corners rounded and the
     * rest transparent.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        float right = width - mMargin;
        float bottom = height - mMargin;
        if (mCornerType == CornerType.TOP) {
            // Rounded strip along the top, square body below it.
            canvas.drawRoundRect(new RectF(mMargin, mMargin, right, mMargin + 2 * mRadius), mRadius, mRadius, paint);
            canvas.drawRect(new RectF(mMargin, mMargin + mRadius, right, bottom), paint);
        } else {
            canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius, mRadius, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin
                + ", cornerType=" + mCornerType.name() + ")";
    }
}
