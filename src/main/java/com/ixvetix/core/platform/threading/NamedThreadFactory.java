package com.ixvetix.core.platform.threading;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named after what they run for, numbered, as daemon threads or not.
 */
public class NamedThreadFactory implements ThreadFactory {

    private static final String PREFIX = "IRobot-";

    private final String name;
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    /**
     * The name that the app's platform threads carry, such as "IRobot-WiFi".
     */
    public static String platformThreadName(String name) {
        return PREFIX + name;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(runnable, platformThreadName(name) + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
