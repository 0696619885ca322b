/*
 * Parses a CIDR string into a 32-bit address and a netmask built from the prefix length. The inner
 * SubnetInfo reads both fields of its outer instance to derive the broadcast address, the host
 * count and the dotted host addresses. A missing slash, a prefix outside 0..32, a wrong number of
 * octets or an octet outside 0..255 throws IllegalArgumentException.
 */
package com.ixvetix.home.util;

/**
 * An IPv4 subnet given in CIDR notation ("192.168.1.10/24"): its broadcast address and the
 * addresses of its hosts.
 */
public class SubnetUtils {

    private final int address;
    private final int netmask;

    public SubnetUtils(String cidrNotation) {
        String[] parts = cidrNotation.split("/");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Not a CIDR address: " + cidrNotation);
        }
        int prefixLength = Integer.parseInt(parts[1]);
        if (prefixLength < 0 || prefixLength > 32) {
            throw new IllegalArgumentException("Bad prefix length: " + cidrNotation);
        }
        address = toInteger(parts[0]);
        // Prefix 0 is handled apart because a Java int shift uses only the low five bits of its
        // distance, so -1 << 32 would stay -1. Example: /24 gives -1 << 8 = 0xFFFFFF00.
        netmask = prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
    }

    public SubnetInfo getInfo() {
        return new SubnetInfo();
    }

    private static int toInteger(String dotted) {
        String[] quads = dotted.split("\\.");
        if (quads.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + dotted);
        }
        int value = 0;
        for (String quad : quads) {
            int n = Integer.parseInt(quad);
            if (n < 0 || n > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + dotted);
            }
            value = (value << 8) | n;
        }
        return value;
    }

    private static String format(int value) {
        return ((value >>> 24) & 0xFF) + "." + ((value >>> 16) & 0xFF) + "." + ((value >>> 8) & 0xFF) + "." + (value & 0xFF);
    }

    public final class SubnetInfo {

        private SubnetInfo() {
        }

        public int getBroadcastAddr() {
            return (address & netmask) | ~netmask;
        }

        /**
         * The host addresses, without the network and broadcast addresses.
         */
        public int getAddressCount() {
            // The host bits are read as unsigned, and two are taken off for the network and
            // broadcast addresses: /24 gives 255 - 1 = 254, /31 gives 0, and /32 gives -1, which
            // is raised to 0.
            long count = (~netmask & 0xFFFFFFFFL) - 1;
            return (int) Math.max(count, 0);
        }

        public String[] getAllAddresses() {
            int count = getAddressCount();
            String[] addresses = new String[count];
            int low = (address & netmask) + 1;
            for (int i = 0; i < count; i++) {
                addresses[i] = format(low + i);
            }
            return addresses;
        }
    }
}
