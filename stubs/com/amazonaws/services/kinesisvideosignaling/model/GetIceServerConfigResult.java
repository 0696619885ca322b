// Stand-in for the Kinesis Video signaling SDK's result of the same name (see
// AWSKinesisVideoSignalingClient).
package com.amazonaws.services.kinesisvideosignaling.model;

import java.util.ArrayList;
import java.util.List;

public class GetIceServerConfigResult {
    private List<IceServer> iceServerList = new ArrayList<>();

    public List<IceServer> getIceServerList() {
        return iceServerList;
    }
}
