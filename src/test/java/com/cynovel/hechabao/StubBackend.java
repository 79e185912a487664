package com.cynovel.hechabao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import stubserver.StubServer;

/** Starts the stand-in backend for a test and points the app at it with the hechabao.server setting. */
public class StubBackend extends ExternalResource {
    /**
     * Public so a test can set answers on it and read its URL.
     */
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start();
        // Set before the test's activities start, so the app reads this server's URL. after()
        // clears it before closing the server.
        System.setProperty("hechabao.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("hechabao.server");
        server.close();
    }

    /** The farmer is asked no subsidy question: that dialog, answered late, could cover the one a test waits for. */
    public void noSubsidyQuestion() {
        server.answer("subsidy/getFarmerFeedbackStatus", new MockResponse().setBody("{\"success\":false}"));
    }

    /**
     * Runs the main looper until the condition holds: OkHttp answers arrive on its own threads. A
     * condition that throws (a list read while it is being reloaded) does not hold yet.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time, counted from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle before each check, so answers already posted to the main looper are handled
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // The last failure is kept as the cause of the timeout error.
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app", failure);
            }
            try {
                // A 20 ms pause gives OkHttp's threads time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
