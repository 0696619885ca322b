/*
 * Bundles a list of APIDataResponse records with three counters (total attempts, successes and
 * failures), with value equality over all four. The constructor takes the counts as given and does
 * not check them against each other or against the list size.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class APIStatisticsModel {
    /*package*/ final ArrayList<APIDataResponse> mApiDataArrayList;

    /*package*/ final int mTotalAttempts;

    /*package*/ final int mSuccessCount;

    /*package*/ final int mFailureCount;

    public APIStatisticsModel(
            ArrayList<APIDataResponse> apiDataArrayList,
            int totalAttempts,
            int successCount,
            int failureCount
    ) {
        this.mApiDataArrayList = apiDataArrayList;
        this.mTotalAttempts = totalAttempts;
        this.mSuccessCount = successCount;
        this.mFailureCount = failureCount;
    }

    /**
     * Returns the stored list itself, the same object passed to the constructor, so changes made
     * through it change this model's equals and hashCode.
     */
    public ArrayList<APIDataResponse> getApiDataArrayList() {
        return mApiDataArrayList;
    }

    public int getTotalAttempts() {
        return mTotalAttempts;
    }

    public int getSuccessCount() {
        return mSuccessCount;
    }

    public int getFailureCount() {
        return mFailureCount;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof APIStatisticsModel)) {
            return false;
        }
        APIStatisticsModel other = (APIStatisticsModel) o;
        // ArrayList equality is order-sensitive and compares elements with APIDataResponse.equals,
        // so the same records in a different order make two models unequal.
        return this.mApiDataArrayList.equals(other.mApiDataArrayList)
                && this.mTotalAttempts == other.mTotalAttempts
                && this.mSuccessCount == other.mSuccessCount
                && this.mFailureCount == other.mFailureCount;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mApiDataArrayList.hashCode();
        result = 31 * result + mTotalAttempts;
        result = 31 * result + mSuccessCount;
        result = 31 * result + mFailureCount;
        return result;
    }

    @Override
    public String toString() {
        return "APIStatisticsModel{"
                + "mApiDataArrayList=" + mApiDataArrayList + ","
                + "mTotalAttempts=" + mTotalAttempts + ","
                + "mSuccessCount=" + mSuccessCount + ","
                + "mFailureCount=" + mFailureCount
                + "}";
    }
}
