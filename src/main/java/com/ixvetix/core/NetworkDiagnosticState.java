/*
 * Two-valued outcome of a network diagnostic: Success or Failure.
 */
package com.ixvetix.core;

public enum NetworkDiagnosticState {
    Success,
    Failure;
}
