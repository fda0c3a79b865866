// Stand-in for ContextCompat under an obfuscated name (not served under this name): hands on to
// the served ContextCompat.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a {

    private a() {
    }

    public static Drawable d(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
