/*
 * Java-implemented formatting hooks that turn an int, long or float into text, styled by a
 * NumberStyle or a NumberFormatter.
 */
package com.ixvetix.core;

public abstract class NumberFormatHandler {
    public abstract String formatFloatWithFormatter(float value, NumberFormatter formatter);

    public abstract String formatInt(int value, NumberStyle numberStyle);

    public abstract String formatIntWithFormatter(long value, NumberFormatter formatter);
}
