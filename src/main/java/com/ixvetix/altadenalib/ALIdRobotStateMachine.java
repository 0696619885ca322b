package com.ixvetix.altadenalib;

import com.ixvetix.common.logging.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class ALIdRobotStateMachine implements ALStateMachine {
    private final static String TAG = "ALIdRobotStateMachine";

    private final static String DEFAULT_ROBOT_NAME = "Braava jet";

    ALRobot robot;
    CompletionHandler completionHandler;
    ALRobot.CancelHandler cancelHandler;
    int waitCount;
    FSM_COMPLETION_STATUS completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
    byte[] returnData = null;

    ID_ROBOT_STATE id_robot_state;

    enum ID_ROBOT_STATE {
        RESET(0),
        RESET_RESP(1),
        GET_APP_INFO(2),
        GET_APP_INFO_RESP(3),
        STAGE_SERIAL_NUM(4),
        READ_SERIAL_NUM(5),
        STAGE_BLID(6),
        READ_BLID(7),
        STAGE_ROBOT_NAME(8),
        READ_ROBOT_NAME(9),
        STAGE_BT_DISC_VER(10),
        READ_BT_DISC_VER(11),
        STAGE_SKU_NUM(12),
        READ_SKU_NUM(13),
        IDENTIFY_ROBOT(14),
        IDENTIFY_WAIT(15),
        IDENTIFY_DONE(16),
        IDENTIFY_FAIL(17),
        CANCEL(18);

        private int value;

        private ID_ROBOT_STATE(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int v) {
            value = v;
        }

    }

    @Override
    public synchronized void initWithRobot(ALRobot robot, CompletionHandler _completionHandler) {
        this.robot = robot;
        completionHandler = _completionHandler;
        completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
        id_robot_state = ID_ROBOT_STATE.RESET;
    }

    @Override
    public synchronized FSM_STATUS cycleMachineWithParameter(int val, byte status) {
        FSM_STATUS ret = FSM_STATUS.FSM_ASYNC;

        switch (id_robot_state) {

            case RESET: // start here
                Log.i(TAG, "RESET " + robot.getRobotBleName());
                completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
                waitCount = 3;
                robot.sendCommand(ALBtCmdDefs.CMD_RESET_STATE, 0x10000);
                id_robot_state = ID_ROBOT_STATE.RESET_RESP;
                break;

            case RESET_RESP:
                Log.i(TAG, "RESET_RESP " + robot.getRobotBleName());
                if (status == ALBtCmdDefs.STATUS_OK) {
                    id_robot_state = ID_ROBOT_STATE.GET_APP_INFO;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                } else {
                    Log.i(TAG, "RESET_RESP not STATUS_OK " + robot.getRobotBleName());
                    if (--waitCount == 0) {
                        completionStatus = FSM_COMPLETION_STATUS.RESET_TMO;
                        id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                        ret = FSM_STATUS.FSM_CALL_AGAIN;
                    } else {
                        robot.animateRx();
                        robot.updateStatus(1);
                    }
                }
                break;

            case GET_APP_INFO:
                Log.i(TAG, "GET_APP_INFO " + robot.getRobotBleName());
                waitCount = 10;
                robot.sendCommand(ALBtCmdDefs.CMD_GET_APP_INFO, 0);
                id_robot_state = ID_ROBOT_STATE.GET_APP_INFO_RESP;
                break;

            case GET_APP_INFO_RESP:
                if (status == ALBtCmdDefs.STATUS_OK) {
                    robot.majorVersion = (byte) ((val & 0x00FF0000) >> 16);
                    robot.minorVersion = (byte) ((val & 0x0000FF00) >> 8);
                    robot.applicationId = (byte) (val & 0x000000FF);
                    id_robot_state = ID_ROBOT_STATE.STAGE_SERIAL_NUM;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                } else if (--waitCount == 0) {
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                } else {
                    robot.animateRx();
                    robot.updateStatus(1);
                }
                break;

            case STAGE_SERIAL_NUM:
                Log.i(TAG, "STAGE_SERIAL_NUM" + robot.getRobotBleName());
                id_robot_state = ID_ROBOT_STATE.READ_SERIAL_NUM;
                robot.stageDataFromAddress((short) 0, (byte) 16);
                break;

            case READ_SERIAL_NUM:
                if (status == ALBtCmdDefs.STATUS_OK) {
                    id_robot_state = ID_ROBOT_STATE.STAGE_BLID;
                    robot.readData();
                } else {
                    Log.i(TAG, "READ_SERIAL_NUM failed");
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case STAGE_BLID:
                byte[] charBuff = robot.getDataCharData();
                StringBuilder sb = new StringBuilder(charBuff.length);
                String serialNumStr = "???";
                if (charBuff.length >= 16) {
                    for (int i = 0; i < 16; i++) {
                        sb.append(String.format(Locale.US, "%02x", charBuff[i]));
                    }
                    serialNumStr = sb.toString();
                }
                robot.setSerialNumber(serialNumStr);
                Log.i(TAG, "IDENTIFY_ROBOT with serial num " + serialNumStr);

                id_robot_state = ID_ROBOT_STATE.READ_BLID;
                robot.stageDataFromAddress((short) 16, (byte) 8);
                break;

            case READ_BLID:
                if (status == ALBtCmdDefs.STATUS_OK) {
                    if (robot.applicationId == 2) {
                        id_robot_state = ID_ROBOT_STATE.STAGE_BT_DISC_VER;
                        robot.readData();
                    } else {
                        robot.btDiscoveryVersion = "?";
                        robot.skuNumber = "?";

                        id_robot_state = ID_ROBOT_STATE.STAGE_ROBOT_NAME;
                        robot.readData();
                    }
                } else {
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case STAGE_BT_DISC_VER:
                Log.i(TAG, "STAGE_BT_DISC_VER" + robot.getRobotBleName());
                robot.BLID = blidByteArrayToString(robot.getDataCharData());
                Log.i(TAG, "IDENTIFY_ROBOT with BLID " + robot.BLID);

                id_robot_state = ID_ROBOT_STATE.READ_BT_DISC_VER;
                robot.stageDataFromAddress((short) 44, (byte) 4);
                break;

            case READ_BT_DISC_VER:
                if (status == ALBtCmdDefs.STATUS_OK) {
                    id_robot_state = ID_ROBOT_STATE.STAGE_SKU_NUM;
                    robot.readData();
                } else {
                    Log.i(TAG, "READ_BT_DISC_VER failed");
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case STAGE_SKU_NUM:
                {
                    ByteBuffer bb = ByteBuffer.wrap(robot.getDataCharData());
                    bb.order(ByteOrder.LITTLE_ENDIAN);
                    int btDiscVerNum = bb.getInt();
                    String btDiscVerStr = String.valueOf(btDiscVerNum);
                    Log.i(TAG, "STAGE_SKU_NUM with btDiscVer " + btDiscVerStr);
                    robot.btDiscoveryVersion = btDiscVerStr;

                    id_robot_state = ID_ROBOT_STATE.READ_SKU_NUM;
                    robot.stageDataFromAddress((short) 48, (byte) 8);
                }
                break;

            case READ_SKU_NUM:
                if (status == ALBtCmdDefs.STATUS_OK) {
                    id_robot_state = ID_ROBOT_STATE.STAGE_ROBOT_NAME;
                    robot.readData();
                } else {
                    Log.i(TAG, "READ_SKU_NUM failed");
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case STAGE_ROBOT_NAME:
                {
                    byte[] stageRobotNameBuf = robot.getDataCharData();
                    if (robot.applicationId == 2) {
                        String skuUtf8Str = new String(stageRobotNameBuf);
                        Log.i(TAG, "IDENTIFY_ROBOT with SKU " + skuUtf8Str);
                        robot.skuNumber = skuUtf8Str;
                    } else {
                        robot.BLID = blidByteArrayToString(stageRobotNameBuf);
                        Log.i(TAG, "IDENTIFY_ROBOT with BLID " + robot.BLID);
                    }
                }

                id_robot_state = ID_ROBOT_STATE.READ_ROBOT_NAME;
                robot.stageDataFromAddress((short) 24, (byte) 20);
                break;

            case READ_ROBOT_NAME:
                if (status == ALBtCmdDefs.STATUS_OK) {
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_ROBOT;
                    robot.readData();
                } else {
                    Log.i(TAG, "READ_ROBOT_NAME failed");
                    completionStatus = FSM_COMPLETION_STATUS.APP_INFO;
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_FAIL;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case IDENTIFY_ROBOT:
                {
                    byte[] robotNameBuf = robot.getDataCharData();
                    String robotNameStr = new String(robotNameBuf);
                    boolean robotNameInvalid = isRobotNameInvalid(robotNameBuf);
                    if (robotNameInvalid) {
                        Log.w(TAG, "Invalid robot name; using default robot name \"Braava jet\" instead");
                        robotNameStr = DEFAULT_ROBOT_NAME + "\u0000";
                    }
                    Log.i(TAG, "IDENTIFY_ROBOT with name " + robotNameBuf + " " + robotNameStr);

                    robot.updateRobotName(robotNameStr);
                }

                completionStatus = FSM_COMPLETION_STATUS.XFER_OK;
                id_robot_state = ID_ROBOT_STATE.IDENTIFY_WAIT;
                robot.sendCommand(ALBtCmdDefs.CMD_IDENTIFY, 0);
                break;

            case IDENTIFY_WAIT:
                // STATUS_IPCPEND means the robot is still busy (IPC pending)
                if (status == ALBtCmdDefs.STATUS_IPCPEND) {
                    Log.i(TAG, "IDENTIFY_WAIT - Status IPCPEND " + robot.getRobotBleName());
                    robot.animateRx();
                    robot.updateStatus(1);
                } else {
                    Log.i(TAG, "IDENTIFY_WAIT - Status IDENTIFY_DONE " + robot.getRobotBleName() + " " + status);
                    id_robot_state = ID_ROBOT_STATE.IDENTIFY_DONE;
                    ret = FSM_STATUS.FSM_CALL_AGAIN;
                }
                break;

            case IDENTIFY_DONE:
                Log.i(TAG, "IDENTIFY_DONE " + robot.getRobotBleName());
                ret = FSM_STATUS.FSM_DONE;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;

            case IDENTIFY_FAIL:
                Log.i(TAG, "IDENTIFY_FAIL " + robot.getRobotBleName());
                ret = FSM_STATUS.FSM_ERROR;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                break;

            case CANCEL:
                robot.log("------------------------------------------------------------------------");
                ret = FSM_STATUS.FSM_DONE;
                completionStatus = FSM_COMPLETION_STATUS.CANCELLED;
                if (completionHandler != null) {
                    completionHandler.handleCompletion(completionStatus);
                }
                if (cancelHandler != null) {
                    cancelHandler.cancelled();
                }
                break;

            default:
                break;
        }
        return ret;
    }

    private boolean isRobotNameInvalid(byte[] robotNameUtf8) {
        boolean robotNameInvalid = true;
        for (byte b : robotNameUtf8) {
            if (b != (byte) 0xFF) {
                robotNameInvalid = false;
                break;
            }
        }
        return robotNameInvalid;
    }

    @Override
    public synchronized void setState(int newState) {
        id_robot_state = ID_ROBOT_STATE.values()[newState];
    }

    /*
     * Asynchronously cancel the state machine
     */
    @Override
    public synchronized void cancel(ALRobot.CancelHandler _cancelHandler) {
        cancelHandler = _cancelHandler;
        id_robot_state = ID_ROBOT_STATE.CANCEL;
    }

    @Override
    public byte[] returnedData() {
        return returnData;
    }

    private String blidByteArrayToString(byte[] blidUnformatted) {
        return String.format(Locale.US, "0x%02x%02x%02x%02x%02x%02x%02x%02x",
                blidUnformatted[0],
                blidUnformatted[1],
                blidUnformatted[2],
                blidUnformatted[3],
                blidUnformatted[4],
                blidUnformatted[5],
                blidUnformatted[6],
                blidUnformatted[7]);
    }
}
