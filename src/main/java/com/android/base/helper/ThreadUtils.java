package com.android.base.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService background = Executors.newCachedThreadPool();
    /**
     * One thread, so hits are sent in the order they were made.
     */
    private static final ExecutorService sensorHit = Executors.newSingleThreadExecutor();

    public static void runInBackground(Executable executable) {
        background.execute(executable);
    }

    public static void runInSensorHitThread(Runnable runnable) {
        sensorHit.execute(runnable);
    }
}
