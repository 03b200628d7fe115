/*
 * Shrinks ViewPager pages as they move away from the centre, from full size at position 0 down to
 * a floor of 0.7 once a page is a whole page or more off-centre, and shifts partly shrunk pages
 * sideways toward the centre.
 */
package cn.ixsario.confucianschool.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Example: at position -0.2 the factor is max(0.7, 0.8) = 0.8; at ±0.5 it would be
            // 0.5, so the 0.7 floor applies instead.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            if (position < 0) {
                // A page left of centre moves right by half the width it lost, e.g. width 1000 at
                // factor 0.8 gives +100.
                view.setTranslationX(view.getWidth() * (1 - scaleFactor) / 2);
            } else {
                view.setTranslationX(-view.getWidth() * (1 - scaleFactor) / 2);
            }
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

    private static final float MIN_SCALE = 0.7f;

}
