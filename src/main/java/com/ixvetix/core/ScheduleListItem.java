package com.ixvetix.core;

public final class ScheduleListItem {
    /*package*/ final boolean mIsEnabled;
    /*package*/ final String mScheduleDetails;
    /*package*/ final String mScheduleDay;
    /*package*/ final String mRecurringImageId;
    /*package*/ final ResourceDescriptor mCleaningTypeIcon;
    /*package*/ final String mCleaningLocation;
    /*package*/ final String mAssociatedDevice;

    public ScheduleListItem(
            boolean isEnabled,
            String scheduleDetails,
            String scheduleDay,
            String recurringImageId,
            ResourceDescriptor cleaningTypeIcon,
            String cleaningLocation,
            String associatedDevice) {
        this.mIsEnabled = isEnabled;
        this.mScheduleDetails = scheduleDetails;
        this.mScheduleDay = scheduleDay;
        this.mRecurringImageId = recurringImageId;
        this.mCleaningTypeIcon = cleaningTypeIcon;
        this.mCleaningLocation = cleaningLocation;
        this.mAssociatedDevice = associatedDevice;
    }

    public boolean getIsEnabled() {
        return mIsEnabled;
    }

    public String getScheduleDetails() {
        return mScheduleDetails;
    }

    public String getScheduleDay() {
        return mScheduleDay;
    }

    public String getRecurringImageId() {
        return mRecurringImageId;
    }

    public ResourceDescriptor getCleaningTypeIcon() {
        return mCleaningTypeIcon;
    }

    public String getCleaningLocation() {
        return mCleaningLocation;
    }

    public String getAssociatedDevice() {
        return mAssociatedDevice;
    }

    @Override
    public String toString() {
        return "ScheduleListItem{"
                + "mIsEnabled=" + mIsEnabled
                + ",mScheduleDetails=" + mScheduleDetails
                + ",mScheduleDay=" + mScheduleDay
                + ",mRecurringImageId=" + mRecurringImageId
                + ",mCleaningTypeIcon=" + mCleaningTypeIcon
                + ",mCleaningLocation=" + mCleaningLocation
                + ",mAssociatedDevice=" + mAssociatedDevice
                + "}";
    }
}
