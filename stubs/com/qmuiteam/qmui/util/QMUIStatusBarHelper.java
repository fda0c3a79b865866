// Stand-in for QMUI's status bar helper (not served here): window flags only, the members this
// app calls.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class QMUIStatusBarHelper {

    /**
     * Translucent status bar: the content is laid out under it.
     */
    public static void translucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Light status bar: dark status bar icons.
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
