package com.ixvetix.home.protocol;

import com.ixvetix.core.platform.model.CloudConfig;
import com.ixvetix.home.model.MissionStatus;
import com.ixvetix.home.model.RobotAvailableLanguages;
import com.ixvetix.home.model.RobotSystem;
import com.ixvetix.home.model.WifiLastStat;

/**
 * Defines all of the methods to be used by a robot protocol to update robot objects.
 *
 */
public interface RobotDataHandler {
    /**
     * Updates appropriate monitor based on the read password for the robot.
     */
    void updatePassword(String password, NetworkType network);

    /**
     * Updates appropriate monitor based on the read cloud config.
     */
    void updateCloudConfig(CloudConfig cloudConfig, NetworkType network);

    /**
     * Updates appropriate monitor based on the read available languages.
     */
    void updateAvailableLanguages(RobotAvailableLanguages availableOptions, NetworkType network);

    /**
     * Updates appropriate monitor based on the read wifi last status.
     */
    void updateWifiLastStatus(WifiLastStat wifiLastStatus, NetworkType network);

    /**
     * Updates appropriate monitor based on the read robot system.
     */
    void updateSystemData(RobotSystem system, NetworkType network);

    /**
     * Updates appropriate monitor based on mission status
     */
    void updateMissionStatus(MissionStatus missionStatus, NetworkType network);

    /**
     * Informs the relevant monitor about a status from the data managers.
     */
    void reportStatus(DataHandlerStatus status, NetworkType network);
}
