package com.ixvetix.home.model;

// An interface to implement polymorphism in the adapter class.
public interface IRobotLanguageListItem {
    /**
     * Types 0 to 4 must stay distinct, and getItemType returns one of them.
     */
    int TITLE_ROW = 0;
    int INSTALLED_LANGUAGE = 1;
    int DOWNLOADABLE_LANGUAGE = 2;
    int LANGUAGE_PACK_V2_LANGUAGE = 3;
    int FOOTER = 4;

    int getItemType();
}
