// Stand-in for QMUI's app-level init (not served here): the stand-in views need no application, so
// it does nothing.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class g_2 {

    public static void d(Application app) {
        // No-op: nothing to set up here.
    }
}
