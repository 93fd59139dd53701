/*
 * Turns each battery broadcast from the system into a notification through BatteryService and a
 * SharedPreferences flag. onReceive reads the plug type, level, technology, temperature, voltage,
 * health and status extras and turns the codes into localized strings. It then picks a branch:
 * unplugged shows the plain notification and sets "active" to true, while a USB, AC or wireless
 * source shows the charging notification with that source's label. While charging below 100, the
 * service's isStarted is called only when "active" is true, after which the flag is stored as
 * false, so it runs once per plug-in until an unplugged broadcast resets it. At level 100 each
 * source has its own instance flag that lets launchIfNotStarted run on the first full broadcast
 * only.
 */
package com.callezo.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.util.Log;

import com.callezo.batterysaver.service.BatteryService;

public class BatteryReceiver2 extends BroadcastReceiver {

    /**
     * The service that receives the battery updates
     */
    private final BatteryService service;
    /**
     * Per-source guards for the full-charge launch; they start true and this class only clears
     * them, so unless other code resets them each source triggers launchIfNotStarted once per
     * receiver instance.
     */
    boolean notifiedUsb = true;
    boolean notifiedAc = true;
    boolean notifiedWireless = true;

    public BatteryReceiver2(BatteryService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Defaults to -1 when the extra is absent, which fails the plugged > 0 test below and
            // is handled as unplugged.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            boolean wirelessCharge = plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2f.
            float temperature = ((float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
            // Millivolts to volts: 4123 gives 4.123f, which is formatted below to two decimals as
            // "4.12", with the decimal separator of the default locale.
            float volt2 = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f;
            String voltage = String.format("%.2f", volt2);
            SharedPreferences prefs = context.getSharedPreferences("OURINFO",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.commit();

            int healthCode = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            // Codes that no check below matches leave health as an empty string; status likewise
            // stays empty for anything other than charging or full.
            String health = "";
            int intStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            String status = "";

            if (healthCode == BatteryManager.BATTERY_HEALTH_COLD)
                health = context.getString(R.string.cold);
            if (healthCode == BatteryManager.BATTERY_HEALTH_DEAD)
                health = context.getString(R.string.dead);
            if (healthCode == BatteryManager.BATTERY_HEALTH_GOOD)
                health = context.getString(R.string.good);
            if (healthCode == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
                health = context.getString(R.string.overVoltage);
            if (healthCode == BatteryManager.BATTERY_HEALTH_OVERHEAT)
                health = context.getString(R.string.overHeated);
            if (healthCode == BatteryManager.BATTERY_HEALTH_UNKNOWN)
                health = context.getString(R.string.healthUnknown);
            if (healthCode == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
                health = context.getString(R.string.healthNotKnown);

            if (intStatus == BatteryManager.BATTERY_STATUS_CHARGING)
                status = context.getString(R.string.charging);
            if (intStatus == BatteryManager.BATTERY_STATUS_FULL)
                status = context.getString(R.string.batteryFull);

            // A positive plug value that is none of the three sources returns early, with no
            // notification and no preference change.
            if (plugged > 0) {
                if (usbCharge) {
                    service.showChargingNotification(level, technology, temperature, voltage, health, "USB", status);
                    // At 100 the method returns before the final commit; nothing has been put in
                    // the editor on this path, so no write is lost.
                    if (level == 100) {
                        if (notifiedUsb) {
                            service.launchIfNotStarted();
                            notifiedUsb = false;
                            return;
                        } else {
                            return;
                        }
                    } else {
                        // Reads the stored flag, which defaults to true when never written, so the
                        // first charging broadcast below 100 after install calls isStarted.
                        if (prefs.getBoolean("active", true) == false) {
                            return;
                        } else {
                            service.isStarted();
                            editor.putBoolean("active", false);
                        }
                    }
                } else if (acCharge) {
                    service.showChargingNotification(level, technology, temperature, voltage, health, "AC", status);
                    if (level == 100) {
                        if (notifiedAc) {
                            service.launchIfNotStarted();
                            notifiedAc = false;
                            return;
                        } else {
                            return;
                        }
                    } else {
                        if (prefs.getBoolean("active", true) == false) {
                            return;
                        } else {
                            service.isStarted();
                            editor.putBoolean("active", false);
                        }
                    }
                } else if (wirelessCharge) {
                    service.showChargingNotification(level, technology, temperature, voltage, health, "Wireless", status);
                    if (level == 100) {
                        if (notifiedWireless) {
                            service.launchIfNotStarted();
                            notifiedWireless = false;
                            return;
                        } else {
                            return;
                        }
                    } else {
                        if (prefs.getBoolean("active", true) == false) {
                            return;
                        } else {
                            service.isStarted();
                            editor.putBoolean("active", false);
                        }
                    }
                } else {
                    return;
                }
            } else {
                // Unplugged: re-arms the "active" flag so the next charging session below 100
                // calls isStarted again.
                service.showNotification(level, technology, temperature, voltage, health);
                editor.putBoolean("active", true);
            }
            // Persists the "active" change made by the branch above; the charging paths that
            // return early skip it.
            editor.commit();

        } catch (NullPointerException ex) {
            Log.e("exception", ex + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }

    }
}
