// Stand-in for androidx data binding's mapper base (obfuscated name, not served here): only the
// member this app calls.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public abstract class c {

    /**
     * The mappers this one depends on; none by default.
     */
    public List<c> a() {
        return new ArrayList<>();
    }
}
