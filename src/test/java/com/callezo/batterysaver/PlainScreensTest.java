/*
 * Checks three plain screens and their helper under Robolectric: the details screen's text, the
 * address formatting of NetworkAddresses, and that Back on each secondary screen starts
 * FirstActivity and finishes itself. The details test compares against NetworkAddresses' own
 * output rather than fixed addresses, so it holds on any host.
 */
package com.callezo.batterysaver;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.NetworkInterface;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void systemDetailsShowTheDeviceAndItsAddresses() {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        String text = ((TextView) details.findViewById(R.id.textDetails)).getText().toString();
        // The expected device lines come from the build fields Robolectric reports, so they change
        // if the emulated SDK or device changes.
        assertTrue(text, text.startsWith("Manufacturer: ROBOLECTRIC\nModel: robolectric (robolectric)\nOS Version: 15\n"));
        assertTrue(text, text.contains("\nKernel Version: " + System.getProperty("os.version") + "\n"));
        // The addresses are taken from the same helper the screen uses, so only the labels and
        // their order are pinned, not the values.
        assertTrue(text, text.endsWith("IP Address: " + NetworkAddresses.getIpAddress(true)
                + "\nMAC Address: " + NetworkAddresses.getMacAddress(null)));
    }

    @Test
    public void addressesAreFormattedOrUnavailable() throws Exception {
        // A name that matches no interface gives Unavailable rather than empty text.
        assertEquals("Unavailable", NetworkAddresses.getMacAddress("no-such-interface"));
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Upper-casing the name checks that the lookup matches interface names regardless of
            // case; an interface without a hardware address still yields empty text, not
            // Unavailable.
            String mac = NetworkAddresses.getMacAddress(nif.getName().toUpperCase());
            if (nif.getHardwareAddress() == null) {
                assertEquals("", mac);
            } else {
                assertTrue(mac, mac.matches("([0-9A-F]{2}:)*[0-9A-F]{2}"));
                // Each byte takes two hex digits plus a colon, less the final colon: six bytes
                // give 6*3-1 = 17 characters.
                assertEquals(nif.getHardwareAddress().length * 3 - 1, mac.length());
            }
        }
        String v4 = NetworkAddresses.getIpAddress(true);
        // && binds tighter than ||, so Unavailable passes on its own, and any real IPv4 result
        // must be dotted and not loopback.
        assertTrue(v4, v4.equals("Unavailable") || v4.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !v4.startsWith("127."));
        String v6 = NetworkAddresses.getIpAddress(false);
        // An IPv6 result must carry no zone suffix after % and be upper-case.
        assertTrue(v6, v6.equals("Unavailable") || v6.contains(":") && !v6.contains("%") && v6.equals(v6.toUpperCase()));
    }

    @Test
    public void backReturnsToTheMainScreen() {
        Class<?>[] screens = {ModesActivity.class, LocaleActivity.class, ReportActivity.class,
                OptionActivity.class, DetailsActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            // Each screen must not be finishing before Back; afterwards it must have started
            // FirstActivity and called finish.
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertEquals(FirstActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
