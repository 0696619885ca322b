/*
 * Has a single constant, Valid, so only one result can be represented.
 */
package com.ixvetix.core;

public enum AssetValidationResult {
    Valid;
}
