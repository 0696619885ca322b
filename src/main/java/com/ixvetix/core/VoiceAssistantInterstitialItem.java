/*
 * Holds one voice assistant item for an interstitial screen: an icon id, the command text, and the
 * connect button text. Both texts are held as LocalizedStringDescriptor.
 */
package com.ixvetix.core;

public final class VoiceAssistantInterstitialItem {
    /*package*/ final String mIconId;
    /*package*/ final LocalizedStringDescriptor mCommandText;
    /*package*/ final LocalizedStringDescriptor mConnectButtonTextId;

    /**
     * Arguments are stored without checks; the two text fields take descriptors, and only the icon
     * is a plain string id.
     */
    public VoiceAssistantInterstitialItem(
            String iconId,
            LocalizedStringDescriptor commandText,
            LocalizedStringDescriptor connectButtonTextId) {
        this.mIconId = iconId;
        this.mCommandText = commandText;
        this.mConnectButtonTextId = connectButtonTextId;
    }

    public String getIconId() {
        return mIconId;
    }

    public LocalizedStringDescriptor getCommandText() {
        return mCommandText;
    }

    public LocalizedStringDescriptor getConnectButtonTextId() {
        return mConnectButtonTextId;
    }

    @Override
    public String toString() {
        return "VoiceAssistantInterstitialItem{"
                + "mIconId=" + mIconId
                + ",mCommandText=" + mCommandText
                + ",mConnectButtonTextId=" + mConnectButtonTextId
                + "}";
    }
}
