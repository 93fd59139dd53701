/*
 * Exercises the battery service end to end under Robolectric. A battery broadcast sent to the
 * application reaches the receiver the service registered on create. The tests then read back the
 * notification it posts, the preference it writes and the activity it opens. A helper fakes
 * whether the app's process is foreground or cached, which decides whether a full charge opens the
 * main screen. The boot receiver is checked on its own.
 */
package com.callezo.batterysaver;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;

import com.callezo.batterysaver.service.BatteryBootService;
import com.callezo.batterysaver.service.BatteryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Collections;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
    private Application app;
    private ServiceController<BatteryService> controller;

    @Before
    public void create() {
        app = RuntimeEnvironment.getApplication();
        // Only onCreate runs here; the one test that needs destroy calls it itself.
        controller = Robolectric.buildService(BatteryService.class).create();
    }

    /**
     * Sends through the application so the service's registered receiver gets the broadcast. It
     * then settles 20 ms (four looper steps) for the work to post and returns the notification
     * under id 9999, or null if none was posted.
     */
    private Notification receive(int level, int plugged, int status) {
        app.sendBroadcast(Battery.changed(level, plugged, status));
        Battery.settle(20);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(9999);
    }

    private static String extra(Notification notification, String key) {
        // String.valueOf turns a missing extra into "null", so a missing text fails as a mismatch
        // instead of a NullPointerException.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    private void inBackground(boolean background) {
        // Replaces the whole process list with one entry for this package: CACHED counts as
        // background, and FOREGROUND as the visible app.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void dischargingBroadcastPostsTheLevelNotification() {
        Notification n = receive(57, 0, BATTERY_STATUS_DISCHARGING);
        assertEquals("Battery: 57% - Discharging", extra(n, Notification.EXTRA_TITLE));
        assertEquals("Good | 31.5 °C | 4.12V | Li-ion", extra(n, Notification.EXTRA_TEXT));
        assertEquals("Have a nice day!", extra(n, Notification.EXTRA_SUB_TEXT));
        assertEquals("[Status: 57% - Discharging, Health: Good, Temperature: 31.5 °C, Voltage: 4.12 V, "
                + "Technology: Li-ion]", Arrays.toString(n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
        // The tap target is checked through the class name of the intent saved inside the
        // PendingIntent.
        assertEquals(FirstActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // on a channel the service made, or Android 8 and later would not show it
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
    }

    @Test
    public void dischargingWordingFollowsTheLevelBand() {
        // showNotification is called directly with fixed details, so only the level changes
        // between rows.
        BatteryService service = controller.get();
        // The levels meet each band edge: 30 and up keep the friendly line, 10 to 29 say low, and
        // 9 and below say critical.
        int[] levels = {100, 99, 30, 29, 20, 19, 10, 9, 5, 4, 0};
        String[] wording = {"Have a nice day!", "Have a nice day!", "Have a nice day!",
                "Battery Low | Please charge your ROBOLECTRIC device", "Battery Low | Please charge your ROBOLECTRIC device",
                "Battery Low | Please charge your ROBOLECTRIC device", "Battery Low | Please charge your ROBOLECTRIC device",
                "Battery Critical | Please charge your ROBOLECTRIC device", "Battery Critical | Please charge your ROBOLECTRIC device",
                "Battery Critical | Please charge your ROBOLECTRIC device", "Battery Critical | Please charge your ROBOLECTRIC device"};
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < levels.length; i++) {
            service.showNotification(levels[i], "Li-ion", 31.5f, "4.12", "Good");
            assertEquals("level " + levels[i], wording[i],
                    extra(shadowOf(manager).getNotification(9999), Notification.EXTRA_SUB_TEXT));
        }
        // At 100 % the info text also carries a full line, on top of the sub-text.
        service.showNotification(100, "Li-ion", 31.5f, "4.12", "Good");
        assertEquals("Battery Full - 100%", extra(shadowOf(manager).getNotification(9999), Notification.EXTRA_INFO_TEXT));
    }

    @Test
    public void chargingNotificationNamesItsSourceAndFullAsksToUnplug() {
        inBackground(false);
        assertEquals("Battery: 57% - Charging (USB)", extra(receive(57, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING), Notification.EXTRA_TITLE));
        assertEquals("Battery: 57% - Charging (AC)", extra(receive(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING), Notification.EXTRA_TITLE));
        Notification n = receive(15, BATTERY_PLUGGED_WIRELESS, BATTERY_STATUS_CHARGING);
        assertEquals("Battery: 15% - Charging (Wireless)", extra(n, Notification.EXTRA_TITLE));
        // While charging below 20 %, the sub-text gives this warning instead of the discharging
        // wording.
        assertEquals("Battery Low < 20%", extra(n, Notification.EXTRA_SUB_TEXT));

        n = receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_FULL);
        assertEquals("Battery: 100% (Battery Full)", extra(n, Notification.EXTRA_TITLE));
        assertEquals("Please Unplug your ROBOLECTRIC device!", extra(n, Notification.EXTRA_TEXT));
        // Index 5 of the text lines carries the unplug request, so when full the expanded style
        // has at least six lines.
        assertEquals("Please Unplug your ROBOLECTRIC device!",
                String.valueOf(n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[5]));
        // Level 100 with status charging rather than full is told apart in the title.
        n = receive(100, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
        assertEquals("Battery: 100% (Trickle Charge Ongoing)", extra(n, Notification.EXTRA_TITLE));
    }

    @Test
    public void fullOnASourceOpensTheAppOncePerSourceWhenInBackground() {
        // Only in the background does a full battery open the screen. The same source full twice
        // opens it once, a new source opens it again, and in the foreground nothing opens.
        inBackground(true);
        ShadowApplication shadowApp = shadowOf(app);
        receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_FULL);
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), opened.getComponent().getClassName());
        // NEW_TASK is required when an activity is started from a non-activity context such as a
        // service.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_FULL);
        assertNull(shadowApp.getNextStartedActivity());
        receive(100, BATTERY_PLUGGED_AC, BATTERY_STATUS_FULL);
        assertEquals(FirstActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        inBackground(false);
        receive(100, BATTERY_PLUGGED_WIRELESS, BATTERY_STATUS_FULL);
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void activeGoesFalseOnPlugInAndTrueOnUnplug() {
        inBackground(false);
        receive(40, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING);
        // Each default is the opposite of the expected value, so a missing key also fails. The
        // flag goes false on plug-in, stays false while still plugged and becomes true on unplug.
        assertFalse(app.getSharedPreferences("OURINFO", 0).getBoolean("active", true));
        receive(41, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING);
        assertFalse(app.getSharedPreferences("OURINFO", 0).getBoolean("active", true));
        receive(41, 0, BATTERY_STATUS_DISCHARGING);
        assertTrue(app.getSharedPreferences("OURINFO", 0).getBoolean("active", false));
    }

    @Test
    public void receiverIsRegisteredOnCreateAndDroppedOnDestroy() {
        assertEquals(1, receivers());
        controller.destroy();
        assertEquals(0, receivers());
    }

    private long receivers() {
        // Counts only BatteryReceiver2 instances among the application's receivers, so other
        // registrations cannot change the result.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof BatteryReceiver2).count();
    }

    @Test
    public void bootCompletedStartsTheServiceAndOtherActionsDoNot() {
        // Clears earlier starts so only this test's calls are seen; an action other than
        // boot-completed must start nothing.
        shadowOf(app).clearStartedServices();
        new BatteryBootService().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedService());
        new BatteryBootService().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(BatteryService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
