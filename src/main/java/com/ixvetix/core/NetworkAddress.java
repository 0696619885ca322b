/*
 * Represents a host and port held in native code. Static native helpers convert IPv4 addresses
 * between dotted text and a number, build URLs and rewrite URL schemes. Other static factories
 * create addresses from a host, from a host and port, or from a URL string. CppProxy answers host
 * and port by calling native code with its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkAddress {
    public abstract String host();

    public abstract int port();

    /**
     * Returns a long. A 32-bit address value such as 4294967295 (all four octets 255) exceeds
     * int's maximum of 2147483647, so an int could not hold it as a positive number.
     */
    public static native long IPv4DottedDecimalToNumeric(String value);

    /**
     * Reverse of IPv4DottedDecimalToNumeric: it takes the long numeric form back to dotted text.
     */
    public static native String IPv4NumericToDottedDecimal(long subnetMask);

    public static native String buildURLForAddressWithScheme(Object address, String text);

    /**
     * These factories get their NetworkAddress from native code; Java does not check the host,
     * port or URL string first.
     */
    public static native NetworkAddress httpsNetworkAddressForHost(String ipAddress);

    public static native NetworkAddress networkAddressForHostWithPort(String hostAddress, int port);

    public static native NetworkAddress networkAddressForUrlString(String externalUri);

    public static native String swapSchemeFromiRobotInternalWeb(String resultStr);

    public static final class CppProxy extends NetworkAddress
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String host()
        {
            return native_host(this.nativeRef);
        }

        private native String native_host(long _nativeRef);

        @Override
        public int port()
        {
            return native_port(this.nativeRef);
        }

        private native int native_port(long _nativeRef);
    }
}
