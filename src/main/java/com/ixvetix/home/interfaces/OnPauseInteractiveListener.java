/*
 * Callback interface with four no-argument handlers, one per asset action.
 */
package com.ixvetix.home.interfaces;

public interface OnPauseInteractiveListener {
    void onAssetEndNowClicked();
    void onAssetSendHomeClicked();
    void onAssetResumeClicked();
    void onAssetLocateClicked();
}
