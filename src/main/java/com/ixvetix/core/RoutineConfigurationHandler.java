/*
 * Abstract operations with no bodies here; setup and update both take a RoutineCredentialInfo, and
 * activate takes connection ids as an ArrayList.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public abstract class RoutineConfigurationHandler {
    public abstract void activate(ArrayList<String> connectionIds);

    public abstract void deactivate();

    public abstract void setLocationActive(boolean isActive);

    public abstract void setup(RoutineCredentialInfo credentialInfo);

    public abstract void update(RoutineCredentialInfo credentialInfo);
}
