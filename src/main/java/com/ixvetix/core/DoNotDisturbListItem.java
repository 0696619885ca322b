/*
 * Holds one immutable row of the Do Not Disturb list: an enabled flag, three display strings and
 * three image ids, with value-based equals, hashCode and toString over all seven fields.
 */
package com.ixvetix.core;

final public class DoNotDisturbListItem {
    /**
     * The flag and the three text fields form the required part; equals and hashCode dereference
     * the texts directly, so they must be non-null.
     */
    final boolean mIsEnabled;
    final String mDoNotDisturbTypeLabel;
    final String mDoNotDisturbDays;
    final String mDoNotDisturbTime;
    /**
     * The three image ids may be null; equals and hashCode guard each one with a null check.
     */
    final String mEditImageId;
    final String mRecurringImageId;
    final String mDndImageId;

    /**
     * Stores the references as given; nothing here validates or trims the strings.
     */
    public DoNotDisturbListItem(final boolean isEnabled,
                                final String doNotDisturbTypeLabel,
                                final String doNotDisturbDays,
                                final String doNotDisturbTime,
                                final String editImageId,
                                final String recurringImageId,
                                final String dndImageId)
    {
        this.mIsEnabled = isEnabled;
        this.mDoNotDisturbTypeLabel = doNotDisturbTypeLabel;
        this.mDoNotDisturbDays = doNotDisturbDays;
        this.mDoNotDisturbTime = doNotDisturbTime;
        this.mEditImageId = editImageId;
        this.mRecurringImageId = recurringImageId;
        this.mDndImageId = dndImageId;
    }

    public boolean getIsEnabled() {
        return mIsEnabled;
    }

    public String getDoNotDisturbTypeLabel() {
        return mDoNotDisturbTypeLabel;
    }

    public String getDoNotDisturbDays() {
        return mDoNotDisturbDays;
    }

    public String getDoNotDisturbTime() {
        return mDoNotDisturbTime;
    }

    public String getEditImageId() {
        return mEditImageId;
    }

    public String getRecurringImageId() {
        return mRecurringImageId;
    }

    public String getDndImageId() {
        return mDndImageId;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof DoNotDisturbListItem)) {
            return false;
        }
        DoNotDisturbListItem other = (DoNotDisturbListItem) obj;
        // Compares the flag first, then the texts, then the image ids; instanceof makes
        // equals(null) return false.
        return mIsEnabled == other.mIsEnabled &&
                mDoNotDisturbTypeLabel.equals(other.mDoNotDisturbTypeLabel) &&
                mDoNotDisturbDays.equals(other.mDoNotDisturbDays) &&
                mDoNotDisturbTime.equals(other.mDoNotDisturbTime) &&
                (mEditImageId == null ? other.mEditImageId == null : mEditImageId.equals(other.mEditImageId)) &&
                (mRecurringImageId == null ? other.mRecurringImageId == null : mRecurringImageId.equals(other.mRecurringImageId)) &&
                (mDndImageId == null ? other.mDndImageId == null : mDndImageId.equals(other.mDndImageId));
    }

    @Override
    public int hashCode()
    {
        // Example: an enabled item gives 31*17 + 1 = 528 after the first step and a disabled one
        // 527; each later field multiplies by 31 and adds its hash, wrapping on int overflow, with
        // a null image id adding 0.
        int __result = 17;
        __result = 31 * __result + (mIsEnabled ? 1 : 0);
        __result = 31 * __result + mDoNotDisturbTypeLabel.hashCode();
        __result = 31 * __result + mDoNotDisturbDays.hashCode();
        __result = 31 * __result + mDoNotDisturbTime.hashCode();
        __result = 31 * __result + (mEditImageId == null ? 0 : mEditImageId.hashCode());
        __result = 31 * __result + (mRecurringImageId == null ? 0 : mRecurringImageId.hashCode());
        __result = 31 * __result + (mDndImageId == null ? 0 : mDndImageId.hashCode());
        return __result;
    }

    @Override
    public String toString()
    {
        // A null image id is printed as the text null.
        return "DoNotDisturbListItem{" +
                "mIsEnabled=" + mIsEnabled +
                ",mDoNotDisturbTypeLabel=" + mDoNotDisturbTypeLabel +
                ",mDoNotDisturbDays=" + mDoNotDisturbDays +
                ",mDoNotDisturbTime=" + mDoNotDisturbTime +
                ",mEditImageId=" + mEditImageId +
                ",mRecurringImageId=" + mRecurringImageId +
                ",mDndImageId=" + mDndImageId +
                "}";
    }
}
