// Stand-in for RxLife's lifecycle-bound observable (not served here): subscribing sends the call.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import g.a.a.e.Consumer;
import k.f.i.ObservableCall;

public class ObservableLife<T> {

    final ObservableCall<T> source;
    final LifecycleOwner owner;

    ObservableLife(ObservableCall<T> source, LifecycleOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    /**
     * The parsed answer goes to next, any failure to error, both on the main thread.
     */
    public void subscribe(Consumer<T> next, Consumer<Throwable> error) {
        source.enqueue(owner, next::accept, error::accept, null);
    }
}
