/*
 * Three outcomes: Success, IsSmartMap or Failed.
 */
package com.ixvetix.core;

public enum CleanMapToSmartMapResult {
    Success,
    IsSmartMap,
    Failed;
}
