/*
 * Tracks which expected data types are still outstanding, removing one entry for each receipt
 * under a lock so readers on other threads see consistent state.
 */
package com.ixvetix.home.util;

import com.ixvetix.core.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataReceiptChecklist {
    private final List<DataType> mDataList = new ArrayList<>();
    private final Object mSyncObject = new Object();

    public DataReceiptChecklist(List<DataType> dataList) {
        // The constructor copies the caller's list, duplicates included. A type listed twice must
        // be received twice, because remove drops only the first matching entry.
        mDataList.addAll(dataList);
    }

    public void received(DataType dataType) {
        synchronized (mSyncObject) {
            // Types that were never expected, or are already removed, are ignored.
            if (mDataList.contains(dataType)) {
                mDataList.remove(dataType);
            }
        }
    }

    public boolean allDataReceived() {
        synchronized (mSyncObject) {
            return mDataList.isEmpty();
        }
    }

    public List<DataType> getListOfMissingData(){
        synchronized (mSyncObject) {
            // This is a read-only snapshot of the list, not a live view.
            return Collections.unmodifiableList(new ArrayList<>(mDataList));
        }
    }
}
