/*
 * Serves as the Protocol stored per robot by ProtocolHandler, and also implements
 * RobotDataHandler. Its only state is a finished flag. ProtocolHandler reads that flag through
 * isFinished to decide whether a robot's protocol is running or available.
 */
package com.ixvetix.home.protocol;

import com.ixvetix.core.CommandType;
import com.ixvetix.core.platform.model.CloudConfig;
import com.ixvetix.home.model.MissionStatus;
import com.ixvetix.home.model.RobotAvailableLanguages;
import com.ixvetix.home.model.RobotSystem;
import com.ixvetix.home.model.WifiLastStat;
import com.ixvetix.home.network.RobotMessage;

import java.util.List;

public class ProtocolStateHandler implements Protocol, RobotDataHandler {

    /**
     * Starts false; once set by finish, no method here clears it.
     */
    private boolean mDone;

    ProtocolStateHandler() {
        mDone = false;
    }

    @Override
    public void reportStatus(DataHandlerStatus status, NetworkType network) {
        
    }

    @Override
    public void updatePassword(String password, NetworkType network) {
        
    }

    @Override
    public void updateCloudConfig(CloudConfig cloudConfig, NetworkType network) {

    }

    @Override
    public void updateAvailableLanguages(RobotAvailableLanguages availableOptions,
                                         NetworkType network) {
        
    }

    @Override
    public void updateWifiLastStatus(WifiLastStat wifiStatus, NetworkType network) {

    }

    @Override
    public void updateSystemData(RobotSystem system, NetworkType network) {

    }

    @Override
    public void updateMissionStatus(MissionStatus missionStatus, NetworkType network) {
        
    }

    @Override
    public boolean start() {
        // Reports a successful start every time, whatever the flag's value.
        return true;
    }

    @Override
    public void sendMessages(List<RobotMessage> messages) {
        
    }

    @Override
    public void sendCommand(CommandType command) {
        
    }

    @Override
    public void finish() {
        // After this, ProtocolHandler treats the robot's protocol as not running until a new one
        // is initialized.
        mDone = true;
    }

    @Override
    public boolean isFinished() {
        return mDone;
    }

}
