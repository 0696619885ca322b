package com.ixvetix.core;

public enum SettingsServiceState {
    MapSettingChanged,
    ODOAModeChanged,
    NameChanged;
}
