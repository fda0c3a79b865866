// Stand-in for the observable RxHttp hands back (not served here): OkHttp sends the request on its
// own threads, Gson parses the body, and results are posted to the main thread.
package rxhttp.wrapper.param;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ObservableCall<T> {

    private final RxHttp request;
    private final Class<T> type;

    ObservableCall(RxHttp request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    /**
     * Binds the call to the owner's lifecycle; the result is subscribed to from there.
     */
    public ObservableLife<T> to(RxLife life) {
        return life.bind(this);
    }

    /**
     * Sends the request. A non-2xx status, an IO error or a body Gson can't parse goes to error;
     * a parsed answer goes to next and then complete (if given). Nothing is delivered once the
     * owner is destroyed.
     */
    public void enqueue(LifecycleOwner owner, Consumer<? super T> next, Consumer<? super Throwable> error, Action complete) {
        RxHttp.client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(owner, () -> error.accept(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " for " + answer.request().url());
                    }
                    T value = new Gson().fromJson(answer.body().string(), type);
                    if (value == null) {
                        throw new IOException("empty answer from " + answer.request().url());
                    }
                    deliver(owner, () -> {
                        next.accept(value);
                        if (complete != null) {
                            complete.run();
                        }
                    });
                } catch (Exception e) {
                    deliver(owner, () -> error.accept(e));
                }
            }
        });
    }

    private static void deliver(LifecycleOwner owner, Action result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                try {
                    result.run();
                } catch (Throwable e) {
                    throw Exceptions.propagate(e);
                }
            }
        });
    }
}
