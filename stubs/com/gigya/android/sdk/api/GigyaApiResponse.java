/* Stand-in for the Gigya SDK's GigyaApiResponse (not served): a response's JSON and error code. */
package com.gigya.android.sdk.api;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaApiResponse {
    private final String json;

    public GigyaApiResponse(String json) {
        this.json = json;
    }

    public String asJson() {
        return json;
    }

    public int getErrorCode() {
        try {
            return new JSONObject(json).optInt("errorCode");
        } catch (JSONException e) {
            return 0;
        }
    }
}
