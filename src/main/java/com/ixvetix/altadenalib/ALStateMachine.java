/*
 * Each status reply reaches cycleMachineWithParameter, and ALRobot keeps calling it while it
 * returns FSM_CALL_AGAIN, stopping on any other value. ALRobot calls initWithRobot before the
 * first cycle, and the handler given there receives the final FSM_COMPLETION_STATUS.
 */
package com.ixvetix.altadenalib;

/**
 * A step machine driven by the robot's status replies: each reply cycles it once.
 */
public interface ALStateMachine {
    enum FSM_STATUS {
        FSM_ASYNC,
        FSM_CALL_AGAIN,
        FSM_DONE,
        FSM_ERROR
    }

    enum FSM_COMPLETION_STATUS {
        XFER_OK,
        RESET_TMO,
        XFER_START_TMO,
        XFER_END_TMO,
        APP_INFO,
        INVOKE_BL,
        CONN_INTERVAL,
        BAD_CHECKSUM,
        BAD_STATUS,
        SEND_CMD_FAIL,
        FLASH_FAILED,
        FLASH_TMO,
        REBOOT_TMO,
        CANCELLED
    }

    interface CompletionHandler {
        void handleCompletion(FSM_COMPLETION_STATUS status);
    }

    void initWithRobot(ALRobot robot, CompletionHandler completionHandler);

    FSM_STATUS cycleMachineWithParameter(int parameter, byte status);

    void setState(int state);

    void cancel(ALRobot.CancelHandler cancelHandler);

    byte[] returnedData();
}
