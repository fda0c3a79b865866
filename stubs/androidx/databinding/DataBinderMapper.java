// Stand-in for androidx data binding's DataBinderMapper (the served databinding-common has none):
// only the member this app calls.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * The mappers this one depends on; none by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
