/*
 * Builds one text block of labeled device facts: the manufacturer in upper case, the model
 * followed by the product in parentheses, the OS release, the kernel version from the os.version
 * system property, and the two addresses from NetworkAddresses. Back is handled by PlainScreen,
 * which returns to FirstActivity.
 */
package com.callezo.batterysaver;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

/**
 * System tile's screen: the device details, as PrivacyActivity's report names them, and this
 * device's IP and MAC addresses.
 */
public class DetailsActivity extends PlainScreen {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which would otherwise find no textDetails
        // view and fail on setText.
        setContentView(R.layout.activity_details);
        ((TextView) findViewById(R.id.textDetails)).setText(
                getString(R.string.dev_manufaturer) + ": " + Build.MANUFACTURER.toUpperCase() + "\n" +
                getString(R.string.dev_model) + ": " + Build.MODEL + " (" + Build.PRODUCT + ")\n" +
                getString(R.string.os_version) + ": " + Build.VERSION.RELEASE + "\n" +
                getString(R.string.os_kernel_version) + ": " + System.getProperty("os.version") + "\n" +
                getString(R.string.ip_address) + ": " + NetworkAddresses.getIpAddress(true) + "\n" +
                getString(R.string.mac_address) + ": " + NetworkAddresses.getMacAddress(null));
    }
}
