/*
 * Base class for listeners that react when the app's available or active asset lists change.
 * startObserving registers with the ApplicationUIService taken from the RegistryService instance,
 * and stopObserving unregisters. Incoming data is dispatched to two protected hooks, which only
 * log unless a subclass overrides them.
 */
package com.ixvetix.home.util;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;

import java.util.ArrayList;

public abstract class AssetObserver extends ApplicationUIServiceDataCallback {

    private static final String LOG_TAG = LogUtils.generateLogTagName("AssetObserver");

    private ApplicationUIService mAppUIService;
    /**
     * Gates dispatch, so updates that arrive after stopObserving are ignored even if the service
     * still delivers them.
     */
    private boolean mIsObservingAssets = false;


    public AssetObserver() {
        mAppUIService = RegistryService.getInstance().getApplicationUIService();
    }

    public void startObserving() {
        mIsObservingAssets = true;
        mAppUIService.registerUISubscriber(this);
    }

    public void stopObserving() {
        mIsObservingAssets = false;
        mAppUIService.unregisterSubscriber(this);
    }

    protected void onActiveAssetsChanged(ArrayList<String> assets) {
        Log.d(LOG_TAG, "Active assets: " + assets);
    }

    protected void onAvailableAssetsChanged(ArrayList<PMIAssetInfo> assets) {
        Log.d(LOG_TAG, "Available assets: " + assets);
    }

    @Override
    public void onApplicationUIServiceDataChanged(ApplicationUIServiceData data) {
        if (data == null) {
            return;
        }

        if (mIsObservingAssets) {
            // Each asset-change state in the changelist calls its hook once, in list order; all
            // other states are skipped.
            for (ApplicationUIServiceState state : data.getStateChangelist()) {
                switch (state) {
                    case AvailableAssetsChanged: {
                        onAvailableAssetsChanged(data.getAvailableAssets());
                        break;
                    }
                    case ActiveAssetsChanged: {
                        onActiveAssetsChanged(data.getActiveAssets());
                        break;
                    }
                }
            }
        }
    }
}
