// Stand-in for RxJava's Consumer callback under its other obfuscated name: takes one value.
package g.a.a.e;

public interface c<T> {
    void a(T t);
}
