/*
 * Maintenance list row that wraps a MaintenancePart and passes its id, name and buy link reads on
 * to it. It always reports the part row type.
 */
package com.ixvetix.home.model;

import com.ixvetix.core.MaintenancePart;

public class MaintenancePartItem implements IMaintenancePartItem {
    private final MaintenancePart mMaintenancePart;

    public MaintenancePartItem(MaintenancePart maintenancePart) {
        // If the part is null, every getter here throws.
        mMaintenancePart = maintenancePart;
    }

    public String getId() {
        return mMaintenancePart.getId();
    }

    public String getName() {
        return mMaintenancePart.getName();
    }
    
    public String getBuyLink() {
        return mMaintenancePart.getBuyLink();
    }

    @Override
    public int getItemType() {
        return PART_ITEM;
    }
}
