// Stand-in for QMUI's swipe-back activity manager (not served here): the stand-in activities don't
// swipe back, so init does nothing.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    public static void init(Application app) {
        // No-op: nothing to set up here.
    }
}
