// Stand-in for the observable RxHttp hands back (not served here): OkHttp sends the request on its
// own threads, Gson parses the body, and results are posted to the main thread.
package k.f.i;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.f_2;

import java.io.IOException;

import g.a.a.e.c;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ObservableCall<T> {

    private final t request;
    private final Class<T> type;

    ObservableCall(t request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    /**
     * Binds the call to the owner's lifecycle; the result is subscribed to from there.
     */
    public f_2<T> g(RxLife life) {
        return life.bind(this);
    }

    /**
     * Sends the request. A non-2xx status, an IO error or a body Gson can't parse goes to error;
     * a parsed answer goes to next and then complete (if given). Nothing is delivered once the
     * owner is destroyed.
     */
    public void enqueue(LifecycleOwner owner, c<T> next, c<Throwable> error, Runnable complete) {
        RxHttp.client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(owner, () -> error.a(e));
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
                        next.a(value);
                        if (complete != null) {
                            complete.run();
                        }
                    });
                } catch (Exception e) {
                    deliver(owner, () -> error.a(e));
                }
            }
        });
    }

    private static void deliver(LifecycleOwner owner, Runnable result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                result.run();
            }
        });
    }
}
