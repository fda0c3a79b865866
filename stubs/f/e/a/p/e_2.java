// Stand-in for QMUI's display helper (not served here): dp to px, the one member this app calls.
package f.e.a.p;

import android.content.Context;

public class e_2 {

    public static int k(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
