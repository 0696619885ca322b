/*
 * Row type codes for cleaning list items, numbered after IBaseListItem's section type 0.
 */
package com.ixvetix.home.model;

public interface ICleaningListItem extends IBaseListItem {
    int RANK_OVERLAP_ITEM = 1;

    int PAD_WETNESS_ITEM  = 2;
}
