package com.ixvetix.home.model.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a list of available Language Packages.
 */
public class LanguagePackList {
    public List<LanguagePack> languagePackItems;

    public LanguagePackList(List<LanguagePack> languagePackItems) {
        // Copies into a new list, so later changes to the caller's list don't show here. A null
        // argument throws.
        this.languagePackItems = new ArrayList<>();
        this.languagePackItems.addAll(languagePackItems);
    }
}
