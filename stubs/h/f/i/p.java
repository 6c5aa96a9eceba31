/*
 * Stand-in for RxHttp's form request (library not served): n(path) starts a form POST to
 * ApiConfig.baseUrl + path, d(key, value) adds a field (null values are left out), sent through
 * the OkHttpClient given to m(client). p(...) keeps the debug flags.
 */
package h.f.i;

import com.zenreto.camera.entity.ApiConfig;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class p extends r {

    private static OkHttpClient client = new OkHttpClient();
    public static boolean debug, segmentPrint;

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private p(String path) {
        this.path = path;
    }

    public static p n(String path) {
        return new p(path);
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }

    public p d(String key, Object value) {
        if (value != null) form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    Call call() {
        return client.newCall(new Request.Builder().url(ApiConfig.baseUrl + path).post(form.build()).build());
    }
}
