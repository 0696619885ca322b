package com.ixvetix.core.platform.base;

import androidx.fragment.app.Fragment;

import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.RegistryService;

import java.util.List;

/**
 * The base of the app's older screens, which the setup activities drive themselves.
 */
public class IRobotBaseLegacyFragment extends Fragment {

    protected ILogger mLog = Log.getGlobalLogger();

    public void setLogger(ILogger logger) {
        mLog = logger;
    }

    /**
     * @return whether this screen shows the data of an asset; screens that don't override it
     */
    protected boolean getRequiresAssetContent() {
        return true;
    }

    /**
     * @return true when the screen needs asset content and the core has not loaded the assets that
     * it knows (the active ones); a robot being set up is not the account's yet
     */
    public boolean isAssetDataMissing() {
        if (!getRequiresAssetContent()) {
            return false;
        }
        ApplicationUIServiceData data = RegistryService.getInstance().getApplicationUIService().getServiceData();
        List<String> known = data == null ? null : data.getActiveAssets();
        PMIApplicationService service = PMIApplicationService.getInstance();
        List<String> assets = service == null ? null : service.getAssets();
        return known != null && !known.isEmpty() && (assets == null || !assets.containsAll(known));
    }
}
