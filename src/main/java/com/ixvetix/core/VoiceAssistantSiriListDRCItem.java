/*
 * A value with no fields, so toString always yields the class name followed by empty braces.
 */
package com.ixvetix.core;

public final class VoiceAssistantSiriListDRCItem {
    public VoiceAssistantSiriListDRCItem() {
    }

    @Override
    public String toString() {
        return "VoiceAssistantSiriListDRCItem{"
                + "}";
    }
}
