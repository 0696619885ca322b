/*
 * Marks whether an OptionListItem's descriptor strings are text or image ids.
 */
package com.ixvetix.core;

public enum OptionListDescriptorType {
    String,
    ImageId;
}
