/*
 * Names the line styles a tagged line graph can use; Solid is the only one.
 */
package com.ixvetix.core;

public enum TaggedLineGraphLineType {
    Solid;
}
