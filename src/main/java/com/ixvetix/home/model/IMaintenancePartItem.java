/*
 * Row type contract for maintenance lists, with codes for part rows and the two-button row.
 */
package com.ixvetix.home.model;

public interface IMaintenancePartItem {
    int PART_ITEM = 0;
    int TWO_BUTTON_ITEM = 1;

    int getItemType();
}
