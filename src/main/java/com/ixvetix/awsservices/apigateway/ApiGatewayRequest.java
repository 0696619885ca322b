package com.ixvetix.awsservices.apigateway;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;

import java.util.Map;

/**
 * Contains all of the information required to perform a request via the Amazon Cloud API Gateway RESTful API
 */
public class ApiGatewayRequest {
    /**
     * All fields start null. ApiGatewayRestClient sets all five before signing. The credentials
     * stay null if they were never validated.
     */
    public ApiGatewayRequest() {
    }

    /****************************
     *  These fields are used for constructing a signed AWS request.
     */
    private AWSSessionCredentials mSessionCredentials;
    private Region mRegion;
    private String mServiceName;


    /**************************
     * These fields specify the REST service endpoint and the request parameters
     */
    private String mServiceEndpointName;
    /**
     * Stored by reference: later changes to the caller's map show up in this request.
     */
    private Map<String, Object> mRestRequestParams;

    public Region getRegion() {
        return mRegion;
    }

    public void setRegion(final Region region) {
        mRegion = region;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(final String serviceName) {
        mServiceName = serviceName;
    }

    public String getServiceEndpointName() {
        return mServiceEndpointName;
    }

    public void setServiceEndpointName(final String serviceEndpointName) {
        mServiceEndpointName = serviceEndpointName;
    }

    public Map<String, Object> getRestRequestParams() {
        return mRestRequestParams;
    }

    public void setRestRequestParams(final Map<String, Object> restRequestParams) {
        mRestRequestParams = restRequestParams;
    }

    public AWSSessionCredentials getSessionCredentials() {
        return mSessionCredentials;
    }

    public void setSessionCredentials(final AWSSessionCredentials sessionCredentials) {
        mSessionCredentials = sessionCredentials;
    }
}
