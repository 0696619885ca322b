// Stand-in for the AWS Android SDK's Kinesis Video signaling client (not served): the ICE server
// configuration call, as a JSON request to the channel's HTTPS endpoint (see AmazonWebServiceClient).
package com.amazonaws.services.kinesisvideosignaling;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigRequest;
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigResult;

public class AWSKinesisVideoSignalingClient extends AmazonWebServiceClient {
    public AWSKinesisVideoSignalingClient(AWSCredentials credentials) {
        super(credentials, "kinesisvideo");
    }

    public GetIceServerConfigResult getIceServerConfig(GetIceServerConfigRequest request) {
        return invoke("/v1/get-ice-server-config", request, GetIceServerConfigResult.class);
    }
}
