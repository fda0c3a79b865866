package app.types;

/**
 * Marks a class that carries a captured generic type.
 */
public interface TypeProvider<T> {
}
