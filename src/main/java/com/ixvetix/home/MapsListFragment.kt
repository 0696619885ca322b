/*
 * Shows the floor plan list for one asset, driven by a FloorPlanListViewModel that is created per
 * view and addressed by a scope string unique to each fragment instance. State changes arrive
 * through an observer registered in onResume and removed in onPause. Each change branches on a
 * configuration string to show the progress bar, fill the sectioned list, add empty-state cards,
 * open a menu sheet or show an alert. Taps on the list, header buttons, menu and dialogs are
 * forwarded to the view model. The view model reports outcomes through a completion callback whose
 * numeric result code is mapped to a NavigationListener call.
 */
package com.ixvetix.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.EmptySupportedRecyclerView
import com.ixvetix.common.ui.view.adapters.SectionEntryInfo
import com.ixvetix.common.ui.view.adapters.SectionLayoutInfo
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.core.ActionSheetDialogViewState
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FloorPlanListSection
import com.ixvetix.core.FloorPlanListViewModel
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.PersistentMapIdentifier
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.adapters.MapListItemData
import com.ixvetix.home.adapters.MapsListSectionedAdapter
import com.ixvetix.home.dialogs.MapsListMenuDialogFragment
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow
import java.util.UUID

/** Main floor plan list fragment.  */
class MapsListFragment : BaseToolbarFragment(),
  MapsListSectionedAdapter.OnClickListener, MapsListMenuDialogFragment.OnClickListener {

  /**
   * The host supplies this through setNavigationListener. Every navigation call uses a safe call,
   * so while no listener is set, navigation requests are dropped.
   */
  interface NavigationListener {
    fun goToMapCopy()
    fun goToMapsDisabled()
    fun goToMapsNotSupported()
    fun goToTrainingRun()
    fun goToMappingTips()
    /**
     * legacyPersistentId defaults to null. Only the branch for result codes 2 and 7 passes a value
     * for it.
     */
    fun goToMapCustomization(
      mapId: String, mapVersion: String,
      percentLearned: Int, legacyPersistentId: PersistentMapIdentifier? = null
    )

    fun goToMapNaming(mapId: String)
    fun goToNewMap(doNotHaveMap: Boolean)
    fun goToMapPrivacy()
    fun goToMapTroubleshootingScreen(
      mapId: String,
      mapVersion: String,
      mapLearningPercent: Int
    )
  }

  /** Core fields  */
  private val mScope = "$LOG_TAG-${UUID.randomUUID()}"
  /**
   * Kept as one instance so that onResume and onPause register and unregister the same object.
   */
  private val mViewModelCallback = FloorPlanViewModelCallback()
  /**
   * Maps the view model's result code to a navigation step. A null result or an unlisted code does
   * nothing.
   */
  private val mViewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
    override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
      when (completionResult?.resultCode()) {
        8 ->
          mFloorPlanViewModel?.let {
            // The flag is true only when the current configuration is exactly "NoPmapsFound". For
            // example, code 8 in state "ShowList" calls goToNewMap(false).
            mNavigationListener?.goToNewMap(
              it.currentState().configuration == "NoPmapsFound"
            )
          }

        9 ->
          mNavigationListener?.goToMapCopy()

        4 ->
          mNavigationListener?.goToTrainingRun()

        5 ->
          mFloorPlanViewModel?.let {
            mNavigationListener?.goToMapNaming(it.mapCustomizationId())
          }

        6 -> mFloorPlanViewModel?.let {
          mNavigationListener?.goToMapTroubleshootingScreen(
            it.mapCustomizationId(), it.mapCustomizationVersion(),
            it.mapCustomizationLearningPercentage()
          )
        }

        // Codes 2 and 7 share one branch and pass the same four customization values.
        2,
        7 -> mFloorPlanViewModel?.let {
          mNavigationListener?.goToMapCustomization(
            it.mapCustomizationId(), it.mapCustomizationVersion(),
            it.mapCustomizationLearningPercentage(), it.legacyPersistentMapIdentifier()
          )
        }

        1 ->
          mNavigationListener?.goToMapPrivacy()

        // Starts the onboarding activity in its delete-map flow. Its result comes back through
        // resultLauncher.
        10 -> {
          val intent = SmartMapsOnboardingActivity.createIntent(
            requireContext(), mAssetId,
            SmartMapsOnboardingFlow.DELETE_MAP.flowId
          )
          resultLauncher.launch(intent)
        }

        3 ->
          mNavigationListener?.goToMappingTips()
      }
    }
  }

  private var mAssetId by FragmentArgumentDelegate<String>()
  private var mNavigationListener: NavigationListener? = null
  /**
   * Registered in a property initializer, so registration happens while the fragment is
   * constructed, before it is created, as the AndroidX activity result API requires.
   */
  private val resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { activityResult: ActivityResult ->
      if (activityResult.resultCode == Activity.RESULT_OK) {
        val data = activityResult.data
        // Only RESULT_OK with a true "completion_result" extra moves on to the new-map screen. A
        // cancelled result, missing data or a false extra leaves the screen as it is.
        if (data != null && data.getBooleanExtra("completion_result", false)) {
          mNavigationListener?.goToNewMap(true)
        }
      }
    }

  /** Field container  */
  private var mainContainer: ConstraintLayout? = null

  private var progressIndicator: ProgressBar? = null
  private var floorPlanList: EmptySupportedRecyclerView? = null

  /** Core components  */
  private var mFloorPlanViewModel: FloorPlanListViewModel? = null

  /** Adapters  */
  private var mMapsListAdapter: MapsListSectionedAdapter? = null

  /** Layout Managers  */
  private var mMapsListLayoutManager: RecyclerView.LayoutManager? = null

  /**
   * mScope joins the log tag with a random UUID, so each fragment instance gets its own view model
   * scope. The same scope is used again in destroyViewModel.
   */
  private fun createViewModel(restoreState: String) {
    val viewModel = viewModelFactory.createViewModel(
      FloorPlanListViewModel.getTypeName(),
      mScope, arrayListOf(mAssetId), restoreState, mViewModelCompletionCallback
    )
    // The safe cast gives null when the factory returns another type. requireNotNull then throws
    // IllegalArgumentException rather than letting the fragment run without a view model.
    mFloorPlanViewModel = viewModel as? FloorPlanListViewModel
    requireNotNull(mFloorPlanViewModel) { "Cannot create floor plans list view model." }
  }

  private fun destroyViewModel() {
    // Clearing the reference first turns every later mFloorPlanViewModel?. call in this fragment
    // into a no-op.
    mFloorPlanViewModel = null
    viewModelFactory.destroyViewModel(FloorPlanListViewModel.getTypeName(), mScope)
  }

  fun setNavigationListener(navigationListener: NavigationListener) {
    mNavigationListener = navigationListener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set up the asset logger.
    setLogger(Log.getAssetLogger(mAssetId))

    if (isAssetDataMissing) {
      return
    }
  }

  override fun generateMainView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Only looks up the views here. Adapter and header setup happen later, in onViewCreated.
    val inflated = inflater.inflate(R.layout.fragment_floor_plan_list, container, false)

    // Set up container.
    mainContainer = inflated.findViewById(R.id.containerFloorPlanList)

    // Set up list and progress indicator.
    floorPlanList = inflated.findViewById(R.id.floorPlanList)
    progressIndicator = inflated.findViewById(R.id.progressIndicator)
    return inflated
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With asset data missing, the list gets no adapter and the header is left unset.
    if (isAssetDataMissing) {
      return
    }
    initAdapters()
    initHeader()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Reads the state string written by onSaveInstanceState under the view model type name. With
    // no bundle or no key, "DEFAULT_VIEW_STATE" is passed instead. The view model is created
    // before super.onCreateView builds the view.
    createViewModel(savedInstanceState?.getString(FloorPlanListViewModel.getTypeName()) ?: "DEFAULT_VIEW_STATE")
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    // The view model is tied to the view's lifetime and is destroyed with it, before the base
    // class tears the view down.
    destroyViewModel()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    // The observer is registered before load, so state changes caused by load reach the callback.
    // Loading and the analytics event repeat on every resume.
    mFloorPlanViewModel?.registerObserver(mViewModelCallback)
    // Request core to load data for this asset.
    mFloorPlanViewModel?.load()
    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section map list viewed", mAssetId)
  }

  override fun onPause() {
    super.onPause()
    // While paused, state changes are not delivered. The next onResume registers again and
    // reloads.
    mFloorPlanViewModel?.unregisterObserver(mViewModelCallback)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // State is saved only while a view model exists.
    mFloorPlanViewModel?.let {
      outState.putString(FloorPlanListViewModel.getTypeName(), it.saveState())
    }
  }

  protected fun initAdapters() {
    // Setup layout manager and sectioned adapter.
    mMapsListLayoutManager = LinearLayoutManager(requireActivity())
    // The fragment passes itself as the click listener, so row and row-menu taps return to
    // onListItemClick and onListMenuClick.
    mMapsListAdapter = MapsListSectionedAdapter(requireActivity(), this)

    // Setup recycler view.
    floorPlanList?.setLayoutManager(mMapsListLayoutManager)
    floorPlanList?.setAdapter(mMapsListAdapter)
  }

  private fun initHeader() {
    // Set up back button
    val backButton = ImageButton(activity).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      background = null
      setImageResource(R.drawable.ic_arrow_back)
      setOnClickListener { activity?.onBackPressed() }
      contentDescription = getString(R.string.back_button_title)
    }
    setController(backButton, HeaderNavigationController.Position.PINNED_START)


    // Set up add button
    val addButton = ImageButton(activity).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      background = null
      setImageResource(R.drawable.ui_plus)
      // Same action as the create card shown when no maps exist.
      setOnClickListener { mFloorPlanViewModel?.menuCreatePressed() }
      contentDescription = getString(R.string.accessibility_button_new_map)
    }
    setController(addButton, HeaderNavigationController.Position.PINNED_END)

    // Set up title
    val title = DynamicResourcesUtils.getString(requireActivity(), R.string.maps)
    // The title is set only when the resource lookup returns a value.
    title?.let { setTitle(it) }
    allowScrollingTransition(true)
  }

  /**
   * Rebuilds the whole list on each call: clears every section, adds one section per
   * FloorPlanListSection, then refreshes. The section id is its position as text, so two sections
   * get ids "0" and "1". Each item is wrapped in MapListItemData.
   */
  fun loadMapsList(sections: ArrayList<FloorPlanListSection>) {
    mMapsListAdapter?.let {
      it.clearAllSections()
      for ((sectionIndex, section) in sections.withIndex()) {
        val layout = SectionLayoutInfo(sectionIndex.toString(), section.title, 0, null, null)
        val entry = SectionEntryInfo(
          0, 1,
          section.items.map { mapItem -> MapListItemData(mapItem) }
        )
        it.addSection(layout, entry)
      }
      it.notifyDataSetChanged()
    }
  }

  fun showMapMenu(mapMenuViewState: ActionSheetDialogViewState) {
    // The fragment passes itself as the listener, so a choice returns to onMenuItemClick and a
    // cancel returns to onMenuCancelled.
    MapsListMenuDialogFragment.newInstance(mapMenuViewState, this)
      .show(parentFragmentManager, "maps_list_menu_dialog")
  }

  private fun showNoMapsCardView(description: LocalizedStringDescriptor?) {
    val mainContainer = mainContainer ?: return
    // The card is found by its tag, so it is created only once. Later calls only unhide it and do
    // not change its text.
    val existingCard = mainContainer.children.firstOrNull { child ->
      child.tag == NO_MAPS_CARD_TAG
    }
    if (existingCard != null) {
      existingCard.visibleOrGone(true)
      return
    }

    // A null description gives an empty string through orEmpty.
    val noMapsFound = description?.let {
      DynamicResourcesUtils.getFormattedString(
        this.requireContext(), it.id,
        *it.args.toTypedArray()
      )
    }.orEmpty()
    // The English text is used when the dynamic resource lookup returns null.
    val actionText = DynamicResourcesUtils.getString(
      this.requireContext(),
      "pmap_empty_list_action"
    ) ?: "+ Create a new map"

    // topToTop 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so this card is pinned to the top
    // of the container.
    val listCardView = this.createListCardView(
      NO_MAPS_CARD_TAG,
      noMapsFound, actionText, 0, null,
      { mFloorPlanViewModel?.menuCreatePressed() }
    )
    // A generated id lets the retrieve card constrain its top to this card's bottom.
    listCardView.setId(View.generateViewId())
    mainContainer.addView(listCardView, 0)
    floorPlanList?.addEmptyView(listCardView)
  }

  /**
   * An existing card is only shown or hidden. When no card exists and isShow is false, nothing is
   * created.
   */
  private fun showHideRetrieveMapsCardView(isShow: Boolean) {
    val mainContainer = mainContainer ?: return
    val existingCard = mainContainer.children.firstOrNull { child ->
      child.tag == RETRIEVE_MAPS_CARD_TAG
    }
    if (existingCard != null) {
      existingCard.visibleOrGone(isShow)
      return
    }

    if (!isShow) return

    val retrieveMapsInfo = DynamicResourcesUtils.getString(
      this.requireContext(),
      "pmap_retrieve_maps_info"
    )
      ?: "Start cleaning your rooms by retrieving your saved Smart Maps."
    val actionText = DynamicResourcesUtils.getString(
      this.requireContext(),
      "pmap_retrieve_maps_action"
    ) ?: "+ Retrieve Smart Maps"
    // Place the retrieve card below the no maps card, if present.
    val noMapsCardId =
      mainContainer.children.firstOrNull { child -> child.tag == NO_MAPS_CARD_TAG }?.id ?: 0
    // With no no-maps card, noMapsCardId is 0, which is the parent id, so the top is tied to the
    // parent's bottom. In the "NoPmapsFound" branch the no-maps card is built first, so its id is
    // normally available.
    val listCardView = this.createListCardView(
      RETRIEVE_MAPS_CARD_TAG,
      retrieveMapsInfo, actionText,
      null, noMapsCardId,
      { mFloorPlanViewModel?.mapCopyPressed() }
    )
    mainContainer.addView(listCardView, 0)
    floorPlanList?.addEmptyView(listCardView)
  }

  /**
   * Width 0 together with start and end constraints on the parent makes the card span the
   * container's width. Height comes from getBaseCardViewHeight. Only non-null vertical constraints
   * are set. The tag lets the show methods find the card again.
   */
  private fun createListCardView(
    tag: String?, description: String, actionText: String?,
    topToTopConstraint: Int?, topToBottomConstraint: Int?, actionClickListener: View.OnClickListener
  ): BaseTipCardView {
    val context = this.requireContext()
    val tipCardView = BaseTipCardView(context)
    tipCardView.setDescription(description)
    tipCardView.setAction(actionText)
    tipCardView.setOnClickListener(actionClickListener)
    val tipCardHeight = tipCardView.getBaseCardViewHeight()
    val cardConstraintLayoutParams = ConstraintLayout.LayoutParams(
      0, tipCardHeight
    )
    val normalMargin =
      tipCardView.dimensionPixelSize(R.dimen.normal_margin)

    if (topToTopConstraint != null) {
      cardConstraintLayoutParams.topToTop = topToTopConstraint
    }
    if (topToBottomConstraint != null) {
      cardConstraintLayoutParams.topToBottom = topToBottomConstraint
    }
    cardConstraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    cardConstraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    // The normal margin is applied on the left, top and right, with no bottom margin.
    cardConstraintLayoutParams.setMargins(
      normalMargin, normalMargin, normalMargin,
      0
    )
    tipCardView.setTag(tag)
    tipCardView.setLayoutParams(cardConstraintLayoutParams)
    return tipCardView
  }

  /**
   * Builds an alert from the view state. The title, message and each button are added only when
   * present. The positive button ignores the warning and the negative button heeds it.
   */
  private fun showAlertDialog(viewState: AlertDialogViewState) {
    val builder = AlertDialog.Builder(requireContext())
    // Shadows Fragment.getString with a lookup by resource name, used for the button labels.
    fun getString(resId: String): String? {
      return DynamicResourcesUtils.getString(builder.context, resId)
    }

    // Captured and set by the positive-button lambda, so the dismiss listener can tell whether the
    // warning was ignored.
    var warningIgnored = false
    val positiveButtonPressed = {
      warningIgnored = true
      mFloorPlanViewModel?.ignoreWarning()
    }
    val negativeButtonPressed = { mFloorPlanViewModel?.heedWarning() }

    viewState.title?.let { builder.setTitle(DynamicResourcesUtils.getFormattedString(builder.context, it.id, *it.args.toTypedArray())) }
    viewState.message?.let { builder.setMessage(DynamicResourcesUtils.getFormattedString(builder.context, it.id, *it.args.toTypedArray())) }
    viewState.positiveActionText?.let { builder.setPositiveButton(getString(it)) { _, _ -> positiveButtonPressed() } }
    viewState.negativeActionText?.let { builder.setNegativeButton(getString(it)) { _, _ -> negativeButtonPressed() } }
    builder.setCancelable(viewState.isCancelable)
    // Runs on every dismissal, including after either button, but heedWarning is skipped once
    // ignoreWarning has been chosen.
    builder.setOnDismissListener { if (!warningIgnored) mFloorPlanViewModel?.heedWarning() }

    builder.show()
  }

  /**
   * Only the index reaches the view model; menuText is not used.
   */
  override fun onMenuItemClick(menuText: String, menuIndex: Int) {
    mFloorPlanViewModel?.menuItemPressed(menuIndex)
  }

  override fun onMenuCancelled() {
    mFloorPlanViewModel?.menuCancelPressed()
  }

  override fun onListItemClick(view: View, listSection: Int, sectionIndex: Int) {
    // Section and position in the section are passed through as the adapter gives them.
    mFloorPlanViewModel?.selectFloorPlan(listSection, sectionIndex)
  }

  override fun onListMenuClick(view: View, listSection: Int, sectionIndex: Int) {
    mFloorPlanViewModel?.selectFloorPlanOptions(listSection, sectionIndex)
  }

  /**
   * Ignores changeId and reads the view model's current state on every change.
   */
  private inner class FloorPlanViewModelCallback : CoreViewModelCallback() {
    override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
      mFloorPlanViewModel?.currentState()?.let {
        // Hidden first, so any configuration other than "Loading" or "DeletingMap" leaves the
        // progress bar hidden, including unknown ones.
        progressIndicator?.visibility = View.INVISIBLE

        when (it.configuration) {
          "Loading", "DeletingMap" ->
          progressIndicator?.visibility = View.VISIBLE

          "Disabled" -> mNavigationListener?.goToMapsDisabled()

          "Unsupported" ->
            mNavigationListener?.goToMapsNotSupported()

          "ShowList" -> loadMapsList(it.sections)

          "NoPmapsFound" -> {
            showNoMapsCardView(it.emptyListDescriptionId)
            showHideRetrieveMapsCardView(it.allowMapCopy)

            // Empties the list so that rows from an earlier "ShowList" state do not stay visible
            // alongside the empty-state cards.
            mMapsListAdapter?.run {
              clearAllSections()
              notifyDataSetChanged()
            }
          }

          "MapMenu" -> it.mapMenuViewState?.let { mapMenuViewState -> showMapMenu(mapMenuViewState) }

          "ShowDialog" -> showAlertDialog(it.alertDialogViewState)
        }
      }
    }
  }

  companion object {
    private const val LOG_TAG = "MapsListFragment"
    private const val NO_MAPS_CARD_TAG = "tag_no_maps_card"
    private const val RETRIEVE_MAPS_CARD_TAG = "tag_retrieve_maps_card"

    @JvmStatic
    fun newInstance(assetId: String): MapsListFragment {
      // Sets the asset id through the delegated property before the fragment is returned.
      return MapsListFragment().apply { mAssetId = assetId }
    }
  }
}
