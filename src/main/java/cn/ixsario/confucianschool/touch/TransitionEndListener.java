/*
 * Implements every Transition.TransitionListener callback as an empty method, so a subclass
 * overrides only the callbacks it wants and inherits no-ops for the rest.
 */
package cn.ixsario.confucianschool.touch;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * A TransitionListener that does nothing, so callers override only onTransitionEnd.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TransitionEndListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    /**
     * Empty here; overriding this one alone gives a callback for the end of a transition and
     * nothing else.
     */
    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
