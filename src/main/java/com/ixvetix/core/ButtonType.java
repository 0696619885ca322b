/*
 * Three button styles, held in ButtonDescriptor's type field.
 */
package com.ixvetix.core;

public enum ButtonType {
    Primary,
    Secondary,
    PrimaryLink;
}
