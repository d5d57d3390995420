/*
 * Adapts an RxJava Observer to two abstract callbacks. Each emission is screened before it reaches
 * _onNext, and every failure path is routed to _onError. onSubscribe and onComplete do nothing, so
 * the Disposable is not stored.
 */
package com.renvevik.china.common.base;

import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Retrofit 请求的回调。响应交给 _onNext，失败交给 _onError：
 * 空响应、没有 code 的响应信封（{"code","msg","data"}）以及 _onNext 中抛出的异常都算失败。
 * 成功与否的业务码（"A0000" 等）由调用处自己判断；登录失效的码已由 LogInterceptor 处理。
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            _onError(new NullPointerException("响应为空"));
            return;
        }
        // Only envelope types are checked for code. Any other type, such as the ResponseBody of a
        // download, goes straight to _onNext.
        if (t instanceof BaseHttpResponse && ((BaseHttpResponse) t).code == null) {
            _onError(new IllegalStateException("响应缺少 code"));
            return;
        }
        // An exception thrown inside _onNext becomes an _onError call, so a subclass may have
        // partly run _onNext before _onError runs for the same item.
        try {
            _onNext(t);
        } catch (Exception e) {
            Logger.e(TAG, "_onNext: " + e);
            _onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: " + e);
        _onError(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(Throwable e);
}
