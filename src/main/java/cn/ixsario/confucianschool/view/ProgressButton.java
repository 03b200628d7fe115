package cn.ixsario.confucianschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that, between startAnim() and stopAnim(), hides its text, ignores taps and draws a
 * turning arc in its centre. stopAnim() brings the text back; the caller enables it again.
 */
public class ProgressButton extends Button {
    private static final int ARC_SWEEP = 270;
    private static final int ARC_STEP = 10;

    private boolean animating;
    private CharSequence text;
    private Paint arcPaint;
    private RectF arcBounds = new RectF();
    private int arcStart;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void startAnim() {
        if (animating) {
            return;
        }
        animating = true;
        text = getText();
        setText("");
        setEnabled(false);
        invalidate();
    }

    public void stopAnim() {
        if (!animating) {
            return;
        }
        animating = false;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // The arc takes half the button's height and is centred in it.
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            arcPaint.setColor(getCurrentTextColor());
            canvas.drawArc(arcBounds, arcStart, ARC_SWEEP, false, arcPaint);
            arcStart = (arcStart + ARC_STEP) % 360;
            postInvalidateOnAnimation();
        }
    }
}
