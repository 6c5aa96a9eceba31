/*
 * Called once from App.onCreate. It builds an OkHttpClient with a cookie jar stored under
 * RxHttpCookie in the external cache folder and 10-second connect, read and write timeouts, and
 * hands it to p.m. It then makes the p.p, h.e_2.h and h.e_2.j calls with the values shown.
 */
package com.zenreto.camera.util;

import android.app.Application;

import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInit {

    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .build();

    public static void init(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        p.m(new OkHttpClient.Builder()
                //cookie缓存
                .cookieJar(new h.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());

        p.p(true, true);

        h.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), //缓存的文件夹
                1000 * 100,                                    //缓存大小为100K
                h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE); //在请求无网络或网络请求异常时, 从缓存中读取

        h.e_2.j("time");

    }
}
