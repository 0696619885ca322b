/*
 * Abstract contract for checking whether the user satisfies a given A/B test and for refreshing
 * test data.
 */
package com.ixvetix.core;

public abstract class ABTestHandler {
    public abstract boolean doesUserSatisfyABTest(ABTestIdentifier testIdentifier);

    public abstract void refreshABTests();
}
