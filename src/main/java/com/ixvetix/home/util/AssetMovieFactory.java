/*
 * Looks up the raw video resource id to play at a given screen location for a given robot SKU. A
 * static initializer fills a two-level map once, from SKU type to a location-to-resource map. Most
 * SKUs share one default map instance, while SanMarino, Soho, Atlantis and the Marconi/Hertz pair
 * get maps of their own. getMovieResourceForSku converts a SKU string through SkuUtils and
 * delegates to getMovieResourceForSkuType. That method falls back to the Unknown entry for an
 * unmapped SKU type and returns 0 when the location is missing.
 */
package com.ixvetix.home.util;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Retrieves versions of asset movie video resources based on specific behavior location
 * and sku.
 */
public class AssetMovieFactory {

    private static String TAG = "AssetMovieFactory";

    /** Maps (SkuType x AssetMovieLocation) -> movieResourceId */
    private static Map<SkuType, Map<AssetMovieLocation, Integer>> mAssetMovieResourceMap;

    static {
        // The field is null when the class initializes, so this branch fills the map once, before
        // any lookup can run.
        if (mAssetMovieResourceMap == null) {
            mAssetMovieResourceMap = new HashMap();
            initAssetResourceMap();
        }
    }

    private static void initAssetResourceMap() {

        // Common across most SKU's
        final Map<AssetMovieLocation, Integer> defaultResMap = initDefaultResourceMap();

        // Every SKU type given defaultResMap shares this one mutable map object, so a put on it
        // would change all of them. To customize a SKU, give it its own map, as Marconi and Hertz
        // have.
        mAssetMovieResourceMap.put(SkuType.Unknown, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.China, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Japan, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.ElPaso, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Laredo, defaultResMap);
        /** Marconi & Hertz similar enough! */
        final Map<AssetMovieLocation, Integer> marconiHertzResMap = initMarconiHertzResourceMap();
        // Marconi and Hertz share a map that starts as a fresh copy of the default entries, so the
        // overrides in it do not leak into defaultResMap.
        mAssetMovieResourceMap.put(SkuType.Marconi, marconiHertzResMap);
        mAssetMovieResourceMap.put(SkuType.Hertz, marconiHertzResMap);
        mAssetMovieResourceMap.put(SkuType.Series900, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Altadena, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Ningbo, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Aero, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Lewis, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Sapphire, defaultResMap);
        // These three SKUs get complete maps of their own and inherit no default entries.
        // SanMarino, for example, has no Wi-Fi error, remote connection, reboot error or
        // no-robots-found entry, so those lookups return 0 rather than the default movie.
        mAssetMovieResourceMap.put(SkuType.SanMarino, initSanMarinoResourceMap());
        mAssetMovieResourceMap.put(SkuType.Soho, initSohoResourceMap());
        mAssetMovieResourceMap.put(SkuType.Atlantis, initAtlantisResourceMap());
        mAssetMovieResourceMap.put(SkuType.Trident, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Placeholder, defaultResMap);
        mAssetMovieResourceMap.put(SkuType.Eva, defaultResMap);
    }

    /**
     * Holds an entry for each of the thirteen AssetMovieLocation values, so any non-null location
     * looked up for a SKU backed by this map never yields 0.
     */
    private static Map<AssetMovieLocation, Integer> initDefaultResourceMap() {
        Map<AssetMovieLocation, Integer> map = new HashMap<>();

        map.put(AssetMovieLocation.Provisioning_Connecting, R.raw.roomba_provisioning_connecting);
        map.put(AssetMovieLocation.Provisioning_Checklist, R.raw.roomba_checklist);
        map.put(AssetMovieLocation.Provisioning_Dock_Placement, R.raw.roomba_dock_placement);
        map.put(AssetMovieLocation.Provisioning_Activate, R.raw.roomba_setup_activate);
        map.put(AssetMovieLocation.Provisioning_Wifi_Error, R.raw.roomba_provisioning_wifierror);
        map.put(AssetMovieLocation.Provisioning_Remote_Connection, R.raw.roomba_provisioning_remote_connection);
        map.put(AssetMovieLocation.Provisioning_Reboot_Error, R.raw.roomba_provisioning_rebooterror_900);
        map.put(AssetMovieLocation.Provisioning_AddRobot, R.raw.addrobot_900);
        map.put(AssetMovieLocation.Provisioning_Success, R.raw.roomba_provision_success);
        map.put(AssetMovieLocation.Provisioning_No_Robots_Found, R.raw.roomba_provisioning_no_robots_found);
        map.put(AssetMovieLocation.PMap_First_Cleaning, R.raw.persistent_map_first_cleaning);
        map.put(AssetMovieLocation.PMap_Getting_Ready, R.raw.persistent_map_getting_ready);
        map.put(AssetMovieLocation.SWUpdate_OTA, R.raw.roomba_ota);

        return map;
    }

    private static Map<AssetMovieLocation, Integer> initSanMarinoResourceMap() {
        Map<AssetMovieLocation, Integer> map = new HashMap<>();

        map.put(AssetMovieLocation.Provisioning_Connecting, R.raw.sanmarino_provisioning_connecting);
        map.put(AssetMovieLocation.Provisioning_Checklist, R.raw.sanmarino_checklist);
        map.put(AssetMovieLocation.Provisioning_Dock_Placement, R.raw.sanmarino_dock_placement);
        map.put(AssetMovieLocation.Provisioning_Activate, R.raw.sanmarino_setup_activate);
        map.put(AssetMovieLocation.Provisioning_AddRobot, R.raw.sanmarino_addrobot);
        map.put(AssetMovieLocation.Provisioning_Success, R.raw.sanmarino_provision_success);
        map.put(AssetMovieLocation.PMap_First_Cleaning, R.raw.sanmarino_persistent_map_first_cleaning);
        map.put(AssetMovieLocation.PMap_Getting_Ready, R.raw.sanmarino_persistent_map_getting_ready);
        map.put(AssetMovieLocation.SWUpdate_OTA, R.raw.sanmarino_ota);

        return map;
    }

    private static Map<AssetMovieLocation, Integer> initSohoResourceMap() {
        Map<AssetMovieLocation, Integer> map = new HashMap<>();

        map.put(AssetMovieLocation.Provisioning_Connecting, R.raw.soho_provisioning_connecting);
        map.put(AssetMovieLocation.Provisioning_Checklist, R.raw.soho_checklist);
        map.put(AssetMovieLocation.Provisioning_Dock_Placement, R.raw.soho_dock_placement);
        map.put(AssetMovieLocation.Provisioning_Activate, R.raw.soho_setup_activate);
        map.put(AssetMovieLocation.Provisioning_AddRobot, R.raw.soho_addrobot);
        map.put(AssetMovieLocation.Provisioning_Success, R.raw.soho_provision_success);
        // Soho borrows the default no-robots-found movie, but it has no Wi-Fi, remote connection
        // or reboot error entries.
        map.put(AssetMovieLocation.Provisioning_No_Robots_Found, R.raw.roomba_provisioning_no_robots_found);
        map.put(AssetMovieLocation.PMap_First_Cleaning, R.raw.soho_persistent_map_first_cleaning);
        map.put(AssetMovieLocation.PMap_Getting_Ready, R.raw.soho_persistent_map_getting_ready);
        map.put(AssetMovieLocation.SWUpdate_OTA, R.raw.soho_ota);

        return map;
    }

    private static Map<AssetMovieLocation, Integer> initAtlantisResourceMap() {
        Map<AssetMovieLocation, Integer> map = new HashMap<>();

        map.put(AssetMovieLocation.Provisioning_Connecting, R.raw.atlantis_connecting);
        map.put(AssetMovieLocation.Provisioning_Checklist, R.raw.atlantis_checklist);
        map.put(AssetMovieLocation.Provisioning_Dock_Placement, R.raw.atlantis_placedock);
        map.put(AssetMovieLocation.Provisioning_Activate, R.raw.atlantis_activate);
        map.put(AssetMovieLocation.Provisioning_Success, R.raw.atlantis_success);
        // For this SKU the add-robot location reuses the activate movie.
        map.put(AssetMovieLocation.Provisioning_AddRobot, R.raw.atlantis_activate);
        map.put(AssetMovieLocation.Provisioning_No_Robots_Found, R.raw.roomba_provisioning_no_robots_found);
        map.put(AssetMovieLocation.PMap_First_Cleaning, R.raw.persistent_map_first_cleaning);
        map.put(AssetMovieLocation.PMap_Getting_Ready, R.raw.persistent_map_getting_ready);
        // Same OTA movie as the default map
        map.put(AssetMovieLocation.SWUpdate_OTA, R.raw.roomba_ota);

        return map;
    }

    private static Map<AssetMovieLocation, Integer> initMarconiHertzResourceMap() {

        // initDefaultResourceMap builds a new HashMap on every call, so the overrides below cannot
        // affect the shared default map.
        Map<AssetMovieLocation, Integer> map = initDefaultResourceMap();
        /** Overrides for provisioning */
        map.put(AssetMovieLocation.Provisioning_AddRobot, R.raw.addrobot_600_and_800);
        map.put(AssetMovieLocation.Provisioning_Reboot_Error, R.raw.roomba_provisioning_rebooterror_600_and_800);

        return map;
    }

    public static int getMovieResourceForSku(AssetMovieLocation location, String sku) {
        // Any SkuType that SkuUtils returns, including one that is not in the map, is resolved by
        // the fallback in getMovieResourceForSkuType.
        SkuType skuType = SkuUtils.getSkuType(sku);
        return getMovieResourceForSkuType(location, skuType);
    }

    public static int getMovieResourceForSkuType(AssetMovieLocation location, SkuType skuType) {
        // Android never assigns 0 to a resource, so callers must check for 0 before using the
        // result.
        int locationResource = 0; // invalid resource id

        // This also covers a null type, because the map has no null key. A type added to SkuType
        // but not to initAssetResourceMap gets the Unknown entry, which is the default movies.
        if (!mAssetMovieResourceMap.containsKey(skuType)) {
            skuType = SkuType.Unknown;
            Log.w(TAG, "getMovieResourceForSkuType called with unknown skuType, using default.");
        }

        Map<AssetMovieLocation, Integer> resourceMap = mAssetMovieResourceMap.get(skuType);

        // A missing location is not retried in the default map; the method only logs an error and
        // returns 0.
        if (resourceMap != null && resourceMap.containsKey(location)) {
            // Unboxing cannot fail, because no map stores a null value.
            locationResource = resourceMap.get(location);
        } else {
            Log.e(TAG, "getMovieResourceForSkuType called with unknown location, returning invalid" +
                    " resId.");
        }

        return locationResource;
    }
}
