/*
 * Defines five navigation actions: NewRoot, Push, Pop, Finish and Noop.
 * NavigationState.getNavigationAction returns one of them.
 */
package com.ixvetix.core;

public enum NavigationAction {
    NewRoot,
    Push,
    Pop,
    Finish,
    Noop;
}
