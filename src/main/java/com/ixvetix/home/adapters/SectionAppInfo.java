/*
 * Holds one entry of a sectioned app list: either a header carrying a section id or a row carrying
 * an AppInfo, told apart by isRow. Only the two factories set fields, so a header's getRow returns
 * null and a row's getSection returns 0.
 */
package com.ixvetix.home.adapters;

import com.ixvetix.core.AppInfo;

class SectionAppInfo {
    private AppInfo appInfoRow;
    private int     sectionHeaderId;
    private boolean isRow;

    static SectionAppInfo createSection(int sectionHeaderId) {
        SectionAppInfo section = new SectionAppInfo();
        section.sectionHeaderId = sectionHeaderId;
        section.isRow = false;
        return section;
    }

    static SectionAppInfo createRow(AppInfo appInfo) {
        SectionAppInfo sectionAppInfo = new SectionAppInfo();
        sectionAppInfo.appInfoRow = appInfo;
        sectionAppInfo.isRow = true;
        return sectionAppInfo;
    }

    public AppInfo getRow() {
        return appInfoRow;
    }

    public int getSection() {
        return sectionHeaderId;
    }

    public boolean isRow() {
        return isRow;
    }
}
