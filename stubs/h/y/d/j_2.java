// Stand-in for Kotlin's compiler intrinsics under their other obfuscated name (not served here):
// the same static checks as Intrinsics.
package h.y.d;

public class j_2 extends Intrinsics {

    protected j_2() {
    }
}
