package com.ixvetix.core.platform.discovery;

/**
 * Looks for robots on one kind of connection.
 */
public interface DiscoveryScanner {
    /**
     * Starts a scan and blocks until it has ended.
     *
     * @return false when a scan was already running
     */
    boolean startAndWait();

    /**
     * Starts a scan in the background.
     *
     * @return false when a scan was already running
     */
    boolean start();

    /**
     * Stops the scan that is running.
     */
    void finish();
}
