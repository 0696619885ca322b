/*
 * Fixed set of icon identifiers. Java code can rely on their names, and ordinal() follows this
 * declaration order.
 */
package com.ixvetix.core;

public enum ImageId {
    PmapIconBackground,
    PmapIconBath,
    PmapIconBed,
    PmapIconCustom,
    PmapIconDining,
    PmapIconEntry,
    PmapIconHall,
    PmapIconKids,
    PmapIconKitchen,
    PmapIconLaundry,
    PmapIconLiving,
    PmapIconOffice,
    PmapIconStorage;
}
