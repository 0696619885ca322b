/*
 * Nine row widget types; reordering the constants changes their ordinal values.
 */
package com.ixvetix.core;

public enum RowWidgetType {
    Toggle,
    Checkbox,
    SingleSelection,
    Navigation,
    CoordinatedNavigation,
    SingleSelectionNavigation,
    Action,
    TextInput,
    Text;
}
