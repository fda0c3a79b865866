/*
 * Reads the display metrics of the given context's resources to give the screen width and height
 * in pixels, and converts pixels to dp.
 */
package com.prinonix.manufacture.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for ad requests, in pixels or dp.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static float pxToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by density turns pixels into dp, so 1080 px at density 3.0 gives 360 dp.
        return px / metrics.density;
    }
}
