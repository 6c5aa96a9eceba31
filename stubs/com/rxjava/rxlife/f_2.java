/*
 * Stand-in for RxHttp + RxLife's observable (libraries not served): a(observer) runs the request
 * asynchronously, parses a 2xx JSON reply with Gson into the given class and delivers on the main
 * thread e(value) then b(), or onError(t) on any failure (I/O, non-2xx, bad or empty JSON) unless
 * h.e_2 kept an earlier reply to the same request, which is then delivered instead; nothing once
 * the scope from g(...) is destroyed.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import e.a.a.g.a;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class f_2<T> {

    private final Call call;
    private final Class<T> type;
    private h_2 scope;

    public f_2(Call call, Class<T> type) {
        this.call = call;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(a<T> observer) {
        File cached = h.e_2.file(call.request());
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
                    h.e_2.write(cached, reply);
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

    private void failed(a<T> observer, File cached, Exception error) {
        try {
            String reply = h.e_2.read(cached);
            if (reply != null) {
                deliver(observer, parse(reply), null);
                return;
            }
        } catch (Exception ignored) {
            // an unreadable cache entry is no reply: the request's own error is delivered
        }
        deliver(observer, null, error);
    }

    private void deliver(a<T> observer, T value, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scope != null && scope.isDestroyed()) return;
            if (error != null) {
                observer.onError(error);
            } else {
                observer.e(value);
                observer.b();
            }
        });
    }
}
