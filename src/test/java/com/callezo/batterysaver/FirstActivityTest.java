/*
 * Drives the main screen. Battery broadcasts fill its level, status, detail and remaining-time
 * views, and taps switch units or show hints. The optimize button kills other apps and alternates
 * between a popup and an alert on a one-minute window, and back needs two presses within four
 * seconds. Tiles and menu items open other screens. @Before builds a fresh, started activity,
 * which also starts the battery service. Tests that read the clock instrument the app package so
 * its SystemClock sees the time moved by ShadowSystemClock.
 */
package com.callezo.batterysaver;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.callezo.batterysaver.service.BatteryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private FirstActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    private void receive(int level, int plugged, int status) {
        activity.sendBroadcast(Battery.changed(level, plugged, status));
        // 50 ms is ten looper steps, enough for a broadcast's short work to post its results.
        Battery.settle(50);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void dischargingBroadcastFillsTheMainScreen() {
        activity.sendBroadcast(Battery.changed(57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Three seconds gives the count-up time to reach 57 before the views are read.
        Battery.settle(3000);

        assertEquals("57% - ", text(activity.getLevelView()));
        assertEquals("Discharging", text(activity.getStatusView()));
        assertEquals("Good", text(activity.getHealthView()));
        assertEquals("31.5 °C", text(activity.getTemperatureView()));
        assertEquals("4.12 V", text(activity.getVoltageView()));
        assertEquals("Li-ion", text(activity.getTechnologyView()));
        // PowerProfile's battery.capacity is 1000 mAh under Robolectric: 7 minutes a point.
        assertEquals("570/1000 mAh", text(activity.getCapacityView()));
        assertEquals("Time remaining", text(activity.getTimeLabelView()));
        assertEquals("6h 39m", text(activity.getTimeLeftView()));
        // The usage rows scale the 399-minute base and drop fractions: 7/4 is 698.25, shown as 11h
        // 38m, and 3/10 is 119.7, shown as 1h 59m.
        assertEquals("11h 38m", text(activity.getTimeSevenQuartersView()));
        assertEquals("1h 59m", text(activity.getTimeThreeTenthsView()));
        assertEquals("1h 39m", text(activity.getTimeQuarterView()));
        assertEquals("2h 19m", text(activity.getTimeSevenTwentiethsView()));
        // Likewise, 8/25 of 399 is 127.68 (2h 7m), 16/25 is 255.36 (4h 15m) and 1/5 is 79.8 (1h
        // 19m).
        assertEquals("2h 7m", text(activity.getTimeEightTwentyFifthsView()));
        assertEquals("4h 15m", text(activity.getTimeSixteenTwentyFifthsView()));
        assertEquals("1h 19m", text(activity.getTimeFifthView()));
        assertEquals(View.INVISIBLE, activity.getChargingAnimationView().getVisibility());
        // the battery image has stepped up to the icon of 50-59 %
        assertEquals(R.drawable.a60, shadowOf(activity.getBatteryImage().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachChargerShowsItsSourceAndEstimate() {
        receive(57, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING);
        assertEquals("Charging (USB)", text(activity.getStatusView()));
        assertEquals("Charging time left", text(activity.getTimeLabelView()));
        assertEquals("3h 55m", text(activity.getTimeLeftView())); // (104 - 57) * 5 minutes
        // While charging the animation is shown, and on battery it is hidden.
        assertEquals(View.VISIBLE, activity.getChargingAnimationView().getVisibility());

        receive(57, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
        assertEquals("Charging (AC)", text(activity.getStatusView()));
        assertEquals("2h 21m", text(activity.getTimeLeftView())); // (104 - 57) * 3 minutes

        receive(57, BATTERY_PLUGGED_WIRELESS, BATTERY_STATUS_CHARGING);
        // Wireless charges at the USB rate, so the two estimates match.
        assertEquals("Charging (WireLess)", text(activity.getStatusView()));
        assertEquals("3h 55m", text(activity.getTimeLeftView()));
    }

    @Test
    public void fullOnAChargerShowsTheUnplugDialogOncePerSource() {
        receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_FULL);
        // Full on USB raises a dialog. The label returns to the on-battery wording and the
        // animation is hidden.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Battery 100%", shadowOf(first).getTitle().toString());
        assertEquals("Battery Full (USB)", text(activity.getStatusView()));
        assertEquals("Time remaining", text(activity.getTimeLabelView()));
        assertEquals(View.INVISIBLE, activity.getChargingAnimationView().getVisibility());

        receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_FULL);
        // The same source full again raises no new dialog, so the latest is still the first one; a
        // different source raises a new one.
        assertEquals(first, ShadowAlertDialog.getLatestAlertDialog());

        receive(100, BATTERY_PLUGGED_AC, BATTERY_STATUS_FULL);
        assertTrue(first != ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void fullButStillChargingCountsDownToItsFloor() {
        receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING);
        // Each further broadcast at 100 % still charging takes a minute off: 24, then 23. After 20
        // more the count stops at a 7-minute floor rather than reaching 3.
        assertEquals("0h 24m", text(activity.getTimeLeftView()));
        receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING);
        assertEquals("0h 23m", text(activity.getTimeLeftView()));
        for (int i = 0; i < 20; i++) {
            receive(100, BATTERY_PLUGGED_USB, BATTERY_STATUS_CHARGING);
        }
        assertEquals("0h 7m", text(activity.getTimeLeftView()));

        receive(100, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
        // Switching to AC restarts the count at 14 minutes. Twenty more broadcasts stop it at 6
        // rather than going below zero.
        assertEquals("0h 14m", text(activity.getTimeLeftView()));
        for (int i = 0; i < 20; i++) {
            receive(100, BATTERY_PLUGGED_AC, BATTERY_STATUS_CHARGING);
        }
        assertEquals("0h 6m", text(activity.getTimeLeftView()));
    }

    @Test
    public void temperatureTapSwitchesUnitsAndCapacityTapExplains() {
        receive(57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        activity.getTemperatureView().performClick();
        // 31.5 °C times 9/5 plus 32 is 88.7 °F; a second tap returns to Celsius.
        assertEquals("88.7 °F", text(activity.getTemperatureView()));
        activity.getTemperatureView().performClick();
        assertEquals("31.5 °C", text(activity.getTemperatureView()));

        activity.getCapacityView().performClick();
        assertEquals("Current / total battery capacity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(instrumentedPackages = "com.callezo.batterysaver") // its clock is Robolectric's
    public void optimizeKillsOtherAppsAndAlertsWithinAMinute() {
        Apps.install(activity.getPackageManager(), "com.example.user", 0, false);
        Apps.install(activity.getPackageManager(), "com.example.system", ApplicationInfo.FLAG_SYSTEM, false);

        View optimize = activity.findViewById(R.id.btnOptimize);
        optimize.performClick();
        ActivityManager manager = activity.getSystemService(ActivityManager.class);
        // getBackgroundPackage holds the last package passed to killBackgroundProcesses, and that
        // is the user app, not the system one.
        assertEquals("com.example.user", shadowOf(manager).getBackgroundPackage());
        Dialog popup = ShadowDialog.getLatestDialog();
        // The first press shows the popup; its ok button opens the pro listing and dismisses the
        // popup.
        popup.findViewById(R.id.btnok).performClick();
        assertEquals("market://details?id=com.callezo.batterysaverpropro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        optimize.performClick();
        // A press 59 seconds after the popup gets the alert instead of the popup.
        assertEquals("Alert", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // measured from the first press still: 59 + 1 s is a minute, so the popup comes again
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        optimize.performClick();
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnrate5).performClick();
        assertEquals("market://details?id=com.callezo.batterysaver",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The popup at 60 s starts a new window, so a press 30 s later gets the alert again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        optimize.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void popupCancelRequestsAnAdAndCloses() {
        activity.findViewById(R.id.btnOptimize).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btncancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel closes the popup and leaves the activity's interstitial field set.
        assertTrue(activity.interstitial != null);
    }

    @Test
    @Config(instrumentedPackages = "com.callezo.batterysaver") // its clock is Robolectric's
    public void backTwiceWithinFourSecondsLeaves() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the clock starts at 0, a real one does not
        activity.onBackPressed();
        // Idling runs the posted work that shows the snackbar before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Press back again to exit", text(activity.findViewById(R.id.snackbar_text)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // Five seconds is past the four-second window, so this press counts as a new first press,
        // with no toast and no exit.
        activity.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Three seconds after the last press is inside the window, so this press leaves with the
        // thanks toast.
        activity.onBackPressed();
        assertEquals("Thanks for using Battery Saver!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreensAndUsageStays() {
        int[] tiles = {R.id.linearLayoutModes, R.id.linearLayoutRank, R.id.linearLayoutCharge,
                R.id.linearLayoutSystem, R.id.linearLayoutLocale};
        Class<?>[] screens = {ModesActivity.class, AppKillActivity.class, ChargeScreenActivity.class,
                DetailsActivity.class, LocaleActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile finishes the main screen, so every tile gets a fresh activity.
            FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
        // The usage tile opens the system power-usage screen and keeps the main screen open.
        activity.findViewById(R.id.linearLayoutUsage).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuOpensScreensAndAppActions() {
        int[] items = {R.id.action_report, R.id.menu_report, R.id.menu_settings, R.id.menu_about,
                R.id.menu_language};
        Class<?>[] screens = {ReportActivity.class, ReportActivity.class, OptionActivity.class,
                AboutActivity.class, LocaleActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Menu items that open app screens also finish the main one, so each item gets a fresh
            // activity.
            FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
        // The rate, pro and share items open outside intents without finishing the screen.
        shadowOf(activity).clickMenuItem(R.id.action_rateapp);
        assertEquals("market://details?id=com.callezo.batterysaver",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_pro);
        assertEquals("market://details?id=com.callezo.batterysaverpropro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_whatsapp);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        shadowOf(activity).clickMenuItem(R.id.action_fb); // no Facebook app: nothing opens
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitAsksAndOkLeavesWithThanks() {
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        // The exit dialog is the support-library AlertDialog, so it is cast to that type to reach
        // its buttons.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs what the button click posted before the finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thanks for using Battery Saver!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startStartsTheBatteryService() {
        // The service was started during setup in @Before, so the first started service is
        // BatteryService.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(BatteryService.class.getName(), started.getComponent().getClassName());
    }
}
