/*
 * Wraps one ALBluetooth, created in the public constructor with this object as its callback,
 * forwarding init, scan, clear and reset calls to it and relaying each Bluetooth event to the
 * delegate.
 */
package com.ixvetix.altadenalib;

import android.content.Context;

public class AltadenaLib implements ALBluetooth.HandlerCallback{
    static final String TAG = "AltadenaLib";
    /**
     * Static, so each new instance replaces the context seen through AltadenaLib.context by all
     * other code.
     */
    public static Context context;
    ALBluetooth bluetooth;
    private AltadenaLibHandlerIF delegate;

    private AltadenaLib() {
    }

    public AltadenaLib(Context context, AltadenaLibHandlerIF delegate) {
        AltadenaLib.context = context;
        this.delegate = delegate;
        bluetooth = new ALBluetooth(this);
    }

    public boolean initAltadenaLib() {
        return bluetooth.initBluetooth();
    }

    public void discoverRobots() {
        bluetooth.scanForAltadenaRobots();
    }

    public void stopDiscoveringRobots() {
        bluetooth.stopScanForAltadenaRobots();
    }

    public void clearScanList() {
        bluetooth.clearScanList();
    }

    public void resetBluetooth() {
        bluetooth.resetBluetooth();
    }

    @Override
    public void bluetoothErrorStatus(ALError error){
        delegate.bluetoothErrorStatus(error);
    }
    @Override
    public void didUpdateBluetoothState(ALBluetooth.BluetoothState state){
        delegate.didUpdateBluetoothState(state);
    }
    @Override
    public void didDiscoverRobot(ALRobot robot){
        delegate.didDiscoverRobot(robot);
    }
    @Override
    public void finishedDiscovery(){
        // Relayed to the delegate under a different name, finishedDiscoveringRobots.
        delegate.finishedDiscoveringRobots();
    }


    public interface AltadenaLibHandlerIF {
        public void bluetoothErrorStatus(ALError error);
        public void didUpdateBluetoothState(ALBluetooth.BluetoothState state);
        public void didDiscoverRobot(ALRobot robot);
        public void finishedDiscoveringRobots();
    }
}
