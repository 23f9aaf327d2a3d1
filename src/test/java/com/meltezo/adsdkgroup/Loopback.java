package com.meltezo.adsdkgroup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The app server stand-in on loopback, started once; app.host points the ad SDK group at it. */
public final class Loopback {
    private static AppServer server;

    public static synchronized AppServer server() throws IOException {
        if (server == null) {
            server = new AppServer();
            System.setProperty("app.host", "http://127.0.0.1:" + server.start(0));
        }
        return server;
    }

    /** Runs the main looper until done (answers come over the network, then on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
