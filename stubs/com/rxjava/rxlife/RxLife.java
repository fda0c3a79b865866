// Stand-in for RxLife (not served here): ties a request to a LifecycleOwner so that nothing is
// delivered after the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.param.ObservableCall;

public class RxLife {

    private final LifecycleOwner owner;

    RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Results are delivered on the main thread while the owner lives.
     */
    public static RxLife toMain(LifecycleOwner owner) {
        return new RxLife(owner);
    }

    public <T> ObservableLife<T> bind(ObservableCall<T> source) {
        return new ObservableLife<>(source, owner);
    }
}
