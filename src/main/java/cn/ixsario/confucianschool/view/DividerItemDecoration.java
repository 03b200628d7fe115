/*
 * Adds a divider after each RecyclerView item in two steps: getItemOffsets reserves DIVIDER_SIZE
 * pixels below or to the right of every child, and onDraw then paints a grey rectangle of that
 * size into the gap. The orientation given to the constructor picks the side; any value other than
 * VERTICAL is drawn as horizontal.
 */
package cn.ixsario.confucianschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px line after each item: below it in a vertical list (orientation
 * LinearLayoutManager.VERTICAL, 1), to its right in a horizontal one (HORIZONTAL, 0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int DIVIDER_SIZE = 1;

    private int orientation;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is reserved for every item, the last included, so the list also ends with a
        // divider.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just past the child's bottom margin, e.g. a child ending at y
                // 120 with a bottom margin of 8 gets a line from 128 to 129, inside the gap
                // getItemOffsets reserved.
                int top = child.getBottom() + params.bottomMargin;
                // Spans the parent's width minus its left and right padding, not just the child's
                // width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + DIVIDER_SIZE, paint);
            } else {
                // Same rule sideways: a child whose right edge is at x 200 with a right margin of
                // 4 gets a line from 204 to 205.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER_SIZE,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
