// Stand-in for Anko's layout helpers under an obfuscated name (not served here): only the member
// this app calls.
package org.jetbrains.anko;

import android.view.ViewGroup;

public final class c {

    private c() {
    }

    /**
     * Sets all four margins to the same value.
     */
    public static void a(ViewGroup.MarginLayoutParams params, int margin) {
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
    }
}
