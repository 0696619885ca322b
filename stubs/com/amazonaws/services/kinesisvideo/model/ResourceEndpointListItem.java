// Stand-in for the Kinesis Video Streams SDK's ResourceEndpointListItem (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

public class ResourceEndpointListItem {
    private String protocol;
    private String resourceEndpoint;

    public String getProtocol() {
        return protocol;
    }

    public String getResourceEndpoint() {
        return resourceEndpoint;
    }
}
