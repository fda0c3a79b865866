// Stand-in for a multidex-style installer under an obfuscated name (not served here): the host
// loads every class already, so there is nothing to install.
package e.n;

import android.content.Context;

public final class a {

    private a() {
    }

    public static void l(Context context) {
        // No-op: nothing to install here.
    }
}
