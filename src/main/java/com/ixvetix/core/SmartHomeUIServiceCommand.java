/*
 * Lists the commands that SmartHomeUIService.sendCommand accepts; only one exists.
 */
package com.ixvetix.core;

public enum SmartHomeUIServiceCommand {
    RequestSmartHomeData;
}
