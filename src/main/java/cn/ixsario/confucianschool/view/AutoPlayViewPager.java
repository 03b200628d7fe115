package cn.ixsario.confucianschool.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * A ViewPager that, once start() is called, turns one page every SHOW_TIME ms in its Direction.
 * A touch pauses it until the finger is lifted.
 */
public class AutoPlayViewPager extends ViewPager {

    private static final int SHOW_TIME = 3000;

    /**
     * LEFT moves to the next page (the content slides to the left), RIGHT to the previous one.
     */
    public enum Direction {
        LEFT, RIGHT
    }

    private Direction direction = Direction.LEFT;
    private boolean started;

    private Runnable player = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = direction == Direction.LEFT ? getCurrentItem() + 1 : getCurrentItem() - 1;
                setCurrentItem(next, true);
            }
            postDelayed(this, SHOW_TIME);
        }
    };

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void start() {
        started = true;
        removeCallbacks(player);
        postDelayed(player, SHOW_TIME);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(player);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (started) {
                    removeCallbacks(player);
                    postDelayed(player, SHOW_TIME);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(player);
            postDelayed(player, SHOW_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(player);
        super.onDetachedFromWindow();
    }

    /**
     * Set into ViewPager's mScroller (by reflection) so that page turns last SCROLL_DURATION ms
     * instead of ViewPager's own short duration.
     */
    public static class ViewPagerScroller extends Scroller {
        private static final int SCROLL_DURATION = 800;

        public ViewPagerScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}
