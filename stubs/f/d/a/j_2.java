// Stand-in for a library's debug switch under an obfuscated name (not served here): nothing reads
// the flag, so it does nothing.
package f.d.a;

public final class j_2 {

    private j_2() {
    }

    public static void i(boolean enabled) {
        // No-op: nothing here logs.
    }
}
