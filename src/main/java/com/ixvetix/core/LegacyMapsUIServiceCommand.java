/*
 * Single-value enum naming the command that LegacyMapsUIService.sendCommand accepts.
 */
package com.ixvetix.core;

public enum LegacyMapsUIServiceCommand {
    SetPersistentMapId;
}
