/*
 * Animates FirstActivity's battery image up to a given level, one 10% step every 150 ms after an
 * initial 100 ms delay. animateTo schedules a Runnable that reposts itself on a Handler. Each run
 * calls updateIcon, which maps the step's percentage through iconForLevel to a drawable and sets
 * it on the activity's battery image.
 */
package com.callezo.batterysaver;

import android.os.Handler;

public class FirstIconAnimator {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so it
     * must be built on a thread with a looper, such as the UI thread, and the runs happen there.
     */
    private Handler handler = new Handler();
    /**
     * Kept between calls and not reset, so a later animateTo resumes from the last frame shown
     * instead of zero.
     */
    private int step = 0;
    private FirstActivity activity;

    public FirstIconAnimator(final FirstActivity activity) {
        this.activity = activity;

    }

    private void updateIcon(int batteryLevel) {

        activity.getBatteryImage().setImageResource(iconForLevel(batteryLevel));
    }

    /**
     * Buckets are ten points wide except below 10, where 0 to 4 and 5 to 9 differ; 90 to 99 share
     * a95, and every other value, including negatives, gives a100.
     */
    public int iconForLevel(int batteryLevel) {
        if (batteryLevel >= 0 && batteryLevel < 5)
            return R.drawable.a5;
        else if (batteryLevel >= 5 && batteryLevel < 10)
            return R.drawable.a10;
        else if (batteryLevel >= 10 && batteryLevel < 20)
            return R.drawable.a20;
        else if (batteryLevel >= 20 && batteryLevel < 30)
            return R.drawable.a30;
        else if (batteryLevel >= 30 && batteryLevel < 40)
            return R.drawable.a40;
        else if (batteryLevel >= 40 && batteryLevel < 50)
            return R.drawable.a50;
        else if (batteryLevel >= 50 && batteryLevel < 60) {
            return R.drawable.a60;
        } else if (batteryLevel >= 60 && batteryLevel < 70)
            return R.drawable.a70;
        else if (batteryLevel >= 70 && batteryLevel < 80)
            return R.drawable.a80;
        else if (batteryLevel >= 80 && batteryLevel < 90)
            return R.drawable.a90;
        else if (batteryLevel >= 90 && batteryLevel <= 99)
            return R.drawable.a95;
        else
            return R.drawable.a100;
    }

    public void animateTo(int batteryLevel) {
        // One frame per ten points, counting zero: level 37 gives target 4 and frames 0, 10, 20
        // and 30.
        final int target = batteryLevel / 10 + 1;

        // Steps through the icons every 150 ms up to the given level
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (step < target) {
                    updateIcon(step * 10);
                    step++;
                    handler.postDelayed(this, 150);
                }
            }
        }, 100);
    }
}
