/*
 * Base fragment that builds its screen in code: a RelativeLayout with a hidden progress bar, a
 * header container and, once data arrives, a content block list, plus a button footer passed to
 * the toolbar base class. generateMainView builds the footer and main content before the view
 * exists, and onViewCreated then installs the back button and title. Subclasses fill the screen
 * through addHeaderView, showContentBlocks and showFooter, which all expect those views to have
 * been built first.
 */
package com.ixvetix.home.contentblock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.descriptors.ButtonComponentDescriptor
import com.ixvetix.common.ui.descriptors.generateView
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

/**
 * Base class for content block fragments. The [pageTitle] is a string
 * resource passed in as a fragment argument via [FragmentArgumentDelegate].
 */

abstract class ContentBlockFragment : BaseToolbarFragment() {

    private lateinit var headerContainer: FrameLayout
    private lateinit var footerContainer: LinearLayout
    /**
     * Null until the first showContentBlocks call, which creates it once and reuses it afterwards.
     */
    private var contentBlockListView: ContentBlockListView? = null
    protected lateinit var contentContainer: RelativeLayout
    protected lateinit var loadingProgressBar: ProgressBar
    /**
     * Used as the title only when pageTitle is not a positive resource id, so it must be set
     * before onViewCreated runs.
     */
    protected var headerTitle: String? = null
    protected var pageTitle: Int by FragmentArgumentDelegate()

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come before initMainContent, whose layout rules read footerContainer.id; reversing
        // the order would touch an uninitialized lateinit.
        initFooter()
        initMainContent()
        return contentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowScrollingTransition(true)
        // A positive value is taken as a string resource id; with pageTitle 0 and headerTitle
        // null, the title is empty.
        if (pageTitle > 0) {
            val resolvedTitle = getString(pageTitle)
            initHeader(resolvedTitle)
        } else {
            initHeader(headerTitle ?: "")
        }
    }

    private fun initMainContent() {

        loadingProgressBar = ProgressBar(context).apply {
            id = View.generateViewId()
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            // Starts hidden; subclasses can toggle it through the protected field.
            visibility = View.GONE
            // Uses the tiny_margin dimension as its elevation so it draws above the other
            // children, or 1f when no context is attached.
            elevation = context?.resources?.getDimension(R.dimen.tiny_margin) ?: 1f
            layoutParams = params
        }

        headerContainer = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            layoutParams = params
        }


        contentContainer = RelativeLayout(requireContext()).apply {
            id = View.generateViewId()
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                // Ties the content top to the footer's top edge as well as to the parent top; the
                // footer is only referenced here by id and is never added to this container.
                addRule(RelativeLayout.ALIGN_TOP, footerContainer.id)
            }
            layoutParams = params
            // The progress bar is added first and the header second; showContentBlocks appends the
            // list view later.
            addView(loadingProgressBar)
            addView(headerContainer)
        }
    }

    protected fun addHeaderView(view: View) {
        // Requires generateMainView to have run, since headerContainer is lateinit.
        headerContainer.addView(view)
    }

    protected fun showContentBlocks(data: ContentBlockListData) {
        // Created lazily on the first call and placed below the header; later calls rebuild the
        // same view with new data instead of adding another.
        if (contentBlockListView == null) {
            contentBlockListView = ContentBlockListView(requireContext()).apply {
                id = View.generateViewId()
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.BELOW, headerContainer.id)
                }
                layoutParams = params
            }
            contentContainer.addView(contentBlockListView)
        }
        contentBlockListView?.build(data)
    }

    private fun initFooter() {
        footerContainer = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Only a top margin, separating the buttons from the content above.
                setMargins(0, getNormalMargin(), 0, 0)
            }
            layoutParams = params
        }
    }

    protected fun initHeader(title: String) {
        val toolbarButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            contentDescription = resources.getString(R.string.back_button_title)
            setOnClickListener {
                // The back arrow delegates to the activity's own back handling.
                requireActivity().onBackPressed()
            }
        }
        setController(
            toolbarButton,
            HeaderNavigationController.Position.PINNED_START
        )
        setTitle(title)
    }

    protected fun showFooter(descriptors: ArrayList<ButtonComponentDescriptor>) {
        // Clearing first makes each call replace the earlier buttons rather than append to them;
        // an empty list leaves an empty footer.
        footerContainer.removeAllViews()
        descriptors.forEach { descriptor ->
            val component = descriptor.generateView(requireContext())
            component.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each button spans the full width, with the normal margin on the left, right and
                // bottom and none on top.
                setMargins(
                    component.getNormalMargin(),
                    0,
                    component.getNormalMargin(),
                    component.getNormalMargin()
                )
            }
            footerContainer.addView(component)
        }
        // The footer is handed on even when it holds no buttons.
        setFooterView(footerContainer)
    }
}
