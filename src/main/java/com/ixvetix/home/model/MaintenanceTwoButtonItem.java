/*
 * Two-button maintenance row that carries an enabled flag and a visible flag for the reset button,
 * both true until set. It always reports the two-button row type.
 */
package com.ixvetix.home.model;

public class MaintenanceTwoButtonItem implements IMaintenancePartItem {

    private boolean resetButtonEnable = true;
    private boolean resetButtonVisible = true;

    public MaintenanceTwoButtonItem() {

    }

    public boolean getResetButtonEnable() {
        return resetButtonEnable;
    }
    /**
     * Returns a plain boolean, not an Android View visibility constant.
     */
    public boolean getResetButtonVisibility() {
        return resetButtonVisible;
    }

    public void setResetButtonEnable(boolean resetButtonEnable) {
        this.resetButtonEnable = resetButtonEnable;
    }
    public void setResetButtonVisibility(boolean resetButtonVisible) {
        this.resetButtonVisible = resetButtonVisible;
    }

    @Override
    public int getItemType() {
        return TWO_BUTTON_ITEM;
    }
}
