package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Defines the contract that the MatterHandlers implement. */
public abstract class MatterHandler {

    /** Initialize the matter-handler */
    public abstract void initialize();

    /** Set the callback to the handler */
    public abstract void setCallback(@NonNull MatterHandlerCallback callback);

    /** Set the selected accessory and home to the handler */
    public abstract void setupAccessory(@NonNull MatterSetupPayload setupPayload, @Nullable String accessoryName, @NonNull String homeId);
}
