/*
 * Maps a replaceable-part category string and a robot SKU to what the UI needs to show that part:
 * a string resource for its name, a drawable resolved per SKU through RobotImageFactory, and a
 * RobotCareType. Instances come only from the static generate method, because the constructor is
 * private, and are read through getters afterwards.
 */
package com.ixvetix.home.model;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.RobotCareType;
import com.ixvetix.home.R;
import com.ixvetix.home.util.RobotImageFactory;

public class PartsDisplayInfo {
    private static final String LOG_TAG = LogUtils.generateLogTagName(PartsDisplayInfo.class.getSimpleName());

    private int mFriendlyName;
    private int mPartDrawableId;
    private RobotCareType mRobotCareType;

    // Prevent instantiation of this class.
    private PartsDisplayInfo() {

    }

    public int getFriendlyName() {
        return mFriendlyName;
    }

    public int getPartDrawableId() {
        return mPartDrawableId;
    }

    public RobotCareType getRobotCareType() {
        return mRobotCareType;
    }

    /**
     * Category matching is exact and case-sensitive. For example, "bin" with any SKU yields
     * R.string.bin, the CareBin image for that SKU and RobotCareType.Bin, while "Bin" falls to the
     * error branch. A null category also falls through without failing, because each comparison
     * calls equals on the literal.
     */
    public static PartsDisplayInfo generate(String category, String sku) {
        PartsDisplayInfo partsDisplayInfo = new PartsDisplayInfo();
        if ("bin".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.bin;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareBin, sku);
            partsDisplayInfo.mRobotCareType = RobotCareType.Bin;
        } else if ("core".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.core;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareCore, sku);
            partsDisplayInfo.mRobotCareType = RobotCareType.Core;
        } else if ("extractor".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.extractor;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareExtractors, sku);
            // Extractors are grouped under the Debris care type rather than a type of their own.
            partsDisplayInfo.mRobotCareType = RobotCareType.Debris;
        } else if ("brushes".equals(category) || "main brushes".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.main_brush;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareExtractors, sku);
            partsDisplayInfo.mRobotCareType = RobotCareType.Debris;
        } else if ("tank".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.tank;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareTank, sku);
            partsDisplayInfo.mRobotCareType = RobotCareType.Tank;
        } else if ("cleaningpads".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.cleaning_pads;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareCleaningPads, sku);
            partsDisplayInfo.mRobotCareType = RobotCareType.CleaningPads;
        } else if ("homebasechargingstation".equals(category)) {
            partsDisplayInfo.mFriendlyName = R.string.home_base_charging_station;
            partsDisplayInfo.mPartDrawableId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.CareHomeBaseChargingStation, sku);
            partsDisplayInfo.mRobotCareType = RobotCareType.HomeBaseChargingStation;
        } else {
            // Unknown categories are logged, not thrown. The returned object keeps both int fields
            // at 0 and a null care type, so callers must handle those defaults.
            Log.e(LOG_TAG, "Unexpected category name: " + category + ", is this data expected?");
        }

        return partsDisplayInfo;
    }
}
