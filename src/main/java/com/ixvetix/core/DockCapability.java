package com.ixvetix.core;

/**
 * Capabilities of a dock.
 */
public enum DockCapability {
    /** Dock supports evacuation */
    Evacuation,
    /** Dock supports fluid replenishment */
    FluidReplenishment,
    /** Dock supports pad wash */
    PadWash,
    /** Dock supports pad dry */
    PadDry,
    /** Dock supports flush sluice */
    FlushSluice
}
