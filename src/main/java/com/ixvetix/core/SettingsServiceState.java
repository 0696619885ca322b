/*
 * Lists seven kinds of settings change, from map settings to readiness prechecks.
 */
package com.ixvetix.core;

public enum SettingsServiceState {
    MapSettingChanged,
    ODOAModeChanged,
    NameChanged,
    AreaCleanSupported,
    ChangeNameState,
    LanguageSettingChanged,
    ReadinessPrecheckChanged;
}
