/*
 * Sends a byte buffer to a robot block by block over Bluetooth LE, acting as a sub-machine of a
 * parent ALStateMachine. For each block it sums the bytes into a checksum and sends the block as
 * unacknowledged data chunks from a java.util.Timer thread, paced by FW_SEND_RATE. It then sends
 * CMD_BLOCK_END with that checksum and waits for a status byte passed back through
 * cycleMachineWithParameter. An OK status moves on to the next block; other statuses retry the
 * block, slowing the send rate after repeated failures, or fail the transfer. initWithRobot must
 * run first, then initBlockXfer before each transfer.
 */
package com.ixvetix.altadenalib;

import com.ixvetix.common.logging.Log;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ALBlockXferStateMachine implements ALStateMachine {

    /**
     * Steps of one transfer; setState indexes values() by position, so each number here must stay
     * equal to its constant's ordinal.
     */
    enum BLOCK_XFER_STATE {
        BLOCK_IDLE (0),
        BLOCK_START (1),
        BLOCK_XFER (2),
        BLOCK_END (3),
        BLOCK_END_RESP (4),
        BLOCK_XFER_DONE (5),
        BLOCK_XFER_FAIL (6),
        BLOCK_XFER_CANCEL (7);

        private int value;

        BLOCK_XFER_STATE(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
        public void setValue(int value) {
            this.value = value;
        }
    }

    private static final String TAG = "AltadenaLib";

    /**
     * Offset in xferBuffer where the current block starts; it advances only when the robot accepts
     * the block, so a retry resends from here.
     */
    int xferIdx;
    boolean reliableXfer;
    int xferBlockSize;
    int xferTotalBytesLeft;
    int blockBytesSent;
    /**
     * Bytes of the current block still to be sent as chunks; sendChunks moves to BLOCK_END when
     * this reaches 0.
     */
    int blockBytesLeft;
    /**
     * Read position in xferBuffer for the next chunk, reset to xferIdx at every BLOCK_START.
     */
    int blockIdx;
    byte[] xferBuffer;
    boolean adaptiveXfer;
    ALStateMachine parentFsm;
    /**
     * State index passed to parentFsm.setState when the transfer ends, whether it succeeds or
     * fails.
     */
    int next_xfer_state;
    BLOCK_XFER_STATE block_xfer_state;
    FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    int numBlocks;
    int waitCount;

    ALRobot robot;
    CompletionHandler completionHandler;
    ALRobot.CancelHandler cancelHandler;

    final int MAX_NUM_DATA_CHAR_WRITES = 1;
    final int BLOCK_RETRY_COUNT = 3;
    final float CONNECTION_INTERVAL_UNITS = (1.25f/1000.0f);

    /**
     * Each time BLOCK_RETRY_COUNT bad block responses build up, FW_SEND_RATE grows by this many
     * seconds. From the 0.070 s start the delay steps through 95, 120, 145, 170 and 195 ms, and
     * the next step, to about 220 ms, passes MAX_XFER_DELAY and fails the transfer.
     */
    final float XFER_DELAY_INCR = 0.024999999f;
    final float MAX_XFER_DELAY = 0.19999999f;
    float MIN_XFER_DELAY = XFER_DELAY_INCR;

    float XFER_DELAY_INITIAL = 0.070f;

    /**
     * Delay in seconds between timer-driven chunk sends. Only initWithRobot, or initBlockXfer with
     * a positive incrConnInterval, resets it to XFER_DELAY_INITIAL, so otherwise a slowed rate
     * carries over into the next transfer.
     */
    float FW_SEND_RATE;
    int NUM_DATA_CHAR_WRITES;
    /**
     * A cancelled Timer cannot schedule again, so initBlockXfer replaces it for every transfer.
     */
    Timer fwTimer;
    long blockChecksum;
    int blockRetry;

    private static final int DELAY_BETWEEN_BLOCKS = 500;   //In ms.

    ALBlockXferStateMachine() {
    }

    /**
     * Prepares a transfer of the first bytesToWrite bytes of data; cycleMachineWithParameter must
     * be called afterwards to start it in BLOCK_START. The retry budget is refilled here and not
     * per block, so bad responses count across all blocks of the transfer.
     */
    synchronized void initBlockXfer(int bytesToWrite, byte[] data, boolean isReliable, ALStateMachine pFsm, int next_state, int incrConnInterval) {
        xferTotalBytesLeft = bytesToWrite;
        numBlocks = 0;
        blockBytesSent = 0;
        xferBuffer = data;
        reliableXfer = isReliable;
        xferIdx = 0;
        parentFsm = pFsm;
        next_xfer_state = next_state;
        block_xfer_state = BLOCK_XFER_STATE.BLOCK_START;
        blockRetry = BLOCK_RETRY_COUNT;
        // Cancelling the old timer drops any chunk send still pending from an earlier transfer.
        if (fwTimer != null) fwTimer.cancel();
        fwTimer = new Timer();

        if (incrConnInterval > 0) {
            FW_SEND_RATE = XFER_DELAY_INITIAL;
            Log.i(TAG, "Initial send rate is " + (FW_SEND_RATE*1000) + " ms.");
        }
    }


    @Override
    public synchronized void initWithRobot(ALRobot robot, CompletionHandler completionHandler) {
        this.robot = robot;
        this.completionHandler = completionHandler;
        completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
        block_xfer_state = BLOCK_XFER_STATE.BLOCK_IDLE;
        adaptiveXfer = true;
        FW_SEND_RATE = XFER_DELAY_INITIAL;
        NUM_DATA_CHAR_WRITES = MAX_NUM_DATA_CHAR_WRITES;
        xferBlockSize = ALBtCmdDefs.BLE_FW_BLOCK_SIZE;
    }

    @Override
    public synchronized FSM_STATUS cycleMachineWithParameter(int param, byte statusByte) {
        FSM_STATUS status = FSM_STATUS.FSM_ASYNC;

        switch (block_xfer_state) {
            case BLOCK_START:
                blockIdx = xferIdx;
                blockChecksum = 0;
                // The checksum adds each byte as an unsigned value from 0 to 255; for a last,
                // shorter block only the remaining bytes are summed, e.g. with 40 bytes left the
                // sum covers 40 bytes.
                int blockSize = ALBtCmdDefs.BLE_FW_BLOCK_SIZE;
                if (xferTotalBytesLeft < ALBtCmdDefs.BLE_FW_BLOCK_SIZE) {
                    blockSize = xferTotalBytesLeft;
                }
                for (int i = 0; i < blockSize; i++) blockChecksum += (xferBuffer[blockIdx+i]&0xFF);
                // Chunk budget for this block: a full xferBlockSize, or whatever remains when less
                // than that is left.
                blockBytesLeft = xferTotalBytesLeft < xferBlockSize ? xferTotalBytesLeft : xferBlockSize;
                robot.animateTx();
                block_xfer_state = BLOCK_XFER_STATE.BLOCK_XFER;
                status = FSM_STATUS.FSM_CALL_AGAIN;
                break;
            case BLOCK_XFER:
                // One chunk send is scheduled per cycle; sendChunks then cycles the machine, which
                // schedules again while the state is still BLOCK_XFER, so at the 0.070 s rate a
                // chunk leaves about every 70 ms.
                fwTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendChunks();
                    }
                }, (long)(1000*FW_SEND_RATE));
                break;
            case BLOCK_END:
                // The state changes before the command goes out so that the reply is handled as
                // BLOCK_END_RESP. Only the low 24 bits of the sum are sent, e.g. a sum of
                // 0x1234567 goes out as 0x234567.
                block_xfer_state = BLOCK_XFER_STATE.BLOCK_END_RESP;
                robot.sendCommand(ALBtCmdDefs.CMD_BLOCK_END, (int) (blockChecksum & 0xFFFFFF));
                break;
            case BLOCK_END_RESP:
                if (statusByte == ALBtCmdDefs.STATUS_OK || statusByte == ALBtCmdDefs.STATUS_IPCPEND) {
                    // Status and state stay unchanged here, so the call returns FSM_ASYNC and a
                    // later status byte decides this block.
                    if (statusByte == ALBtCmdDefs.STATUS_IPCPEND) {
                        robot.updateStatus(0.02f);
                        Log.i(TAG, String.format(Locale.US, "BLOCK_END_RESP IPCPEND: blockRetry=%d, xferTotalBytesLeft=%d, xferIdx=%d, blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x, sendRate=%.3f",
                                blockRetry,
                                xferTotalBytesLeft,
                                xferIdx,
                                blockIdx,
                                blockBytesLeft,
                                statusByte,
                                (int) blockChecksum,
                                FW_SEND_RATE));
                    }
                    else {
                        try {
                            // Pauses 500 ms before the next block while holding this object's
                            // lock, so cancel and other synchronized calls wait until it ends.
                            Thread.sleep(DELAY_BETWEEN_BLOCKS);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The index moves by a full block even after the last one, which does no
                        // harm because the transfer ends once xferTotalBytesLeft reaches 0.
                        xferIdx += ALBtCmdDefs.BLE_FW_BLOCK_SIZE;
                        xferTotalBytesLeft -= (xferTotalBytesLeft < ALBtCmdDefs.BLE_FW_BLOCK_SIZE) ? xferTotalBytesLeft : ALBtCmdDefs.BLE_FW_BLOCK_SIZE;
                        if (xferTotalBytesLeft > 0)
                            block_xfer_state = BLOCK_XFER_STATE.BLOCK_START;
                        else {
                            completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
                            block_xfer_state = BLOCK_XFER_STATE.BLOCK_XFER_DONE;
                        }
                        status = FSM_STATUS.FSM_CALL_AGAIN;
                    }
                }
                else if (statusByte == ALBtCmdDefs.STATUS_OVERRUN) {    // Bad status (overrun): fail the transfer so the caller can recover.
                    block_xfer_state = BLOCK_XFER_STATE.BLOCK_XFER_FAIL;
                    completionStatus = FSM_COMPLETION_STATUS.BAD_STATUS;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    Log.i(TAG, String.format(Locale.US, "BLOCK_END_RESP error, status overrun, ending!: xferTotalBytesLeft=%d, xferIdx=%d, blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x",
                            xferTotalBytesLeft,
                            xferIdx,
                            blockIdx,
                            blockBytesLeft,
                            statusByte,
                            (int) blockChecksum
                    ));
                    break;
                }
                else {
                    // Any other status means the block was not accepted: pacing drops back to one
                    // chunk per tick and one retry is used up.
                    if (adaptiveXfer) {
                        NUM_DATA_CHAR_WRITES = 1;
                        blockRetry -= 1;
                        if (blockRetry == 0) {
                            // When the retries run out the only recovery is a slower rate; the
                            // retry count is refilled only if the new rate stays within
                            // MAX_XFER_DELAY.
                            FW_SEND_RATE += XFER_DELAY_INCR;
                            MIN_XFER_DELAY = FW_SEND_RATE;
                            if (FW_SEND_RATE > MAX_XFER_DELAY) {
                                block_xfer_state = BLOCK_XFER_STATE.BLOCK_XFER_FAIL;
                                completionStatus = FSM_COMPLETION_STATUS.BAD_CHECKSUM;
                                status = FSM_STATUS.FSM_CALL_AGAIN;
                                Log.i(TAG, String.format(Locale.US, "BLOCK_END_RESP error, rate exceeded max, ending!: xferTotalBytesLeft=%d, xferIdx=%d, blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x",
                                        xferTotalBytesLeft,
                                        xferIdx,
                                        blockIdx,
                                        blockBytesLeft,
                                        statusByte,
                                        (int) blockChecksum
                                ));
                                break;
                            }
                            else {
                                blockRetry = BLOCK_RETRY_COUNT;
                            }
                        }
                    }
                    // BLOCK_START resets blockIdx to the unchanged xferIdx, so the same block is
                    // resent with its checksum computed again.
                    block_xfer_state = BLOCK_XFER_STATE.BLOCK_START;
                    status = FSM_STATUS.FSM_CALL_AGAIN;
                    Log.i(TAG, String.format(Locale.US, "BLOCK_END_RESP error: retrying from start, blockRetry=%d, xferTotalBytesLeft=%d, xferIdx=%d, blockIdx=%d, blockBytesLeft=%d, bleStatus=%d, chksum = 0x%08x, sendRate=%.3f",
                            blockRetry,
                            xferTotalBytesLeft,
                            xferIdx,
                            blockIdx,
                            blockBytesLeft,
                            statusByte,
                            (int) blockChecksum,
                            FW_SEND_RATE
                    ));
                }
                // Reached after every response except an overrun or an exceeded rate, whose breaks
                // skip it.
                robot.animateRx();
                break;
            case BLOCK_XFER_DONE:
                // The parent is switched to its next state and then cycled here until it stops
                // asking to be called again, so it resumes on this thread.
                fwTimer.cancel();
                status = FSM_STATUS.FSM_DONE;
                parentFsm.setState(next_xfer_state);

                if (completionHandler != null)
                    completionHandler.handleCompletion(completionStatus);
                while(parentFsm.cycleMachineWithParameter(0, statusByte) == FSM_STATUS.FSM_CALL_AGAIN);

                break;
            case BLOCK_XFER_FAIL:
                // Same hand-off as on success, but it returns FSM_ERROR and reports BAD_STATUS or
                // BAD_CHECKSUM to the handler.
                fwTimer.cancel();
                status = FSM_STATUS.FSM_ERROR;
                parentFsm.setState(next_xfer_state);

                if (completionHandler != null) completionHandler.handleCompletion(completionStatus);
                while(parentFsm.cycleMachineWithParameter(0, statusByte) == FSM_STATUS.FSM_CALL_AGAIN);

                break;
            case BLOCK_XFER_CANCEL:
                // Cancel reports CANCELLED and cycles the parent without changing the parent's
                // state.
                fwTimer.cancel();
                status = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                if (completionHandler != null)completionHandler.handleCompletion(completionStatus);
                while(parentFsm.cycleMachineWithParameter(0, statusByte) == FSM_STATUS.FSM_CALL_AGAIN);
            default:
                break;
        }
        return status;
    }

    /**
     * Runs on the timer thread. It sends up to NUM_DATA_CHAR_WRITES chunks, then drives the
     * machine until it stops returning FSM_CALL_AGAIN, which either schedules the next send or
     * sends the block end.
     */
    private synchronized void sendChunks() {
        int nwr = NUM_DATA_CHAR_WRITES;
        while (nwr-- != 0) {
            // A cancel made between ticks stops sending; the cycle below then handles
            // BLOCK_XFER_CANCEL.
            if (block_xfer_state == BLOCK_XFER_STATE.BLOCK_XFER_CANCEL) break;

            if (blockBytesLeft == 0) {
                block_xfer_state = BLOCK_XFER_STATE.BLOCK_END;
                break;
            }
            else {
                int numBytes = ALBtCmdDefs.DATA_CHAR_LEN;
                byte[] data = new byte[numBytes];
                // Near the end of the buffer the chunk is padded with zeros, since a new array
                // starts zeroed and only cutLength bytes are copied into it.
                int cutLength = xferBuffer.length - blockIdx < numBytes ? xferBuffer.length - blockIdx : numBytes;
                System.arraycopy(xferBuffer, blockIdx, data, 0, cutLength);
                ALError error = robot.sendUnacknowledgedData(data);
                // On a failed write the block is closed early, and the robot's reply to the block
                // end decides whether the block is retried.
                if (error != null && error.getErrorCode() == ALError.ALErrorCode.ALOperationFailedError) {
                    Log.i(TAG, String.format(Locale.US, "  sendChunks error in sendUnAck: block_xfer_state=%d, xferTotalBytesLeft=%d, xferIdx=%d, blockIdx=%d, blockBytesLeft=%d, chksum = 0x%08x",
                            block_xfer_state.ordinal(),
                            xferTotalBytesLeft,
                            xferIdx,
                            blockIdx,
                            blockBytesLeft,
                            (int) blockChecksum));
                    block_xfer_state = BLOCK_XFER_STATE.BLOCK_END;
                    break;
                }
                blockIdx += numBytes;
                // Only the bytes still owed to the block are counted, e.g. with 20-byte chunks and
                // 50 bytes left the counts are 20, 20 and 10.
                numBytes = numBytes < blockBytesLeft ? numBytes : blockBytesLeft;
                blockBytesLeft -= numBytes;
                blockBytesSent += numBytes;
            }
        }
        // Cycle in blocking mode
        FSM_STATUS status = cycleMachineWithParameter(0, (byte)0);
        while (status == FSM_STATUS.FSM_CALL_AGAIN) {
            status = cycleMachineWithParameter(0, (byte)0);
        }
    }

    @Override
    public synchronized void setState(int state) {
        // The int is taken as an ordinal; a value outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        block_xfer_state = BLOCK_XFER_STATE.values()[state];
    }

    @Override
    public byte[] returnedData() {
        return null;
    }

    @Override
    public synchronized void cancel(ALRobot.CancelHandler ch) {
        cancelHandler = ch;
        // Only the state is set here; the cancel takes effect on the next sendChunks tick or cycle
        // call.
        block_xfer_state = BLOCK_XFER_STATE.BLOCK_XFER_CANCEL;
    }
}
