// Stand-in for RxLife's observable under its other obfuscated name, with the obfuscated
// subscribe forms.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import g.a.a.e.c;
import k.f.i.ObservableCall;

public class f_2<T> extends ObservableLife<T> {

    f_2(ObservableCall<T> source, LifecycleOwner owner) {
        super(source, owner);
    }

    /**
     * Subscribes with a next and an error callback.
     */
    public void a(c<T> next, c<Throwable> error) {
        source.enqueue(owner, next, error, null);
    }

    /**
     * Subscribes an observer: e(next) then b() (complete), or onError.
     */
    public void c(g.a.a.g.a<T> observer) {
        source.enqueue(owner, observer::e, observer::onError, observer::b);
    }
}
