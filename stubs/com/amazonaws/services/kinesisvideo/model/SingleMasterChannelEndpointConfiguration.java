// Stand-in for the Kinesis Video Streams SDK's class of the same name (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

import java.util.Arrays;
import java.util.List;

public class SingleMasterChannelEndpointConfiguration {
    private List<String> protocols;
    private ChannelRole role;

    public SingleMasterChannelEndpointConfiguration withProtocols(String... protocols) {
        this.protocols = Arrays.asList(protocols);
        return this;
    }

    public SingleMasterChannelEndpointConfiguration withRole(ChannelRole role) {
        this.role = role;
        return this;
    }
}
