/*
 * Shows the add-robot screen: a header, an optional tips banner, alert dialogs and a list of robot
 * types, all rebuilt from the state of an AddRobotViewModel looked up by the fragment's scope id.
 * The fragment registers its observer while started and not hidden, and unregisters it when
 * stopped or hidden; each registration also calls appForegrounded on the view model. On a change,
 * the observer either leaves the screen (bug report, account, legal terms), shows the searching
 * animation, checks the user terms, or renders the state. Taps on the list and icons, back
 * presses, dialog answers and a hidden triple-swipe gesture on the header are passed back to the
 * view model.
 */
package com.ixvetix.home.ui.discovery

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ExpandableNotificationView
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.common.ui.view.template.InfoViewVideo
import com.ixvetix.core.AccountUIServiceCommand
import com.ixvetix.core.AddRobotViewModel
import com.ixvetix.core.AddRobotViewState
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FeedbackCategory
import com.ixvetix.core.FeedbackGroup
import com.ixvetix.core.RegistryService
import com.ixvetix.core.WebClientUtils
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.lifecycle.CoreViewModelCallbackDelegate
import com.ixvetix.home.AccountOverviewActivity
import com.ixvetix.home.BugReportActivity
import com.ixvetix.home.LegalTermsActivity
import com.ixvetix.home.R
import com.ixvetix.home.accounts.terms.UserTermsManager
import com.ixvetix.home.accounts.terms.UserTermsResponseHandler
import com.ixvetix.home.adapters.RobotTypeAdapter
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.ProvisioningInfoViewTemplate
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.dialogs.LegalTermsChangedDialog
import com.ixvetix.home.dialogs.LegalTermsChangedDialogListener
import com.ixvetix.home.model.BaseRobotTypeListItem
import com.ixvetix.home.model.RobotTypeEndImage
import com.ixvetix.home.model.RobotTypeListItem
import com.ixvetix.home.model.RobotTypeListLearnMore
import com.ixvetix.home.model.RobotTypeListSection
import com.ixvetix.home.model.rest.TermsInfo
import kotlin.math.abs

class AddRobotFragment : IRobotBaseFragment(), LegalTermsChangedDialogListener, RobotTypeAdapter.OnRobotItemListener {
    lateinit var viewModel: AddRobotViewModel
    private lateinit var headerView: TextView
    private lateinit var searchingView: ProvisioningInfoViewTemplate

    private lateinit var manageAccountIcon: ImageView
    private lateinit var helpIcon: ImageView
    private lateinit var notificationContainer: FrameLayout
    /**
     * Key passed to the view model factory in getVM, so fragments with different scope ids can get
     * different view model instances; set through newInstance.
     */
    private var scopeId: String? by FragmentArgumentDelegate()
    /**
     * Kept so onDestroyView can dismiss the terms dialog with the view, and
     * onReviewLegalTermsClick can close it before answering the view model.
     */
    private var legalTermsChangedDialog: LegalTermsChangedDialog? = null

    // Observer to receive state changes from the viewModel
    private val viewStateObserver = CoreViewModelCallbackDelegate(object : CoreViewModelCallback() {
        override fun onViewStateChanged(id: CoreViewModelIdentifier?) {
            val viewState = viewModel.currentState() ?: return

            mLog.d(TAG, "Received viewstate for " + viewState.configuration + " configuration")
            // nothing to do without a change id
            id ?: return

            // Configurations named here lead to navigation or special screens; any other
            // configuration, including alert ones such as appFlipAlert, goes through the full
            // render.
            when (viewState.configuration) {
                "bugreport" -> BugReportActivity.startNewInstanceWithCategory(requireContext(), FeedbackGroup.AppIssue, FeedbackCategory.AppIssueCannotAddRobot)
                "account" -> AccountOverviewActivity.startNewInstance(requireContext())
                "robotSearching" -> renderSearching()
                "showAgreement" -> LegalTermsActivity.startNewInstance(requireContext(), true)
                "checkAgreement" -> checkForUpdatedTerms()
                else -> render(viewState)
            }
        }
    }, this)

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched in
     * setupViews during onCreateView.
     */
    private val listAdapter by lazy { RobotTypeAdapter(requireContext(), this) }

    //region fragment lifecycle methods and overrides

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_select_robot_type, container, false)
        setupViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // A fragment that starts hidden waits for onHiddenChanged(false) to fetch its view model,
        // which keeps register and unregister calls paired.
        if (!isHidden) {
            getVM()
        }
    }

    override fun onStop() {
        super.onStop()
        // Same hidden check as onStart, so only an observer that onStart registered is removed
        // here.
        if (!isHidden) {
            viewModel.unregisterObserver(viewStateObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // State loss is allowed because the view may be torn down after the state has been saved,
        // where a plain dismiss is not allowed.
        legalTermsChangedDialog?.dismissAllowingStateLoss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mLog.d(TAG, "onHidden $hidden $this")
        if (hidden) {
            viewModel.unregisterObserver(viewStateObserver)
        } else if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            getVM()
        }
    }

    //endregion

    private fun getVM() {
        // Looks the view model up again on every registration instead of caching it, so the
        // factory decides which instance belongs to this scope id.
        viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(AddRobotViewModel.getTypeName(), scopeId) as AddRobotViewModel
        viewModel.registerObserver(viewStateObserver)

        // continue workflow
        viewModel.appForegrounded()
    }

    fun setupViews(rootView: View) {
        headerView = rootView.findViewById(R.id.header_title)
        searchingView = rootView.findViewById(R.id.searchingView)

        manageAccountIcon = rootView.findViewById<ImageView>(R.id.manageAccountIcon).apply {
            setOnClickListener {
                viewModel.onAccountClicked()
            }
            // Hidden until a render gives a loginIconId; render sets its visibility every time.
            visibility = View.GONE
        }


        helpIcon = rootView.findViewById<ImageView>(R.id.helpIcon).apply {
            setOnClickListener {
                viewModel.onHelpClicked()
            }
        }

        notificationContainer = rootView.findViewById(R.id.notificationContainer)

        rootView.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = listAdapter
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_secondary))
            setHasFixedSize(true)
        }
        // Must run after headerView is assigned above, because the gesture listener is attached to
        // it.
        addDemoRobotSelectionGesture()
    }

    fun render(viewState: AddRobotViewState) {
        // Undoes renderSearching, which hides the header and shows the searching view.
        searchingView.visibility = View.GONE
        headerView.visibility = View.VISIBLE
        headerView.text = viewState.header.formatString(requireContext())
        // Tips are only built when the container is empty, so repeated renders keep one banner; a
        // state without tipsBody clears it, and a later state with tips builds and expands it
        // again.
        if (viewState.tipsBody != null) {
            showOwnedAssetTips(viewState)
        } else {
            notificationContainer.removeAllViews()
        }

        helpIcon.visibility = if (viewState.helpIconId != null) View.VISIBLE else View.GONE
        manageAccountIcon.visibility = if (viewState.loginIconId != null) View.VISIBLE else View.GONE

        // appFlipAlert gets both OK and Cancel callbacks; any other state carrying an alertDialog
        // gets only OK.
        if (viewState.configuration == "appFlipAlert" && viewState.alertDialog != null) {
            val dialog = viewState.alertDialog

            showAlertDialog(dialog!!, { viewModel.okAlertButtonPressed() },
                    { viewModel.cancelAlertButtonPressed() })
        } else if (viewState.alertDialog != null) {
            val dialog = viewState.alertDialog

            showAlertDialog(dialog!!, { viewModel.okAlertButtonPressed() })
        }

        val viewStateList = viewState.items

        // The list is rebuilt from scratch on each render, so the adapter always mirrors
        // viewState.items in order.
        listAdapter.clear()

        for (item in viewStateList) {
            // Item types 1, 2 and 5 all become selectable robot rows, 3 a learn-more link, 4 the
            // end image, and every other value, including unknown ones, a section header.
            val listItem = when (item.type) {
                2, 5, 1 -> RobotTypeListItem(item)
                3 -> RobotTypeListLearnMore(item)
                4 -> RobotTypeEndImage(item)
                else -> {
                    RobotTypeListSection(item)
                }
            }

            listAdapter.add(listItem)
        }
    }

    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    //region Adapter callback overrides

    override fun onItemClick(item: BaseRobotTypeListItem?) {
        // Learn-more rows open their url in a modal web view component and are tracked, without
        // telling the view model; every other row, or a null item, is handed to the view model as
        // its shadow item.
        if (item is RobotTypeListLearnMore) {
            val payload = WebViewUtils.getPayloadForMessageCenter(item.url.orEmpty(), null, "modal_view")
            val component = CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(""), "webview", payload.toString())
            component.start(requireContext())
            WebClientUtils.addInteractionPointToJourney("0x0601")
            AnalyticsSubsystem.getInstance().trackEvent("robot shopping link clicked")
        } else
            viewModel.itemSelected(item?.getShadowItem())
    }

    //endregion

    override fun onReviewLegalTermsClick() {
        // The dialog is closed first and the view model then continues the flow as if an alert's
        // OK had been pressed.
        legalTermsChangedDialog?.dismiss()
        viewModel.okAlertButtonPressed()
    }

    private fun checkForUpdatedTerms() {
        val userTermsManager = UserTermsManager.getInstance()
        // If no UserTermsManager instance is returned, the safe call skips the check, so neither
        // the dialog nor userAgreementChecked happens.
        userTermsManager?.checkUserAgreementVersion(object : UserTermsResponseHandler {
                override fun onResponse(termsAcceptanceRequired: Boolean, needsSyncWithRemote: Boolean, latestLegalTerms: TermsInfo?) {
                    // Runs the result on the main thread whichever thread calls back, waits until
                    // the fragment is resumed, and lifecycleScope drops it once the fragment is destroyed.
                    lifecycleScope.launchWhenResumed {
                        if (termsAcceptanceRequired) {
                            showUserAgreementChangedDialog()
                        } else {
                            // Terms that need no acceptance let the workflow go on; if the remote
                            // side has not recorded the acceptance yet, a consent command is sent
                            // as well.
                            viewModel.userAgreementChecked()
                            if (needsSyncWithRemote) {
                                mLog.i(TAG, "No need to show user terms popup, just need to sync that they were accepted.")
                                RegistryService.getInstance().accountService.sendCommand(AccountUIServiceCommand.ConsentLegalTerms, null)
                            }
                        }
                    }
                }
            })
    }

    @VisibleForTesting
    @JvmName("showUserAgreementChangedDialog")
    internal fun showUserAgreementChangedDialog() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val dialog = LegalTermsChangedDialog.newInstance(this)
        // Not cancelable, so the user can only leave it through onReviewLegalTermsClick.
        dialog.isCancelable = false
        dialog.show(transaction, "legalTermsDialog")
        legalTermsChangedDialog = dialog
    }


    //region Helper functions for view
    private fun showOwnedAssetTips(viewState: AddRobotViewState) {
        // A non-empty container means the banner from an earlier render is still there, so nothing
        // is built or animated again.
        if (notificationContainer.childCount == 0) {
            val tipsView = ExpandableNotificationView.Builder(requireContext())
                    .setHeaderTitle(viewState.tipsHeader?.formatString(requireContext()))
                    .setBodyTextDetails(viewState.tipsBody?.formatString(requireContext()))
                    .setOnCancelClickListener { view, _ -> view.collapseWithAnimation() }
                    .setCancelButtonIcon(R.drawable.toolbar_close_mini)
                    .setHeaderIconVisible(false)
                    .setMainButtonVisible(false)
                    .create()
            notificationContainer.addView(tipsView)
            tipsView.expandWithAnimation()
        }
    }


    private fun addDemoRobotSelectionGesture() {
        headerView.setOnTouchListener(object : OnSwipeListener(requireContext()) {
            private var totalSwipes = 0
            private var lastSwipeAt = 0L

            override fun onSwipeAction() {
                // Integer division makes the window whole seconds: a gap of 1999 ms gives 1 and
                // keeps the count, 2000 ms gives 2 and resets it.
                if ((System.currentTimeMillis() - lastSwipeAt) / 1000 > 1) {
                    totalSwipes = 0
                }
                lastSwipeAt = System.currentTimeMillis()

                // Example: three swipes each under two seconds apart give counts 1, 2, 3; the
                // second and third vibrate, and the third starts the demo robots and resets to 0.
                totalSwipes++
                if (totalSwipes > 1) {
                    headerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)

                    if (totalSwipes >= 3) {
                        viewModel.startDemoRobots()
                        totalSwipes = 0
                    }
                }

            }
        })
    }


    private fun renderSearching() {
        // INVISIBLE keeps the header's space in the layout, so the searching view appears without
        // the layout shifting.
        headerView.visibility = View.INVISIBLE
        searchingView.visibility = View.VISIBLE

        val viewState = viewModel.currentState()
        val headerContent = viewState.header
        val assetId = viewState.visualId
        val videoContent = InfoViewVideo(assetId, true)

        // Only the header id and the video are filled; every other slot of the template stays
        // null.
        val viewData = InfoViewTemplateData(headerContent?.id, null, null, videoContent, null, null, null, null, null, null)
        searchingView.populateView(viewData, null)
    }

    //endregion

    companion object {
        private const val TAG = "AddRobotFragment"

        @JvmStatic
        fun newInstance(scopeId: String): AddRobotFragment {
            val instance = AddRobotFragment()
            // The scope id is set before the fragment is returned, so getVM can read it once the
            // fragment starts.
            instance.scopeId = scopeId
            return instance
        }
    }

    /**
     * Turns horizontal flings on a view into onSwipeAction calls; subclasses override that hook,
     * as the header listener does.
     */
    open class OnSwipeListener(ctx: Context?) : View.OnTouchListener {

        private val mSimpleGestureDetector: GestureDetector
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return mSimpleGestureDetector.onTouchEvent(event)
        }

        open fun onSwipeAction() {}

        init {
            val simpleOnGestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Claiming the down event lets the detector receive the rest of the gesture,
                    // which onFling needs.
                    return true
                }

                override fun onFling(
                        e1: MotionEvent?, e2: MotionEvent,
                        velocityX: Float, velocityY: Float): Boolean {
                    try {
                        val diffY = e2.y - e1!!.y
                        val diffX = e2.x - e1.x
                        // A fling counts only if it is mostly horizontal, covers more than 250
                        // pixels along x and moves faster than 200 pixels per second along x;
                        // flings in either direction count.
                        if (abs(diffX) > abs(diffY)) {
                            if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                                onSwipeAction()
                                return true
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return false
                }

                private val SWIPE_THRESHOLD = 250
                private val SWIPE_VELOCITY_THRESHOLD = 200
            }
            mSimpleGestureDetector = GestureDetector(ctx, simpleOnGestureListener)
        }
    }
}
