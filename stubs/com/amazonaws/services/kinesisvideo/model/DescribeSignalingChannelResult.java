// Stand-in for the Kinesis Video Streams SDK's result of the same name (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

public class DescribeSignalingChannelResult {
    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
