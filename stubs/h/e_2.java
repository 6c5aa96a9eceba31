/*
 * Stand-in for RxHttp's cache settings (library not served): h(dir, size, mode) puts an OkHttp
 * disk cache of that size in that folder on every request's client and keeps the mode;
 * j(keys...) keeps the parameter names to leave out of cache keys.
 */
package h;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;

public class e_2 {

    public static Cache cache;
    public static h.f.b.b cacheMode;
    public static List<String> ignoredKeys = Arrays.asList();

    public static void h(File dir, long maxSize, h.f.b.b mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    public static void j(String... keys) {
        ignoredKeys = Arrays.asList(keys);
    }
}
