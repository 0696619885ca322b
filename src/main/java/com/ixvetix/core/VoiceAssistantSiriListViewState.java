/*
 * Snapshot of the voice assistant list screen. It holds a configuration string, two maps from
 * string keys to lists of DRC items and favorite items, and a map from string keys to SkuType. The
 * two constants give the loading and ready configuration values. The constructor does not check
 * that the configuration is one of them. Equality and hashing compare all four fields deeply, with
 * maps matched by their entries regardless of insertion order.
 */
package com.ixvetix.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class VoiceAssistantSiriListViewState {
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    final String mConfiguration;

    final HashMap<String, ArrayList<VoiceAssistantSiriListDRCItem>> mVoiceAssistantSiriDRCItemsMap;

    /**
     * Each key maps to a list whose order counts in equals. Two states holding the same favorites
     * in a different order are not equal.
     */
    final HashMap<String, ArrayList<VoiceAssistantSiriListFavoriteItem>> mVoiceAssistantSiriFavoriteItemsMap;

    final HashMap<String, SkuType> mSkuMap;

    /**
     * Keeps the maps passed in rather than copies, so later changes by the caller show through the
     * getters and alter equals and hashCode. A null argument makes both of those methods throw.
     */
    public VoiceAssistantSiriListViewState(String configuration, HashMap<String, ArrayList<VoiceAssistantSiriListDRCItem>> voiceAssistantSiriDRCItemsMap, HashMap<String, ArrayList<VoiceAssistantSiriListFavoriteItem>> voiceAssistantSiriFavoriteItemsMap, HashMap<String, SkuType> skuMap) {
        this.mConfiguration = configuration;
        this.mVoiceAssistantSiriDRCItemsMap = voiceAssistantSiriDRCItemsMap;
        this.mVoiceAssistantSiriFavoriteItemsMap = voiceAssistantSiriFavoriteItemsMap;
        this.mSkuMap = skuMap;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public HashMap<String, ArrayList<VoiceAssistantSiriListDRCItem>> getVoiceAssistantSiriDRCItemsMap() {
        return mVoiceAssistantSiriDRCItemsMap;
    }

    public HashMap<String, ArrayList<VoiceAssistantSiriListFavoriteItem>> getVoiceAssistantSiriFavoriteItemsMap() {
        return mVoiceAssistantSiriFavoriteItemsMap;
    }

    public HashMap<String, SkuType> getSkuMap() {
        return mSkuMap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VoiceAssistantSiriListViewState)) {
            return false;
        }
        VoiceAssistantSiriListViewState other = (VoiceAssistantSiriListViewState) o;
        // A state rebuilt from the same content equals the earlier one, since every map, and every
        // list inside it, is compared by value.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mVoiceAssistantSiriDRCItemsMap.equals(other.mVoiceAssistantSiriDRCItemsMap)
                && this.mVoiceAssistantSiriFavoriteItemsMap.equals(other.mVoiceAssistantSiriFavoriteItemsMap)
                && this.mSkuMap.equals(other.mSkuMap);
    }

    @Override
    public int hashCode() {
        // A HashMap hash is the sum of its entry hashes, so insertion order does not affect the
        // result.
        int ret = 17;
        ret = 31 * ret + mConfiguration.hashCode();
        ret = 31 * ret + mVoiceAssistantSiriDRCItemsMap.hashCode();
        ret = 31 * ret + mVoiceAssistantSiriFavoriteItemsMap.hashCode();
        ret = 31 * ret + mSkuMap.hashCode();
        return ret;
    }

    @Override
    public String toString() {
        return "VoiceAssistantSiriListViewState"
                + "{"
                + "mConfiguration=" + mConfiguration
                + ",mVoiceAssistantSiriDRCItemsMap=" + mVoiceAssistantSiriDRCItemsMap
                + ",mVoiceAssistantSiriFavoriteItemsMap=" + mVoiceAssistantSiriFavoriteItemsMap
                + ",mSkuMap=" + mSkuMap
                + "}";
    }
}
