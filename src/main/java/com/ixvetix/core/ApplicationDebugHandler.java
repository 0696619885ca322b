/*
 * Declares four debug actions as abstract methods with no behaviour, for a subclass to supply.
 */
package com.ixvetix.core;

public abstract class ApplicationDebugHandler {
    public abstract void acceptOldEULAVersion();

    public abstract void clearAllLegalTerms();

    public abstract void clearLegalTermsVersion();

    public abstract void forceCrash();
}
