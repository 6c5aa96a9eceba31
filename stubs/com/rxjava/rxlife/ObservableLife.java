/*
 * Stand-in for RxHttp + RxLife's observable (libraries not served): subscribe(observer) runs the
 * request asynchronously, parses a 2xx JSON reply with Gson into the given class and delivers on
 * the main thread onNext(value) then onComplete(), or onError(t) on any failure (I/O, non-2xx, bad
 * or empty JSON) unless RxHttpPlugins kept an earlier reply to the same request, which is then
 * delivered instead; nothing once the scope from to(...) is destroyed. The observer is RxJava 3's.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;

public class ObservableLife<T> {

    private final Call call;
    private final Class<T> type;
    private RxLife scope;

    public ObservableLife(Call call, Class<T> type) {
        this.call = call;
        this.type = type;
    }

    public ObservableLife<T> to(RxLife scope) {
        this.scope = scope;
        return this;
    }

    public void subscribe(Observer<? super T> observer) {
        observer.onSubscribe(Disposable.empty());
        File cached = RxHttpPlugins.file(call.request());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(observer, cached, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    String reply = body.string();
                    deliver(observer, parse(reply), null);
                    RxHttpPlugins.write(cached, reply);
                } catch (Exception e) {
                    failed(observer, cached, e);
                }
            }
        });
    }

    private T parse(String reply) throws IOException {
        T value = new Gson().fromJson(reply, type);
        if (value == null) throw new IOException("empty reply");
        return value;
    }

    private void failed(Observer<? super T> observer, File cached, Exception error) {
        try {
            String reply = RxHttpPlugins.read(cached);
            if (reply != null) {
                deliver(observer, parse(reply), null);
                return;
            }
        } catch (Exception ignored) {
            // an unreadable cache entry is no reply: the request's own error is delivered
        }
        deliver(observer, null, error);
    }

    private void deliver(Observer<? super T> observer, T value, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scope != null && scope.isDestroyed()) return;
            if (error != null) {
                observer.onError(error);
            } else {
                observer.onNext(value);
                observer.onComplete();
            }
        });
    }
}
