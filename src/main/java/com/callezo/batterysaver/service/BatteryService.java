/*
 * Background service that listens for battery-change broadcasts and posts a status notification
 * built from the values it is given. onCreate registers a BatteryReceiver2 holding this service
 * for ACTION_BATTERY_CHANGED, caches Resources and creates the notification channel; onDestroy
 * unregisters that receiver. showNotification and showChargingNotification pick title and sub-text
 * by level band, add an inbox-style expanded view, and post under one shared id, so each post
 * replaces the one shown before. isStarted and launchIfNotStarted block on a PlugState task, and
 * launchIfNotStarted opens FirstActivity when that task returns false.
 */
package com.callezo.batterysaver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.callezo.batterysaver.BatteryReceiver2;
import com.callezo.batterysaver.FirstActivity;
import com.callezo.batterysaver.PlugState;
import com.callezo.batterysaver.R;

import java.util.concurrent.ExecutionException;

public class BatteryService extends Service {

    /**
     * Returned by isStarted when the task is interrupted or fails; nothing in this class changes
     * it.
     */
    boolean running = true;
    /**
     * Handed out by onBind to any client that binds.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Created and registered in onCreate, unregistered and cleared in onDestroy.
     */
    private BatteryReceiver2 receiver;
    /**
     * Set in onCreate; both notification methods decode the large icon from it, so they rely on
     * onCreate having run first.
     */
    private Resources resources;

    /**
     * Builds and posts the notification for a discharging battery. The if-else chain is tested in
     * order: 100, 29, 20-28, 19, 10-18, 5-9, below 5, then everything else (30-99, or above 100).
     * For example, level 15 fails the first four tests and lands in the 10-18 branch with the
     * low-battery sub-text, while level 50 reaches the last branch and gets the nice-day sub-text.
     * Any exception is logged and no notification is posted.
     */
    public void showNotification(final int level, String technology,
                                 float tempCelsius, String voltageTemp,
                                 final String health) {
        try {
            // The uppercased maker name appears only in the low and critical sub-texts.
            String deviceManufacturer = Build.MANUFACTURER.toUpperCase();

            Bitmap bitmap = BitmapFactory.decodeResource(
                    resources, R.drawable.ic_launcher);
            // The channel id passed here is the package name, matching the channel created in
            // onCreate.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setSmallIcon(R.drawable.heart);
            mBuilder.setLargeIcon(bitmap);
            mBuilder.setColor(16711680);

            // A full charge gets the full-battery content info and the nice-day sub-text instead
            // of a warning.
            if (level == 100) {
                mBuilder.setContentTitle(getString(R.string.battery) + " " + level + "% - "+getString(R.string.disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C | "+
                           voltageTemp + "V | " +
                           technology)
                                );
                mBuilder.setContentInfo(getString(R.string.batteryFull)+" - " + 100 +
                           "%");
                mBuilder.setSubText(getString(R.string.niceDay));

            } else if (level == 29) {
                // From 29 down to 10 the sub-text is the low-battery warning asking to charge the
                // device, naming its maker.
                mBuilder.setContentTitle(getString(R.string.battery) +
                           ": " + level + "% - "+getString(R.string.disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C | "+
                           voltageTemp + "V | " +
                           technology)
                                );
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryLow)+" | "+getString(R.string.plesaeCharge)+" " +
                           deviceManufacturer + " "+
                           getString(R.string.device));
            }
            else if (level > 19 && level < 29) {
                mBuilder.setContentTitle(getString(R.string.battery) +
                           ": " + level + "% - "+getString(R.string.disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C | "+
                           voltageTemp + "V | " +
                           technology)
                                );
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryLow)+" | "+getString(R.string.plesaeCharge)+" " +
                           deviceManufacturer + " "+
                           getString(R.string.device));
            }
            else if (level == 19) {

                mBuilder.setContentTitle(getString(R.string.battery) + ": " + level + "% - "+getString(R.string
                                                                                                 .disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C | "+
                           voltageTemp + "V | " +
                           technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryLow)+" | "+ getString(R.string.plesaeCharge)+" " +
                           deviceManufacturer + " "+
                           getString(R.string.device));

            }
            else if (level > 9 && level < 19) {

                // For example, level 12 passes neither the 29, 20-28 nor 19 tests and is handled
                // here.
                mBuilder.setContentTitle(getString(R.string.battery) +
                           ": " + level + "% - "+getString(R.string.disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C | "+
                           voltageTemp + "V | " +
                           technology)
                                );
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryLow)+" | "+ getString(R.string.plesaeCharge)+" " +
                           deviceManufacturer + " "+
                           getString(R.string.device));
            }
            else if (level > 4 && level < 10) {

                // Levels 5-9 and below 5 switch the sub-text to the critical warning.
                mBuilder.setContentTitle(getString(R.string.battery) + ": " + level + "% - "+getString(R.string
                                                                                                 .disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C | "+
                           voltageTemp + "V | " +
                           technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryCritical)+" | "+ getString(R.string
                                                                                             .plesaeCharge)+" " +
                           deviceManufacturer +
                           " "+ getString(R.string.device));
            }
            else if (level < 5) {

                // Also taken for 0 and for any negative level passed in.
                mBuilder.setContentTitle(getString(R.string.battery) +
                           ": " + level + "% - "+getString(R.string.disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryCritical)+" | "+ getString(R.string
                                                                                             .plesaeCharge)+" " + deviceManufacturer + " "+
                           getString(R.string.device));

            } else {
                // Reached for 30-99 and for any level above 100; no warning is shown.
                mBuilder.setContentTitle(getString(R.string.battery) +
                           ": " + level + "% - "+getString(R.string.disCharging));
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | " +
                           technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.niceDay));
            }

            // The expanded view lists five lines (status, health, temperature, voltage and
            // technology) under the app name as its title.
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            String[] events = new String[5];

            // First line of the notification
            events[0] = getString(R.string.status)+ level + "% - "+
                    getString(R.string.disCharging);

            // Second line of the notification
            events[1] = getString(R.string.health)+": " + health;

            // Third line of the notification
            events[2] = getString(R.string.temperature)+": " + tempCelsius + " \u00B0C";

            // Fourth line of the notification
            events[3] = getString(R.string.voltage)+": " + voltageTemp + " V";

            // Fifth line of the notification
            events[4] = getString(R.string.technology)+
                    ": " + technology;

            // Sets a title for the Inbox style big view
            style.setBigContentTitle(getString(R.string.app_name));

            // Moves events into the big view
            for (String anEvent : events) {
                style.addLine(anEvent);
            }
            mBuilder.setStyle(style);

            // Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(BatteryService.this,
                                             FirstActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
            // updates its extras instead of creating a new one each time. Android 12 and later
            // refuse a PendingIntent that is neither immutable nor mutable.
            PendingIntent resultPendingIntent = PendingIntent
                    .getActivity(BatteryService.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Tapping opens FirstActivity, and auto-cancel removes the notification on that tap.
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);

            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(
                    Context
                            .NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            Notification notification = mBuilder.build();
            // The fixed id 9999 is shared with showChargingNotification, so a post from either
            // method replaces the one already shown.
            mNotifyMgr.notify(9999, notification);
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Charging counterpart of showNotification, adding plug type and status text. Bands are tested
     * in the same order: 29 and 20-28 carry a below-30% low note, 19 and 10-18 a below-20% note,
     * 5-9 and below 5 the critical text, and the rest the nice-day text. At 100 the branch depends
     * on status equalling the exact strings "Battery Full" or "Charging", so callers must pass
     * those literals. A null status throws a NullPointerException, which is logged, and nothing is
     * posted.
     */
    public void showChargingNotification(final int level, String technology,
                                         float tempCelsius, String voltageTemp,
                                         final String health, String plug_type, String status) {
        try {
            String deviceManufacturer = Build.MANUFACTURER.toUpperCase();

            Bitmap bitmap = BitmapFactory.decodeResource(
                    resources, R.drawable.ic_launcher);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setSmallIcon(R.drawable.heart);
            mBuilder.setLargeIcon(bitmap);
            mBuilder.setColor(16711680);

            if (level == 100) {
                // Only this full branch sets content info at level 100 and asks the user to
                // unplug.
                if (status.equals("Battery Full"))
                {
                    mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% (" +
                               getString(R.string.batteryFull)+")");
                    mBuilder.setContentText("Please Unplug your " + deviceManufacturer +
                               " device!");
                    mBuilder.setContentInfo(getString(R.string.batteryFull)+" - " + 100 +
                               "%");
                    mBuilder.setSubText(getString(R.string.niceDay));
                }
                else if (status.equals("Charging")){
                    // Charging at 100% is labelled as trickle charge, without the plug type.
                    mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% (Trickle Charge Ongoing)");
                    mBuilder.setContentText((health +
                               " | " + tempCelsius + " \u00B0C"+" | "+
                               voltageTemp + "V | "
                               + technology));
                    mBuilder.setSubText(getString(R.string.niceDay));
                }
                else{
                    // Any other status at 100% shows just the level.
                    mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "%");
                    mBuilder.setContentText((health +
                               " | " + tempCelsius + " \u00B0C" + " | "+
                               voltageTemp + "V | " +
                               technology));
                    mBuilder.setSubText(getString(R.string.niceDay));
                }

            } else if (level == 29) {
                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - " + getString(R.string
                                                                                                  .charging)
                           + " (" + plug_type+ ")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                // 29 shares the below-30% note with the 20-28 branch.
                mBuilder.setSubText(getString(R.string.batteryLow)+" < 30%");
            }
            else if (level > 19 && level < 29) {
                // Plug type is appended in parentheses: level 25 with plug_type "USB" gives the
                // battery label, ": 25% - ", the charging label and " (USB)".
                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string
                                                                                                   .charging)
                           + " (" + plug_type+ ")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryLow)+" < 30%");
            }
            else if (level == 19) {
                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" ("+plug_type+")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                // 19 and 10-18 use the below-20% note.
                mBuilder.setSubText(getString(R.string.batteryLow)+" < 20%");

            }
            else if (level > 9 && level < 19) {

                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" ("+plug_type+")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryLow)+" < 20%");
            }
            else if (level > 4 && level < 10) {

                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" ("+ plug_type+")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                // 5-9 and below 5 replace the percent note with the critical text.
                mBuilder.setSubText(getString(R.string.batteryCritical));
            }
            else if (level < 5) {

                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" ("+plug_type+")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.batteryCritical));
            } else {
                // Levels 30-99 and above 100 land here.
                mBuilder.setContentTitle(getString(R.string.battery)+": " + level + "% - "+getString(R.string.charging)+" ("+plug_type+")");
                mBuilder.setContentText((health +
                           " | " + tempCelsius + " \u00B0C"+" | "+
                           voltageTemp + "V | "
                           + technology));
                mBuilder.setContentInfo(level + "%");
                mBuilder.setSubText(getString(R.string.niceDay));
            }

            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            // Six slots: the first five mirror showNotification's lines, and the sixth holds the
            // unplug prompt in the full case.
            String[] events = new String[6];

            // First line of the notification
            if (level == 100) {
                if (status.equals("Battery Full")) {
                    events[0] = getString(R.string.status)+level + "% - (" + getString(R.string
                            .batteryFull)+")";
                    // Sixth line of the notification
                    events[5] = "Please Unplug your " + deviceManufacturer +
                            " device!";
                }
                else if(status.equals("Charging")){
                    events[0] = getString(R.string.status)+level + "% (Trickle Charge Ongoing)";
                }
                else{
                    events[0] = getString(R.string.status)+level + "%";
                }
            } else {
                // Below 100 the line always shows the charging label and plug type; level 60 with
                // "AC" gives the status label, "60% - ", the charging label and " (AC)".
                events[0] = getString(R.string.status)+level + "% - "+getString(R.string.charging)+" ("+ plug_type+")";
            }


            // Second line of the notification
            events[1] = getString(R.string.health)+": " + health;

            // Third line of the notification
            events[2] = getString(R.string.temperature)+": " + tempCelsius + " \u00B0C";

            // Fourth line of the notification
            events[3] = getString(R.string.voltage)+": " + voltageTemp + " V";

            // Fifth line of the notification
            events[4] = getString(R.string.technology)+
                    ": " + technology;

            // Sets a title for the Inbox style big view
            style.setBigContentTitle(getString(R.string.app_name));

            // Moves events into the big view
            for (String anEvent : events) {
                style.addLine(anEvent);
            }
            mBuilder.setStyle(style);

            // Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(BatteryService.this,
                                             FirstActivity.class);

            // Same target, request code and flags as in showNotification, so both methods share
            // one PendingIntent for FirstActivity.
            PendingIntent resultPendingIntent = PendingIntent
                    .getActivity(BatteryService.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);

            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(
                    Context
                    .NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            Notification notification = mBuilder.build();
            // Posts under the same id as showNotification, replacing whichever notification is
            // shown.
            mNotifyMgr.notify(9999, notification);
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * get() blocks the calling thread until the task finishes and returns its answer: whether the
     * app is in the foreground. An interrupt or a task failure is logged, and running is returned.
     */
    public boolean isStarted() {
        try{
            // A new task is built on each call because an AsyncTask instance can be executed only
            // once.
            PlugState.PlugStateTask plugStateTask = new PlugState.PlugStateTask();
            return plugStateTask.execute(getApplicationContext()).get();
        }
        catch (InterruptedException | ExecutionException e) {
            Log.d("Service", e.getMessage());
        }
        return running;
    }

    /**
     * Empty Binder subclass; it declares no methods for a bound client to call.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * Blocks the calling thread on the same PlugState task as isStarted and starts FirstActivity
     * only when the result is false. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from
     * a service rather than an activity context. An interrupt or task failure is logged, and
     * nothing is launched.
     */
    public void launchIfNotStarted() {
        try{
            PlugState.PlugStateTask plugStateTask = new PlugState.PlugStateTask();
            Boolean isRunning = plugStateTask.execute(getApplicationContext()).get();
            if (!isRunning) {
                Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        catch (InterruptedException | ExecutionException e) {
            Log.d("Service", e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
// Returns the binder to the caller
        return binder;
    }

    /**
     * The receiver is registered first, so battery broadcasts reach BatteryReceiver2 for the
     * service's whole life. ACTION_BATTERY_CHANGED is sticky, so registerReceiver also delivers
     * the latest battery state right away.
     */
    @Override
    public void onCreate() {
        receiver = new BatteryReceiver2(this);
        IntentFilter iFilt = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);

        registerReceiver(receiver, iFilt);
        // Saved for the large-icon decode in both notification methods.
        resources = getResources();
        // From Android 8 a notification shows only on a channel; both notifications use this one.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @Override
    public void onDestroy()
    {
        // Undoes the registration made in onCreate before teardown; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }
}
