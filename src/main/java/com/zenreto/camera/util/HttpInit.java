/*
 * Called once from App.onCreate. It builds an OkHttpClient with a cookie jar stored under
 * RxHttpCookie in the external cache folder and 10-second connect, read and write timeouts, and
 * hands it to RxHttp.init. It then sets the debug flags, the reply cache and its excluded keys.
 */
package com.zenreto.camera.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInit {

    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .build();

    public static void init(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        RxHttp.init(new OkHttpClient.Builder()
                //cookie缓存
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());

        RxHttp.setDebug(true, true);

        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), //缓存的文件夹
                1000 * 100,                                    //缓存大小为100K
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE); //在请求无网络或网络请求异常时, 从缓存中读取

        RxHttpPlugins.setExcludeCacheKeys("time");

    }
}
