/*
 * Draws a thumb-up mark defined once in a 24 by 24 box and, on each draw, scales and centres it
 * into the padded area. The isLike flag picks the look: filled in likeColor or outlined in
 * unlikeColor. setLike and setUnlike change the flag and redraw without telling anyone, while
 * onClick toggles it and then passes the new value to the OnThumbUp listener if one is set.
 * onClick is a plain method, not a click listener, so something must call it.
 */
package cn.ixsario.confucianschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;

/**
 * A thumb-up mark: filled in the theme colour when liked, outlined in grey when not.
 * onClick() flips the state and reports the new one to OnThumbUp.
 */
public class ThumbUpView extends View {
    private static final int DEFAULT_SIZE_DP = 20;
    /**
     * The outline is drawn in a 24 x 24 box and scaled to the view.
     */
    private static final float BOX = 24f;

    private boolean isLike;
    private OnThumbUp onThumbUp;
    private Paint paint;
    private Path shape;
    private Path scaled = new Path();
    private Matrix matrix = new Matrix();
    private int likeColor;
    private int unlikeColor;

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is 1.5 dp in pixels, e.g. 3 px at density 2.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        likeColor = ContextCompat.getColor(context, R.color.themeBrown);
        unlikeColor = ContextCompat.getColor(context, R.color.gray_2);
        shape = new Path();
        // cuff
        shape.addRect(2, 10, 5, 21, Path.Direction.CW);
        // hand with the thumb raised
        shape.moveTo(7, 10);
        shape.lineTo(13.5f, 2);
        shape.lineTo(15, 3.5f);
        shape.lineTo(14, 9);
        shape.lineTo(20.5f, 9);
        shape.lineTo(22, 10.5f);
        shape.lineTo(22, 12.5f);
        shape.lineTo(19, 20);
        shape.lineTo(17.5f, 21);
        shape.lineTo(8.5f, 21);
        shape.lineTo(7, 19.5f);
        shape.close();
    }

    public interface OnThumbUp {
        void like(boolean isLike);
    }

    public void setOnThumbUp(OnThumbUp onThumbUp) {
        this.onThumbUp = onThumbUp;
    }

    public void setLike() {
        isLike = true;
        invalidate();
    }

    public void setUnlike() {
        isLike = false;
        invalidate();
    }

    /**
     * Toggles the state and tells the listener the new one.
     */
    public void onClick() {
        if (isLike) {
            setUnlike();
        } else {
            setLike();
        }
        // The listener gets the state after it has changed, the same one the view now shows.
        if (onThumbUp != null) {
            onThumbUp.like(isLike);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20 dp square; resolveSize keeps that unless the parent gives an exact size or a
        // smaller upper limit.
        int size = UIUtil.dip2px(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the scale so the box fits, e.g. a 40 by 60 content area gives 40 /
        // 24, about 1.67, and the box becomes 40 by 40.
        float scale = Math.min(w, h) / BOX;
        matrix.setScale(scale, scale);
        // The translate runs after the scale and centres the box in the longer side: with w 40 and
        // h 60 the shape moves down by (60 - 40) / 2 = 10 plus the top padding.
        matrix.postTranslate(getPaddingLeft() + (w - BOX * scale) / 2, getPaddingTop() + (h - BOX * scale) / 2);
        // shape stays in box units and the transformed copy goes into scaled, so repeated draws
        // never compound the scale.
        shape.transform(matrix, scaled);
        if (isLike) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(likeColor);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(unlikeColor);
        }
        canvas.drawPath(scaled, paint);
    }
}
