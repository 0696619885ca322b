/*
 * Hosts the message center in a toolbar screen. Once its view exists, it sets the header title and
 * a back button. It then puts a SojournMessageCenterFragment, built from the stored asset ids and
 * scope, into the fragment container.
 */
package com.ixvetix.home.sojourn.messageCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class MessageCenterListFragment : BaseToolbarFragment() {
    /**
     * Both values are read through FragmentArgumentDelegate in init, so newInstance must assign
     * them before the view is created.
     */
    private var VIEW_MODEL_SCOPE: String by FragmentArgumentDelegate()
    private var mAssetIds: ArrayList<String> by FragmentArgumentDelegate()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param assetIds Contains the robots assetId for the current component instance
         * @param viewModelScope related viewModel scope (workflow)
         * @return A new instance.
         */
        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>, viewModelScope: String) =
            MessageCenterListFragment().apply {
                mAssetIds = assetIds
                VIEW_MODEL_SCOPE = viewModelScope
            }
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_ui_component_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super, which sets up the base toolbar view. Each newly created view runs
        // init again and replaces the child fragment.
        init()
    }

    private fun init() {
        setTitle(getString(R.string.notification_messages))
        val imageButton = generateHeaderActionButton()
        imageButton.setOnClickListener {
            // Back navigation is handed to the activity.
            requireActivity().onBackPressed()
        }
        setController(imageButton, HeaderNavigationController.Position.PINNED_START)
        allowScrollingTransition(false)

        val fragment = SojournMessageCenterFragment.newInstance(mAssetIds, VIEW_MODEL_SCOPE)
        // If no component is held, the child is added without one.
        mComponent?.let { fragment.setComponent(it, mComponentEventDelegate) }
        // commitNow adds the child synchronously, replacing whatever fragmentContainer already
        // holds.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitNow()
    }

    private fun generateHeaderActionButton(): ImageButton {
        val imageButton = ImageButton(requireContext())
        imageButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With the background cleared, only the arrow icon shows.
        imageButton.background = null
        imageButton.setImageResource(R.drawable.ic_arrow_back)
        return imageButton
    }
}
