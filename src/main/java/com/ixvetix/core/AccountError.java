/*
 * Enumerates account errors; its one constant marks a failed refresh of account info.
 */
package com.ixvetix.core;

public enum AccountError {
    AccountInfoRefreshFailed;
}
