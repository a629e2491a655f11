/*
 * Supplies a reusable transformer that subscribes an Observable on the IO scheduler and delivers
 * its results on the Android main thread.
 */
package com.selnodex.service;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 在 IO 线程请求，在主线程回调。
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
