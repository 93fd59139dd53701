/*
 * Reacts to battery broadcasts by filling a FirstActivity screen with level, capacity, health,
 * status, charger type, temperature, voltage, technology and time estimates. onReceive decodes the
 * intent extras and reads the design capacity through reflection on the platform's internal
 * PowerProfile class. It then calls showRemainingTimes for the discharge estimates before writing
 * any charging text, so the charger branch can overwrite the time-left label and value. At level
 * 100 on a charger it either shows the unplug dialog through showChargeDialog, at most once per
 * charger type for each receiver, or counts a short charging estimate down by one minute per
 * broadcast. A background thread steps the shown percentage up to the new level through a Handler,
 * and the receiver's fields carry the displayed level, alert flags, countdown minutes and chosen
 * temperature unit from one broadcast to the next.
 */
package com.callezo.batterysaver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.util.Calendar;

/**
 * The receiver keeps the activity and icon animator it writes to for its whole life, and every
 * field below outlives a single broadcast, so a value changed here carries over to later onReceive
 * calls. Nothing in this class sets the alert flags back to true or raises the countdown counters
 * again, so only a fresh receiver instance starts them over.
 */
public class BatteryReceiver extends BroadcastReceiver {

    /**
     * Every view this receiver writes is reached through this activity's getters, and the charge
     * dialog is built on it rather than on the broadcast's context.
     */
    private FirstActivity activity;
    /**
     * Receives each new level through animateTo near the end of onReceive; this class makes no
     * other use of it.
     */
    private FirstIconAnimator iconAnimator;

    /**
     * Stores both references as given, with no null check; everything that touches the screen
     * later goes through them.
     */
    public BatteryReceiver(FirstActivity activity, FirstIconAnimator iconAnimator) {
        this.activity = activity;
        this.iconAnimator = iconAnimator;
    }

    /**
     * Written only by showChargeDialog, which reads the hour from it at once; each call replaces
     * it with a fresh Calendar.getInstance(), so it carries nothing from one call to the next.
     */
    Calendar calendar;

    // true while the temperature is shown in Celsius
    boolean useCelsius = true;
    /**
     * True means the full-charge dialog is still due for a USB charger: onReceive shows the dialog
     * only while this is true and then sets it false, so USB gets the dialog once per receiver.
     * The AC and wireless flags below follow the same rule for their own charger types, which is
     * why switching to a different charger type can show the dialog again.
     */
    boolean usbAlertShown = true;
    /**
     * Same once-only gate as usbAlertShown, checked and cleared in the AC branch of onReceive.
     */
    boolean acAlertShown = true;
    /**
     * Same once-only gate, checked and cleared in the wireless branch of onReceive.
     */
    boolean wirelessAlertShown = true;

    /**
     * The percentage the counting thread has stepped the level view up to, ending one above the
     * last level it counted. It starts at 0, so the first broadcast animates from 0% upward. Only
     * the counting thread in onReceive changes it, and only while holding the lock on this
     * receiver.
     */
    private int displayedLevel = 0;
    /**
     * Extra minutes added to the charging estimate while the level reads 100 but the status is
     * still CHARGING, on USB and on wireless alike. Each such broadcast lowers it by one, from 20
     * down to a floor of 3. Worked: with the margin 104 - 100 = 4, successive estimates read 0h
     * 24m, 0h 23m and so on, stopping at 0h 7m.
     */
    private int usbMinutesLeft = 20;
    /**
     * The AC counterpart: it starts at 10 and drops by one per full-level CHARGING broadcast on
     * AC, down to a floor of 2. The AC estimate therefore runs 0h 14m, 0h 13m and on down to 0h
     * 6m.
     */
    private int acMinutesLeft = 10;

    /**
     * Built with the no-argument constructor while the receiver is constructed, so it is bound to
     * the Looper of the thread that creates the receiver. The counting thread posts level text
     * through it so that the view is changed on that thread and not on the background one.
     */
    final Handler handler = new Handler();

    /**
     * Builds and shows the full-battery dialog, whose message joins the unplug string, the device
     * manufacturer in upper case and the charger string. onReceive calls it only when the level is
     * 100 and the status is FULL, gated by the per-charger alert flags. Any exception while
     * building or showing the dialog is logged under the tag "exception" and the method returns
     * quietly, so the caller still clears its flag and the dialog is not tried again.
     */
    private void showChargeDialog(Context context) {

        try {

            // A fresh instance on each call, so the hour reflects the device clock in the default
            // time zone at the moment the dialog is due.
            calendar = Calendar.getInstance();
            // HOUR_OF_DAY runs from 0 to 23; hours 7 through 21 inclusive take the first branch
            // below, and all other hours take the else branch.
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

            // The manufacturer is upper-cased with the default locale and placed between the two
            // message strings, so any spacing around it must come from those strings.
            String deviceModel = Build.MANUFACTURER.toUpperCase();

            AlertDialog dialog;

            // this will alert you when battery is 100%
            if (currentHour <= 21 && currentHour >= 7) {
                // The dialog is built on the activity, while its strings come from the broadcast
                // context. The positive button only cancels the dialog, and nothing else listens
                // for its result.
                dialog = new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.exclamation_4)
                        .setTitle((context.getString(R.string.battery100)))
                        .setMessage(context.getString(R.string.unplug) + deviceModel + context.getString(R.string.charger))
                        .setPositiveButton(context.getString(R.string.btnOk), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // cancel() closes the dialog; no other action follows the tap.
                                dialog.cancel();
                            }
                        }).create();
            } else {
                // The late-hour branch sets the same icon, title, message and button as the
                // daytime one, so the dialog the user sees is the same at any hour.
                dialog = new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.exclamation_4)
                        .setTitle((context.getString(R.string.battery100)))
                        .setMessage(context.getString(R.string.unplug) + deviceModel + context.getString(R.string.charger))
                        .setPositiveButton(context.getString(R.string.btnOk), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
            }
            // Both branches assign dialog before this point. Any exception thrown by show() falls
            // into the catches below and is only logged, leaving no dialog on screen.
            dialog.show();
        } catch (SecurityException | NullPointerException e) {
            // Logged with the exception's toString and not rethrown, so the caller carries on as
            // though the dialog had appeared.
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            // Other runtime exceptions take the same log-and-continue path.
            Log.e("exception", e + "");
        } catch (Exception e) {
            // Any remaining exception type ends the same way.
            Log.e("exception", e + "");
        }
    }

    /**
     * Fills the discharge-time views from the battery capacity in mAh and the level in percent
     * (batLevel). A base time in minutes is batLevel times a factor picked by capacity
     * band. Seven other views show fixed ratios of that base, each split into hours and minutes.
     * The method never returns a value, and any exception is only logged.
     */
    public void showRemainingTimes(double batteryCapacity, int batLevel) {

        // One try covers every band, so an exception from any view getter or setText stops the
        // rest of that band's updates and is only logged. Views set before the failure keep their
        // new text.
        try {

            // The bands are tested in order and the first match wins. Each later test's lower
            // bound sits one below the previous band's upper bound, so with a double capacity
            // every value lands in exactly one band, while NaN fails every test and leaves all
            // views untouched. Zero, negative and sub-100 capacities all land here in the first
            // band. Only the multiplier applied to batLevel differs between the 25 bands; the
            // ratio steps after it are the same in each.
            if (batteryCapacity < 1500) {

                // below 1500 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 7;

                // Worked for this band at 50%: the base is 50 × 7 = 350 minutes, so the main
                // time-left view reads 5h 50m. This line scales the base by 7 and the next divides
                // by 4, giving 7/4 of it: 350 × 7 = 2450, and 2450 / 4 = 612 after integer
                // truncation, shown as 10h 12m. Multiplying before dividing keeps the fraction
                // from being lost to integer division, and this 7× value is reused for the 7/20
                // view further down.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                // Integer division and remainder split minutes into hours and minutes. A negative
                // batLevel, such as the -1 onReceive passes when the level extra is missing, gives
                // a negative base, and Java's truncating division then produces text such as 0h
                // -7m.
                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                // Three tenths of the base, multiplied first: 350 × 3 = 1050, divided by 10 gives
                // 105, shown as 1h 45m.
                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                // A quarter of the base with no multiply step: 350 / 4 = 87 after dropping the
                // 0.5, shown as 1h 27m.
                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                // Reuses the 7× value computed above, so this is 7/20 of the base: 2450 / 20 =
                // 122, shown as 2h 2m, since minutes are not zero-padded.
                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                // 8/25 of the base: 350 × 8 = 2800, divided by 25 gives 112, shown as 1h 52m.
                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                // 16/25 of the base, twice the 8/25 figure before truncation: 350 × 16 = 5600,
                // divided by 25 gives 224, shown as 3h 44m.
                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                // Multiplying by 4 and dividing by 20 gives one fifth of the base: 350 × 4 = 1400,
                // divided by 20 gives 70, shown as 1h 10m.
                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                // The seven ratio views are filled first and the label and main time-left view
                // last. onReceive calls this method before its charger code, which then overwrites
                // only the label and the time-left view.
                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                // The label is reset to the remaining1 text on every call, so a label left showing
                // charging text by an earlier broadcast is replaced whenever this runs.
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity >= 1499 && batteryCapacity < 1800) {

                // 1500 - 1799 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 10;

                // This band's test also admits 1499, but the first band has already taken
                // everything under 1500, so only 1500 up to just under 1800 arrives here.
                // Multiplier 10: at 80% the base is 800 minutes, 13h 20m, and the 7/4 view gets
                // 800 × 7 / 4 = 1400, shown as 23h 20m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 1799 && batteryCapacity < 2000) {

                // 1800 - 1999 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 12;

                // Values between 1799 and 1800 were already taken by the band above, so in effect
                // this band starts at 1800. Multiplier 12: at 50% the base is 600 minutes, exactly
                // 10h 0m, and its quarter is 150, shown as 2h 30m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 1999 && batteryCapacity < 2200) {

                // 2000 - 2199 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 15;

                // Multiplier 15: at 33% the base is 495 minutes, 8h 15m; three tenths of it is
                // 1485 / 10 = 148, shown as 2h 28m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 2199 && batteryCapacity < 2400) {

                // 2200 - 2399 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 18;

                // Multiplier 18: at 75% the base is 1350 minutes, 22h 30m; 7/20 of it is 9450 / 20
                // = 472 after dropping the 0.5, shown as 7h 52m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 2399 && batteryCapacity < 2600) {

                // 2400 - 2599 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 21;

                // Multiplier 21: at 60% the base is 1260 minutes, 21h 0m; 8/25 of it is 10080 / 25
                // = 403, shown as 6h 43m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 2599 && batteryCapacity < 2800) {

                // 2600 - 2799 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 25;

                // Multiplier 25: at 100% the base is 2500 minutes, 41h 40m. The 7/4 view reads
                // 17500 / 4 = 4375 minutes, shown as 72h 55m, because hours are never folded into
                // days.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 2799 && batteryCapacity < 3000) {

                // 2800 - 2999 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 28;

                // Multiplier 28: at 10% the base is 280 minutes, 4h 40m; one fifth of it is 1120 /
                // 20 = 56, shown as 0h 56m, with the zero hour kept in the text.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 2999 && batteryCapacity < 3200) {

                // 3000 - 3199 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 31;

                // Multiplier 31, worked at 50% for every view: the base 1550 shows as 25h 50m; 7/4
                // gives 2712, 45h 12m; 3/10 gives 465, 7h 45m; 1/4 gives 387, 6h 27m; 7/20 gives
                // 542, 9h 2m; 8/25 gives 496, 8h 16m; 16/25 gives 992, 16h 32m; and 1/5 gives 310,
                // 5h 10m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 3199 && batteryCapacity < 3400) {

                // 3200 - 3399 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 35;

                // Multiplier 35: at 90% the base is 3150 minutes, 52h 30m; 16/25 of it is 50400 /
                // 25 = 2016, shown as 33h 36m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 3399 && batteryCapacity < 3600) {

                // 3400 - 3599 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 38;

                // Multiplier 38: at 5% the base is 190 minutes, 3h 10m; its quarter is 47 after
                // dropping the 0.5, shown as 0h 47m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 3599 && batteryCapacity < 3800) {

                // 3600 - 3799 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 41;

                // Multiplier 41 closes the run in which the multiplier rises by two to four per
                // band; from the 3800 band on it rises by one per band. At 1% the base is 41
                // minutes, 0h 41m, and three tenths of it is 123 / 10 = 12, shown as 0h 12m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 3799 && batteryCapacity < 4000) {

                // 3800 - 3999 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 42;

                // Multiplier 42: at 70% the base is 2940 minutes, 49h 0m; its quarter is 735,
                // shown as 12h 15m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 3999 && batteryCapacity < 4200) {

                // 4000 - 4199 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 43;

                // Multiplier 43: at 100% the base is 4300 minutes, 71h 40m; 7/20 of it is 30100 /
                // 20 = 1505, shown as 25h 5m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 4199 && batteryCapacity < 4400) {

                // 4200 - 4399 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 44;

                // Multiplier 44: at 25% the base is 1100 minutes, 18h 20m; 8/25 of it is 8800 / 25
                // = 352, shown as 5h 52m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 4399 && batteryCapacity < 4600) {

                // 4400 - 4599 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 45;

                // Multiplier 45: at 8% the base is 360 minutes, exactly 6h 0m; one fifth of it is
                // 1440 / 20 = 72, shown as 1h 12m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 4599 && batteryCapacity < 4800) {

                // 4600 - 4799 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 46;

                // Multiplier 46: at 50% the base is 2300 minutes, 38h 20m; three tenths of it is
                // 6900 / 10 = 690, shown as 11h 30m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 4799 && batteryCapacity < 5000) {

                // 4800 - 4999 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 47;

                // Multiplier 47: at 20% the base is 940 minutes, 15h 40m; 7/4 of it is 6580 / 4 =
                // 1645, shown as 27h 25m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 4999 && batteryCapacity < 5200) {

                // 5000 - 5199 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 48;

                // Multiplier 48: at 100% the base is 4800 minutes, 80h 0m; 16/25 of it is 76800 /
                // 25 = 3072, shown as 51h 12m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 5199 && batteryCapacity < 5400) {

                // 5200 - 5399 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 49;

                // Multiplier 49: at 60% the base is 2940 minutes, the same 49h 0m that the 3800
                // band gives at 70%, since only the product of level and multiplier matters.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 5399 && batteryCapacity < 5600) {

                // 5400 - 5599 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 50;

                // Multiplier 50: at 30% the base is 1500 minutes, 25h 0m; its quarter is 375,
                // shown as 6h 15m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 5599 && batteryCapacity < 5800) {

                // 5600 - 5799 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 51;

                // Multiplier 51: at 40% the base is 2040 minutes, 34h 0m; 7/20 of it is 14280 / 20
                // = 714, shown as 11h 54m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 5799 && batteryCapacity < 6000) {

                // 5800 - 5999 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 52;

                // Multiplier 52: at 15% the base is 780 minutes, 13h 0m; 8/25 of it is 6240 / 25 =
                // 249 after truncation, shown as 4h 9m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 5999 && batteryCapacity < 6200) {

                // 6000 - 6199 mAh battery
                int SOTimeRemaining5OfBattVal = batLevel * 53;

                // Multiplier 53: at 3% the base is 159 minutes, 2h 39m; one fifth of it is 636 /
                // 20 = 31 after truncation, shown as 0h 31m.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            } else if (batteryCapacity > 6199) {

                // 6200 mAh battery or more
                int SOTimeRemaining5OfBattVal = batLevel * 54;

                // The last band has no upper bound, so every larger capacity uses multiplier 54.
                // At 100% the base is 5400 minutes, 90h 0m, and the 16/25 view gets 86400 / 25 =
                // 3456, shown as 57h 36m. 86400 is the largest intermediate product for levels up
                // to 100, far below int overflow.
                int SOTimeRemaining6OfBattVal = SOTimeRemaining5OfBattVal * 7;
                int SOTimeRemaining7OfBattVal = SOTimeRemaining6OfBattVal / 4;

                int SOHoursRemaining = SOTimeRemaining5OfBattVal / 60; // remaining hours
                int SOMinutesRemaining = SOTimeRemaining5OfBattVal % 60; // remaining mins

                int SOHoursRemaining3 = SOTimeRemaining7OfBattVal / 60; // remaining hours
                int SOMinutesRemaining3 = SOTimeRemaining7OfBattVal % 60; // remaining mins

                int SOTimeRemaining8OfBattVal = SOTimeRemaining5OfBattVal * 3;
                int SOTimeRemaining9OfBattVal = SOTimeRemaining8OfBattVal / 10;

                int SOHoursRemaining5 = SOTimeRemaining9OfBattVal / 60; // remaining hours
                int SOMinutesRemaining5 = SOTimeRemaining9OfBattVal % 60; // remaining mins

                int SOTimeRemaining10OfBattVal = SOTimeRemaining5OfBattVal / 4;

                int SOHoursRemaining4 = SOTimeRemaining10OfBattVal / 60; // remaining hours
                int SOMinutesRemaining4 = SOTimeRemaining10OfBattVal % 60; // remaining mins

                int SOTimeRemaining11OfBattVal = SOTimeRemaining6OfBattVal / 20;

                int SOHoursRemaining2 = SOTimeRemaining11OfBattVal / 60; // remaining hours
                int SOMinutesRemaining2 = SOTimeRemaining11OfBattVal % 60; // remaining mins

                int SOTimeRemaining12OfBattVal = SOTimeRemaining5OfBattVal * 8;
                int SOTimeRemaining13OfBattVal = SOTimeRemaining12OfBattVal / 25;

                int SOHoursRemaining7 = SOTimeRemaining13OfBattVal / 60; // remaining hours
                int SOMinutesRemaining7 = SOTimeRemaining13OfBattVal % 60; // remaining mins

                int SOTimeRemaining14OfBattVal = SOTimeRemaining5OfBattVal * 16;
                int SOTimeRemaining15OfBattVal = SOTimeRemaining14OfBattVal / 25;

                int SOHoursRemaining8 = SOTimeRemaining15OfBattVal / 60; // remaining hours
                int SOMinutesRemaining8 = SOTimeRemaining15OfBattVal % 60; // remaining mins

                int SOTimeRemaining16OfBattVal = SOTimeRemaining5OfBattVal * 4;
                int SOTimeRemaining17OfBattVal = SOTimeRemaining16OfBattVal / 20;

                int SOHoursRemaining9 = SOTimeRemaining17OfBattVal / 60; // remaining hours
                int SOMinutesRemaining9 = SOTimeRemaining17OfBattVal % 60; // remaining mins

                activity.getTimeSevenQuartersView().setText(SOHoursRemaining3 + "h " + SOMinutesRemaining3 + "m");
                activity.getTimeThreeTenthsView().setText(SOHoursRemaining5 + "h " + SOMinutesRemaining5 + "m");
                activity.getTimeQuarterView().setText(SOHoursRemaining4 + "h " + SOMinutesRemaining4 + "m");
                activity.getTimeSevenTwentiethsView().setText(SOHoursRemaining2 + "h " + SOMinutesRemaining2 + "m");
                activity.getTimeEightTwentyFifthsView().setText(SOHoursRemaining7 + "h " + SOMinutesRemaining7 + "m");
                activity.getTimeSixteenTwentyFifthsView().setText(SOHoursRemaining8 + "h " + SOMinutesRemaining8 + "m");
                activity.getTimeFifthView().setText(SOHoursRemaining9 + "h " + SOMinutesRemaining9 + "m");
                activity.getTimeLabelView().setText(activity.getString(R.string.remaining1));
                activity.getTimeLeftView().setText(SOHoursRemaining + "h " + SOMinutesRemaining + "m");

            }

        } catch (SecurityException | NullPointerException e) {
            // Any exception from a view getter or setText ends up in these catches and is logged.
            // The method then returns normally, so onReceive carries on with its charger code as
            // if every view had been filled.
            Log.e("exception", e + "");

        } catch (RuntimeException e) {
            Log.e("exception", e + "");

        } catch (Exception e) {
            Log.e("exception", e + "");

        }
    }

    /**
     * Handles one battery broadcast from start to finish. It decodes level, health, status and
     * plug type, reads the design capacity, fills the capacity and time views, applies the
     * charger-specific text and full-charge handling, starts the level count-up, and then writes
     * temperature, voltage and technology. If the capacity lookup fails, the method returns before
     * any view inside the main try is touched. The screen then keeps what the previous broadcast
     * set, apart from the animation view hidden for FULL.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // the charger: USB, AC, wireless, or 0 on battery
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // this is for battery level
        int intBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // battery health
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);

        // Stays empty when the health extra is missing (-1) or matches none of the seven constants
        // below; the health view then shows empty text.
        String healthString = "";

        // These are separate if statements rather than else-ifs; one int can equal only one of the
        // distinct constants, so at most one assignment runs.
        if (health == BatteryManager.BATTERY_HEALTH_COLD) {
            healthString = context.getString(R.string.cold);
        }
        if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            healthString = context.getString(R.string.dead);
        }
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            healthString = context.getString(R.string.good);
        }
        if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            healthString = context.getString(R.string.overVoltage);
        }
        if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            healthString = context.getString(R.string.overHeated);
        }
        if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            healthString = context.getString(R.string.healthUnknown);
        }
        if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            healthString = context.getString(R.string.healthNotKnown);
        }

        // battery status
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // Empty when the status extra is missing or unmatched. The plugged branch below appends a
        // charger suffix to it, so an unmatched status on USB shows just " (USB)".
        String statusString = "";

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            statusString = context.getString(R.string.charging);
        }
        if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            statusString = context.getString(R.string.disCharging);
        }
        // FULL is the one status that also changes a view here rather than only picking text.
        if (status == BatteryManager.BATTERY_STATUS_FULL) {
            statusString = context.getString(R.string.batteryFull);
            // This hide happens before the capacity lookup, so it takes effect even when that
            // lookup fails and the method returns early. On a charger, the view is made visible
            // again further down and then hidden a second time for FULL.
            activity.getChargingAnimationView().setVisibility(View.INVISIBLE);
        }
        if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            statusString = context.getString(R.string.notCharging);
        }
        if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
            statusString = context.getString(R.string.statusUnknown);
        }

        // The charging estimates work from the points still to go plus a margin of four: at level
        // 60 this is 44, and at 100 it is 4, so a full reading still yields a nonzero estimate.
        // With the level extra missing (-1) it is 105.
        int susBatteryLevel = 104 - intBatteryLevel;

        // At most one of these flags becomes true, and only on an exact match; 0 (on battery) and
        // the default -1 leave all three false.
        boolean isUSB = false;
        boolean isAC = false;
        boolean isWireless = false;

        if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            isUSB = true;
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            isAC = true;
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            isWireless = true;
        }

        // AC uses three minutes per remaining point: at level 60, 44 × 3 = 132 minutes, shown
        // later as 2h 12m.
        int iSusBatTime = susBatteryLevel * 3; // charging time left on ac
        int iSusBatTime2 = iSusBatTime / 60; // gives remaining hours
        int iSusBatTime3 = iSusBatTime % 60; // gives remaining minutes

        // USB and wireless use five minutes per point: at level 60, 44 × 5 = 220 minutes, shown
        // later as 3h 40m.
        int iSusBatTime4 = susBatteryLevel * 5; // charging time left on usb and wireless
        int iSusBatTime5 = iSusBatTime4 / 60; // gives remaining hours
        int iSusBatTime6 = iSusBatTime4 % 60; // gives remaining minutes

        // Stays null if the reflective construction fails. The lookup below then calls an instance
        // method on null, Method.invoke throws a NullPointerException, and the method takes its
        // early return.
        Object powerProfile = null;

        // this will be used to get current battery capacity
        try {
            // PowerProfile sits in the platform's internal package, so it is reached by name
            // through reflection and built with its Context constructor. Any failure, from a
            // missing class to a blocked constructor, is printed and not rethrown.
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Constructor<?> constructor = powerProfileClass.getConstructor(Context.class);
            powerProfile = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Definitely assigned after the try only because every catch below returns; the code that
        // follows depends on that to read it.
        double batteryCapacity;
        // this will be used for current battery capacity
        try {
            // Method.invoke boxes the double from getAveragePower("battery.capacity"), and the
            // cast unboxes it. A null or non-Double result would throw here and take one of the
            // returns below.
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (SecurityException security) {
            // Every catch logs and returns, so none of the views set inside the main try below
            // change for this broadcast.
            Log.e("exception", security + "");
            return;
        } catch (NullPointerException nullPointer) {
            Log.e("exception", nullPointer + "");
            return;
        } catch (RuntimeException runtime) {
            Log.e("exception", runtime + "");
            return;
        } catch (Exception e) {
            Log.e("exception", e + "");
            return;
        }

        // Scales the design capacity by the current percentage: 4000 mAh at 60% gives 2400.0. A
        // missing level of -1 gives a negative figure.
        double currDBatCap = (batteryCapacity * intBatteryLevel) / 100; // currDBatCap represents Currently Battery (left)Value

        // From here on, any exception is logged at the bottom and the remaining updates for this
        // broadcast are skipped. The statement order therefore decides which views are current
        // after a failure.
        try {

            // this will set display for current battery capacity
            if (batteryCapacity < 100) { // capacity below 100 shows a fallback text
                // A capacity under 100 gets the batteryPower text instead of figures;
                // showRemainingTimes still receives that capacity and treats it as the first band.
                activity.getCapacityView().setText(activity.getString(R.string.batteryPower));
            } else {

                // "%.0f" rounds to whole mAh in the default locale: 2400.0 of 4000.0 prints as
                // 2400/4000 mAh.
                activity.getCapacityView().setText(String.format("%.0f", currDBatCap) +
                        "/" + String.format("%.0f", batteryCapacity) + " mAh");
            }

            // setOnClickListener replaces the listener from the previous broadcast, so only one is
            // attached at a time; a tap shows the currTotal text as a long toast, using this
            // broadcast's context.
            activity.getCapacityView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, activity.getString(R.string.currTotal),
                            Toast.LENGTH_LONG).show();
                }
            });

            // will set how much phone is on screen on / off
            showRemainingTimes(batteryCapacity, intBatteryLevel);

            // plugged > 0 covers every charger value, including ones that match none of the three
            // flags. Such a value starts the animation but leaves the status view unchanged and
            // the time texts as showRemainingTimes set them.
            if (plugged > 0) { //USB, AC, WireLess Charger

                // Made visible and restarted on each charger broadcast, even if the status block
                // above had hidden it; that is why FULL is checked again just below.
                activity.getChargingAnimationView().setVisibility(View.VISIBLE);
                // The cast on the next statement needs this background to be a frame animation
                // drawable. A different drawable type throws a ClassCastException, and the outer
                // catch then skips the rest of this broadcast.
                activity.getChargingAnimationView().setBackgroundResource(R.drawable.new_arrivals_animation);
                AnimationDrawable frameAnimation =
                        (AnimationDrawable) activity.getChargingAnimationView().getBackground();
                // When the status is FULL the view is hidden right after this start, so no
                // animation shows.
                frameAnimation.start();

                // Repeats the FULL handling from the status block, because the statements just
                // above have made the view visible again.
                if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    statusString = context.getString(R.string.batteryFull);
                    activity.getChargingAnimationView().setVisibility(View.INVISIBLE);
                }

                // USB and wireless both show the five-minutes-per-point estimate; AC shows the
                // three-minutes-per-point one.
                if (isUSB) {

                    // The status text gets a charger suffix, and the label and time-left view
                    // replace what showRemainingTimes set a moment earlier.
                    activity.getStatusView().setText(statusString + " (USB)");
                    activity.getTimeLabelView().setText(activity.getString(R.string.charging_left));
                    // At level 60 this reads 3h 40m; at level 100 it reads 0h 20m until the
                    // full-level handling below may replace it.
                    activity.getTimeLeftView().setText(iSusBatTime5 + "h " + iSusBatTime6 + "m");

                    // Only an exact 100 enters; which inner branch applies depends on whether the
                    // battery reports FULL or still CHARGING at that level.
                    if (intBatteryLevel == 100) {
                        // this will alert you when battery is 100%
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            //this will set times left on screen off
                            showRemainingTimes(batteryCapacity, intBatteryLevel);
                            // The flag limits the dialog to one showing for USB on this receiver;
                            // later FULL broadcasts at 100 still refresh the discharge times but
                            // skip the dialog.
                            if (usbAlertShown) {
                                showChargeDialog(context);
                                // Cleared after the call returns whether or not the dialog
                                // appeared, since showChargeDialog swallows its own exceptions.
                                usbAlertShown = false;
                            }
                        }
                        // At 100 while still CHARGING, the estimate becomes the margin of 4 plus
                        // the countdown: 4 + 20 = 24 minutes on the first such broadcast, shown as
                        // 0h 24m.
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                            iSusBatTime = susBatteryLevel + usbMinutesLeft;
                            iSusBatTime2 = iSusBatTime / 60; // remaining hours
                            iSusBatTime3 = iSusBatTime % 60; // remaining mins
                            activity.getTimeLabelView().setText(activity.getString(R.string.charging_left));
                            activity.getTimeLeftView().setText(iSusBatTime2 + "h " + iSusBatTime3 + "m");
                            // Lowered after display, so each broadcast shows the value before its
                            // own decrement. The counter is shared with the wireless branch, so
                            // USB and wireless broadcasts wear it down together.
                            usbMinutesLeft -= 1;

                            // will stay at 3 minute time left so that it wont go to zero
                            if (usbMinutesLeft < 3) {
                                // With a floor of 3, the smallest estimate shown is 4 + 3 = 7
                                // minutes, and nothing in this class raises the counter again.
                                usbMinutesLeft = 3;
                            }
                        }
                    }

                } else if (isAC) {

                    // AC uses the three-minutes-per-point figures: 2h 12m at level 60, and 0h 12m
                    // at level 100 until the full-level handling below.
                    activity.getStatusView().setText(statusString + " (AC)");
                    activity.getTimeLabelView().setText(activity.getString(R.string.charging_left));
                    activity.getTimeLeftView().setText(iSusBatTime2 + "h " + iSusBatTime3 + "m");

                    // Same full-level handling as the USB branch, but with its own dialog flag and
                    // its own countdown counter.
                    if (intBatteryLevel == 100) {
                        // this will alert you when battery is 100%
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            //this will set times left on screen off
                            showRemainingTimes(batteryCapacity, intBatteryLevel);
                            // Independent of the USB and wireless flags, so an AC full charge can
                            // still show the dialog after a USB one already did.
                            if (acAlertShown) {
                                showChargeDialog(context);
                                // Cleared unconditionally after the call, as in the USB branch.
                                acAlertShown = false;
                            }
                        }
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                            // First AC broadcast at 100 while CHARGING: 4 + 10 = 14 minutes, shown
                            // as 0h 14m.
                            iSusBatTime = susBatteryLevel + acMinutesLeft;
                            iSusBatTime2 = iSusBatTime / 60; // remaining hours
                            iSusBatTime3 = iSusBatTime % 60; // remaining mins
                            activity.getTimeLabelView().setText(activity.getString(R.string.charging_left));
                            activity.getTimeLeftView().setText(iSusBatTime2 + "h " + iSusBatTime3 + "m");
                            // The AC counter is separate from the USB one and goes down by one per
                            // such broadcast.
                            acMinutesLeft -= 1;

                            // will stay at 2 minute time left so that it won't go to zero
                            if (acMinutesLeft < 2) {
                                // Floor of 2, so the AC estimate bottoms out at 4 + 2 = 6 minutes.
                                acMinutesLeft = 2;
                            }
                        }
                    }
                } else if (isWireless) {

                    // Wireless shows the same five-minutes-per-point estimate as USB, with its own
                    // suffix.
                    activity.getStatusView().setText(statusString + " (WireLess)");
                    activity.getTimeLabelView().setText(activity.getString(R.string.charging_left));
                    activity.getTimeLeftView().setText(iSusBatTime5 + "h " + iSusBatTime6 + "m");

                    if (intBatteryLevel == 100) {
                        // this will alert you when battery is 100%
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            //this will set times left on screen off
                            showRemainingTimes(batteryCapacity, intBatteryLevel);
                            // Wireless has its own dialog flag, so its one dialog is separate from
                            // the USB and AC ones.
                            if (wirelessAlertShown) {
                                showChargeDialog(context);
                                wirelessAlertShown = false;
                            }
                        }
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                            // Draws on usbMinutesLeft, not a counter of its own: after five USB
                            // broadcasts the counter is 15, so the first wireless one shows 4 + 15
                            // = 19 minutes.
                            iSusBatTime = susBatteryLevel + usbMinutesLeft;
                            iSusBatTime2 = iSusBatTime / 60; // remaining hours
                            iSusBatTime3 = iSusBatTime % 60; // remaining mins
                            activity.getTimeLabelView().setText(activity.getString(R.string.charging_left));
                            activity.getTimeLeftView().setText(iSusBatTime2 + "h " + iSusBatTime3 + "m");
                            // Decrements the shared USB counter, which also shortens later USB
                            // estimates.
                            usbMinutesLeft -= 1;

                            // will stay at 3 minute time left so that it wont go to zero
                            if (usbMinutesLeft < 3) {
                                // Same floor of 3 as the USB branch, holding the estimate at 7
                                // minutes.
                                usbMinutesLeft = 3;
                            }
                        }
                    }
                }
            } else {
                // Covers 0 (on battery) and the -1 default: the status text carries no suffix, and
                // the label and time-left view keep the discharge values showRemainingTimes wrote.
                activity.getStatusView().setText(statusString);
                // Hidden on every non-charger broadcast, so an animation started on an earlier
                // charger broadcast leaves the screen once the device is unplugged.
                activity.getChargingAnimationView().setVisibility(View.INVISIBLE);
            }

            // counts the displayed percentage up to the current level
            new Thread(new Runnable() {
                // Runs on a new thread for each broadcast. Each step sleeps 25 ms, so counting
                // from 0 to 60 posts 61 texts over about 1.5 seconds of sleeping.
                public void run() {
                    // The loop ends with displayedLevel one above intBatteryLevel. A later
                    // broadcast at the same or a lower level therefore runs no steps, and a higher
                    // one counts only the new points. The lock keeps a second broadcast's thread
                    // waiting until this count is done, so the two never step the field together.
                    synchronized (BatteryReceiver.this) {
                    // intBatteryLevel is the value captured from this broadcast; a level of -1
                    // leaves the loop without a step, since displayedLevel starts at 0.
                    while (displayedLevel <= intBatteryLevel) {
                        // the value of this step, not the field, which has moved on when the post runs
                        final int shown = displayedLevel;
                        // Views may only be changed from the thread that owns them, so each text
                        // is posted and runs on the handler's thread in posting order. The last
                        // post carries the current level, the same text the direct setText further
                        // down writes.
                        handler.post(new Runnable() {
                            public void run() {
                                activity.getLevelView().setText(shown + "% - ");
                            }
                        });
                        try {
                            // The 25 ms pause sets the pace of the count-up.
                            Thread.sleep(25);
                        } catch (InterruptedException e) {
                            // An interrupt only prints the trace; the loop carries on and the next
                            // step follows without that pause.
                            e.printStackTrace();
                        }
                        // Incremented after the post, so the next step shows the next point.
                        displayedLevel++;
                    }
                    }
                }
            }).start();

            // this is set for percent battery left
            activity.getLevelView().setText(intBatteryLevel + "% - ");

            // this will be used to get the battery color level
            iconAnimator.animateTo(intBatteryLevel);

            // getExtras() feeds straight into getString, so an intent with no extras throws a
            // NullPointerException here, and the catch below then skips the health, temperature,
            // voltage and technology views for this broadcast.
            String strBatteryType = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // The code treats this extra as tenths of a degree Celsius, with 0 when it is missing:
            // 312 becomes 31.2 °C.
            int batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            float fBatteryTemp = batteryTemp / 10.0f;
            // Celsius to Fahrenheit: 31.2 × 9 / 5 + 32 = 88.16, printed as 88.2 by the format
            // below.
            float fBatteryTemp2 = ((fBatteryTemp * 9) / 5) + 32;
            // Read as millivolts and divided by 1000: 4150 gives 4.15, printed with two decimals
            // as 4.15 V; a missing extra gives 0.00 V.
            float batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            float fBatteryVoltage = batteryVoltage / 1000.0f;
            // String.format uses the default locale, so the decimal separator can be a comma,
            // while the Celsius text built by concatenation always uses a dot.
            String sBatteryTemp2 = String.format("%.1f", fBatteryTemp2);
            String sBatteryVoltage = String.format("%.2f", fBatteryVoltage);

            // Empty text when health matched none of the known constants.
            activity.getHealthView().setText(healthString);

            // useCelsius carries the unit last chosen by a tap, so a new broadcast keeps showing
            // the user's choice.
            activity.getTemperatureView().setText(useCelsius ? fBatteryTemp + " °C" : sBatteryTemp2 + " °F"); //Temperature in the unit last chosen

            // this will change Temperature between Celcius and Fahrenheit
            activity.getTemperatureView().setOnClickListener(new View.OnClickListener() {
                // A new listener per broadcast captures that broadcast's two temperature strings
                // and replaces the previous listener, so a tap always switches between the latest
                // readings.
                @Override
                public void onClick(View v) {

                    // Will switch between Fahrenheit and Celcius
                    if (useCelsius) {
                        // Flipping the shared field here also decides the unit used for the next
                        // broadcast's first text.
                        activity.getTemperatureView().setText(sBatteryTemp2 + " °F"); //Temperature in Fahrenheit
                        useCelsius = false;
                    } else {
                        activity.getTemperatureView().setText(fBatteryTemp + " °C"); //Temperature in Celcius
                        useCelsius = true;
                    }
                }
            });

            // Voltage and technology come last, so any exception earlier in the try leaves them
            // showing the previous broadcast's values.
            activity.getVoltageView().setText(sBatteryVoltage + " V"); //Voltage in Volts
            activity.getTechnologyView().setText(strBatteryType); // set the type of battery

        } catch (SecurityException security) {
            // Every catch logs under the tag "exception" and lets onReceive return normally. Views
            // updated before the failure keep their new text, and later ones keep the old.
            Log.e("exception", security + "");

        } catch (NullPointerException nullPointer) {
            // A null extras bundle or a null view reaches this catch.
            Log.e("exception", nullPointer + "");

        } catch (RuntimeException runtime) {
            // A ClassCastException from the animation cast or any other runtime failure ends up
            // here.
            Log.e("exception", runtime + "");

        } catch (Exception exception1) {
            // Any remaining exception type is logged the same way.
            Log.e("exception", exception1 + "");

        }
    }
}
