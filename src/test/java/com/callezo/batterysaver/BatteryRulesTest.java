/*
 * Checks two mappings directly, with no broadcasts. One is level to icon for the plain and
 * charging animators; the other is battery capacity to the minutes-per-point factor behind the
 * remaining-time text. Both animators are built with null and iconForLevel still works on them.
 * The receiver writes into a real activity's views.
 */
package com.callezo.batterysaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The bands the battery screens rest on: icons by level, times by capacity. */
@RunWith(RobolectricTestRunner.class)
public class BatteryRulesTest {

    @Test
    public void iconsStepByLevelWithOwnIconsBelowTenAndFullOutsideTheRange() {
        FirstIconAnimator first = new FirstIconAnimator(null);
        ChargeIconAnimator charge = new ChargeIconAnimator(null);
        // The levels probe both edges of each band. 0-4 give the 5 icon and 5-9 the 10 icon. From
        // 10 to 89, each ten steps to the next ten's icon, so 55 gives 60. 90-99 give the 95 icon,
        // and 100, -1 and 101 all give the full icon.
        int[] levels = {0, 4, 5, 9, 10, 55, 89, 90, 99, 100, -1, 101};
        int[] icons = {R.drawable.a5, R.drawable.a5, R.drawable.a10, R.drawable.a10, R.drawable.a20,
                R.drawable.a60, R.drawable.a90, R.drawable.a95, R.drawable.a95, R.drawable.a100,
                R.drawable.a100, R.drawable.a100};
        int[] chargeIcons = {R.drawable.ab5, R.drawable.ab5, R.drawable.ab10, R.drawable.ab10, R.drawable.ab20,
                R.drawable.ab60, R.drawable.ab90, R.drawable.ab95, R.drawable.ab95, R.drawable.ab100,
                R.drawable.ab100, R.drawable.ab100};
        for (int i = 0; i < levels.length; i++) {
            assertEquals("level " + levels[i], icons[i], first.iconForLevel(levels[i]));
            assertEquals("level " + levels[i], chargeIcons[i], charge.iconForLevel(levels[i]));
        }
    }

    @Test
    public void remainingTimeFactorFollowsTheCapacityBand() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        BatteryReceiver receiver = new BatteryReceiver(activity, null);
        // The .5 values sit just under a boundary. Below 1500 the factor is 7, which makes 700
        // minutes (11h 40m) at 100 %. From 1500 to just under 1800 it is 10, and 1800 gives 12.
        // 3000 gives 31 and 4100 gives 43. Just under 6200 gives 53, and 6200 and above give 54.
        double[] capacities = {1499.5, 1500, 1799.5, 1800, 3000, 4100, 6199.5, 6200, 10000};
        // minutes per level point in each band; 100 % is 100 times the factor
        String[] at100 = {"11h 40m", "16h 40m", "16h 40m", "20h 0m", "51h 40m", "71h 40m", "88h 20m",
                "90h 0m", "90h 0m"};
        for (int i = 0; i < capacities.length; i++) {
            receiver.showRemainingTimes(capacities[i], 100);
            assertEquals("capacity " + capacities[i], at100[i], activity.getTimeLeftView().getText().toString());
        }
        // the usage times keep their ratios of the base: 7/4 of 1000 minutes is 29h 10m
        receiver.showRemainingTimes(1600, 100);
        assertEquals("29h 10m", activity.getTimeSevenQuartersView().getText().toString());
        // One fifth of the same 1000 minutes is 200, or 3h 20m.
        assertEquals("3h 20m", activity.getTimeFifthView().getText().toString());
    }
}
