/*
 * Maps a robot SKU and a screen location to an Android drawable resource ID, and returns a red
 * warning icon when no image is registered for that pair. A static initializer builds a two-level
 * table once. The outer map goes from SkuType to a per-type bucket, and each bucket is keyed by a
 * Pair of a SKU string and an AssetImageLocation. Every bucket builder stores its keys under the
 * string of the SkuType it is building for, so lookups by SkuType and by raw SKU string land on
 * the same entries. The two public getters only read the table: getAssetImageForSku tries the
 * exact SKU string first and then the resolved type's own string, while getAssetImageForSkuType
 * goes straight to the type.
 */
package com.ixvetix.home.util;

import android.util.Pair;

import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state, since every member is static. The table is filled during class
 * initialization, and the JVM finishes that before either public getter can run, so callers never
 * see a half-built table.
 */
public class RobotImageFactory {
    /**
     * Outer key is the SkuType; the inner key pairs a SKU string with a location, and the value is
     * an R.drawable ID. android.util.Pair bases equals and hashCode on both of its elements, so a
     * freshly built Pair with an equal string and location finds the stored entry. Only the static
     * initializer below writes to this field.
     */
    private static Map<SkuType, Map<Pair<String,AssetImageLocation>,Integer>> drawerRobotImageDictionary;

    static {
        // A static field starts as null when the class is initialized, and the initializer runs
        // once per class load, so this branch always runs exactly once and the table is built a
        // single time.
        if(drawerRobotImageDictionary == null) {
            // Raw HashMap with no synchronization; it is only written during class initialization,
            // and the getters in this class only read it afterwards.
            drawerRobotImageDictionary = new HashMap<SkuType, Map<Pair<String,AssetImageLocation>,Integer>>();
            // The method fills the map passed to it in place and returns nothing, so the field
            // must be assigned before this call for the getters to see the entries.
            initRobotAssetImageBucket(drawerRobotImageDictionary);
        }
    }

    /**
     * The parameter has the same name as the static field and hides it inside this method, but the
     * only caller passes that field, so both refer to the same map.
     */
    private static void initRobotAssetImageBucket(Map<SkuType, Map<Pair<String, AssetImageLocation>, Integer>> drawerRobotImageDictionary) {

        // Sapphire and Ruby share one builder. The SkuType argument becomes the SKU string in
        // every key, so each type gets its own bucket whose keys match lookups for that type, even
        // though the images are the same.
        drawerRobotImageDictionary.put(SkuType.Sapphire, initSapphireAssetImageBucket(SkuType.Sapphire));
        // The Soho builder takes no argument and hard-codes its own type string, so it can only
        // serve Soho correctly.
        drawerRobotImageDictionary.put(SkuType.Soho, initSohoAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Ningbo, initNingboAssetImageBucket());
        // Altadena gets the Braava builder, which registers only SideMenu. Any other location
        // asked for Altadena resolves to the red warning icon in both getters.
        drawerRobotImageDictionary.put(SkuType.Altadena, initBraavaAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Hertz, initHertzAssetImageBucket());
        // Marconi and Ningbo use the same series 600 care and side-menu drawables but different
        // AlreadyOwned images, so they stay as two builders.
        drawerRobotImageDictionary.put(SkuType.Marconi, initMarconiAssetImageBucket());
        // ElPaso, Laredo and Series900 all come from one builder. Each call gets its own type so
        // that its keys carry that type's string, as on the Sapphire and Ruby entries.
        drawerRobotImageDictionary.put(SkuType.ElPaso, initSeries900AssetImageBucket(SkuType.ElPaso));
        drawerRobotImageDictionary.put(SkuType.Laredo, initSeries900AssetImageBucket(SkuType.Laredo));
        drawerRobotImageDictionary.put(SkuType.Series900, initSeries900AssetImageBucket(SkuType.Series900));
        drawerRobotImageDictionary.put(SkuType.SanMarino, initSanMarinoAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Aero, initAeroAssetImageBucket());
        // The Lewis builder takes a SkuType but is only called with Lewis here; passing another
        // type would give that type the Lewis images under its own key strings.
        drawerRobotImageDictionary.put(SkuType.Lewis, initLewisAssetImageBucket(SkuType.Lewis));
        drawerRobotImageDictionary.put(SkuType.Daredevil, initDaredevilAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Atlantis, initAtlantisAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Elektra, initElektraAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Eva, initEvaAssetImageBucket());
        // Stingray and AirbenderPro have sparse buckets (three and two entries). Locations they
        // lack, such as CareMain, fall through to the warning icon.
        drawerRobotImageDictionary.put(SkuType.Stingray, initStingrayAssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.AirbenderPro, initKlaaraP7AssetImageBucket());
        drawerRobotImageDictionary.put(SkuType.Ruby, initSapphireAssetImageBucket(SkuType.Ruby));
        // CongoVacuum and CongoCombo share the Congo builder, each with keys under its own type
        // string.
        drawerRobotImageDictionary.put(SkuType.CongoVacuum, initCongoAssetImageBucket(SkuType.CongoVacuum));
        // A SkuType that is not put here makes containsKey false in both getters, which then
        // return the warning icon. A new type needs a line in this list as well as a builder.
        drawerRobotImageDictionary.put(SkuType.CongoCombo, initCongoAssetImageBucket(SkuType.CongoCombo));
    }

    /**
     * Soho is the only bucket here with its own over-the-air update images instead of the shared
     * sw_update_* drawables. Teaming reuses the SideMenu image. The result has ten entries.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initSohoAssetImageBucket() {
        // The key string is fixed to Soho. If this builder were reused for another type, lookups
        // for that type would build keys with a different string and never match.
        String robotSku = SkuType.Soho.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.soho_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.soho);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.soho_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.soho_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.soho_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.soho);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.soho_ota_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.soho_ota_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.soho_ota_unavailable);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_s9);
        return robotAssetBucket;
    }

    /**
     * CareMain, CareBin, CareExtractors and CareCore reuse the lewis_* care drawables, while
     * SideMenu and Teaming both point to j_series. Update images are the shared ones, and
     * UpdateUnavailable uses setup_robot_sw_update.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initSapphireAssetImageBucket(SkuType skuType) {
        // Using the argument's string rather than a fixed one is what lets Sapphire and Ruby each
        // find their own entries.
        String robotSku = skuType.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.lewis_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.j_series);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.lewis_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.lewis_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.lewis_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.j_series);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_sapphire);
        return robotAssetBucket;
    }

    /**
     * Registers five locations and no care or Teaming images. For example,
     * getAssetImageForSkuType(CareMain, SkuType.CongoCombo) finds the bucket but gets null for the
     * key and returns the warning icon.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initCongoAssetImageBucket(SkuType skuType) {
        String robotSku = skuType.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.combo);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_stingray);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        return robotAssetBucket;
    }

    /**
     * Ten entries for the series 900 family. Teaming reuses the series_900 side-menu drawable, and
     * the three update locations use the shared drawables.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initSeries900AssetImageBucket(SkuType skuType) {
        String robotSku = skuType.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.series_900_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.series_900_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.series_900_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.series_900_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.series_900_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.series_900_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_960);
        return robotAssetBucket;
    }

    /**
     * Ten entries. Its care and side-menu drawables are the same series_600 set Marconi uses; only
     * the AlreadyOwned image differs.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initNingboAssetImageBucket() {
        String robotSku = SkuType.Ningbo.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.series_600_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.series_600_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.series_600_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.series_600_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.series_600_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.series_600_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_ningbo);
        return robotAssetBucket;
    }

    /**
     * Uses a different set of care locations from the vacuum buckets: CareTank, CareCleaningPads
     * and CareHomeBaseChargingStation take the place of CareBin and CareExtractors. A CareBin
     * lookup for SanMarino therefore returns the warning icon.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initSanMarinoAssetImageBucket() {
        String robotSku = SkuType.SanMarino.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.sanmarino_hero);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.sanmarino);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareTank), R.drawable.sanmarino_tank);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCleaningPads), R.drawable.sanmarino_pads);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.sanmarino_core);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareHomeBaseChargingStation), R.drawable.sanmarino_dock);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.sanmarino);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sanmarino_ota_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sanmarino_ota_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.sanmarino_ota_unavailable);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_m6);
        return robotAssetBucket;
    }

    /**
     * Ten entries, with Teaming reusing the aero side-menu drawable and the update locations using
     * the shared images.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initAeroAssetImageBucket() {
        String robotSku = SkuType.Aero.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.aero_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.aero_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.aero_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.aero_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.aero_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.aero_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_eseries);
        return robotAssetBucket;
    }

    /**
     * Matches the Sapphire builder except for the SideMenu and Teaming image (i_series) and the
     * AlreadyOwned image.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initLewisAssetImageBucket(SkuType skuType) {
        String robotSku = skuType.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.lewis_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.i_series);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.lewis_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.lewis_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.lewis_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.i_series);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_i7);
        return robotAssetBucket;
    }

    /**
     * Same care drawables as Lewis, with lewis_sidemenu for SideMenu and Teaming and its own
     * AlreadyOwned image.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initDaredevilAssetImageBucket() {
        String robotSku = SkuType.Daredevil.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.lewis_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.lewis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.lewis_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.lewis_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.lewis_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.lewis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_dd);
        return robotAssetBucket;
    }

    /**
     * Single-entry bucket keyed under the Altadena string; every location except SideMenu misses.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initBraavaAssetImageBucket() {
        String robotSku = SkuType.Altadena.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.braava_sidemenu);
        return robotAssetBucket;
    }

    /**
     * Entries are put in a different order from the other builders, but HashMap lookups do not
     * depend on insertion order. Ten entries using the series_800 drawables.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initHertzAssetImageBucket() {
        String robotSku = SkuType.Hertz.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.series_800_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.series_800_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.series_800_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.series_800_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.series_800_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.series_800_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_890);
        return robotAssetBucket;
    }

    /**
     * Ten entries, the same drawables as Ningbo apart from AlreadyOwned.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initMarconiAssetImageBucket() {
        String robotSku = SkuType.Marconi.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.series_600_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.series_600_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.series_600_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.series_600_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.series_600_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.series_600_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_690);
        return robotAssetBucket;
    }

    /**
     * Identical image choices to the Eva builder; only the key string differs. AlreadyOwned shares
     * addarobot_i7 with Lewis and Eva.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initElektraAssetImageBucket() {
        String robotSku = SkuType.Elektra.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.lewis_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.lewis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.lewis_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.lewis_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.lewis_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.lewis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_i7);
        return robotAssetBucket;
    }

    /**
     * Lewis care drawables with an atlantis side-menu image for SideMenu and Teaming, and the
     * combo add-a-robot image for AlreadyOwned.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initAtlantisAssetImageBucket() {
        String robotSku = SkuType.Atlantis.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.lewis_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.atlantis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.lewis_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.lewis_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.lewis_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.atlantis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_combo);
        return robotAssetBucket;
    }

    /**
     * Same drawables as the Elektra builder, keyed under the Eva string.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initEvaAssetImageBucket() {
        String robotSku = SkuType.Eva.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareMain), R.drawable.lewis_caremain);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.lewis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareBin), R.drawable.lewis_carebin);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareExtractors), R.drawable.lewis_careextractors);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.CareCore), R.drawable.lewis_carecore);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.Teaming), R.drawable.lewis_sidemenu);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateAvailable), R.drawable.sw_update_available);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateError), R.drawable.sw_update_error);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_i7);
        return robotAssetBucket;
    }

    /**
     * Three entries. Unlike the Congo bucket, it has no UpdateAvailable or UpdateError entry, so
     * those locations give the warning icon for Stingray.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initStingrayAssetImageBucket() {
        String robotSku = SkuType.Stingray.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.SideMenu), R.drawable.combo);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_stingray);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update);
        return robotAssetBucket;
    }

    /**
     * Two entries. UpdateUnavailable points to its own setup_robot_sw_update_klaara drawable
     * rather than the shared one.
     */
    private static Map<Pair<String, AssetImageLocation>, Integer> initKlaaraP7AssetImageBucket() {
        String robotSku = SkuType.AirbenderPro.toString();
        Map<Pair<String, AssetImageLocation>, Integer> robotAssetBucket = new HashMap<Pair<String, AssetImageLocation>, Integer>();
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.AlreadyOwned), R.drawable.addarobot_p7);
        robotAssetBucket.put(new Pair<String,AssetImageLocation>(robotSku,AssetImageLocation.UpdateUnavailable), R.drawable.setup_robot_sw_update_klaara);
        return robotAssetBucket;
    }

    /**
     * Resolves the SKU string to a SkuType through SkuUtils, then looks up that type's bucket. The
     * exact SKU string is tried first and the type's own string second. Returns red_warning_icon
     * when the type has no bucket or neither key is present.
     */
    public static int getAssetImageForSku(AssetImageLocation location, String sku) {
        // If the resolved type has no bucket, the method returns the warning icon. That includes a
        // null result, because HashMap.containsKey(null) is false when no null key was ever
        // stored.
        if(drawerRobotImageDictionary.containsKey(SkuUtils.getSkuType(sku))) {
            // SkuUtils.getSkuType is called again here and in the fallback, instead of keeping the
            // first result in a local.
            Map<Pair<String, AssetImageLocation>, Integer> assetBucket = drawerRobotImageDictionary.get(SkuUtils.getSkuType(sku));
            // The key uses the caller's raw SKU string. Every stored key uses a SkuType's
            // toString, so this first lookup only hits when the SKU string equals that text.
            Pair<String, AssetImageLocation> key = new Pair<String, AssetImageLocation>(sku, location);
            // containsKey guards the first get, so the unboxing on the next line never sees null.
            if(assetBucket.containsKey(key)) {
                return assetBucket.get(key);
            } else {
                // sometimes we have skus that aren't in the table, lets just try the main sku and have a call there

                try {
                    // HashMap.get returns null for a missing key, and auto-unboxing that Integer
                    // to the int return type throws NullPointerException, which the catch below
                    // turns into the warning icon. For example, an Altadena SKU asked for CareBin
                    // finds the bucket but misses both keys, so the unboxing throws and the method
                    // returns red_warning_icon.
                    return assetBucket.get(new Pair<String, AssetImageLocation>(SkuUtils.getSkuType(sku).toString(),location));
                } catch(NullPointerException npe) {
                    // The same catch also covers a NullPointerException from calling toString on a
                    // null result of the third getSkuType call.
                    return R.drawable.red_warning_icon; // if we don't have the asset in any case we throw a warning
                }

            }
        } else {
            // Reached when the resolved type has no bucket at all, before any key is built.
            return R.drawable.red_warning_icon; // if we don't have the asset in any case we throw a warning
        }
    }

    /**
     * Skips SKU string resolution and looks up one key built from the type's own string. A null
     * check replaces the exception-based fallback. For example, (AlreadyOwned, SkuType.Lewis)
     * returns addarobot_i7, while (CareMain, SkuType.Stingray) gets null and returns
     * red_warning_icon.
     */
    public static int getAssetImageForSkuType(AssetImageLocation location, SkuType skuType) {
        // A null skuType fails this containsKey, since no null key is stored, so
        // skuType.toString() below only runs on a non-null type.
        if(drawerRobotImageDictionary.containsKey(skuType)) {
            Map<Pair<String, AssetImageLocation>, Integer> assetBucket = drawerRobotImageDictionary.get(skuType);
            Pair<String, AssetImageLocation> key = new Pair<String, AssetImageLocation>(skuType.toString(), location);
            // Held as Integer so that a missing entry stays null instead of throwing on unboxing.
            Integer image = assetBucket.get(key);
            return image != null ? image : R.drawable.red_warning_icon;
        } else {
            // Reached for any SkuType left out of the initializer's list, as well as for null.
            return R.drawable.red_warning_icon; // if we don't have the asset in any case we throw a warning
        }
    }
}
