/* Stand-in for the Gigya SDK's Config (not served): the API key and domain. */
package com.gigya.android.sdk;

public class Config {
    private String apiKey;
    private String apiDomain;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }
}
