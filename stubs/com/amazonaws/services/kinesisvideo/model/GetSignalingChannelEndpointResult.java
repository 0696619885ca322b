// Stand-in for the Kinesis Video Streams SDK's result of the same name (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

import java.util.ArrayList;
import java.util.List;

public class GetSignalingChannelEndpointResult {
    private List<ResourceEndpointListItem> resourceEndpointList = new ArrayList<>();

    public List<ResourceEndpointListItem> getResourceEndpointList() {
        return resourceEndpointList;
    }
}
