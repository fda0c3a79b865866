package app.types;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public abstract class CapturedType<T> implements TypeProvider<T> {
  protected Type capturedType;

  public CapturedType(Type type) {
    // A null type throws here, so canonicalize never receives null.
    $Gson$Preconditions.checkNotNull(type);
    // Keep the canonical form so equal types compare equal
    capturedType = $Gson$Types.canonicalize(type);
  }
}
