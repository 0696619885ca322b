package com.ixvetix.home.ui.mission

import com.ixvetix.common.ui.view.GenericInfoDialog

/**
 * Action that dismisses a [GenericInfoDialog].
 */
internal object DirtEventInfoDismissAction : (GenericInfoDialog) -> Unit {

    /**
     * Dismisses the given [dialog].
     *
     * @param dialog The [GenericInfoDialog] to dismiss.
     */
    override fun invoke(dialog: GenericInfoDialog) {
        // As a singleton object it keeps no state, so one instance serves every dialog.
        dialog.dismiss()
    }
}
