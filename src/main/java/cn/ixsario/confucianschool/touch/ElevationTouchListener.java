/*
 * Raises a touched view by animating translationZ to 12 over 150 ms on press, and lowers it back
 * to 0 on release or cancel. One shared instance serves every view, since the listener keeps no
 * per-view state.
 */
package cn.ixsario.confucianschool.touch;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ElevationTouchListener implements View.OnTouchListener {
    private static View.OnTouchListener instance;

    private ElevationTouchListener() {
    }

    /**
     * Creates the shared listener on the first call and returns that same one afterwards.
     */
    public static View.OnTouchListener getInstance() {
        if (instance == null)
            instance = new ElevationTouchListener();
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ObjectAnimator animator;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Decelerates on the way up and accelerates on the way down, so a press feels
                // quick to lift and quick to settle.
                animator = ObjectAnimator.ofFloat(view, "translationZ", 12f);
                animator.setDuration(150);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animator = ObjectAnimator.ofFloat(view, "translationZ", 0);
                animator.setDuration(150);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
                break;
        }
        // Returning false leaves the event to the view, so its own click handling still runs.
        return false;
    }
}
