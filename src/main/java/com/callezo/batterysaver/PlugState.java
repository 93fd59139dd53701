/*
 * A background task compares the running process list with this app's package name and reports
 * whether that process has foreground importance.
 */
package com.callezo.batterysaver;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Tells BatteryService whether this app is on screen, so it opens FirstActivity only when it is
 * not.
 */
public class PlugState {

    /**
     * Yields true when this app's process runs in the foreground, false otherwise or when the
     * process list is not available.
     */
    public static class PlugStateTask extends AsyncTask<Context, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Context... contexts) {
            // Only the first context is read, so execute needs at least one argument or this
            // indexing throws.
            Context context = contexts[0];
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            // A null process list counts as not in the foreground.
            if (processes == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // The first process named like the package decides; a visible or service
                    // importance yields false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return false;
        }
    }
}
