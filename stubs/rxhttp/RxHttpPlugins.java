/*
 * Stand-in for RxHttp's cache settings (library not served): setCache(dir, size, mode) keeps the folder,
 * the size bound and the mode; with REQUEST_NETWORK_FAILED_READ_CACHE each good reply is kept in
 * that folder, keyed by the request's URL and form fields less the keys given to setExcludeCacheKeys(keys...), and
 * read back when the same request fails (see com.rxjava.rxlife.ObservableLife).
 */
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import rxhttp.wrapper.cache.CacheMode;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RxHttpPlugins {

    private static File dir;
    private static long maxSize;
    private static CacheMode mode;
    private static List<String> ignoredKeys = Arrays.asList();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        RxHttpPlugins.dir = dir;
        RxHttpPlugins.maxSize = maxSize;
        RxHttpPlugins.mode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        ignoredKeys = Arrays.asList(keys);
    }

    /** The cache file of a request, or null when replies are not cached. */
    public static File file(Request request) {
        if (dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) return null;
        StringBuilder key = new StringBuilder(request.url().toString());
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                if (!ignoredKeys.contains(form.name(i))) key.append('&').append(form.name(i)).append('=').append(form.value(i));
            }
        }
        return new File(dir, Integer.toHexString(key.toString().hashCode()));
    }

    public static void write(File file, String reply) throws IOException {
        if (file != null && reply.length() <= maxSize && (dir.isDirectory() || dir.mkdirs())) {
            Files.write(file.toPath(), reply.getBytes(UTF_8));
        }
    }

    public static String read(File file) throws IOException {
        return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), UTF_8) : null;
    }
}
