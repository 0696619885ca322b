/*
 * Sends one packed robot command and collects its reply as a chain of STATE steps, one step per
 * call to cycleMachineWithParameter, each call carrying the parameter and HCI status of the event
 * that ended the previous step. setCommandToSend and initWithRobot must run before the first
 * cycle, since it switches on state and the transfer reads commandBytes. After a reset request,
 * the command bytes go through an ALBlockXferStateMachine, the command is issued, the reply length
 * is read, and the reply is fetched chunk by chunk into stageData. DONE, FAIL and CANCEL report
 * the outcome to the completion handler when one is set.
 */
package com.ixvetix.altadenalib;

import com.ixvetix.common.logging.Log;

public class ALSendCommandStateMachine  implements ALStateMachine
{
    String TAG = "SendCommandStateMachine";

	CompletionHandler completionHandler;
	ALRobot.CancelHandler cancelHandler;
	ALRobot robot;
	FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
	ALRobotCommands.ROBOT_COMMAND commandToSend;
	byte commandBytes[];
	STATE state;
	/**
	 * Retry budget for XFER_CMP_WAIT and SEND_COMMAND_RESP, which tolerate a non-OK status; each
	 * sets it to 3, so two non-OK events are absorbed and the third fails the machine.
	 */
	int waitCount; 
	int bytesToRead;
	/**
	 * bytesToReceive counts reply bytes still to fetch and bytesToReceiveIdx is the offset of the
	 * next chunk in stageData; after each chunk their sum still equals the reply length.
	 */
	int bytesToReceive;
	int bytesToReceiveIdx;
    byte returnData[] = null;

    byte stageData[];
	
    ALBlockXferStateMachine blockFsm;
    
	enum STATE
	{
		RESET(0),
		RESET_RESP(1),
		XFER_COMMAND_INIT(2),
		XFER_COMMAND(3),
		XFER_CMP_WAIT(4),
		SEND_COMMAND(5),
		SEND_COMMAND_RESP(6),
        STAGE_DATA(7),
		READ_DATA(8),
        COLLECT_BYTES(9),
		DONE(10),
		FAIL(11),
		CANCEL(12);

        private int value;

        STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    };

	
	public void setCommandToSend(ALRobotCommands.ROBOT_COMMAND command)
	{
		Log.v(TAG, "CommandToSend is " + command);
        command.pack();
		command.computeChecksum();
		commandToSend = command;
		// buffer length is rounded up to a multiple of 20 bytes
		int totalLen = (command.header.size + ALBtCmdDefs.DATA_CHAR_LEN) / ALBtCmdDefs.DATA_CHAR_LEN;
		totalLen *= ALBtCmdDefs.DATA_CHAR_LEN;
		commandBytes = new byte[totalLen];
		System.arraycopy(command.data, 0, commandBytes, 0, command.header.size);
	}
	public synchronized void initWithRobot(ALRobot r, CompletionHandler h)
	{
		robot = r;
		completionHandler = h;
		completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
		state = STATE.RESET;
	}
	/**
	 * Mostly returns FSM_ASYNC after a step that sends a request to the robot, so the next call
	 * should bring its response, and FSM_CALL_AGAIN when the new state needs no outside event;
	 * FSM_DONE and FSM_ERROR end the run.
	 */
	public synchronized FSM_STATUS cycleMachineWithParameter(int parameter, byte HCI_status)
	{
		FSM_STATUS result = FSM_STATUS.FSM_ASYNC;
		Log.v(TAG, state.name());
		switch(state)
		{
		case RESET:

			completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
			robot.sendCommand(ALBtCmdDefs.CMD_RESET_STATE, 65536);
			state = STATE.RESET_RESP;
			break;
		case RESET_RESP:
			if(HCI_status != ALBtCmdDefs.STATUS_OK)
			{
				completionStatus = FSM_COMPLETION_STATUS.RESET_TMO;
				state = STATE.FAIL;
				result = FSM_STATUS.FSM_CALL_AGAIN;
			}
			else
			{
				state = STATE.XFER_COMMAND_INIT;
				result = FSM_STATUS.FSM_CALL_AGAIN;
			}
			break;
		case XFER_COMMAND_INIT:
			blockFsm = new ALBlockXferStateMachine();
			blockFsm.initWithRobot(robot, null);
			blockFsm.initBlockXfer(commandBytes.length, commandBytes, false,
					this, STATE.XFER_CMP_WAIT.getValue(), 0);
			waitCount = 3;
			state = STATE.XFER_COMMAND;
			robot.sendCommand(ALBtCmdDefs.CMD_DATA_XFER_START, commandBytes.length);
			break;
		case XFER_COMMAND:
		{
			FSM_STATUS status;
			do
			{
				status = blockFsm.cycleMachineWithParameter(0, HCI_status);
			}while(status == FSM_STATUS.FSM_CALL_AGAIN);
			break;	
		}
		case XFER_CMP_WAIT:
			if(blockFsm.completionStatus != FSM_COMPLETION_STATUS.XFER_OK)
			{
				completionStatus = blockFsm.completionStatus;
				state = STATE.FAIL;
				result = FSM_STATUS.FSM_CALL_AGAIN;
			}
			else if(HCI_status != ALBtCmdDefs.STATUS_OK)
			{
				// Starting from 3, the first two non-OK events only animate and update status; the
				// third brings the count to zero and fails with XFER_END_TMO.
				waitCount--;
				if(waitCount == 0)
				{
					completionStatus = FSM_COMPLETION_STATUS.XFER_END_TMO;
					state = STATE.FAIL;
					result = FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					robot.animateRx();
					robot.updateStatus(1.0f);
				}
			}
			else
			{
				state = STATE.SEND_COMMAND;
				robot.sendCommand(ALBtCmdDefs.CMD_XFER_END, 0);
			}
			break;
		case SEND_COMMAND:
			waitCount = 3;
			robot.sendCommand(ALBtCmdDefs.CMD_SEND_CMD, commandToSend.header.size);
			state = STATE.SEND_COMMAND_RESP;
			break;
		case SEND_COMMAND_RESP:
			if(HCI_status != ALBtCmdDefs.STATUS_OK)
			{
				waitCount--;
				if(waitCount == 0)
				{
					completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
					state = STATE.FAIL;
					result = FSM_STATUS.FSM_CALL_AGAIN;
				}
				else
				{
					robot.animateRx();
					robot.updateStatus(1.0f);
				}
			}
			else
			{
				// Only the low 16 bits carry the reply length: a parameter of 0x00010030 gives 48
				// bytes.
				int bytesToRx = parameter & 0xffff;
				bytesToReceive = bytesToRx;
				if(bytesToReceive != 0)
				{
					bytesToReceiveIdx = 0;
					stageData = new byte[bytesToReceive];
					state = STATE.STAGE_DATA;
				}
				else
				{
					state = STATE.DONE;
				}
				result = FSM_STATUS.FSM_CALL_AGAIN;
			}
			break;
        case STAGE_DATA:
            if(bytesToReceive == 0)
            {
                state = STATE.DONE;
                robot.sendCommand(ALBtCmdDefs.CMD_DATA_XFER_END, commandToSend.header.size);
            }
            else
            {
                state = STATE.READ_DATA;

                // Each read is capped at DATA_CHAR_LEN, so a 45-byte reply with a 20-byte chunk
                // length is read as 20, 20 and 5 bytes; the count goes into the field so
                // COLLECT_BYTES knows how much to copy.
                int bytesToRead = bytesToReceive;
                if(bytesToRead > ALBtCmdDefs.DATA_CHAR_LEN)
                    bytesToRead = ALBtCmdDefs.DATA_CHAR_LEN;
                this.bytesToRead = bytesToRead;
                robot.stageDataFromAddress((short)bytesToReceiveIdx, (byte)bytesToRead);

            }
            break;
		case READ_DATA:
            if(HCI_status != ALBtCmdDefs.STATUS_OK)
            {
                completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
                state = STATE.FAIL;
                result = FSM_STATUS.FSM_CALL_AGAIN;
            }
            else
            {
                state = STATE.COLLECT_BYTES;
                robot.readData();
            }
           	break;
		case COLLECT_BYTES:
			if(HCI_status != ALBtCmdDefs.STATUS_OK)
			{
				completionStatus = FSM_COMPLETION_STATUS.SEND_CMD_FAIL;
				state = STATE.FAIL;
			}
			else
			{
                byte []dataFromRobot = robot.getDataCharData();
				System.arraycopy(dataFromRobot, 0, stageData, bytesToReceiveIdx, bytesToRead);
				bytesToReceiveIdx += bytesToRead;
				bytesToReceive -= bytesToRead;
                state = STATE.STAGE_DATA;
			}
			result = FSM_STATUS.FSM_CALL_AGAIN;
			break;
		case DONE:
		{
			result = FSM_STATUS.FSM_DONE;
			// returnData keeps the reply for returnedData(), while stageData is cleared; when no
			// reply bytes were allocated, retData is null and completionStatus is reported.
			byte [] retData = returnData = stageData;
			stageData = null;
			if(completionHandler != null)
			{
				if(retData != null) //Need to make sure data is valid
				{
					// The reply is parsed as a ROBOT_COMMAND only to check its checksum, and
					// XFER_OK or BAD_CHECKSUM is reported in place of completionStatus.
					ALRobotCommands.ROBOT_COMMAND returnedCommand = new ALRobotCommands().new ROBOT_COMMAND();
                    returnedCommand.initWithData(returnData);

				
					if(returnedCommand.checksumIsValid())
					{
						completionHandler.handleCompletion(FSM_COMPLETION_STATUS.XFER_OK);
					}
					else
					{
						completionHandler.handleCompletion(FSM_COMPLETION_STATUS.BAD_CHECKSUM);
					}
					
				}
				else
				{
					completionHandler.handleCompletion(completionStatus);
				}
			}

					
		}	
			break;
		case FAIL:
			result = FSM_STATUS.FSM_ERROR;
			if(completionHandler != null)
			{
				completionHandler.handleCompletion(completionStatus);
			}
		    
			break;
		case CANCEL:
			result = FSM_STATUS.FSM_DONE;
			
			completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
			if(completionHandler != null)
			{
				completionHandler.handleCompletion(completionStatus); 
			}
			
			if(cancelHandler != null)
				cancelHandler.cancelled();
		    
			break;
		}
		
		return result;
	}
	public synchronized void setState(int state)
	{
        // Maps an index to a constant by its position in values(); each declared getValue equals
        // the ordinal, so the value handed to the block machine for XFER_CMP_WAIT maps back to it,
        // while an index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
        this.state = STATE.values()[state];
	}
    /**
     * Only switches the state, so the cancellation is reported to both handlers on the next cycle,
     * not here.
     */
    public synchronized void cancel(ALRobot.CancelHandler cancelHandler)
	{
		this.cancelHandler = cancelHandler; 
		state = STATE.CANCEL;
	}

    @Override
    public byte[] returnedData() {
        return returnData;
    }

    public ALRobot.CancelHandler getCancelHandler() {
        return cancelHandler;
    }
}
