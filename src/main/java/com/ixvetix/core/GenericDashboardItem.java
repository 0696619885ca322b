/*
 * Pairs a string id with a UIComponentDescriptor, fixed at construction, read through getters and
 * printed by toString. No check ties the id to the component.
 */
package com.ixvetix.core;

public final class GenericDashboardItem {
    /*package*/ final String mId;
    /*package*/ final UIComponentDescriptor mComponent;

    public GenericDashboardItem(
            String id,
            UIComponentDescriptor component) {
        this.mId = id;
        this.mComponent = component;
    }

    public String getId() {
        return mId;
    }

    public UIComponentDescriptor getComponent() {
        return mComponent;
    }

    @Override
    public String toString() {
        return "GenericDashboardItem{"
                + "mId=" + mId
                + ",mComponent=" + mComponent
                + "}";
    }
}
