/*
 * Animates the charge screen's battery image upward in 10% steps until it reaches a given level.
 * iconForLevel maps a percentage to a drawable. animateTo posts a Runnable on a Handler that calls
 * updateIcon every 150 ms, and updateIcon sets the image through ChargeScreenActivity's static
 * getChargeImage accessor.
 */
package com.callezo.batterysaver;

import android.os.Handler;

public class ChargeIconAnimator {

    private Handler handler = new Handler();
    /**
     * Shared across calls and never reset here, so a second animateTo continues from where the
     * previous one stopped.
     */
    private int step = 0;

    public ChargeIconAnimator(ChargeScreenActivity chargeScreenActivity) {
    }

    private void updateIcon(int batteryLevel) {

        ChargeScreenActivity.getChargeImage().setImageResource(iconForLevel(batteryLevel));
    }

    /**
     * Levels outside 0 to 100, including negatives, fall through every range to the full icon.
     */
    public int iconForLevel(int batteryLevel) {
        if (batteryLevel >= 0 && batteryLevel < 5)
            return R.drawable.ab5;
        else if (batteryLevel >= 5 && batteryLevel < 10)
            return R.drawable.ab10;
        else if (batteryLevel >= 10 && batteryLevel < 20)
            return R.drawable.ab20;
        else if (batteryLevel >= 20 && batteryLevel < 30)
            return R.drawable.ab30;
        else if (batteryLevel >= 30 && batteryLevel < 40)
            return R.drawable.ab40;
        else if (batteryLevel >= 40 && batteryLevel < 50)
            return R.drawable.ab50;
        else if (batteryLevel >= 50 && batteryLevel < 60) {
            return R.drawable.ab60;
        } else if (batteryLevel >= 60 && batteryLevel < 70)
            return R.drawable.ab70;
        else if (batteryLevel >= 70 && batteryLevel < 80)
            return R.drawable.ab80;
        else if (batteryLevel >= 80 && batteryLevel < 90)
            return R.drawable.ab90;
        else if (batteryLevel >= 90 && batteryLevel <= 99)
            return R.drawable.ab95;
        else
            return R.drawable.ab100;
    }

    public void animateTo(int batteryLevel) {
        // Example: level 45 gives target 5, so frames 0, 10, 20, 30 and 40 are shown, ending on
        // ab50; level 100 gives 11 and ends on ab100.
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
