// Stand-in for the AWS Android SDK's Kinesis Video Streams client (not served): the two signaling
// channel calls that the app makes, as JSON requests to the service (see AmazonWebServiceClient).
package com.amazonaws.services.kinesisvideo;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.kinesisvideo.model.DescribeSignalingChannelRequest;
import com.amazonaws.services.kinesisvideo.model.DescribeSignalingChannelResult;
import com.amazonaws.services.kinesisvideo.model.GetSignalingChannelEndpointRequest;
import com.amazonaws.services.kinesisvideo.model.GetSignalingChannelEndpointResult;

public class AWSKinesisVideoClient extends AmazonWebServiceClient {
    public AWSKinesisVideoClient(AWSCredentials credentials) {
        super(credentials, "kinesisvideo");
    }

    public DescribeSignalingChannelResult describeSignalingChannel(DescribeSignalingChannelRequest request) {
        return invoke("/describeSignalingChannel", request, DescribeSignalingChannelResult.class);
    }

    public GetSignalingChannelEndpointResult getSignalingChannelEndpoint(GetSignalingChannelEndpointRequest request) {
        return invoke("/getSignalingChannelEndpoint", request, GetSignalingChannelEndpointResult.class);
    }
}
