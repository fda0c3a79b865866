// Stand-in for LitePal (not served here): the app only initialises it and stores nothing in it,
// so there is nothing to set up.
package org.litepal;

import android.content.Context;

public final class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        // No-op: nothing to set up here.
    }
}
