package com.callezo.batterysaver;

import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void dischargingBroadcastFillsTheMainScreen() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        activity.sendBroadcast(Battery.changed(57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        Battery.settle(2000);

        assertEquals("57% - ", activity.getLevelView().getText().toString());
        assertEquals("Discharging", activity.getStatusView().getText().toString());
        assertEquals("Good", activity.getHealthView().getText().toString());
        assertEquals("31.5 °C", activity.getTemperatureView().getText().toString());
        assertEquals("4.12 V", activity.getVoltageView().getText().toString());
        assertEquals("Li-ion", activity.getTechnologyView().getText().toString());
        // PowerProfile's battery.capacity is 1000 mAh under Robolectric: 7 minutes a point.
        assertEquals("570/1000 mAh", activity.getCapacityView().getText().toString());
        assertEquals("Time remaining", activity.getTimeLabelView().getText().toString());
        assertEquals("6h 39m", activity.getTimeLeftView().getText().toString());
        assertEquals("11h 38m", activity.getTimeSevenQuartersView().getText().toString());
        assertEquals("1h 59m", activity.getTimeThreeTenthsView().getText().toString());
        assertEquals("1h 39m", activity.getTimeQuarterView().getText().toString());
        assertEquals("2h 19m", activity.getTimeSevenTwentiethsView().getText().toString());
        assertEquals("2h 7m", activity.getTimeEightTwentyFifthsView().getText().toString());
        assertEquals("4h 15m", activity.getTimeSixteenTwentyFifthsView().getText().toString());
        assertEquals("1h 19m", activity.getTimeFifthView().getText().toString());
    }
}
