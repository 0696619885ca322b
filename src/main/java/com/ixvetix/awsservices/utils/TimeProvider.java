package com.ixvetix.awsservices.utils;

/**
 * Time provider for base service APIs exposing ability to adjust time based on server time
 */

public class TimeProvider {

    /**
     * Starts at zero, so time is left unadjusted until setTimeOffset is called.
     */
    private int mTimeOffset = 0;

    private TimeProvider() {}

    public static TimeProvider getInstance() {
        return TimeProvider.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, when the holder class is first loaded; every
         * caller then shares this one instance.
         */
        private static TimeProvider INSTANCE = new TimeProvider();
    }

    /**
     * Offset exists when currentTime - serverTime is not zero => then need to adjust what time is
     * provided based on currently known offset
     * @param offset => offset to be adjusted for server time
     */
    public void setTimeOffset(int offset) {
        // Replaces the previous offset outright; offsets are not accumulated.
        mTimeOffset = offset;
    }

    /**
     * Get the internal offset value - can be used if there is a need to know the raw value
     * @return offset
     */
    public int getTimeOffset() {
        return mTimeOffset;
    }
}
