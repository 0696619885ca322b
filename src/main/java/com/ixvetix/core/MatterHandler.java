package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Defines the contract that the MatterHandlers implement. */
public abstract class MatterHandler {

    /** Initialize the matter-handler */
    public abstract void initialize();

    /** Set the callback to the handler */
    public abstract void setCallback(MatterHandlerCallback callback);

    /** Set the selected accessory and home to the handler */
    public abstract void setupAccessory(MatterSetupPayload setupPayload, @Nullable String accessoryName, String homeId);
}
