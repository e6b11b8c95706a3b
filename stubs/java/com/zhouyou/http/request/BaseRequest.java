/*
 * Stand-in for RxEasyHttp's BaseRequest (library not served here). Self-typed so chained params()
 * keep the concrete request type. The call runs on Schedulers.io(); its result (the body as a
 * String) or its ApiException is delivered on the main looper.
 */
package com.zhouyou.http.request;

import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;
import java.util.LinkedHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    /** Null values are left out of the request. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /** Builds the okhttp request for the absolute URL. */
    protected abstract Request buildRequest(HttpUrl absoluteUrl);

    /** The response body as a String; T other than String fails with a ClassCastException in onError. */
    public <T> Observable<T> execute(final Class<T> clazz) {
        return call().map(new io.reactivex.functions.Function<String, T>() {
            @Override
            public T apply(String body) {
                return clazz.cast(body);
            }
        }).observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }

    public <T> void execute(final CallBack<T> callBack) {
        DisposableObserver<String> observer = new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                callBack.onSubscribe(this);
                callBack.onStart();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(String body) {
                callBack.onSuccess((T) body);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(ApiException.handleException(e));
            }

            @Override
            public void onComplete() {
                callBack.onCompleted();
            }
        };
        call().observeOn(AndroidSchedulers.from(Looper.getMainLooper())).subscribe(observer);
    }

    /** One HTTP exchange on the io scheduler; disposing cancels the okhttp call. */
    private Observable<String> call() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                final Call call;
                try {
                    call = EasyHttp.getOkHttpClient().newCall(buildRequest(absoluteUrl()));
                } catch (RuntimeException e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        emitter.tryOnError(ApiException.httpError(response.code(), response.message()));
                        return;
                    }
                    ResponseBody body = response.body();
                    emitter.onNext(body != null ? body.string() : "");
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Base URL + path, with one "/" between them (the app's paths are relative). */
    protected HttpUrl absoluteUrl() {
        return HttpUrl.get(EasyHttp.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url);
    }
}
