// Stand-in for the Kinesis Video Streams SDK's request of the same name (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

public class DescribeSignalingChannelRequest {
    private String channelName;

    public DescribeSignalingChannelRequest withChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }
}
