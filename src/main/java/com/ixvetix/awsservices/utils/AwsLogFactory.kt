/*
 * Hands the AWS SDK one AwsLogger per tag, tagged "aws sdk" when none is given.
 */
package com.ixvetix.awsservices.utils

import com.amazonaws.logging.ExternalLogFactory
import com.amazonaws.logging.Log

class AwsLogFactory : ExternalLogFactory {

    override fun getLogger(tag: String?): Log = AwsLogger(tag ?: "aws sdk")
}
