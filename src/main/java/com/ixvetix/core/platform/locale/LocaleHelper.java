package com.ixvetix.core.platform.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Wraps the application's base context so that its resources use the chosen app language.
     */
    public static Context onAttachApplicationContext(Context base) {
        Locale locale = LocaleUtils.getLocaleFromStoredLanguageTag(base);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
