// Stand-in for RxLife under its other obfuscated name: the statics are RxLife's.
package com.rxjava.rxlife;

public final class h_2 extends RxLife {

    private h_2() {
        super(null);
    }
}
