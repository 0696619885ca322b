/*
 * A vertical modal menu panel has a heading, a description and one content slot. The slot holds
 * either a RecyclerView over a ModalMenuAdapter or a caller's custom view, whichever was set last.
 * The title, description and content container are built in code and added in the init block, so
 * no layout resource is inflated. The adapter is kept in a field so that removeAllItemListeners
 * can reach it after it has been handed to the list.
 */
package com.ixvetix.common.ui.modal.menu.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.extensions.setTextOrGone
import com.ixvetix.common.ui.view.CustomTextView

class ModalMenuComponentImpl(context: Context) : LinearLayout(context), ModalMenuComponent {

    /**
     * Marked as an accessibility heading, so screen readers can jump to it as a heading.
     */
    private val titleView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading2)
        ViewCompat.setAccessibilityHeading(this, true)
    }
    private val descriptionView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Light)
    }
    /**
     * Both setAdapter and setCustomView empty this container before adding to it, so it holds at
     * most one child.
     */
    private val content = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * Stays set after setCustomView replaces the list, so removeAllItemListeners still reaches the
     * last adapter given to setAdapter.
     */
    private var adapter: ModalMenuAdapter? = null

    init {
        orientation = VERTICAL
        val margin = resources.getDimensionPixelSize(R.dimen.normal_margin)
        setPadding(margin, margin, margin, margin)
        addView(titleView)
        addView(descriptionView)
        // Added last and at full width, so the content sits under the title and description.
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setTitle(title: String) = titleView.setTextOrGone(title)

    override fun setTitleAccessibilityDescriptor(descriptor: AccessibilityDescriptor?) {
        // A null descriptor returns early and leaves any earlier description and hint in place.
        descriptor ?: return
        titleView.contentDescription = descriptor.description
        titleView.setAccessibilityHint(descriptor.accessibilityHint)
    }

    override fun setDescription(description: String) = descriptionView.setTextOrGone(description)

    override fun setAdapter(adapter: ModalMenuAdapter) {
        this.adapter = adapter
        // Each call builds a new RecyclerView with a vertical LinearLayoutManager, replacing the
        // previous list or custom view.
        content.removeAllViews()
        content.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
    }

    override fun setCustomView(view: View) {
        content.removeAllViews()
        content.addView(view)
    }

    override fun removeAllItemListeners() {
        adapter?.removeAllItemListeners()
    }
}
