/*
 * Drives a firmware update over the robot's Bluetooth command link as a state machine advanced one
 * state per call to cycleMachineWithParameter. initFirmwareImage must supply the image first;
 * initWithRobot then starts at GET_APP_INFO, which asks for a reboot into the bootloader at most
 * once if another application answers. The flow resets the device, sends the 24-byte preamble and
 * then the rest of the image through two ALBlockXferStateMachine instances, ends the transfer with
 * a 24-bit checksum, flashes, and reboots into the robot application. Command states send and
 * return FSM_ASYNC; the matching _RESP state reads the next call's statusByte and parameter,
 * retrying a set number of times before moving to XFER_FAIL.
 */
package com.ixvetix.altadenalib;

import com.ixvetix.common.logging.Log;

import java.util.Arrays;
import java.util.Locale;

public class ALFswUpdateStateMachine implements ALStateMachine
{
    /**
     * The number given to each constant equals its declaration position; setState looks states up
     * by position while initBlockXfer is given getValue(), so inserting a state means renumbering
     * them all.
     */
    enum XFER_STATE
    {
        GET_APP_INFO(0),
        GET_APP_INFO_RESP(1),
        INVOKE_BOOTLOADER(2),
        INVOKE_BOOTLOADER_RESP(3),
        RESET(4),
        RESET_RESP(5),
        XFER_PREAMBLE_INIT(6),
        XFER_PREAMBLE(7),
        XFER_START(8),
        XFER_START_RESP(9),
        XFER_IMAGE_INIT(10),
        XFER_IMAGE(11),
        XFER_CMP_WAIT(12),
        XFER_END(13),
        XFER_END_RESP(14),
        FLASH_FW(15),
        FLASH_FW_RESP(16),
        REBOOT(17),
        REBOOT_RESP(18),
        XFER_DONE(19),
        XFER_FAIL(20),
        XFER_CANCEL(21);

        private int value;

        private XFER_STATE(int value) {
            this.value = value;
        }

        public int getValue() { return this.value; }
        public void setValue(final int value) { this.value = value; }
    }

    ALRobot.CancelHandler cancelHandler;
    ALStateMachine.CompletionHandler completionHandler;
    FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    XFER_STATE xfer_state;

    // Firmware parameters
    byte[] fwBuf = null;
    byte[] preambleBuf = null;
    int fwSize;
    /**
     * Running sum of the unsigned image bytes after the preamble; only its low 24 bits are sent in
     * XFER_END.
     */
    long fwTotalChksum;
    int connectionInterval;
    int lastTotal = 0;
    double startTime;

    /**
     * Set once a reboot into the bootloader has been requested, so a second non-bootloader answer
     * fails with INVOKE_BL instead of looping.
     */
    boolean invokingBootloader;

    ALBlockXferStateMachine blockFsm;
    ALRobot robot;
    int waitCount;

    @Override
    public byte[] returnedData() {
        return null;
    }

    @Override
    public synchronized void initWithRobot(ALRobot r, CompletionHandler handler) {
        robot = r;
        completionHandler = handler;
        invokingBootloader = false;
        xfer_state = XFER_STATE.GET_APP_INFO;
    }

    @Override
    public synchronized FSM_STATUS cycleMachineWithParameter(int parameter, byte statusByte) {
        FSM_STATUS status = FSM_STATUS.FSM_ASYNC;

        switch (xfer_state) {
            case GET_APP_INFO:
                robot.log("Getting app info");
                // Ten non-OK replies are allowed; each of the first nine only animates, and the
                // tenth ends in XFER_FAIL with APP_INFO.
                waitCount = 10;
                robot.sendCommand(ALBtCmdDefs.CMD_GET_APP_INFO, 0);
                xfer_state = XFER_STATE.GET_APP_INFO_RESP;
                break;

            case GET_APP_INFO_RESP:
                if (statusByte != ALBtCmdDefs.STATUS_OK) {
                    if (--waitCount == 0) {
                        completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                        xfer_state = XFER_STATE.XFER_FAIL;
                        status = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else {
                        robot.animateRx();
                        robot.updateStatus(1.0f);
                    }
                    break;
                }

                // The low byte of the reply parameter names the running application; only the
                // bootloader goes on to RESET.
                byte appId = (byte)(parameter & 0xFF);

                if (appId != ALBtCmdDefs.IPC_APP_ID_BOOTLOADER) {
                    if(!invokingBootloader) {
                        invokingBootloader = true;
                        xfer_state = XFER_STATE.INVOKE_BOOTLOADER;
                    } else {
                        completionStatus = FSM_COMPLETION_STATUS.INVOKE_BL;
                        xfer_state = XFER_STATE.XFER_FAIL;
                    }
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    break;
                }

                xfer_state = XFER_STATE.RESET;
                status = FSM_STATUS.FSM_CALL_AGAIN;
                break;

            case INVOKE_BOOTLOADER:
                robot.log("Rebooting into bootloader...");
                waitCount = 3;
                robot.sendCommand(ALBtCmdDefs.CMD_REBOOT, ALBtCmdDefs.IPC_APP_ID_BOOTLOADER);
                xfer_state = XFER_STATE.INVOKE_BOOTLOADER_RESP;
                break;

            case INVOKE_BOOTLOADER_RESP:
                if (statusByte != ALBtCmdDefs.STATUS_OK) {
                    if (--waitCount == 0) {
                        completionStatus = FSM_COMPLETION_STATUS.INVOKE_BL;
                        xfer_state = XFER_STATE.XFER_FAIL;
                        status = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else {
                        robot.animateRx();
                        robot.updateStatus(1.0f);
                    }
                }
                else {
                    // Once the reboot is acknowledged, the app-info query runs again with its
                    // count reset to 10.
                    xfer_state = XFER_STATE.GET_APP_INFO;
                    robot.updateStatus(3.0f);
                }
                break;

            case RESET:
                completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
                fwTotalChksum = 0L;

                // Starts at FW_PREAMBLE_LENGTH so the preamble is left out; masking adds each byte
                // as 0-255, so bytes 0x01 and 0xFF add 256, not 0.
                for (int i = ALBtCmdDefs.FW_PREAMBLE_LENGTH; i < fwSize; ++i) {
                    fwTotalChksum += fwBuf[i] & 0x00FFL;
                }

                // Progress and startTime are set here, so the rate logged in XFER_DONE covers
                // everything from reset to the final reboot reply.
                robot.setProgress(0, fwSize);
                startTime = System.currentTimeMillis();

                robot.sendCommand(ALBtCmdDefs.CMD_RESET_STATE, 2);
                xfer_state = XFER_STATE.RESET_RESP;
                break;

            case RESET_RESP:
                // No retry here: the first non-OK reply fails with RESET_TMO.
                if (statusByte != ALBtCmdDefs.STATUS_OK) {
                    completionStatus = FSM_COMPLETION_STATUS.RESET_TMO;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    break;
                }

                // The reply packs three fields into bits 16-23, 8-15 and 0-7; parameter 0x00180004
                // gives interval 24, latency 0 and timeout 4. Only the interval is kept, and both
                // block transfers receive it.
                byte interval = (byte)((parameter & 0xFF0000) >> 16);
                byte latency = (byte)((parameter & 0xFF00) >> 8);
                byte timeout = (byte)(parameter & 0xFF);
                robot.log(String.format(Locale.US, "Connection interval %d, %d, %d", interval, latency, timeout));
                connectionInterval = interval;
                xfer_state = XFER_STATE.XFER_PREAMBLE_INIT;
                status = FSM_STATUS.FSM_CALL_AGAIN;
                break;

            case XFER_PREAMBLE_INIT:
                robot.log("Sending preamble");
                preambleBuf = new byte[ALBtCmdDefs.FW_PREAMBLE_LENGTH];
                // fwBuf must hold at least FW_PREAMBLE_LENGTH bytes; a shorter array makes
                // System.arraycopy throw IndexOutOfBoundsException, and a null one throws
                // NullPointerException.
                System.arraycopy(fwBuf, 0, preambleBuf, 0, ALBtCmdDefs.FW_PREAMBLE_LENGTH);
                blockFsm = new ALBlockXferStateMachine();
                // The block machine gets no completion handler; this machine reads
                // blockFsm.completionStatus itself in XFER_START and XFER_CMP_WAIT.
                blockFsm.initWithRobot(robot, null);
                // No case here leaves XFER_PREAMBLE; the block machine is given this machine and
                // the position of XFER_START, the state that follows the preamble.
                blockFsm.initBlockXfer(ALBtCmdDefs.FW_PREAMBLE_LENGTH, preambleBuf, false, this,
                        XFER_STATE.XFER_START.getValue(), connectionInterval);
                xfer_state = XFER_STATE.XFER_PREAMBLE;
                status = FSM_STATUS.FSM_CALL_AGAIN;
                break;

            case XFER_PREAMBLE:
                // Runs the block machine for as long as it returns FSM_CALL_AGAIN, so one call
                // here can push several steps; it stops at any other status, and the next call
                // resumes it with the new statusByte.
                while (blockFsm.cycleMachineWithParameter(0, statusByte) == FSM_STATUS.FSM_CALL_AGAIN) {
                }
                break;

            case XFER_START:
                // A failed preamble transfer passes the block machine's status through unchanged
                // as this machine's result.
                if (blockFsm.completionStatus != FSM_COMPLETION_STATUS.XFER_OK) {
                    completionStatus = blockFsm.completionStatus;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    break;
                }

                // The preamble copy is no longer needed once it has been sent.
                preambleBuf = null;
                robot.log("Erasing flash staging area...");
                waitCount = 7;
                // The announced length excludes the preamble, e.g. a 10264-byte file announces
                // 10240 bytes.
                robot.sendCommand(ALBtCmdDefs.CMD_XFER_START, fwSize - ALBtCmdDefs.FW_PREAMBLE_LENGTH);
                xfer_state = XFER_STATE.XFER_START_RESP;
                break;

            case XFER_START_RESP:
                if (statusByte == ALBtCmdDefs.STATUS_OK) {
                    xfer_state = XFER_STATE.XFER_IMAGE_INIT;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    break;
                }

                // STATUS_CHIPID ends the update at once without using retries; other non-OK
                // replies count down the seven allowed.
                if (statusByte == ALBtCmdDefs.STATUS_CHIPID) {
                    completionStatus = FSM_COMPLETION_STATUS.XFER_START_TMO;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (--waitCount == 0) {
                    completionStatus = FSM_COMPLETION_STATUS.XFER_START_TMO;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else {
                    robot.animateRx();
                    robot.updateStatus(1.0f);
                }
                break;

            // Send Firmware Image
            case XFER_IMAGE_INIT:
                robot.log("Sending firmware image...");
                blockFsm = new ALBlockXferStateMachine();
                blockFsm.initWithRobot(robot, null);
                // The block machine gets its own copy of the bytes after the preamble, fwSize - 24
                // of them.
                blockFsm.initBlockXfer(fwSize - ALBtCmdDefs.FW_PREAMBLE_LENGTH, Arrays.copyOfRange(fwBuf, ALBtCmdDefs.FW_PREAMBLE_LENGTH, fwBuf.length),
                        false, this, XFER_STATE.XFER_CMP_WAIT.getValue(), connectionInterval);
                waitCount = 3;
                xfer_state = XFER_STATE.XFER_IMAGE;
                status = FSM_STATUS.FSM_CALL_AGAIN;
                break;

            case XFER_IMAGE:
                // Logs only when the remaining count changed since the last cycle, so repeated
                // cycles with no progress stay quiet.
                if(blockFsm.xferTotalBytesLeft != lastTotal){
                    Log.i("AltadenaLib", "FSW STATE:  XFER_IMAGE " + blockFsm.xferTotalBytesLeft);
                    lastTotal=blockFsm.xferTotalBytesLeft;
                }

                while (blockFsm.cycleMachineWithParameter(0, statusByte) == FSM_STATUS.FSM_CALL_AGAIN) {
                    // Progress counts the preamble as already sent: with 1024 bytes left of a
                    // 1048-byte file it reports 24 of 1048.
                    robot.setProgress(fwSize - blockFsm.xferTotalBytesLeft, fwSize);
                }
                break;

            case XFER_CMP_WAIT:
                if (blockFsm.completionStatus != FSM_COMPLETION_STATUS.XFER_OK) {
                    completionStatus = blockFsm.completionStatus;
                    xfer_state = XFER_STATE.XFER_FAIL;
                }

                // waitCount was set to 3 in XFER_IMAGE_INIT, so the third call in this state moves
                // on to XFER_END.
                if (--waitCount == 0) {
                    xfer_state = XFER_STATE.XFER_END;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else {
                    robot.animateRx();
                    robot.updateStatus(1.0f);
                }
                break;

            case XFER_END: {
                // Only the low 24 bits of the sum are sent, e.g. a sum of 0x1000005 goes out as 5.
                int fwChecksum24 = (int) (fwTotalChksum & 0xFFFFFFL);
                robot.log("Firmware image sent, verifying image - checksum = " + fwChecksum24);
                waitCount = 5;
                xfer_state = XFER_STATE.XFER_END_RESP;
                robot.sendCommand(ALBtCmdDefs.CMD_XFER_END, fwChecksum24);
                break;
            }

            case XFER_END_RESP:
                if (statusByte == ALBtCmdDefs.STATUS_OK) {
                    xfer_state = XFER_STATE.FLASH_FW;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    break;
                }

                // A checksum mismatch fails at once; other non-OK replies get five tries before
                // XFER_END_TMO.
                if (statusByte == ALBtCmdDefs.STATUS_CHKSUM) {
                    robot.log("Firmware image failed: BAD CHECKSUM");
                    completionStatus = FSM_COMPLETION_STATUS.BAD_CHECKSUM;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (--waitCount == 0) {
                    completionStatus = FSM_COMPLETION_STATUS.XFER_END_TMO;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else {
                    robot.animateRx();
                    robot.updateStatus(1.0f);
                }
                break;

            case FLASH_FW:
                robot.log("Flashing firmware image");
                waitCount = 15;
                robot.sendCommand(ALBtCmdDefs.CMD_FLASH_APP, 0);
                xfer_state = XFER_STATE.FLASH_FW_RESP;
                break;

            case FLASH_FW_RESP:
                if (statusByte == ALBtCmdDefs.STATUS_OK) {
                    xfer_state = XFER_STATE.REBOOT;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    break;
                }

                // Only STATUS_IPCPEND keeps waiting, up to 15 replies before FLASH_TMO; any other
                // non-OK status fails at once with FLASH_FAILED.
                if (statusByte != ALBtCmdDefs.STATUS_IPCPEND) {
                    completionStatus = FSM_COMPLETION_STATUS.FLASH_FAILED;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else if (--waitCount == 0) {
                    completionStatus = FSM_COMPLETION_STATUS.FLASH_TMO;
                    xfer_state = XFER_STATE.XFER_FAIL;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                }
                else {
                    robot.animateRx();
                    robot.updateStatus(1.0f);
                }
                break;

            case REBOOT:
                robot.log("Rebooting into Robot App");
                robot.sendCommand(ALBtCmdDefs.CMD_REBOOT, ALBtCmdDefs.IPC_APP_ID_ROBOT);
                xfer_state = XFER_STATE.REBOOT_RESP;
                waitCount = 3;
                break;

            case REBOOT_RESP:
                if (statusByte != ALBtCmdDefs.STATUS_OK) {
                    if (--waitCount == 0) {
                        completionStatus = FSM_COMPLETION_STATUS.REBOOT_TMO;
                        xfer_state = XFER_STATE.XFER_FAIL;
                        status = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                    else {
                        robot.animateRx();
                        robot.updateStatus(1.0f);
                    }
                }
                else {
                    xfer_state = XFER_STATE.XFER_DONE;
                    robot.updateStatus(3.0f);
                }
                break;

            case XFER_DONE:
                robot.log("Firmware update complete");
                // startTime is in milliseconds from RESET; KB uses integer division, and the rate
                // is bits over seconds divided by 1000, so 102400 bytes in 10 s logs 100 KB and
                // 81.92 Kbps.
                double totalRxTime = (System.currentTimeMillis() - startTime)/1000.0;
                robot.log(String.format(Locale.US, "TX: %d KB in %.2fs = %.2f Kbps", fwSize/1024, totalRxTime, fwSize*8/totalRxTime/1000.0));
                robot.log("------------------------------------------------------------------------");
                status = FSM_STATUS.FSM_DONE;
                if (completionHandler != null) completionHandler.handleCompletion(completionStatus);
                break;

            case XFER_FAIL:
                robot.log("------------------------------------------------------------------------");
                // Returns FSM_ERROR, while a cancel returns FSM_DONE; the cause of the failure is
                // in completionStatus.
                status = FSM_STATUS.FSM_ERROR;
                if (completionHandler != null) completionHandler.handleCompletion(completionStatus);
                break;

            case XFER_CANCEL:
                robot.log("------------------------------------------------------------------------");
                status = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                if (cancelHandler != null) {
                    cancelHandler.cancelled();
                }
                break;

        }   // switch (xfer_state)

        return status;

    }


    @Override
    public synchronized void setState(int i)
    {
        // Valid values run 0-21; anything else throws ArrayIndexOutOfBoundsException.
        this.xfer_state = XFER_STATE.values()[i];
    }


    @Override
    public synchronized void cancel(ALRobot.CancelHandler stateMachineCancelHandler) {
        cancelHandler = stateMachineCancelHandler;
        // Takes effect at the next cycle, which reports CANCELLED and then calls the cancel
        // handler.
        xfer_state = XFER_STATE.XFER_CANCEL;
    }


    // Pass data into state machine
    public void initFirmwareImage(byte[] data)
    {
        // Keeps the caller's array rather than a copy, so it must not change during the update;
        // fwSize includes the preamble.
        fwBuf = data;
        fwSize = data.length;
    }

}
