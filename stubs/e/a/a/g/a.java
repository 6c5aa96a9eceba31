/*
 * Stand-in for the RxJava observer the request callers extend (library not served):
 * e(value) for the reply, b() on completion, onError(t) on failure.
 */
package e.a.a.g;

public abstract class a<T> {

    public abstract void e(T value);

    public abstract void b();

    public abstract void onError(Throwable throwable);
}
