// Stand-in for LitePal (not served here): the app only initialises it, so the context is stored.
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context;
    }
}
