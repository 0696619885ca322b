package com.ixvetix.home.model;

// An interface to implement polymorphism in the adapter class.
public interface IBaseListItem {
    int SECTION = 0; // Item type of a section row
    /**
     * Returns the row's view type; SECTION (0) marks section rows.
     */
    int getItemType();
}
