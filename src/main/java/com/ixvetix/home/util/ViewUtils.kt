/*
 * Helpers that show or hide views and bind a link button to a hyperlink action inside its
 * container.
 */
package com.ixvetix.home.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.ixvetix.core.HyperLinkActionDescriptor
import com.ixvetix.core.platform.extensions.formatString

fun Context.changeVisibility(vararg views: Pair<View, Boolean>) {
    views.forEach {
        val (view, visibility) = it
        // False maps to GONE, so hidden views take no layout space.
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}

fun ViewGroup.updateLinkButtonAction(linkButtonActionView: AppCompatTextView, hyperLinkActionDescriptor: HyperLinkActionDescriptor?, onLinkClicked: (() -> Unit)? = null) {
    // A null descriptor hides the whole container; a present one shows container and button, with
    // an empty title when formatString yields null.
    if (hyperLinkActionDescriptor != null) {
        this.visibility = View.VISIBLE
        linkButtonActionView.visibility = View.VISIBLE
        linkButtonActionView.text = hyperLinkActionDescriptor.title.formatString(linkButtonActionView.context) ?: ""
        linkButtonActionView.setOnClickListener {
            // The caller's callback runs before the action is performed.
            onLinkClicked?.invoke()
            HyperLinkActionHelper.performAction(linkButtonActionView.context, hyperLinkActionDescriptor, IRUtils.getActiveAssets())
        }
    } else {
        this.visibility = View.GONE
    }
}
