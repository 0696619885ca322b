package com.ixvetix.home.model;

@SuppressWarnings("unused")
public enum CloudServerState {
    OFF,
    ON,
    ERROR,   // an error occurred.
    DOWN,   // the robot's cloud service is currently down.
    NET_ERROR,   // the robot is having wifi connectivity problems.
    NTP_ERROR,   // the robot's time is incorrect/unknown.
    SERVICE_DISCOVERY_ERROR,   // the robot is currently unable to discover the iRobot cloud service.
    REGISTRATION_FAILED_ERROR,   // the robot is currently unable to register with the iRobot cloud service.
    CLOUD_STATE_UNKNOWN,   // the robot's cloud service is in an unknown state.
    CLOUD_STATE_UNCONFIGURED,   // the robot has not been configured against the iRobot cloud service.
    CLOUD_STATE_WAIT_FOR_NTP,   // the robot is currently learning the correct system time.
    CLOUD_STATE_SERVICE_DISCOVERY,   // the cloud service is currently in the service discovery state.
    CLOUD_STATE_REGISTRATION,   // the cloud service is currently in the registration state.
    CLOUD_STATE_CONNECTING,   // the cloud service is currently in the connecting state.
    CLOUD_STATE_CONNECTED;   // the robot's cloud service is on and connected.

    /**
     * Maps an ordinal to its constant, so the order of the constants is part of the format:
     * fromId(2) is ERROR and fromId(14) is CLOUD_STATE_CONNECTED. Any id outside 0 to 14,
     * negatives included, yields ON rather than an error.
     */
    public static CloudServerState fromId(int id) {
        CloudServerState state = ON;
        for (CloudServerState e : values()) {
            if (e.ordinal() == id) {
                state = e;
                break;
            }
        }
        return state;
    }
}
