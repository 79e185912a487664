/*
 * Sends one error log through ErrorService.addErrorLog, then polls the StubBackend server's store
 * until it holds the entry. It checks that the device brand, SDK version and message text arrived
 * in the posted JSON.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.service.ErrorService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ErrorService.addErrorLog posts errorLog/add; the stand-in keeps brand, version and content. */
@RunWith(RobolectricTestRunner.class)
public class ErrorServiceTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void errorLogReachesTheServer() {
        ErrorService.addErrorLog("java.lang.NullPointerException at ReportActivity.onResponse");

        // The post may finish after addErrorLog returns, so the store is polled instead of checked
        // at once.
        StubBackend.idleUntil(() -> !backend.server.store().errorLogs().isEmpty());
        JSONObject log = backend.server.store().errorLogs().get(0);
        assertEquals(Build.BRAND, log.getString("brand"));
        assertEquals(Build.VERSION.SDK, log.getString("version"));
        assertEquals("java.lang.NullPointerException at ReportActivity.onResponse", log.getString("content"));
    }
}
