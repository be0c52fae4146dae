package com.cyvimex.common.baserx;

import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxHelper {

    /**
     * Unwraps the envelope: errcode "0" emits the data (null when the server sent none, so _onNext
     * still runs), anything else fails with errmsg. Requests run on io, results arrive on the main thread.
     */
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> observable) {
                return observable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        if (result.success()) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new Exception(result.getErrmsg()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
