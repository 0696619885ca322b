package com.ixvetix.core;

public final class VoiceAssistantInterstitialItem {
    /*package*/ final String mIconId;

    public VoiceAssistantInterstitialItem(
            String iconId) {
        this.mIconId = iconId;
    }

    public String getIconId() {
        return mIconId;
    }

    @Override
    public String toString() {
        return "VoiceAssistantInterstitialItem{"
                + "mIconId=" + mIconId
                + "}";
    }
}
