/*
 * Creates components by type and lets a UIComponentCreator be set per component type;
 * createComponent takes the creator's arguments.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public abstract class UIComponentRegistry {
    public abstract UIComponent createComponent(ArrayList<String> assetIds, String componentType, String jsonPayload);

    public abstract void setCreator(UIComponentCreator creator, String componentType);
}
