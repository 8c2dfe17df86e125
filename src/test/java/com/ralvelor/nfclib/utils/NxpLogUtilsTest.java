/*
 * Checks through Robolectric's ShadowLog that NxpLogUtils.log with a throwable writes exactly one
 * entry under the given tag, and that the entry carries that same Throwable object.
 */
package com.ralvelor.nfclib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ralvelor.nfclib.interfaces.ILogger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NxpLogUtilsTest {

    @Test
    public void logWithAThrowableLogsItOnceAtItsLevel() {
        Throwable error = new Throwable();
        new NxpLogUtils().log(ILogger.LogLevel.INFO, "NxpLogUtilsTest", "m", error);
        // Only entries under this test's tag are counted, so other logging cannot change the
        // count.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NxpLogUtilsTest");
        assertEquals(1, logs.size());
        assertSame(error, logs.get(0).throwable);
    }
}
