/*
 * Enum of four map menu actions, in declaration order.
 */
package com.ixvetix.core;

public enum MapMenuOptions {
    RenameMap,
    ArchiveMap,
    ChangeMapOrientation,
    ResetObstacleSensitivity;
}
