// Stand-in for the Kinesis Video Streams SDK's ChannelRole (see AWSKinesisVideoClient).
package com.amazonaws.services.kinesisvideo.model;

public enum ChannelRole {
    MASTER, VIEWER
}
