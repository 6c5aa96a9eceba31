/*
 * Stand-in for RxHttp's form request (library not served): postForm(path) starts a form POST to
 * ApiConfig.baseUrl + path, add(key, value) adds a field (null values are left out), sent through
 * the OkHttpClient given to init(client). setDebug(...) keeps the debug flags.
 */
package rxhttp.wrapper.param;

import com.zenreto.camera.entity.ApiConfig;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RxHttp extends BaseRxHttp {

    private static OkHttpClient client = new OkHttpClient();
    public static boolean debug, segmentPrint;

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    public RxHttp add(String key, Object value) {
        if (value != null) form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    Call call() {
        return client.newCall(new Request.Builder().url(ApiConfig.baseUrl + path).post(form.build()).build());
    }
}
