package com.ixvetix.core;

public final class PushNotificationActionItem {
    /*package*/ final String mActionId;
    /*package*/ final Object mActionTextDescriptor;
    /*package*/ final String mActionText;

    public PushNotificationActionItem(
            String actionId,
            Object actionTextDescriptor,
            String actionText) {
        this.mActionId = actionId;
        this.mActionTextDescriptor = actionTextDescriptor;
        this.mActionText = actionText;
    }

    public String getActionId() {
        return mActionId;
    }

    public Object getActionTextDescriptor() {
        return mActionTextDescriptor;
    }

    public String getActionText() {
        return mActionText;
    }

    @Override
    public String toString() {
        return "PushNotificationActionItem{"
                + "mActionId=" + mActionId
                + ",mActionTextDescriptor=" + mActionTextDescriptor
                + ",mActionText=" + mActionText
                + "}";
    }
}
