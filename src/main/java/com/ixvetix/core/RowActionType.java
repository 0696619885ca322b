/*
 * Enum whose only constant is ShowDialog, naming a row action.
 */
package com.ixvetix.core;

public enum RowActionType {
    ShowDialog;
}
