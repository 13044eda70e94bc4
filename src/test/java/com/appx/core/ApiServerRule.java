package com.appx.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import app.network.RetrofitClient;
import okhttp3.mockwebserver.MockWebServer;
import server.ApiDispatcher;

import org.junit.rules.ExternalResource;

/**
 * Test-side helper: starts the stand-in API server (stubs/server) on 127.0.0.1 before each test and
 * points the app's API setting at it; stops it after. Stop it inside a test (stop()) to be offline.
 */
public class ApiServerRule extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new ApiDispatcher());
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
        stop();
    }

    public void stop() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads); fails after 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
