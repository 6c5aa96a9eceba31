/*
 * Stand-in for RxHttp's request base (library not served): asClass(Class) turns the built request into
 * a call whose JSON reply is parsed into that class (see com.rxjava.rxlife.ObservableLife).
 */
package rxhttp.wrapper.param;

import com.rxjava.rxlife.ObservableLife;

import okhttp3.Call;

public abstract class BaseRxHttp {

    abstract Call call();

    public <T> ObservableLife<T> asClass(Class<T> type) {
        return new ObservableLife<>(call(), type);
    }
}
