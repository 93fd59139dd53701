/*
 * Drives the charge screen through battery broadcasts sent to the activity itself. Before reading
 * text views and image resource ids, each test waits with Battery.settle so the count-up threads
 * can finish. One test installs an extra package first so the app scan has something to count. The
 * others check each charger's image and estimate, the countdown at 100 % while charging, and the
 * two ways to leave the screen.
 */
package com.callezo.batterysaver;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargeScreenActivityTest {

    private static String text(ChargeScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(ChargeScreenActivity activity, int id) {
        // getCreatedFromResId gives the drawable's resource id, so the assertions compare
        // R.drawable ids rather than images.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onBatteryTheScreenCountsUpScansAndCountsApps() {
        Apps.install(RuntimeEnvironment.getApplication().getPackageManager(), "com.example.user", 0, false);

        ChargeScreenActivity activity = Robolectric.buildActivity(ChargeScreenActivity.class).setup().get();
        activity.sendBroadcast(Battery.changed(57, 0, BATTERY_STATUS_DISCHARGING));
        // Seven seconds gives the count-up and the scan time to finish before the final values are
        // read.
        Battery.settle(7000);

        assertEquals("57%", text(activity, R.id.txtProgress));
        assertEquals(57, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        // 57 % of the 1000 mAh that Robolectric reports; the remaining time is 57 points at 7
        // minutes each, which is 399 minutes.
        assertEquals("570 mAh", text(activity, R.id.textCurrentPower));
        assertEquals("1000 mAh", text(activity, R.id.textMaxPower));
        assertEquals("Time remaining", text(activity, R.id.txtRemaining));
        assertEquals("6h 39m", text(activity, R.id.txtRemainingVal));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgBattery).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgUsbCharge).getVisibility());
        // the battery image has stepped up to the icon of 50-59 %
        assertEquals(R.drawable.ab60, image(activity, R.id.imgBattery));
        assertEquals("Complete", text(activity, R.id.txtScanningVal));
        // There are two user apps and no system app: the one installed above and one more that the
        // package manager already lists.
        assertEquals("Total apps: 2", text(activity, R.id.txtAllAppRunning));
        assertEquals("System apps: 0", text(activity, R.id.txtSystemApp));
        assertEquals("User apps: 2", text(activity, R.id.txtUserApp));
    }

    @Test
    public void eachSourceShowsItsImageAndEstimate() {
        ChargeScreenActivity activity = Robolectric.buildActivity(ChargeScreenActivity.class).setup().get();
        // The sources are sent in turn to one activity. USB and wireless share 5 minutes a point,
        // so (104 - 57) * 5 = 235 minutes. AC uses 3 minutes a point, which gives 141.
        int[] plugs = {BATTERY_PLUGGED_USB, BATTERY_PLUGGED_AC, BATTERY_PLUGGED_WIRELESS};
        int[] images = {R.id.imgUsbCharge, R.id.imgAcCharge, R.id.imgWirelessCharge};
        int[] icons = {R.drawable.usb_green3, R.drawable.ac_green3, R.drawable.wireless_green3};
        String[] estimates = {"3h 55m", "2h 21m", "3h 55m"};
        for (int i = 0; i < plugs.length; i++) {
            activity.sendBroadcast(Battery.changed(57, plugs[i], BATTERY_STATUS_CHARGING));
            Battery.settle(20);
            assertEquals(View.VISIBLE, activity.findViewById(images[i]).getVisibility());
            assertEquals(icons[i], image(activity, images[i]));
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgBattery).getVisibility());
            assertEquals("Charging time left", text(activity, R.id.txtRemaining));
            assertEquals(estimates[i], text(activity, R.id.txtRemainingVal));
        }
    }

    @Test
    public void fullButStillChargingCountsDownToItsFloor() {
        ChargeScreenActivity activity = Robolectric.buildActivity(ChargeScreenActivity.class).setup().get();
        // At 100 % while still charging, each USB broadcast takes a minute off: 24, then 23.
        String[] usb = {"0h 24m", "0h 23m"};
        for (String expected : usb) {
            activity.sendBroadcast(Battery.changed(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING));
            Battery.settle(20);
            assertEquals(expected, text(activity, R.id.txtRemainingVal));
        }
        // Twenty AC broadcasts are queued without waiting and delivered in one settle. The count
        // stops at a floor of 6 minutes instead of going lower.
        for (int i = 0; i < 20; i++) {
            activity.sendBroadcast(Battery.changed(100, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING));
        }
        Battery.settle(20);
        assertEquals("0h 6m", text(activity, R.id.txtRemainingVal));
    }

    @Test
    public void doneAndBackFinish() {
        ChargeScreenActivity activity = Robolectric.buildActivity(ChargeScreenActivity.class).setup().get();
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity is built for the back test, since the first one is already finishing.
        activity = Robolectric.buildActivity(ChargeScreenActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
