/*
 * Lists the smart-maps onboarding flows, each paired with a string id, and checks whether an
 * arbitrary id belongs to any of them.
 */
package com.ixvetix.maps.ui.navigation.scripted

enum class SmartMapsOnboardingFlow(val flowId : String) {
    ZONES("maps_intro_zones"),
    CL("maps_cl_intro"),
    CUSTOMIZE("maps_cl_customize_intro"),
    MAP_READY("maps_intro_ready"),
    MAPPING_RUN("mapping_run"),
    MAPPING_TIPS("mapping_tips"),
    DELETE_MAP("maps_delete_intro"),
    ODOA_ONBOARDING("odoa_onboarding"),
    OBSTACLE_IMAGE_CAPTURE("maps_obstacle_image_capture"),
    MAPS_COPY_IN_PROGRESS("maps_copy_in_progress"),
    MAPS_COPY_SUCCESSFUL("maps_copy_successful"),
    MAPS_COPY_FAILED("maps_copy_failed");

    companion object {
        @JvmStatic
        fun isSmartMapsFlow(flowId: String) : Boolean {
            // Matching is by substring, not equality: an id such as "x_mapping_run_2" counts
            // because it contains "mapping_run", while an empty flowId never matches.
            return SmartMapsOnboardingFlow.values().any { flow -> flowId.contains(flow.flowId) }
        }
    }
}
