/*
 * Single constant, so values() always has length one.
 */
package com.ixvetix.core;

public enum ChangeNameState {
    FinishedWithErrorGeneralFailure;
}
