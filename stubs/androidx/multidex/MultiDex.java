// Stand-in for androidx.multidex's MultiDex (not served here): the host loads every class already,
// so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        // No-op: nothing to install here.
    }
}
