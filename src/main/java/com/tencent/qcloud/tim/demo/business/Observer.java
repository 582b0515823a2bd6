/*
 * Builds RxJava observers that pass each emitted item to a Consumer and only log failures, so
 * callers never receive onError themselves.
 */
package com.tencent.qcloud.tim.demo.business;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 把接口结果交给 Consumer 的观察者
 */
class Observer {

    static <T> DisposableObserver<T> newObserver(final Consumer<T> consumer) {
        return new DisposableObserver<T>() {
            @Override
            public void onNext(T result) {
                // An exception thrown by the consumer is logged here instead of propagating out of
                // onNext.
                try {
                    consumer.accept(result);
                } catch (Exception e) {
                    Log.e("Observer", "accept", e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request and mapping errors end here, and the consumer is not called for them.
                Log.e("Observer", "request failed", e);
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
