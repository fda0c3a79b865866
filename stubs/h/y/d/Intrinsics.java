// Stand-in for Kotlin's compiler intrinsics under an obfuscated package (not served here):
// equality and the null checks this app calls.
package h.y.d;

public class Intrinsics {

    protected Intrinsics() {
    }

    /**
     * Null-safe equality.
     */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Checks that an expression's value is not null.
     */
    public static void b(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /**
     * Checks that a value is not null.
     */
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Checks that an expression's value is not null.
     */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Checks that a parameter is not null.
     */
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void t(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }
}
