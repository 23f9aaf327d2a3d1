/*
 * Boots a BaseApp subclass under Robolectric and checks that onCreate runs its hooks in the order
 * initCurrent, initCommon, init. It also checks that a battery receiver is listening. TestApp
 * records each hook call and returns fixed values for the id, the debug flag and the bugly id. The
 * test sends a charging battery broadcast with level 30 of scale 60 and reads the receiver's
 * static fields.
 */
package com.android.base.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.android.base.broadcast.BatteryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppTest.TestApp.class)
public class BaseAppTest {

    public static class TestApp extends BaseApp {
        /**
         * Filled in call order by the overridden hooks, so the assertion checks sequence as well
         * as presence.
         */
        final List<String> calls = new ArrayList<>();

        @Override public String getApplicationId() { return "test"; }
        @Override public String buglyAppId() { return ""; }
        @Override public boolean isDebug() { return true; }
        @Override protected void initCurrent() { calls.add("initCurrent"); }
        /**
         * Calls super so the common initialisation still runs after the call is recorded.
         */
        @Override protected void initCommon() { calls.add("initCommon"); super.initCommon(); }
        @Override protected void init() { calls.add("init"); }
        @Override protected void tini() { }
    }

    @Test
    public void onCreateRunsTheHooksInOrderAndListensToTheBattery() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.instance());
        assertEquals(Arrays.asList("initCurrent", "initCommon", "init"), app.calls);

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60));
        // Idling the main looper delivers the broadcast before the static fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BatteryReceiver.status);
        // A level of 30 on a scale of 60 gives 30 * 100 / 60 = 50 percent.
        assertEquals(50, BatteryReceiver.battery);
    }
}
