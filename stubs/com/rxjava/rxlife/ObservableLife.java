// Stand-in for RxLife's lifecycle-bound observable (not served here): subscribing sends the call.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import rxhttp.wrapper.param.ObservableCall;

public class ObservableLife<T> {

    private final ObservableCall<T> source;
    private final LifecycleOwner owner;

    ObservableLife(ObservableCall<T> source, LifecycleOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    /**
     * The parsed answer goes to next, any failure to error, both on the main thread.
     */
    public void subscribe(Consumer<? super T> next, Consumer<? super Throwable> error) {
        source.enqueue(owner, next, error, null);
    }

    /**
     * The observer gets onNext then onComplete, or onError.
     */
    public void subscribe(Observer<? super T> observer) {
        observer.onSubscribe(Disposable.empty());
        source.enqueue(owner, observer::onNext, observer::onError, observer::onComplete);
    }
}
