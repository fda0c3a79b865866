// Stand-in for Kotlin's Pair under its obfuscated name (not served here): two values, first and
// second.
package h;

public final class k_2<A, B> {

    private final A first;
    private final B second;

    public k_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
