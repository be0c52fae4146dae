/*
 * Checks that CacheServerResponse saves an object under a cache key and reads it back equal, and
 * that an unsaved key reads as null.
 */
package com.cyvimex.yangxi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheServerResponseTest {

    @Test
    public void savedObjectReadsBackAndMissingKeyIsNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been saved under this key yet in the test's fresh application, so the read
        // gives null.
        assertNull(CacheServerResponse.readObject(context, CacheConstants.WEATHERBEAN));
        CacheServerResponse.saveObject(context, CacheConstants.WEATHERBEAN, new ArrayList<>(Arrays.asList("晴", "18℃")));
        // List.equals compares elements in order, so the ArrayList read back equals the
        // Arrays.asList value.
        assertEquals(Arrays.asList("晴", "18℃"), CacheServerResponse.readObject(context, CacheConstants.WEATHERBEAN));
    }
}
