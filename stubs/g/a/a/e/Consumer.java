// Stand-in for RxJava's Consumer callback (reached here under an obfuscated package): takes one value.
package g.a.a.e;

public interface Consumer<T> {
    void accept(T t);
}
