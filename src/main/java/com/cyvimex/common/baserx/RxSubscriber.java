/*
 * Base subscriber that shows an optional progress dialog for the life of a request and turns any
 * failure into one string for _onError, while successes pass straight to _onNext. onStart opens
 * the dialog, and either onCompleted or onError closes it.
 */
package com.cyvimex.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * With showDialog true the context must be an Activity: a progress dialog stays up until the
 * request ends. Errors reach _onError as a short message; HTTP 401 becomes "401".
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        // No dialog is opened for an activity that is already finishing.
        if (showDialog && !((Activity) mContext).isFinishing()) {
            mDialog = ProgressDialog.show(mContext, null, "加载中...");
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        String message;
        if (e instanceof HttpException) {
            // A 401 is passed on as the bare string "401", so callers can compare against it;
            // other HTTP errors keep the exception message.
            message = ((HttpException) e).code() == 401 ? "401" : e.getMessage();
        } else if (e instanceof IOException) {
            // IOException also covers timeouts and dropped connections, and all of them get one
            // fixed network-error text.
            message = "网络异常，请稍后重试";
        } else {
            message = e.getMessage();
        }
        _onError(message);
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            mDialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
