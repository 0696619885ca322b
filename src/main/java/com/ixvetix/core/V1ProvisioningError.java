/*
 * Categories of provisioning failure, with Default listed last after the specific ones.
 */
package com.ixvetix.core;

public enum V1ProvisioningError {
    Password,
    Dhcp,
    NetworkReconnect,
    Network,
    Link,
    Ssl,
    RobotDiscovery,
    RobotConnection,
    RobotComms,
    Default;
}
