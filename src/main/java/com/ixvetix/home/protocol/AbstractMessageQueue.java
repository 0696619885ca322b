package com.ixvetix.home.protocol;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.DataType;
import com.ixvetix.home.network.DataRequestMessage;
import com.ixvetix.home.network.RobotMessage;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * This is an abstract class to handle the queue of messages to a certain
 * destination, whether it is the robot itself or the cloud.
 * <p/>
 * It runs on its own thread.
 */
public abstract class AbstractMessageQueue implements Runnable {
    /**
     * addMessage appends and addPriorityMessage prepends. Successive priority messages run newest
     * first: priority A then priority B means B is handled before A.
     */
    protected final BlockingDeque<RobotMessage> mRequestQueue = new LinkedBlockingDeque<RobotMessage>();
    protected boolean mDone = false;
    protected final String TAG;

    protected String mBlid;

    protected WeakReference<RobotDataHandler> mUpdaterReference;
    protected NetworkType mNetwork;

    /**
     * The one constructor for this class.
     *
     * @param tag     The Log tag used by the concrete subclass.
     * @param updater The RobotDataHandler that will be updated with the result of
     *                the request.
     * @param blid    The robot this queue belongs to.
     */
    AbstractMessageQueue(String tag, RobotDataHandler updater, String blid) {
        TAG = tag;

        // Held weakly so the queue does not keep the handler alive, which means get() can return
        // null once the handler is collected.
        mUpdaterReference = new WeakReference<RobotDataHandler>(updater);

        mBlid = blid;
    }

    /**
     * As this is a protected member variable, please use addMessage or
     * addPriorityMessage
     *
     * @param message - The robotMessage to be sent
     */
    public void addMessage(RobotMessage message) {
        if (mDone)
            return;

        mRequestQueue.addLast(message);
    }

    public void addPriorityMessage(RobotMessage message) {
        if (mDone)
            return;

        mRequestQueue.addFirst(message);
    }

    /**
     * Informs the queue that it should no longer accept any new items and
     * stops the queue thread.
     */
    public void finish() {
        // The flag is set before the NOOP is queued, so the add methods refuse new messages from
        // this point on.
        mDone = true;

        //Add a noop message at the front of the queue 
        // so it can break the queue thread from the take.
        mRequestQueue.addFirst(new DataRequestMessage(DataType.NOOP));
    }

    /**
     * This takes the incoming message and does appropriate action. Whatever
     * network access it does must be done synchronously in this method. No
     * threads spawned that can continue to run after handleMessage finishes.
     *
     * @param message - The message that should be written
     */
    protected abstract void handleMessage(RobotMessage message);

    @Override
    public void run() {
        // After finish the loop ends once the current or next message is handled, so messages
        // still queued behind it are not processed.
        while (!mDone) {
            try {
                handleMessage(mRequestQueue.take());

                //Stop once finished and the queue is empty.
                if (mDone && mRequestQueue.size() == 0)
                    return;

            } catch (InterruptedException e) {
                // An interrupt is only logged and the loop takes again; only finish stops the
                // thread.
                Log.e(TAG, "Request queue interrupted on take.");
            }
        }
    }
}
