// Stand-in for QMUI's app-level init (not served here): it only remembers the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class g_2 {

    private static Application application;

    public static void d(Application app) {
        application = app;
    }
}
