package com.ixvetix.core.platform.locale;

import java.util.Locale;

public class LocaleConstants {
    /**
     * The language choice "follow the device"; it is stored as the language tag "auto".
     */
    public static final Locale AUTOMATIC_LANGUAGE_LOCALE = new Locale("auto");

    /**
     * Whether distances and areas are shown in metric units; the application sets it at start.
     */
    public static boolean USING_METRIC_UNITS = false;
}
