package com.ixvetix.home.network;

import com.ixvetix.core.DataType;

/**
 * Asks the robot for one kind of data; NOOP only wakes the queue.
 */
public class DataRequestMessage extends RobotMessage {
    private final DataType mDataType;

    public DataRequestMessage(DataType dataType) {
        mDataType = dataType;
    }

    public DataType getDataType() {
        return mDataType;
    }
}
