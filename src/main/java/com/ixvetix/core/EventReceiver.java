/*
 * Callback contract with a single hook that receives a BadAssetPasswordEvent.
 */
package com.ixvetix.core;

public abstract class EventReceiver {
    public abstract void onBadAssetPasswordEvent(BadAssetPasswordEvent badAssetPasswordEvent);
}
