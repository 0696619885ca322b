/*
 * Shows a pad wash area settings screen with a title, a description, an on/off switch and a
 * discrete slider, all filled from a PadWashAreaViewModel created for this fragment's asset and
 * scope. The view model is created when the view is made, observed and loaded in onStart, and
 * released in onStop and onDestroyView. A state change redraws the screen only when it carries
 * this fragment's scope id and its configuration is "Ready". Switch toggles and slider selections
 * go back to the view model as its input.
 */
package com.ixvetix.home.padwasharea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.DiscreteSeekBar
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PadWashAreaViewModel
import com.ixvetix.core.PadWashAreaViewState
import com.ixvetix.core.SliderDescriptor
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.databinding.FragmentPadWashAreaBinding
import com.ixvetix.home.fragments.BaseToolbarFragment

class PadWashAreaFragment : BaseToolbarFragment() {

    private lateinit var binding: FragmentPadWashAreaBinding
    /**
     * Both arguments are written once in newInstance; mScopeId also keys the creation, filtering
     * and destruction of the view model.
     */
    private var mAssetId: String by FragmentArgumentDelegate()
    private var mScopeId: String by FragmentArgumentDelegate()
    private var mPadWashAreaViewModel: PadWashAreaViewModel? = null

    private val mViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes for other scopes are ignored, and a change that arrives while the view model
            // is null returns without touching the UI.
            if ((changeId?.scopeId == mScopeId)) {
                handleViewStateChange(mPadWashAreaViewModel?.currentState() ?: return)
            }
        }
    }

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPadWashAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        binding.slider.apply {
            setShowStepBubble(true)
            // The pixel dimension is divided by density to get a density-independent size, e.g.
            // 28px at density 2 gives 14.
            updateTextStyle(
                resources.getDimension(R.dimen.text_compact_size) / resources.displayMetrics.density,
                ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
            )
            setThumb(ContextCompat.getDrawable(requireContext(), R.drawable.tick_primary))
            setOnRangeSeekBarChangeListener(object : DiscreteSeekBar.SimpleOnDiscreteSeekBarChangeListener() {
                override fun onLatestIndexSelected(index: Int) {
                    mPadWashAreaViewModel?.let { vm ->
                        // Slider indices start at 0, descriptor values start at minValue
                        val adjustedValue: Int = index + vm.currentState().sliderDescriptor.minValue
                        val currentValue: Int? = vm.currentState().sliderDescriptor.value
                        // Only a changed value is forwarded, e.g. index 2 with minValue 1 gives 3,
                        // and nothing is sent if the state already holds 3.
                        if ((currentValue == null) || (currentValue != adjustedValue)) {
                            vm.sliderValueChanged(adjustedValue)
                        }
                    }
                }
            })
        }
    }

    private fun initViewModel() {
        // The view model is built only when none is held; onDestroyView clears it, so a recreated
        // view gets a fresh one. A factory result of any other type throws.
        if (mPadWashAreaViewModel == null) {
            mPadWashAreaViewModel = viewModelFactory.createViewModel(
                PadWashAreaViewModel.getTypeName(),
                mScopeId,
                arrayListOf(mAssetId),
                "DEFAULT_VIEW_STATE",
                null
            ) as? PadWashAreaViewModel ?: throw IllegalArgumentException("Cannot create pad wash area view model.")
        }
    }

    override fun onStart() {
        super.onStart()
        mPadWashAreaViewModel?.registerObserver(mViewModelCallback)
        // The cast throws if mComponent is not a UIComponent; registration precedes load so the
        // observer is in place before loading starts.
        mPadWashAreaViewModel?.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
        mPadWashAreaViewModel?.load()
    }

    private fun handleViewStateChange(viewState: PadWashAreaViewState) {
        // States with any other configuration leave the current UI as it is.
        if (viewState.configuration == "Ready") {
            updateUI(viewState)
        }
    }

    private fun updateUI(viewState: PadWashAreaViewState) {
        viewState.title.formatString(requireContext())?.let { newTitle ->
            initHeader(newTitle)
        }

        binding.txtPadWashTitle.apply {
            text = viewState.padWashAreaTitle.formatString(requireContext())
        }

        binding.txtPadWashDescription.apply {
            text = viewState.padWashAreaDescription.formatString(requireContext())
        }

        binding.swPadWash.apply {
            visibility = View.VISIBLE
            // The listener is removed before isChecked is set, so the state's own value is not
            // reported back to the view model as a user toggle.
            setOnCheckedChangeListener(null)
            isChecked = viewState.isPadWashAreaEnabled
            setOnCheckedChangeListener { _, isChecked ->
                mPadWashAreaViewModel?.padWashAreaToggleChanged(isChecked)
            }
        }

        updatePadWashAreaSlider(viewState.sliderDescriptor)

        // The slider area is shown only while pad wash is enabled and is removed from layout
        // otherwise.
        binding.groupSelectArea.visibleOrGone(viewState.isPadWashAreaEnabled)
    }

    private fun initHeader(title: String) {
        setTitle(title)
        setController(
            generateHeaderBackActionButton().apply { setOnClickListener { requireActivity().onBackPressed() } },
            HeaderNavigationController.Position.PINNED_START
        )
        allowScrollingTransition(false)
    }

    private fun generateHeaderBackActionButton() =
        ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
        }

    private fun updatePadWashAreaSlider(sliderDescriptor: SliderDescriptor?) {
        // A null descriptor leaves the label and slider as they were last set.
        if (sliderDescriptor != null) {
            binding.labelSelectArea.text = sliderDescriptor.title.formatString(requireContext())
            binding.slider.apply {
                setStartIndex(sliderDescriptor.minValue)
                // The step count is inclusive of both ends, e.g. minValue 1 and maxValue 5 give 5
                // steps, indices 0 to 4.
                setSteps(sliderDescriptor.maxValue - sliderDescriptor.minValue + 1)
                setMinRangeDesc(
                    DynamicResourcesUtils.getFormattedString(requireContext(), sliderDescriptor.unit, sliderDescriptor.minValue)
                )
                setMaxRangeDesc(
                    DynamicResourcesUtils.getFormattedString(requireContext(), sliderDescriptor.unit, sliderDescriptor.maxValue)
                )
                // The selected index is offset from minValue, the inverse of the listener's
                // mapping, e.g. value 3 with minValue 1 selects index 2.
                setSelectedIndex(sliderDescriptor.value - sliderDescriptor.minValue)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so a stopped fragment gets no state
        // changes.
        mPadWashAreaViewModel?.unregisterObserver(mViewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is released by type and scope, matching how it was created, and the field
        // is cleared so no stale reference survives the view.
        viewModelFactory.destroyViewModel(PadWashAreaViewModel.getTypeName(), mScopeId)
        mPadWashAreaViewModel = null
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String, scopeId: String) : PadWashAreaFragment {
            // The arguments are set on the new instance through the delegate before it is
            // attached.
            return PadWashAreaFragment().apply {
                mAssetId = assetId
                mScopeId = scopeId
            }
        }
    }
}
