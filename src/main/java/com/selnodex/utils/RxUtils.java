/*
 * Supplies an Rx transformer that subscribes on the IO scheduler and binds the stream to the
 * lifecycle of the binding root's context. Results are delivered on the main thread.
 */
package com.selnodex.utils;

import android.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * The root view's context must implement LifecycleProvider, or the cast throws
     * ClassCastException when the transformer is applied.
     */
    public static <T>ObservableTransformer<T,T> applySchedulers(ViewDataBinding viewDataBinding){
        return observable -> observable.subscribeOn(Schedulers.io()).
                compose(((LifecycleProvider)viewDataBinding.getRoot().getContext()).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
