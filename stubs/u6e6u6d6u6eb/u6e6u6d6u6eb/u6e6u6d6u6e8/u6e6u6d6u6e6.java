// Stand-in for an unnamed outside class the main screen initialises (not served here): a plain
// no-op.
package u6e6u6d6u6eb.u6e6u6d6u6eb.u6e6u6d6u6e8;

import android.app.Activity;

public final class u6e6u6d6u6e6 {

    private u6e6u6d6u6e6() {
    }

    public static void init(Activity activity) {
        // No-op.
    }
}
