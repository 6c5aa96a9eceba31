/*
 * Stand-in for RxHttp's CacheMode (library not served): the one mode the app sets.
 */
package rxhttp.wrapper.cache;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
