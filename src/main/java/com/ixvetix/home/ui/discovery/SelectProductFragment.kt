/*
 * Shows a list of robot product types driven by a SelectProductViewModel that is looked up from
 * the registry by scope id. getVM fetches the view model, registers the observer and starts it.
 * The observer then calls render, which rebuilds the adapter from the state's items and shows any
 * alert the state carries. The observer is registered on start, or when the fragment is shown
 * while resumed, and unregistered on stop or hide. Item clicks and back presses are handed to the
 * view model.
 */
package com.ixvetix.home.ui.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.core.BuildType
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotListItem
import com.ixvetix.core.SelectProductViewModel
import com.ixvetix.core.SelectProductViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.lifecycle.CoreViewModelCallbackDelegate
import com.ixvetix.home.R
import com.ixvetix.home.adapters.RobotTypeAdapter
import com.ixvetix.home.model.BaseRobotTypeListItem
import com.ixvetix.home.model.ClickableTextItem
import com.ixvetix.home.model.RobotTypeEndImage
import com.ixvetix.home.model.RobotTypeListItem
import com.ixvetix.home.model.RobotTypeListSection
import java.util.Locale

class SelectProductFragment : IRobotBaseFragment(),
    RobotTypeAdapter.OnRobotItemListener {

    private lateinit var viewModel: SelectProductViewModel
    /**
     * Set through newInstance and used in getVM as the key for the view model lookup.
     */
    private var scopeId by FragmentArgumentDelegate<String>()
    private lateinit var headerView: TextView
    private lateinit var manageAccountIcon: ImageView

    /**
     * The callback reads viewModel.currentState(), so it relies on getVM having assigned viewModel
     * before any notification arrives.
     */
    private val viewStateObserver = CoreViewModelCallbackDelegate(
        object : CoreViewModelCallback() {
            override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
                val viewState = viewModel.currentState() ?: return
                mLog.d(
                    TAG,
                    "Received viewstate for ${viewState.configuration} configuration"
                )

                // A null changeId skips rendering, and so does any configuration other than the
                // two list names.
                changeId?.let {
                    when (viewState.configuration) {
                        "robotItemsList", "robotTypeItemsList" -> {
                            render(viewState)
                        }
                    }
                }
            }
        }, this
    )

    /**
     * Lazy, so requireContext is only called on first use in setupViews, once the fragment is
     * attached.
     */
    private val listAdapter by lazy {
        RobotTypeAdapter(requireContext(), this)
    }

    companion object {
        private const val TAG = "SelectProductFragment"
        @JvmStatic
        fun newInstance(scopeId: String) =
            SelectProductFragment().apply {
                this.scopeId = scopeId
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.activity_select_robot_type, container, false)
        setupViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment does not register here; onHiddenChanged registers it when it is shown.
        if (!isHidden) {
            getVM()
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart, which only registers when the fragment is not hidden.
        if (!isHidden) {
            viewModel.unregisterObserver(viewStateObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mLog.d(TAG, "onHidden $hidden $this")
        if (hidden) {
            viewModel.unregisterObserver(viewStateObserver)
        } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            getVM()
        }
    }


    /**
     * Each call replaces the viewModel field with a fresh lookup by type name and scopeId. The
     * observer is registered before start, so it is already in place when start runs.
     */
    private fun getVM() {
        viewModel =
            RegistryService.getInstance().viewModelFactory.getViewModel(
                SelectProductViewModel.getTypeName(), scopeId
            ) as SelectProductViewModel

        viewModel.registerObserver(viewStateObserver)
        viewModel.start()
    }

    fun setupViews(rootView: View) {
        headerView = rootView.findViewById(R.id.header_title)
        manageAccountIcon = rootView.findViewById(R.id.manageAccountIcon)
        // The account icon stays hidden on this screen.
        manageAccountIcon.visibility = View.GONE

        rootView.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_secondary))
            setHasFixedSize(true)
        }
    }

    fun render(viewState: SelectProductViewState) {
        headerView.text = viewState.header.formatString(requireContext())

        val itemsList = viewState.items

        // Each render clears the adapter and rebuilds the whole list, so repeated states do not
        // stack up duplicate rows.
        listAdapter.clear()

        for (it in itemsList) {
            // The type picks the row class: 2 becomes RobotTypeListItem, 4 becomes
            // RobotTypeEndImage, and any other value, for example 1, becomes a section.
            val listItem: BaseRobotTypeListItem = when (it.type) {
                2 -> RobotTypeListItem(it)
                4 -> RobotTypeEndImage(it)
                else -> { RobotTypeListSection(it) }
            }
            listAdapter.add(listItem)
        }

        if (BuildType.Debug.name.lowercase(Locale.ROOT) == "release") {
            listAdapter.add(ClickableTextItem(RobotListItem(0, null, getString("i_dont_see_my_robot_link"), null, false, null)))
        }


        // The alert's OK and Cancel buttons report back to the view model.
        viewState.alertDialog?.let {
            showAlertDialog(it, { viewModel.okAlertButtonPressed() }, { viewModel.cancelAlertButtonPressed() })
        }

    }

    override fun onBackPressed() : Boolean {
        // The view model decides whether the back press is consumed.
        return viewModel.onBackPressed()
    }

    override fun onItemClick(item: BaseRobotTypeListItem?) {

        // Type 9 shows the flip alert instead of selecting. A null item goes to the else branch
        // and passes a null shadowItem.
        if(item?.itemType == 9){
            viewModel.showFlipAlert()
        } else {
            viewModel.itemSelected(item?.shadowItem)
        }
    }

}
