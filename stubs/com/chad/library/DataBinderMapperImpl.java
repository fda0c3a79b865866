// Stand-in for BRVAH's data binding mapper (generated code, not served here): it has no bindings.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
