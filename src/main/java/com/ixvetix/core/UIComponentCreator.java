/*
 * Builds one UIComponent from asset ids, a component type name and a JSON payload string.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public abstract class UIComponentCreator {
    public abstract UIComponent createComponent(ArrayList<String> assetIds, String componentType, String jsonPayload);
}
