// Stand-in for Kotlin's default-constructor marker under an obfuscated name (not served here): a
// type only, never instantiated.
package h.y.d;

public final class g_2 {

    private g_2() {
    }
}
