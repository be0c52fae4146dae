/*
 * Runs real API observables through RxHelper.handleResult into an RxSubscriber and records what
 * reaches _onNext or _onError in the fields below. Each test calls run once per request and then
 * asserts on those fields.
 */
package com.cyvimex.common.baserx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.AppUpdateResponseBean;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.bbs.bean.WeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * handleResult against the backend replacement: data unwrapped on errcode "0", errmsg on failure,
 * an HTTP 401 of the wallet as "401".
 */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {
    /**
     * Each test gets a fresh instance, so these start as null, false and null. run resets only
     * done, so next and error keep values from earlier calls in the same test.
     */
    private Object next;
    private boolean done;
    private String error;

    /**
     * Subscribes, then blocks until either callback has fired; waitUntil throws AssertionError
     * once its time limit passes.
     */
    private <T> void run(Observable<T> call) throws Exception {
        done = false;
        call.subscribe(new RxSubscriber<T>(RuntimeEnvironment.getApplication(), false) {
            @Override
            protected void _onNext(T t) {
                next = t;
                done = true;
            }

            @Override
            protected void _onError(String message) {
                error = message;
            }
        });
        // The answer is delivered on the paused main looper, so the wait has to idle that looper
        // rather than just sleep.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done || error != null;
            }
        });
    }

    @Test
    public void unwrapsTheDataOnSuccessAndReachesOnNextWithoutData() throws Exception {
        run(Api.getDefault(5).appUpdate("{\"version\":\"1.0\"}").compose(RxHelper.<AppUpdateResponseBean>handleResult()));
        assertNull(error);
        assertEquals("1", ((AppUpdateResponseBean) next).getResult().getStatus());

        // firstStart carries no payload, yet done still turns true, so handleResult must emit on
        // success even with empty data.
        run(Api.getDefault(2).firstStart("").compose(RxHelper.<Object>handleResult()));
        assertNull(error);
        assertTrue(done);
    }

    @Test
    public void failureBringsTheServerMessage() throws Exception {
        run(Api.getDefault(8).weather("{}").compose(RxHelper.<WeatherBean>handleResult()));
        assertNull(next);
        assertEquals("access_token missing", error);
    }

    @Test
    public void walletWithoutTokenIs401() throws Exception {
        run(Api.getWallDefault(7).getWalletinfo("{}").compose(RxHelper.<WalletInfo>handleResult()));
        // Only error is checked here; next is not set by a failing call.
        assertEquals("401", error);
    }
}
