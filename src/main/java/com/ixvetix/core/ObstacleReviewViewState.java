/*
 * Immutable snapshot of the obstacle review screen. Eleven values are set once in the constructor
 * and exposed through getters. Value-based equals, hashCode and toString let two snapshots be
 * compared field by field. The configuration string is matched by value, and five named constants
 * are declared for it; the other fields give the position in the obstacle list, the current and
 * neighbouring entries, an optional dialog, and whether closing or finishing is allowed.
 */
package com.ixvetix.core;

public final class ObstacleReviewViewState {

    /**
     * Configuration values are plain strings, so compare getConfiguration() against these
     * constants with equals rather than ==.
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String LEAVING_WARNING_CONFIGURATION = "LeavingWarning";

    public static final String SAVING_CONFIGURATION = "Saving";

    public static final String SAVING_ERROR_CONFIGURATION = "SavingError";

    public static final String REVIEW_OBSTACLE_CONFIGURATION = "ReviewObstacle";

    /**
     * Fields are final and package-private: code in com.ixvetix.core can read them directly, but
     * nothing can reassign them after construction.
     */
    final String mConfiguration;

    final int mTotalObstaclesCount;

    final boolean mHasPrevious;

    final boolean mHasNext;

    final int mCurrentIndex;

    final ObstacleReviewViewEntry mCurrentEntry;

    final ObstacleReviewViewEntry mPreviousEntry;

    final ObstacleReviewViewEntry mNextEntry;

    final AlertDialogViewState mDialogState;

    final boolean mAllowClosingFlow;

    final boolean mAllowFinishReview;

    /**
     * Stores every argument as given, with no copying or validation. configuration and
     * currentEntry must be non-null because equals and hashCode dereference them; previousEntry,
     * nextEntry and dialogState may be null.
     */
    public ObstacleReviewViewState(
            String configuration,
            int totalObstaclesCount,
            boolean hasPrevious,
            boolean hasNext,
            int currentIndex,
            ObstacleReviewViewEntry currentEntry,
            ObstacleReviewViewEntry previousEntry,
            ObstacleReviewViewEntry nextEntry,
            AlertDialogViewState dialogState,
            boolean allowClosingFlow,
            boolean allowFinishReview) {
        mConfiguration = configuration;
        mTotalObstaclesCount = totalObstaclesCount;
        mHasPrevious = hasPrevious;
        mHasNext = hasNext;
        mCurrentIndex = currentIndex;
        mCurrentEntry = currentEntry;
        mPreviousEntry = previousEntry;
        mNextEntry = nextEntry;
        mDialogState = dialogState;
        mAllowClosingFlow = allowClosingFlow;
        mAllowFinishReview = allowFinishReview;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public int getTotalObstaclesCount() {
        return mTotalObstaclesCount;
    }

    public boolean getHasPrevious() {
        return mHasPrevious;
    }

    public boolean getHasNext() {
        return mHasNext;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public ObstacleReviewViewEntry getCurrentEntry() {
        return mCurrentEntry;
    }

    public ObstacleReviewViewEntry getPreviousEntry() {
        return mPreviousEntry;
    }

    public ObstacleReviewViewEntry getNextEntry() {
        return mNextEntry;
    }

    public AlertDialogViewState getDialogState() {
        return mDialogState;
    }

    public boolean getAllowClosingFlow() {
        return mAllowClosingFlow;
    }

    public boolean getAllowFinishReview() {
        return mAllowFinishReview;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check;
        // the class is final, so no subclass can make the comparison asymmetric.
        if (!(o instanceof ObstacleReviewViewState)) {
            return false;
        }
        ObstacleReviewViewState other = (ObstacleReviewViewState) o;
        // Nullable fields match when both are null or when equals holds; for example, a state
        // whose mPreviousEntry is null equals another only if that one's mPreviousEntry is also
        // null.
        return mConfiguration.equals(other.mConfiguration)
            && mTotalObstaclesCount == other.mTotalObstaclesCount
            && mHasPrevious == other.mHasPrevious
            && mHasNext == other.mHasNext
            && mCurrentIndex == other.mCurrentIndex
            && mCurrentEntry.equals(other.mCurrentEntry)
            && (mPreviousEntry == null && other.mPreviousEntry == null || mPreviousEntry != null && mPreviousEntry.equals(other.mPreviousEntry))
            && (mNextEntry == null && other.mNextEntry == null || mNextEntry != null && mNextEntry.equals(other.mNextEntry))
            && (mDialogState == null && other.mDialogState == null || mDialogState != null && mDialogState.equals(other.mDialogState))
            && mAllowClosingFlow == other.mAllowClosingFlow
            && mAllowFinishReview == other.mAllowFinishReview;
    }

    @Override
    public int hashCode() {
        // Uses the 17/31 accumulation over the same fields that equals compares, so equal states
        // get equal hashes. Booleans add 1 or 0, null references add 0, and int overflow wraps.
        // After a configuration hash c and a totalObstaclesCount of 3, the value is (17*31 + c)*31
        // + 3 = (527 + c)*31 + 3.
        int hashCode = 17;
        hashCode = hashCode * 31 + mConfiguration.hashCode();
        hashCode = hashCode * 31 + mTotalObstaclesCount;
        hashCode = hashCode * 31 + (mHasPrevious ? 1 : 0);
        hashCode = hashCode * 31 + (mHasNext ? 1 : 0);
        hashCode = hashCode * 31 + mCurrentIndex;
        hashCode = hashCode * 31 + mCurrentEntry.hashCode();
        hashCode = hashCode * 31 + (mPreviousEntry == null ? 0 : mPreviousEntry.hashCode());
        hashCode = hashCode * 31 + (mNextEntry == null ? 0 : mNextEntry.hashCode());
        hashCode = hashCode * 31 + (mDialogState == null ? 0 : mDialogState.hashCode());
        hashCode = hashCode * 31 + (mAllowClosingFlow ? 1 : 0);
        hashCode = hashCode * 31 + (mAllowFinishReview ? 1 : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; entries and the dialog state use their own
        // toString, and null ones print as null.
        return "ObstacleReviewViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mTotalObstaclesCount=" + mTotalObstaclesCount + "," +
            "mHasPrevious=" + mHasPrevious + "," +
            "mHasNext=" + mHasNext + "," +
            "mCurrentIndex=" + mCurrentIndex + "," +
            "mCurrentEntry=" + mCurrentEntry + "," +
            "mPreviousEntry=" + mPreviousEntry + "," +
            "mNextEntry=" + mNextEntry + "," +
            "mDialogState=" + mDialogState + "," +
            "mAllowClosingFlow=" + mAllowClosingFlow + "," +
            "mAllowFinishReview=" + mAllowFinishReview +
        "}";
    }
}
