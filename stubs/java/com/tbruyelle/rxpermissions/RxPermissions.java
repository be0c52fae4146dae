// Stand-in for the RxPermissions library (RxJava 1 line, not served): asks Android for runtime
// permissions through a headless support Fragment and emits true once all of them are granted.
// The activity must be a FragmentActivity (every caller in this app is one).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits one Boolean (all granted) per subscription; asks only for what is not granted yet. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        fragment().ask(permissions, subscriber);
                        return;
                    }
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /** Maps each upstream item (e.g. a click) to a request for the permissions. */
    public Observable.Transformer<Object, Boolean> ensure(final String... permissions) {
        return new Observable.Transformer<Object, Boolean>() {
            @Override
            public Observable<Boolean> call(Observable<Object> trigger) {
                return trigger.flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        return request(permissions);
                    }
                });
            }
        };
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that receives the answers; kept across configuration changes. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<Subscriber<? super Boolean>> mPending = new SparseArray<>();
        private int mLastCode;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
            mLastCode = mLastCode % 255 + 1; // fragments may use the low 8 bits only
            mPending.put(mLastCode, subscriber);
            requestPermissions(permissions, mLastCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = mPending.get(requestCode);
            mPending.remove(requestCode);
            boolean granted = grantResults.length > 0; // empty when the request was interrupted
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
