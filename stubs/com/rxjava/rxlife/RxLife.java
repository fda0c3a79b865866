// Stand-in for RxLife (not served here): ties a request to a LifecycleOwner so that nothing is
// delivered after the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import k.f.i.ObservableCall;

public class RxLife {

    private final LifecycleOwner owner;

    RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static RxLife c(LifecycleOwner owner) {
        return new RxLife(owner);
    }

    public <T> f_2<T> bind(ObservableCall<T> source) {
        return new f_2<>(source, owner);
    }
}
