/*
 * Holds one recorded API call as an immutable value: what was called (type, name, URL, method),
 * what was sent and returned (payload, response body, numeric status code and status text) and two
 * long timings. All ten fields are set once in the constructor and read through getters. equals,
 * hashCode and toString cover every field, so two records are equal only when all ten match.
 */
package com.ixvetix.core;

public final class APIDataResponse {
    /*package*/ final String mApiType;

    /*package*/ final String mApiName;

    /*package*/ final String mApiUrl;

    /*package*/ final String mApiMethod;

    /*package*/ final String mResponse;

    /*package*/ final String mRequestPayload;

    /*package*/ final int mStatusCode;

    /*package*/ final String mStatus;

    /*package*/ final long mResponseTime;

    /*package*/ final long mStartTime;

    /**
     * Stores the arguments as given, with no checks. equals and hashCode call methods on the seven
     * String fields, so those must be non-null for comparison and hashing to work.
     */
    public APIDataResponse(
            String apiType,
            String apiName,
            String apiUrl,
            String apiMethod,
            String response,
            String requestPayload,
            int statusCode,
            String status,
            long responseTime,
            long startTime
    ) {
        this.mApiType = apiType;
        this.mApiName = apiName;
        this.mApiUrl = apiUrl;
        this.mApiMethod = apiMethod;
        this.mResponse = response;
        this.mRequestPayload = requestPayload;
        this.mStatusCode = statusCode;
        this.mStatus = status;
        this.mResponseTime = responseTime;
        this.mStartTime = startTime;
    }

    public String getApiType() {
        return mApiType;
    }

    public String getApiName() {
        return mApiName;
    }

    public String getApiUrl() {
        return mApiUrl;
    }

    public String getApiMethod() {
        return mApiMethod;
    }

    public String getResponse() {
        return mResponse;
    }

    public String getRequestPayload() {
        return mRequestPayload;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public long getResponseTime() {
        return mResponseTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for any other class, so both cases return false here
        // rather than throwing.
        if (!(o instanceof APIDataResponse)) {
            return false;
        }
        APIDataResponse other = (APIDataResponse) o;
        // Compares field by field in declaration order and stops at the first mismatch. Strings
        // compare by content, and ints and longs by value.
        return this.mApiType.equals(other.mApiType)
                && this.mApiName.equals(other.mApiName)
                && this.mApiUrl.equals(other.mApiUrl)
                && this.mApiMethod.equals(other.mApiMethod)
                && this.mResponse.equals(other.mResponse)
                && this.mRequestPayload.equals(other.mRequestPayload)
                && this.mStatusCode == other.mStatusCode
                && this.mStatus.equals(other.mStatus)
                && this.mResponseTime == other.mResponseTime
                && this.mStartTime == other.mStartTime;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with a multiply by 31, in the same order equals
        // checks them, so equal records always give equal hashes.
        int result = 17;
        result = 31 * result + mApiType.hashCode();
        result = 31 * result + mApiName.hashCode();
        result = 31 * result + mApiUrl.hashCode();
        result = 31 * result + mApiMethod.hashCode();
        result = 31 * result + mResponse.hashCode();
        result = 31 * result + mRequestPayload.hashCode();
        result = 31 * result + mStatusCode;
        result = 31 * result + mStatus.hashCode();
        // Folds the 64-bit time into 32 bits by XORing its high half into its low half. For
        // example, 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which the int cast cuts to
        // 3.
        result = 31 * result + (int) (mResponseTime ^ (mResponseTime >>> 32));
        result = 31 * result + (int) (mStartTime ^ (mStartTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "APIDataResponse{"
                + "mApiType=" + mApiType + ","
                + "mApiName=" + mApiName + ","
                + "mApiUrl=" + mApiUrl + ","
                + "mApiMethod=" + mApiMethod + ","
                + "mResponse=" + mResponse + ","
                + "mRequestPayload=" + mRequestPayload + ","
                + "mStatusCode=" + mStatusCode + ","
                + "mStatus=" + mStatus + ","
                + "mResponseTime=" + mResponseTime + ","
                + "mStartTime=" + mStartTime
                + "}";
    }
}
