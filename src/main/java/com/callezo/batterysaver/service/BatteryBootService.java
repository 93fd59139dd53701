/*
 * Broadcast receiver that, on the boot-completed broadcast, starts BatteryService by an explicit
 * component built from this package's name. A non-null result from startService means the service
 * started and nothing is logged; a null result, any other action, or any exception is written to
 * the error log.
 */
package com.callezo.batterysaver.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 *
 * Starts the battery service after boot
 *
 */
public class BatteryBootService extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            String message;
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
            {

                ComponentName comp = new ComponentName(context.getPackageName(),
                                                       BatteryService.class.getName());
                ComponentName service = context.startService(new Intent().setComponent(comp));
                // startService returns null when the named service does not exist.
                if (null != service)
                {
                    return;
                }
                message = "Could not service: " + comp.toString();
            }
            else
            {
                message = "Received unexpected intent: " + intent.toString();
            }
            Log.e(BatteryBootService.class.getSimpleName(), message);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
}
