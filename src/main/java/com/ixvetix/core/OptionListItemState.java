/*
 * Keys into OptionListItem's color and descriptor maps: Selected or Normal.
 */
package com.ixvetix.core;

public enum OptionListItemState {
    Selected,
    Normal;
}
