/*
 * Reads addresses from the device's network interfaces through java.net.NetworkInterface and
 * returns them as display strings. getMacAddress formats the hardware address of a named
 * interface, and getIpAddress returns the first non-loopback IPv4 or IPv6 address found. Both
 * return "Unavailable" when nothing matches or any exception occurs.
 */
package com.callezo.batterysaver;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkAddresses {
    public static String getMacAddress(String intf) {
        try {
            List<NetworkInterface> all = Collections.list(
                    NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // With intf null no interface is skipped, so the first listed interface is used;
                // otherwise names are compared ignoring case.
                if (intf != null && !nif.getName()
                        .equalsIgnoreCase(intf)) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A matched interface with no hardware address returns an empty string, not
                // "Unavailable".
                if (mac == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Each byte becomes two uppercase hex digits and a colon, and a negative byte
                    // formats unsigned: bytes 0x0A and -1 give "0A:FF:", and the trailing colon is
                    // removed below to give "0A:FF".
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ignored) {
        } // exceptions are swallowed
        return "Unavailable";
    }

    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections
                        .list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // Only IPv6 text contains a colon, so its absence marks an IPv4 address.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // The result is uppercased, so lowercase hex digits come back as
                                // capitals, with anything from the first '%' cut off.
                                return delim < 0 ? sAddr.toUpperCase() :
                                        sAddr.substring(
                                                0,
                                                delim)
                                                .toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // exceptions are swallowed
        return "Unavailable";
    }
}
