package com.ixvetix.home.protocol;

import com.ixvetix.core.CommandType;
import com.ixvetix.home.network.RobotMessage;

import java.util.List;

/**
 * Protocols are the objects that actually do the menial work of communicating
 * with the robot.
 *
 */
public interface Protocol {
    /**
     * Sends each message to the relevant destination as a part of this protocol. This method should make sure each network connection used to communicate is started and finishes.
     */
    void sendMessages(List<RobotMessage> messages);
    
    /**
     * Sends the given command to the relevant destination as part of this protocol.
     */
    void sendCommand(CommandType command);
    
    /**
     * Informs the protocol that it should no longer accept any new messages to send and to wrap up when it finishes sending all the current messages.
     */
    void finish();
    
    /**
     * Returns whether or not the protocol has been finished.
     */
    boolean isFinished();
    
    /**
     * Starts the protocol and returns whether or not the protocol successfully started.
     */
    boolean start();
}
