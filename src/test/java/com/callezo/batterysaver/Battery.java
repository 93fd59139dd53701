/*
 * Builds battery-changed broadcasts and drives the main looper, so the screens and service under
 * test can react to them.
 */
package com.callezo.batterysaver;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: battery broadcasts, and letting the count-up threads and animations finish. */
final class Battery {
    private Battery() {
    }

    /**
     * Only level, plugged and status vary. Tests pass 0 for plugged to mean running on battery.
     * The fixed 315 and 4123 appear in the screens as 31.5 °C and 4.12 V.
     */
    static Intent changed(int level, int plugged, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    /** Runs the main looper in small steps of real and fake time, so background posts are seen. */
    static void settle(int millis) {
        // Integer division drops any remainder: settle(20) runs four 5 ms steps, and settle(3)
        // runs none.
        for (int i = 0; i < millis / 5; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }
}
