// Stand-in for the Kinesis Video signaling SDK's request of the same name (see
// AWSKinesisVideoSignalingClient).
package com.amazonaws.services.kinesisvideosignaling.model;

public class GetIceServerConfigRequest {
    private String channelARN;
    private String clientId;
    private String service = "TURN";

    public GetIceServerConfigRequest withChannelARN(String channelARN) {
        this.channelARN = channelARN;
        return this;
    }

    public GetIceServerConfigRequest withClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
