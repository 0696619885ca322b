/*
 * A small state machine that sends CMD_SET_OS with the Android parameter, waits for a STATUS_OK
 * reply and reports the outcome through the completion handler. Each call to
 * cycleMachineWithParameter runs one state; after a command is sent it returns FSM_ASYNC, and the
 * next call's statusByte is read as the reply. cancel can switch it to CANCEL between calls.
 */
package com.ixvetix.altadenalib;

public class ALConIntervalStateMachine implements ALStateMachine
{
    enum STATE
    {
        SET_CONNECTION_INTERVAL(0),
        SET_CONNECTION_INTERVAL_RESP(1),
        DONE(2),
        FAIL(3),
        CANCEL(4);

        private int value;

        private STATE(int value) {
            this.value = value;
        }

        public int getValue() { return this.value; }
        public void setValue(final int value) { this.value = value; }
    }

    ALRobot.CancelHandler cancelHandler;
    ALStateMachine.CompletionHandler completionHandler;
    FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    byte[] returnData = null;
    STATE state;
    ALRobot robot;
    int waitCount;


    @Override
    public synchronized void initWithRobot(ALRobot r, ALStateMachine.CompletionHandler handler) {
        robot = r;
        completionHandler = handler;
        completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
        // initWithRobot must run before cycling; it also resets completionStatus so a reused
        // machine does not report an earlier result.
        state = STATE.SET_CONNECTION_INTERVAL;
    }

    @Override
    public byte[] returnedData() {
        return null;
    }

    @Override
    public synchronized FSM_STATUS cycleMachineWithParameter(int parameter, byte statusByte) {
        FSM_STATUS status = FSM_STATUS.FSM_ASYNC;

        switch (state) {
            case SET_CONNECTION_INTERVAL:
                robot.log("Set Connection Interval");
                // Allows three replies: the first two non-OK replies only animate and wait, and
                // the third fails with CONN_INTERVAL.
                waitCount = 3;
                robot.sendCommand(ALBtCmdDefs.CMD_SET_OS, ALBtCmdDefs.CMD_PARM_OS_ANDROID);
                state = STATE.SET_CONNECTION_INTERVAL_RESP;
                break;

            case SET_CONNECTION_INTERVAL_RESP:
                if (statusByte != ALBtCmdDefs.STATUS_OK) {
                    if (--waitCount == 0) {
                        completionStatus = FSM_COMPLETION_STATUS.CONN_INTERVAL;
                        state = STATE.FAIL;
                        // FSM_CALL_AGAIN makes the FAIL state run, and report, on the next call
                        // instead of waiting for another reply.
                        status = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else {
                        robot.animateRx();
                        robot.updateStatus(1.0f);
                    }
                }
                else {
                    state = STATE.DONE;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case DONE:
                status = FSM_STATUS.FSM_DONE;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;

            case FAIL:
                status = FSM_STATUS.FSM_ERROR;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;

            case CANCEL:
                robot.log("------------------------------------------------------------------------");
                status = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                // Runs after the completion handler, which has already been given CANCELLED.
                if (cancelHandler != null) {
                    cancelHandler.cancelled();
                }
                break;
        }

        return status;
    }

    @Override
    public synchronized void setState(int i) {
        // Looks states up by declaration order, so each STATE value must match its position; an
        // index outside 0-4 throws ArrayIndexOutOfBoundsException.
        this.state = STATE.values()[i];
    }

    @Override
    public synchronized void cancel(ALRobot.CancelHandler stateMachineCancelHandler) {
        // The switch takes effect on the next cycle; the handler is kept for the CANCEL state to
        // call.
        cancelHandler = stateMachineCancelHandler;
        state = STATE.CANCEL;
    }
};
