package com.ixvetix.core.platform.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import android.preference.PreferenceManager;

import com.ixvetix.core.platform.application.AppUtils;

import java.util.Locale;

/**
 * The app's country and language: the ones the user chose, stored in the default preferences, or
 * the device's.
 */
public class LocaleUtils {

    public static final String COUNTRY_NOT_SET = "country_not_set";
    static final String COUNTRY_KEY = "user_preferred_country_tag_key";
    static final String LANGUAGE_KEY = "user_preferred_language_tag_key";
    static final String AUTOMATIC_LANGUAGE_TAG = "auto";
    private static final String CHINA = "CN";

    /**
     * @param useDeviceCountryIfNotSet when no country was chosen: true gives the device's country,
     *                                 false gives {@link #COUNTRY_NOT_SET}
     */
    public static String getStoredCountry(@Nullable Context context, boolean useDeviceCountryIfNotSet) {
        String stored = context == null ? null : preferences(context).getString(COUNTRY_KEY, null);
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        return useDeviceCountryIfNotSet ? Locale.getDefault().getCountry() : COUNTRY_NOT_SET;
    }

    public static String getStoredCountry(@Nullable Context context) {
        return getStoredCountry(context, true);
    }

    public static String getStoredCountry() {
        return getStoredCountry(AppUtils.getApp());
    }

    /**
     * The country the app works in: the chosen one, else the device's.
     */
    public static String getCountryCode() {
        return getStoredCountry();
    }

    public static String getLanguageTag(Locale locale) {
        return AUTOMATIC_LANGUAGE_TAG.equals(locale.getLanguage()) ? AUTOMATIC_LANGUAGE_TAG : locale.toLanguageTag();
    }

    public static String getLanguageTag(Context context) {
        return getLanguageTag(getLocaleFromStoredLanguageTag(context));
    }

    public static String getLanguageTagForAutoLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * The chosen app language; the device's when none or "automatic" was chosen.
     */
    public static Locale getLocaleFromStoredLanguageTag(Context context) {
        String tag = preferences(context).getString(LANGUAGE_KEY, null);
        if (TextUtils.isEmpty(tag) || AUTOMATIC_LANGUAGE_TAG.equals(tag)) {
            return Locale.getDefault();
        }
        Locale locale = Locale.forLanguageTag(tag);
        return isLocaleLanguageUndetermined(locale) ? Locale.getDefault() : locale;
    }

    public static boolean isLocaleLanguageUndetermined(@Nullable Locale locale) {
        return locale == null || locale.getLanguage().isEmpty() || "und".equals(locale.getLanguage());
    }

    public static boolean isDeviceCountryChina() {
        return CHINA.equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isSelectedCountryChinaLocale() {
        return CHINA.equalsIgnoreCase(getStoredCountry(AppUtils.getApp(), false));
    }

    public static boolean isRtlLocale() {
        Context app = AppUtils.getApp();
        Locale locale = app == null ? Locale.getDefault() : getLocaleFromStoredLanguageTag(app);
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
