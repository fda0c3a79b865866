// Stand-in for butterknife's view lookup under an obfuscated name (not served under this name):
// hands on to butterknife-runtime's Utils.
package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

public final class a {

    private a() {
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
