/*
 * Shows an optional info banner for one asset inside a vertical LinearLayout, driven by a
 * part-replacement view model. The view model is created in onViewCreated under a scope id built
 * from the asset id, observed only between onStart and onStop, and destroyed with the view. Each
 * state change for that scope with configuration Error, Ready or Loading rebuilds the container
 * from the current banner descriptor, and a banner press is sent back to the view model.
 */
package com.ixvetix.home.appmain.shelves.partreplacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.utils.getXxSmallMargin
import com.ixvetix.core.BannerDescriptorV2
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PartReplacementViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.sojourn.createView
import com.ixvetix.home.solutionCenter.components.smartCleanStatus.CardBannerView

class PartReplacementFragment : BaseUIComponentFragment() {

  private lateinit var viewModel: PartReplacementViewModel

  private var assetId by FragmentArgumentDelegate<String>()

  private var infoBannerView: CardBannerView? = null

  /**
   * The require checks throw IllegalArgumentException when the identifier, its scope or its type
   * is null, while a fragment that is not fully added, or a change for another scope, is only
   * logged.
   */
  private val viewModelStateCallback = object : CoreViewModelCallback() {

    override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
      require(changeId != null) { "PartReplacementVM Callback -- changeId should not be null!" }
      require(changeId.scopeId != null) { "PartReplacementVM Callback -- scopeId should not be null!" }
      require(changeId.typeId != null) { "PartReplacementVM Callback -- typeId should not be null!" }

      if (!isFullyAddedToActivity()) {
        mLog.d("", "Fragment is not ready for view config, ignoring!")
        return
      }

      // For asset "A1" a change is handled only when its scope is "PartReplacementScopeId-A1".
      if (changeId.scopeId == finalScopeId) {
        val viewState = viewModel.currentState()

        when (viewState.configuration) {
          "Error",
          "Ready",
          "Loading" -> {
            onPartReplacementConfiguration(infoBanner = viewState.infoBanner)
          }
          else -> {
            mLog.d("PartReplacementViewStat", "[onViewStateChanged] Invalid Configuration ${viewState.configuration}")
          }
        }
      } else {
        mLog.d("", "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return LinearLayout(requireContext()).apply {
      id = View.generateViewId()
      layoutParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      orientation = LinearLayout.VERTICAL
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViewModel()
  }

  private fun initViewModel() {
    // Clears any view model left under the same scope before the factory creates a new one for
    // this view.
    destroyedViewModel()
    val model = requireNotNull(
        viewModelFactory.createViewModel(
            PartReplacementViewModel.getTypeName(),
            finalScopeId,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) as PartReplacementViewModel
    ) { "Cannot create Part Replacement ViewModel" }
    model.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    viewModel = model
  }

  override fun onStart() {
    super.onStart()
    // The observer is registered before load so the states that load produces reach the callback.
    viewModel.registerObserver(viewModelStateCallback)
    viewModel.load()
  }

  override fun onStop() {
    viewModel.unregisterObserver(viewModelStateCallback)
    super.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view model is destroyed with the view; the next onViewCreated creates a new one through
    // initViewModel.
    destroyedViewModel()
  }

  private fun destroyedViewModel() {
    viewModelFactory.destroyViewModel(
        PartReplacementViewModel.getTypeName(),
        finalScopeId
    )
  }

  private fun onPartReplacementConfiguration(infoBanner: BannerDescriptorV2?) {
    // The cast relies on the root built in onCreateView being a LinearLayout; clearing it first
    // makes each state rebuild the banner from scratch instead of stacking copies.
    val containerLayout = view as LinearLayout
    containerLayout.removeAllViews()

    infoBanner?.let {
      val params = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        setMargins(
            containerLayout.getNormalMargin(),
            containerLayout.getSmallMargin(),
            containerLayout.getNormalMargin(),
            containerLayout.getXxSmallMargin()
        )
      }
      // A new banner view is built on every call, and its press handler calls bannerPressed on the
      // current view model.
      infoBannerView = it.createView(requireContext(), it.style, params) {
        viewModel.bannerPressed()
      }
      // Only attach the banner if it is not already attached elsewhere
      if (infoBannerView?.parent == null) {
        containerLayout.addView(infoBannerView)
      }
    } ?: run {
      // The container was already emptied above, so this only hides the banner kept from an
      // earlier state.
      infoBannerView?.visibility = View.GONE
    }
  }

  ////////////////////////////////////////////////////
  // Additionals
  ////////////////////////////////////////////////////
  companion object {

    const val VIEW_MODEL_SCOPE_ID = "PartReplacementScopeId"

    fun newInstance(assetId: String): PartReplacementFragment {
      return PartReplacementFragment().apply {
        this.assetId = assetId
      }
    }
  }

  /**
   * Computed on each access from the fragment argument, so it matches across onViewCreated, the
   * callback and onDestroyView.
   */
  private val finalScopeId: String
    get() = "${VIEW_MODEL_SCOPE_ID}-${assetId}"
}
