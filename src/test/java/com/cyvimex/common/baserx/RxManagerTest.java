/*
 * Checks that a listener registered on one RxManager receives, by event name, what other RxManager
 * instances post, and that clear stops delivery.
 */
package com.cyvimex.common.baserx;

import static org.junit.Assert.assertEquals;

import com.cyvimex.yangxi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {

    @Test
    public void busDeliversByNameAcrossManagersUntilCleared() throws Exception {
        final List<Object> got = new ArrayList<>();
        RxManager listener = new RxManager();
        listener.on("EVENT_A", new Action1<Object>() {
            @Override
            public void call(Object o) {
                got.add(o);
            }
        });
        new RxManager().post("EVENT_A", "one");
        new RxManager().post("EVENT_B", "other");
        new RxManager().post("EVENT_A", null);
        TestSupport.settle(100);
        // Both EVENT_A posts land, the null payload included, and EVENT_B does not, giving 2
        // entries with "one" first.
        assertEquals(2, got.size());
        assertEquals("one", got.get(0));

        // After clear, later posts reach nothing, so the count stays at 2.
        listener.clear();
        new RxManager().post("EVENT_A", "late");
        TestSupport.settle(100);
        assertEquals(2, got.size());
    }
}
