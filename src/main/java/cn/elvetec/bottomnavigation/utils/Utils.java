/*
 * Static helpers that convert dp to whole pixels, read a theme color attribute and get the default
 * display's width in pixels.
 */
package cn.elvetec.bottomnavigation.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

public class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the display density, and the result is rounded, e.g. 10
        // dp at density 1.5 gives 15 px.
        return Math.round((TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics())));
    }

    public static int fetchContextColor(Context context, int attr) {
        TypedArray ta = context.obtainStyledAttributes(new TypedValue().data, new int[]{attr});
        int color = ta.getColor(0, Color.TRANSPARENT);
        // Recycled only after the color is read, since the array can't be used afterwards.
        ta.recycle();
        return color;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.x;
    }
}
