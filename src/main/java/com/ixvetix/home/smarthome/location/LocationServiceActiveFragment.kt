package com.ixvetix.home.smarthome.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.ixvetix.common.ui.view.HalfScreenModalComponent
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry

/**
 * LocationServiceActiveFragment
 *
 * Fragment used to show informational message to customer regarding the usage of Location services.
 * Customers can create a new Location Services automation from this fragment
 *
 */
class LocationServiceActiveFragment : IRobotBaseFragment() {

	companion object {
		const val VIEW_MODEL_SCOPE = "ReturnHomeCleaningPaused"

		fun newInstance(): LocationServiceActiveFragment {
			return LocationServiceActiveFragment()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return layoutInflater.inflate(R.layout.fragment_half_screen_message, container, false)
	}

	/**
	 * The primary button uses the first active asset. first() throws if there are none, and the
	 * automation flow then never opens.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Bind to Half Screen Modal View
		view.findViewById<HalfScreenModalComponent>(R.id.halfScreenModalComponent).apply {

			// Set Location Services Active description and icon
			this.setDescription(getString(R.string.location_active_modal_title))
			// If the drawable cannot be loaded, no image is set and the modal shows only text.
			ContextCompat.getDrawable(requireContext(), R.drawable.icon_ifttt_location)?.let {
				this.setImage(it.toBitmap())
			}

			// Setup launch automation button
			this.updatePrimaryActionButton(getString(R.string.location_active_modal_button_text), listener = {
				// Finish the current flow
				requireActivity().getNavigator()?.finishCurrentFlow()
				// Launch create new automation flow
				CommonUIComponentRegistry.getInstance().createComponent(
					arrayListOf(RegistryService.getInstance().applicationUIService.serviceData.activeAssets.first()),
					"select-automation-type",
					""
				).getFragment()?.let { fragment ->
					// Start the flow
					requireActivity().getNavigator()?.startFlow(
						fragment = fragment,
						flowId = "HomeSettings"
					)
				}
			})

			// Add close button that finishes the current flow
			this.setCloseButtonClickListener{
				// If the activity has no navigator, tapping close does nothing.
				requireActivity().getNavigator()?.finishCurrentFlow()
			}
		}
	}
}
