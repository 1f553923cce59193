/*
 * Robolectric tests that capture log output through ShadowLog: one checks that y.log writes only
 * after a provider is assigned to the static y.logProvider, the other that DefaultLogUtil maps
 * each method to its Log level.
 */
package com.dorrira.MyDroidLib.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.dorrira.MyDroidLib.inject.y;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @After
    public void unassignProvider() {
        // The provider is static, so it is cleared after each test to keep it from leaking into
        // others.
        y.logProvider = null;
    }

    @Test
    public void yLogReachesTheAssignedProvider() {
        y.log("silent");
        y.logProvider = DefaultLogUtil.getInstance();
        y.log("hello");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("y debug");
        // One entry, because the call made before a provider was set produced none.
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
    }

    @Test
    public void defaultLogUtilWritesAtEachLevel() {
        DefaultLogUtil log = DefaultLogUtil.getInstance();
        log.w("t", "w");
        log.e("t", "e");
        log.i("t", "i");
        log.v("t", "v");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("t");
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals(Log.INFO, logs.get(2).type);
        assertEquals(Log.VERBOSE, logs.get(3).type);
        assertEquals("v", logs.get(3).msg);
    }
}
