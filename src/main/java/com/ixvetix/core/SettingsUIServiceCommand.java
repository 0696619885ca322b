/*
 * Lists the four commands that SettingsUIService.sendCommand takes as its first argument.
 */
package com.ixvetix.core;

public enum SettingsUIServiceCommand {
    SetCleaningPreference,
    UpdateSetting,
    SettingsViewClearMapReportToggled,
    SettingsViewRobotNameChanged;
}
