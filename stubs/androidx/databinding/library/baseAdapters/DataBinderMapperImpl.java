// Stand-in for androidx data binding's base adapters mapper (generated code, not served here): it
// has no bindings.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
