// Stand-in for RxHttp under its other obfuscated name: the statics are RxHttp's.
package k.f.i;

public class r extends RxHttp {
}
