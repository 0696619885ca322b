// Stand-in for the AWS Android SDK's com.amazonaws.logging.ExternalLogFactory: an app-supplied
// source of loggers for the SDK.
package com.amazonaws.logging;

public interface ExternalLogFactory {
    Log getLogger(String tag);
}
