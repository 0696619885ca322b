package com.ixvetix.core.platform.network.utils;

import java.util.HashMap;

/**
 * The info map that a core Error carries for an exception: its class and message.
 */
public class ErrorUtils {
    public static final String KEY_EXCEPTION = "exception";
    public static final String KEY_MESSAGE = "message";

    public static HashMap<String, String> createInfoMapForException(Exception e) {
        HashMap<String, String> info = new HashMap<>();
        info.put(KEY_EXCEPTION, e.getClass().getName());
        if (e.getMessage() != null) {
            info.put(KEY_MESSAGE, e.getMessage());
        }
        return info;
    }
}
