package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

/**
 * Where SerializedName is set, the JSON key differs from the property name, so renaming the
 * property is safe but changing the annotation is not.
 */
data class NavigationTarget(
    /** Raw JSON of this [NavigationTarget]. */
    var rawJson: String = "",

    /** Unique identifier for this navigation object */
    val identifier: String? = null,
    /** Title of this navigation target */
    val title: String? = null,
    /** TRUE when NavigationTarget should be hidden */
    val hidden: Boolean = false,
    /**
     * Style of alert actions: [STYLE_ALERT_DEFAULT], [STYLE_ALERT_CANCEL] or [STYLE_ALERT_DESTRUCTIVE].
     */
    val style: String = STYLE_ALERT_DEFAULT,
    /** Simple Navigation block - Navigation Pop */
    val pop: SimpleNavigationData? = null,
    /** Simple Navigation block - Navigation Push */
    val push: SimpleNavigationData? = null,
    /** Alert Navigation block */
    @SerializedName("alert")
    val dialog: DialogNavigationData? = null,
    /** Custom Navigation block */
    val custom: CustomNavigationData? = null,
    /** Current screen Navigation block */
    @SerializedName("current_vc")
    val current: CurrentScreenNavigationData? = null,
) {
    /**
     * style is a plain String, so values other than these three pass through unchanged.
     */
    companion object {
        const val STYLE_ALERT_DEFAULT = "default"
        const val STYLE_ALERT_CANCEL = "cancel"
        const val STYLE_ALERT_DESTRUCTIVE = "destructive"
    }
}
