/*
 * Builds a ConstraintLayout screen from a view model's status components. initiateViewModel
 * creates one view per component, registers it by component id and stacks the registered views in
 * a packed vertical chain. updateViews then fills in the listed components and hides every other
 * registered view. Views are built from the component type, but updates are routed by component
 * id: fixed ids go to the generic updaters, and all other ids go to the subclass hooks.
 */
package com.ixvetix.home.robotstatus.airpurifier

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.core.AssetStatusComponent
import com.ixvetix.core.AssetStatusComponentButton
import com.ixvetix.core.AssetStatusComponentText
import com.ixvetix.core.AssetStatusComponentVisualMedia
import com.ixvetix.core.BaseAssetStatusViewModel
import com.ixvetix.core.BaseAssetStatusViewState
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils
import com.ixvetix.home.util.TextUtils
import com.ixvetix.home.view.BaseStatusAnimationView

/**
 * Creates, updates and layouts views in response to Model changes.
 *
 * Sub classes can override createCustomView, layoutCustomView, updateCustomView methods in order to deal with
 * custom status components.
 */
open class BaseStatusFragment: BaseUIComponentFragment() {

    /**
     * Only valid after onCreateView has returned, and the inflated root must be a
     * ConstraintLayout, or the cast fails.
     */
    protected val layout: ConstraintLayout get() = view as ConstraintLayout

    /**
     * Maps each component id to the View made for it. layoutViews fills it, and updateViews reads
     * it both to update views and to decide which ones to hide.
     */
    val componentIdsToViewIds = mutableMapOf<String, View>()

    /**
     * Set only by initiateViewModel; button click listeners read it when clicked, not when built.
     */
    private lateinit var viewModel:BaseAssetStatusViewModel

    private var fragmentSideMargin: Int = 0
    /**
     * Read in onCreateView so that createVisualMedia can size animation views; subclasses can read
     * it but not change it.
     */
    protected var visualMediaHeightPX: Int = 0
        private set

    /**
     * The two dimensions are read here because layoutViews uses them later, which only works if
     * this runs before initiateViewModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        visualMediaHeightPX = resources.getDimensionPixelSize(R.dimen.robot_status_animation_height)
        fragmentSideMargin = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        return inflater.inflate(R.layout.fragment_base_asset_status, container, false)
    }

    /**
     * Needs the view from onCreateView to exist, since setting up the view adds children to layout
     * straight away.
     */
    protected fun initiateViewModel(newViewModel: BaseAssetStatusViewModel)
    {
        viewModel = newViewModel

        val state = viewModel.baseCurrentState()

        setUpView(state)
    }

    /**
     * Every component gets a view first, and then only the visible subset is updated and shown.
     * The rest stay registered but GONE until a later updateViews lists them.
     */
    private fun setUpView(baseCurrentState: BaseAssetStatusViewState)
    {
        val allStatusComponents = baseCurrentState.allStatusComponents
        layoutViews(allStatusComponents)

        val visibleStatusComponents = baseCurrentState.visibleStatusComponents
        updateViews(visibleStatusComponents)
    }

    /**
     * A subclass view takes priority. If layoutCustomView returns true, the subclass has placed
     * the view itself: it is registered but not added or chained here. A generic view is always
     * added and chained. Components whose view comes back null are skipped. For example, the
     * status text, detail text and a button give the chain [missionStatus, missionStatusDetails, a
     * generated id], in the given order.
     */
    private fun layoutViews(components: List<AssetStatusComponent>)
    {
        val hierarchyViews = mutableListOf<Int>()

        components.forEach { component ->
            var componentView = createCustomView(component)

            var isAddedToHierarchy = true

            if(componentView != null)
                // The subclass may also append ids to hierarchyViews, so its views can join the
                // chain in list order.
                isAddedToHierarchy = !layoutCustomView(component, hierarchyViews)
            else
                componentView = createGenericView(component)

            if(componentView != null)
            {
                componentIdsToViewIds[component.id] = componentView

                if(isAddedToHierarchy)
                {
                    addToHierarchy(componentView)

                    // These fixed ids replace the generated id set in addToHierarchy, so the id
                    // added to the chain must be read after this step.
                    if(component.id == "ASCIStatusText")
                        componentView.id = R.id.missionStatus
                    else if(component.id == "ASCIDetailText")
                        componentView.id = R.id.missionStatusDetails

                    hierarchyViews.add(componentView.id)
                }
            }
        }

        // Runs once after every view is added, because the ConstraintSet is cloned from the
        // layout's current children.
        createViewChain(hierarchyViews.toIntArray())
    }

    /**
     * Centres the stacked views vertically and stretches each one to the parent's width. With no
     * ids, the layout is left as it is.
     */
    private fun createViewChain(viewIds: IntArray)
    {
        if(viewIds.isEmpty())
            return

        val constraintSet = ConstraintSet()

        // Cloning keeps the constraints the layout already has, so applyTo changes only the
        // connections made below.
        constraintSet.clone(layout)

        // createVerticalChain needs two or more views, so a single view is centred by pinning it
        // to both parent edges instead.
        if(viewIds.size == 1){
            constraintSet.connect(viewIds[0], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewIds[0], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            constraintSet.createVerticalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                viewIds,
                null,
                ConstraintSet.CHAIN_PACKED
            )
        }

        // With MATCH_CONSTRAINT width, linking both sides to the parent makes each view span the
        // width, less any side margins.
        viewIds.forEach { viewId ->
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        constraintSet.applyTo(layout)
    }

    private fun addToHierarchy(view: View)
    {
        // A new id is given before the view is added, because ConstraintSet refers to views only
        // by id.
        view.id = View.generateViewId()

        layout.addView(view)

        // Animation views are left without side margins so they run edge to edge; views without
        // ConstraintLayout params are also skipped.
        if(view.layoutParams is ConstraintLayout.LayoutParams && view !is BaseStatusAnimationView) {
            // Add horizontal margins.
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = fragmentSideMargin
            layoutParams.rightMargin = fragmentSideMargin
        }
    }

    /**
     * An unknown type, or a component whose class does not match its type, gives null, so it never
     * gets a registered view.
     */
    private fun createGenericView(component: AssetStatusComponent): View?
    {
        return when(component.type) {
            "ASCTText" -> createTextView(component)
            "ASCTButton" -> createButton(component)
            "ASCTVisualMedia" -> createVisualMedia(component)
            else -> null
        }
    }

    /**
     * Only the style is chosen here, by component id; other ids keep the default look. The text,
     * size and colour are set later in updateTextView, which replaces the size from the style.
     */
    private fun createTextView(textComponent: AssetStatusComponent): View?
    {
        if(textComponent !is AssetStatusComponentText)
        {
            Log.e(
                BaseStatusFragment::class.java.simpleName,
                "This is ${textComponent.type}, not a text component"
            )
            return null
        }

        val textView = TextView(context)
        textView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)

        when(textComponent.id) {
            "ASCIStatusText" -> textView.setTextAppearance(R.style.TextStyle_Heading2)
            "ASCIMetaText" -> textView.setTextAppearance(R.style.TextStyle_Meta_Heavy)
            "ASCIDetailText" -> textView.setTextAppearance(R.style.TextStyle_Body)
        }

        textView.gravity = Gravity.START

        return textView
    }

    /**
     * The label and enabled state are set in updateButton. A click passes the component id to the
     * view model.
     */
    private fun createButton(buttonComponent: AssetStatusComponent): View?
    {
        if(buttonComponent !is AssetStatusComponentButton)
        {
            Log.e(
                BaseStatusFragment::class.java.simpleName,
                "This is ${buttonComponent.type}, not a button component"
            )
            return null
        }

        val button = Button(context)
        button.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener{
            viewModel.buttonPressed(buttonComponent.id)
        }

        return button
    }

    /**
     * The height is fixed at visualMediaHeightPX, and bottom padding keeps a large margin between
     * the animation and the next view in the chain.
     */
    private fun createVisualMedia(visualMediaComponent: AssetStatusComponent): View?
    {
        if(visualMediaComponent !is AssetStatusComponentVisualMedia)
        {
            Log.e(
                BaseStatusFragment::class.java.simpleName,
                "This is ${visualMediaComponent.type}, not a visual media component"
            )
            return null
        }

        val animationView = BaseStatusAnimationView(requireContext())
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            visualMediaHeightPX)
        animationView.setPadding(
            0,
            0,
            0,
            animationView.getLargeMargin()
        )

        animationView.layoutParams = layoutParams

        return animationView
    }

    /**
     * Each listed component with a registered view is updated and kept. Afterwards, each
     * registered view is made VISIBLE if kept and GONE otherwise. For example, with A, B and C
     * registered and the list [A, X], A is updated and shown, X is logged, and B and C are hidden.
     */
    protected fun updateViews(visualComponents: List<AssetStatusComponent>)
    {
        val ignoredViews = mutableListOf<View>()

        visualComponents.forEach { component ->
            val view = componentIdsToViewIds[component.id]

            if(view != null) {
                // The choice is made by id, not type, so a generic-type component with a different
                // id is passed to updateCustomView.
                if (isComponentGeneric(component.id))
                    updateGenericView(component, view)
                else
                    updateCustomView(component, view)
                // ignoredViews holds the views that stay visible after the loop.
                ignoredViews.add(view)
            } else {
                Log.e(BaseStatusFragment::class.java.simpleName, "The component with id ${component.id} is not registered. Ignore.")
            }
        }

        // This also hides views whose components were left out of the list completely.
        componentIdsToViewIds.forEach{
            it.value.visibility = if (ignoredViews.contains(it.value)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Unknown types are only logged; the view keeps its old content but is still shown by
     * updateViews.
     */
    private fun updateGenericView(component: AssetStatusComponent, view: View)
    {
        when(component.type) {
            "ASCTText" -> updateTextView(component, view)
            "ASCTButton" -> updateButton(component, view)
            "ASCTVisualMedia" -> updateVisualMedia(component, view)
            else -> {
                Log.e(BaseStatusFragment::class.java.simpleName, "Unknown component type ${component.type}.")
            }
        }
    }

    private fun updateTextView(component: AssetStatusComponent, view: View)
    {
        if(component !is AssetStatusComponentText)
        {
            Log.e(
                BaseStatusFragment::class.java.simpleName,
                "The ${component.id} is not a text component"
            )
            return
        }

        // The size is set in pixels from styleId each update. The colour is applied whenever
        // ColorUtils calls back with the resolved value.
        val textView = view as TextView
        textView.text = component.text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.getTextSize(requireContext(), component.styleId))
        ColorUtils.setColor(requireContext(), component.textColorId) {
            textView.setTextColor(it)
        }
    }

    private fun updateButton(component: AssetStatusComponent, view: View)
    {
        if(component !is AssetStatusComponentButton)
        {
            Log.e(
                BaseStatusFragment::class.java.simpleName,
                "This is not a button component"
            )
            return
        }
        val button = view as Button
        button.text = component.text
        button.isEnabled = component.isEnabled
    }

    private fun updateVisualMedia(component: AssetStatusComponent, view: View)
    {
        if(component !is AssetStatusComponentVisualMedia)
        {
            Log.e(
                BaseStatusFragment::class.java.simpleName,
                "This is not a visual media component"
            )
            return
        }

        // The animation view reads its own content from the component.
        val animationView = view as BaseStatusAnimationView

        animationView.update(component)
    }

    /**
     * Only these five ids use the generic updaters; any other id goes to updateCustomView.
     */
    private fun isComponentGeneric(componentId: String): Boolean
    {
        return when(componentId) {
            "ASCICommandButton" -> true
            "ASCIStatusText" -> true
            "ASCIMetaText" -> true
            "ASCIDetailText" -> true
            "ASCIStatusVisualMedia" -> true
            else -> false
        }
    }

    /**
     * Returning null makes layoutViews fall back to the view built from the component type.
     */
    protected open fun createCustomView(component: AssetStatusComponent): View? {
        return null
    }

    /**
     * Return true only if the subclass has placed the view itself. False makes the base add the
     * view, give it margins and put it in the chain.
     */
    protected open fun layoutCustomView(component: AssetStatusComponent, listOfViewIds: MutableList<Int>): Boolean
    {
        return false
    }

    /**
     * The default does nothing, so custom views without an override only have their visibility
     * toggled.
     */
    protected open fun updateCustomView(component: AssetStatusComponent, view: View) {
    }
}
