/*
 * Holds one row of a schedule list: display strings for day, location, device, details and
 * accessibility text, an enabled flag, an image id, an icon descriptor and a time-info object.
 * Values are set once by the constructor and read back through plain getters. toString lists them
 * all.
 */
package com.ixvetix.core;

/**
 * Fields are final and package-private, so same-package code may read them directly but none can
 * be reassigned after construction.
 */
public final class ScheduleListItem {
    /*package*/ final String mScheduleDay;
    /*package*/ final String mCleaningLocation;
    /*package*/ final String mAssociatedDevice;
    /*package*/ final boolean mIsEnabled;
    /*package*/ final String mScheduleDetails;
    /*package*/ final String mRecurringImageId;
    /*package*/ final ResourceDescriptor mCleaningTypeIcon;
    /*package*/ final String mScheduleAccessibilityText;
    /*package*/ final ScheduleTimeInfo mScheduleTimeInfo;

    /**
     * Stores its nine arguments as given, with no null checks. Several neighbouring parameters are
     * Strings, so the argument order must match the parameter list exactly; otherwise values
     * silently land in the wrong fields.
     */
    public ScheduleListItem(
            String scheduleDay,
            String cleaningLocation,
            String associatedDevice,
            boolean isEnabled,
            String scheduleDetails,
            String recurringImageId,
            ResourceDescriptor cleaningTypeIcon,
            String scheduleAccessibilityText,
            ScheduleTimeInfo scheduleTimeInfo) {
        this.mScheduleDay = scheduleDay;
        this.mCleaningLocation = cleaningLocation;
        this.mAssociatedDevice = associatedDevice;
        this.mIsEnabled = isEnabled;
        this.mScheduleDetails = scheduleDetails;
        this.mRecurringImageId = recurringImageId;
        this.mCleaningTypeIcon = cleaningTypeIcon;
        this.mScheduleAccessibilityText = scheduleAccessibilityText;
        this.mScheduleTimeInfo = scheduleTimeInfo;
    }

    public String getScheduleDay() {
        return mScheduleDay;
    }

    public String getCleaningLocation() {
        return mCleaningLocation;
    }

    public String getAssociatedDevice() {
        return mAssociatedDevice;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public String getScheduleDetails() {
        return mScheduleDetails;
    }

    public String getRecurringImageId() {
        return mRecurringImageId;
    }

    public ResourceDescriptor getCleaningTypeIcon() {
        return mCleaningTypeIcon;
    }

    public String getScheduleAccessibilityText() {
        return mScheduleAccessibilityText;
    }

    public ScheduleTimeInfo getScheduleTimeInfo() {
        return mScheduleTimeInfo;
    }

    /**
     * The nested ResourceDescriptor and ScheduleTimeInfo print through their own toString, and any
     * null field prints as "null".
     */
    @Override
    public String toString() {
        return "ScheduleListItem{"
                + "mScheduleDay=" + mScheduleDay
                + ",mCleaningLocation=" + mCleaningLocation
                + ",mAssociatedDevice=" + mAssociatedDevice
                + ",mIsEnabled=" + mIsEnabled
                + ",mScheduleDetails=" + mScheduleDetails
                + ",mRecurringImageId=" + mRecurringImageId
                + ",mCleaningTypeIcon=" + mCleaningTypeIcon
                + ",mScheduleAccessibilityText=" + mScheduleAccessibilityText
                + ",mScheduleTimeInfo=" + mScheduleTimeInfo
                + "}";
    }
}
