/*
 * Entry point: with(activity) starts a PhotoConfig.Builder bound to that activity.
 */
package com.quasarex.photograph;

import android.app.Activity;

public class Photograph {
    public static PhotoConfig.Builder with(Activity activity) {
        return new PhotoConfig.Builder(activity);
    }
}
