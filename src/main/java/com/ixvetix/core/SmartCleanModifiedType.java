/*
 * Two constants, UNMODIFIED and USERMODIFIED, with no fields or methods.
 */
package com.ixvetix.core;

public enum SmartCleanModifiedType {

    UNMODIFIED,

    USERMODIFIED
}
