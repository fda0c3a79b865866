// Stand-in for RxJava's Observer (reached here under an obfuscated name): e is next, b is complete.
package g.a.a.g;

public interface a<T> {
    void e(T t);

    void onError(Throwable e);

    void b();
}
