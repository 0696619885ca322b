// Stand-in for the Kinesis Video signaling SDK's IceServer (see AWSKinesisVideoSignalingClient).
package com.amazonaws.services.kinesisvideosignaling.model;

import java.util.ArrayList;
import java.util.List;

public class IceServer {
    private List<String> uris = new ArrayList<>();
    private String username;
    private String password;
    /**
     * ttl has no getter here, unlike the SDK's getTtl; it shows only in toString.
     */
    private Integer ttl;

    public List<String> getUris() {
        return uris;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "{Uris: " + uris + ", Ttl: " + ttl + "}";
    }
}
