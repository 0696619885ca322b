// Stand-in for the Kinesis Video Streams SDK's ChannelInfo (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

public class ChannelInfo {
    private String channelARN;

    public String getChannelARN() {
        return channelARN;
    }
}
