package com.ixvetix.home.util;

import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.R;

import java.util.EnumMap;

/**
 * This is a helper class for returning a String resource ID for a given ResId enum depending on
 * if the PMI asset is a clean robot or a mowing robot. Newly added
 * ResId's will need to be added to the two maps inside StringFactory.
 */
public class StringFactory{

    // Enum for the possible resources that can be returned by any mapping
    public enum ResId {
        /**
         * Every constant needs an entry in both maps, or getResourceId returns null for it.
         */
        job_details_duration_desc,
        job_details_started_desc,
        job_details_status_desc,
        number_of_jobs,
        number_of_jobs_desc,
        total_job_time_desc,
    };

    // The Map for the Clean assets
    private static EnumMap<ResId, Integer> mCleanResourceMap = new EnumMap<ResId, Integer>(ResId.class) {
        {
            put(ResId.job_details_duration_desc, R.string.job_details_duration_desc);
            put(ResId.job_details_started_desc, R.string.job_details_started_desc);
            put(ResId.job_details_status_desc, R.string.job_details_status_desc);
            put(ResId.number_of_jobs, R.string.number_of_jobs);
            put(ResId.number_of_jobs_desc, R.string.number_of_jobs_desc);
            put(ResId.total_job_time_desc, R.string.total_job_time_desc);
        }
    };

    // The map for Mow assets
    private static EnumMap<ResId, Integer> mMowResourceMap = new EnumMap<ResId, Integer>(ResId.class) {
        {
            put(ResId.job_details_duration_desc, R.string.job_details_duration_desc_mow);
            put(ResId.job_details_started_desc, R.string.job_details_started_desc_mow);
            put(ResId.job_details_status_desc, R.string.job_details_status_desc_mow);
            put(ResId.number_of_jobs, R.string.number_of_jobs_mow);
            put(ResId.number_of_jobs_desc, R.string.number_of_jobs_desc_mow);
            put(ResId.total_job_time_desc, R.string.total_job_time_desc_mow);
        }
    };

    /**
     * Retrieve the String resource Id for the asset and ResId enum using the appropriate mapping
     * depending on the PMIAsset (Clean vs Mow)
     *
     * @param asset     Asset used to determine which map is used (clean vs mow)
     * @param id        ResId to map against to retrieve the string id from the chosen map
     *
     * @return An Integer of a String resource id depending on the passed in ResId
     */
    public static Integer getResourceId(PMIAssetInfo asset, ResId id) {
        // Any asset that can mow gets the mow strings, and every other asset gets the clean
        // strings. A ResId missing from the chosen map yields null, and unboxing that null to int
        // throws NullPointerException.
        return AssetCapabilityUtils.canPMIAssetMow(asset) ? mMowResourceMap.get(id) : mCleanResourceMap.get(id);
    }
}
