// Stand-in for a library's debug switch under an obfuscated name (not served here): stores the
// flag, nothing else.
package f.d.a;

public final class j_2 {

    private static boolean debug;

    private j_2() {
    }

    public static void i(boolean enabled) {
        debug = enabled;
    }
}
