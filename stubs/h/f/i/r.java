/*
 * Stand-in for RxHttp's request base (library not served): b(Class) turns the built request into
 * a call whose JSON reply is parsed into that class (see com.rxjava.rxlife.f_2).
 */
package h.f.i;

import com.rxjava.rxlife.f_2;

import okhttp3.Call;

public abstract class r {

    abstract Call call();

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(call(), type);
    }
}
