/*
 * Two login states: logged in or logged out.
 */
package com.ixvetix.core;

public enum AccountLoginState {
    LoggedIn,
    LoggedOut;
}
