/*
 * Tracks one owner's subscriptions and lets it listen to and post named events through a
 * process-wide map from event name to subjects. on files a fresh subject under the name and
 * subscribes the action on the main thread. post sends a value to a snapshot of that name's
 * subjects. clear unsubscribes everything and takes this manager's subjects out of the map.
 * BasePresenter calls clear from onDestroy.
 */
package com.cyvimex.common.baserx;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a screen's subscriptions and its listeners on the app-wide event bus. The bus is static,
 * so a post from any RxManager reaches every listener of that name, on the main thread.
 */
public class RxManager {
    /**
     * Shared by every instance and guarded by synchronizing on itself. Each on call adds one
     * subject to the list for its name.
     */
    private static final Map<Object, List<Subject<Object, Object>>> BUS = new HashMap<>();

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final Map<Subject<Object, Object>, String> mEvents = new HashMap<>();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Action1<T> action) {
        // Serialized so that posts from several threads reach the subject one at a time.
        Subject<Object, Object> subject = PublishSubject.create().toSerialized();
        synchronized (BUS) {
            List<Subject<Object, Object>> subjects = BUS.get(eventName);
            if (subjects == null) {
                subjects = new ArrayList<>();
                BUS.put(eventName, subjects);
            }
            subjects.add(subject);
        }
        // Remembers the name each subject was filed under, so clear can find it in BUS again.
        mEvents.put(subject, eventName);
        // The double cast lets one untyped subject feed a typed action. A posted value of another
        // type throws ClassCastException inside the action, which lands in the error handler below
        // and ends that listener.
        mSubscriptions.add(((Observable<T>) (Observable<?>) subject).observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("RxManager", "event listener failed", throwable);
                    }
                }));
    }

    /**
     * content may be null.
     */
    public void post(Object tag, Object content) {
        // The list is copied under the lock and onNext is called outside it, so the lock is held
        // briefly and another thread can register or clear meanwhile.
        List<Subject<Object, Object>> subjects = new ArrayList<>();
        synchronized (BUS) {
            if (BUS.containsKey(tag)) {
                subjects.addAll(BUS.get(tag));
            }
        }
        for (Subject<Object, Object> subject : subjects) {
            subject.onNext(content);
        }
    }

    public void clear() {
        mSubscriptions.clear();
        synchronized (BUS) {
            for (Map.Entry<Subject<Object, Object>, String> event : mEvents.entrySet()) {
                List<Subject<Object, Object>> subjects = BUS.get(event.getValue());
                subjects.remove(event.getKey());
                // An emptied name is removed, so the static map keeps no keys without listeners.
                if (subjects.isEmpty()) {
                    BUS.remove(event.getValue());
                }
            }
        }
        mEvents.clear();
    }
}
