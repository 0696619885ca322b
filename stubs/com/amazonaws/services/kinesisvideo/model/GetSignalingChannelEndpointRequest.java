// Stand-in for the Kinesis Video Streams SDK's request of the same name (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

public class GetSignalingChannelEndpointRequest {
    private String channelARN;
    private SingleMasterChannelEndpointConfiguration singleMasterChannelEndpointConfiguration;

    public GetSignalingChannelEndpointRequest withChannelARN(String channelARN) {
        this.channelARN = channelARN;
        return this;
    }

    public GetSignalingChannelEndpointRequest withSingleMasterChannelEndpointConfiguration(
            SingleMasterChannelEndpointConfiguration configuration) {
        this.singleMasterChannelEndpointConfiguration = configuration;
        return this;
    }
}
