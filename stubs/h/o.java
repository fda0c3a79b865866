// Stand-in for Kotlin's `to` under its obfuscated name (not served here): makes a pair.
package h;

public final class o {

    private o() {
    }

    public static <A, B> k_2<A, B> a(A first, B second) {
        return new k_2<>(first, second);
    }
}
