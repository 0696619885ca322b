/*
 * Builds a horizontal strip of debug indicators for one asset: coloured squares for status flags,
 * a monospace debug-info text, and two echo-mechanism squares, each followed by a short label. The
 * view model comes from the inherited factory once the view exists. onStart registers the callback
 * and calls load, and onStop unregisters it. On every state change the callback reads currentState
 * and rebuilds the whole row when the configuration is "Loading" or "Ready". onDestroyView
 * destroys the view model in its scope and clears the reference, so the next onViewCreated builds
 * a fresh one.
 */
package com.ixvetix.home.appmain.debug

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.core.AppMainDebugViewModel
import com.ixvetix.core.AppMainDebugViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R

class AppMainDebugFragment : IRobotBaseFragment() {

    /**
     * Scope key for both create and destroy calls; the same value must be used each time so that
     * destroy targets the instance this fragment created.
     */
    private val viewModelScope = "AppMainDebug"
    /**
     * A single instance is kept so that unregisterObserver in onStop removes the same object that
     * onStart registered.
     */
    private val debugVmCallback = AppMainDebugCallback()

    /**
     * Re-read from resources on each access and used as both the width and the height of every
     * indicator square.
     */
    private val iconSize
        get() = resources.getDimension(R.dimen.micro_icon_size).toInt()

    /**
     * Null before onViewCreated and after onDestroyView; the lifecycle methods use safe calls, so
     * they do nothing while it is null.
     */
    private var debugViewModel: AppMainDebugViewModel? = null

    /**
     * Set by newInstance through FragmentArgumentDelegate and read when the view model is created.
     */
    private var assetId by FragmentArgumentDelegate<String>()

    /**
     * Returns an empty container; renderReadyConfiguration later casts view back to LinearLayout
     * and fills it, so the root type must stay LinearLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.orientation = LinearLayout.HORIZONTAL
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    override fun onStop() {
        super.onStop()
        debugViewModel?.unregisterObserver(debugVmCallback)
    }

    override fun onStart() {
        super.onStart()
        debugViewModel?.registerObserver(debugVmCallback)
        debugViewModel?.load()
    }

    private fun initViewModel() {
        if (debugViewModel == null) {
            // Any view model already registered under this type and scope is destroyed first, so
            // the one created next replaces it.
            viewModelFactory.destroyViewModel(AppMainDebugViewModel.getTypeName(), viewModelScope)
            val vm = viewModelFactory.createViewModel(
                AppMainDebugViewModel.getTypeName(),
                viewModelScope,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                AppMainDebugCompletionCallback()
            )
            // Any other result from the factory, including null, ends in an exception rather than
            // a fragment without a view model.
            debugViewModel = (vm as? AppMainDebugViewModel)
                ?: throw IllegalArgumentException("Cannot create app main view model.")
        }
    }

    private fun renderReadyConfiguration(viewState: AppMainDebugViewState) {
        val layout = (view as LinearLayout).apply {
            // The row is rebuilt from scratch on each state change; without clearing, every update
            // would append another full set of views.
            removeAllViews()
        }
        val verticalMargin = layout.resources.getDimension(R.dimen.tiny_margin).toInt()

        viewState.statusIndicatorValues.apply {
            // With values [true, false, true], three squares are added: the first has a
            // normal_margin left margin and the others xxsmall_margin, coloured attention, error,
            // attention. An empty list adds no squares.
            for (i in indices) {
                val statusIndicator = FrameLayout(requireContext()).also {
                    val margin =
                        it.resources.getDimension(if (i == 0) R.dimen.normal_margin else R.dimen.xxsmall_margin).toInt()
                    it.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        setMargins(margin, verticalMargin, 0, verticalMargin)
                    }
                    it.setBackgroundColor(
                        if (get(i)) requireContext().getColor(R.color.semiotic_attention) else requireContext().getColor(
                            R.color.semiotic_error
                        )
                    )
                }
                layout.addView(statusIndicator)
            }
        }

        layout.addView(TextView(requireContext(), null, 0, R.style.TextStyle_Body_Light).also {
            val margin = it.resources.getDimension(R.dimen.xsmall_margin).toInt()
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(margin, 0, 0, 0)
                it.gravity = Gravity.CENTER_VERTICAL
            }
            it.setTextAppearance(R.style.TextStyle_Micro_Heavy)
            it.typeface = Typeface.MONOSPACE
            // Without debug info, the placeholder text is kept but made INVISIBLE, which still
            // takes layout space. The text slot therefore keeps a width, and the indicators after
            // it sit close to where they are when info is shown.
            if (viewState.debugInfo != null) {
                it.text = viewState.debugInfo
                it.visibility = View.VISIBLE
            } else {
                it.text = "000000"
                it.visibility = View.INVISIBLE
            }
        })

        // Reads entries 0 and 1, so this collection needs at least two entries.
        viewState.echoMechanismIndicatorValues.apply {
            layout.addView(FrameLayout(requireContext()).also {
                val margin = it.resources.getDimension(R.dimen.xnormal_margin).toInt()
                it.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    setMargins(margin, verticalMargin, 0, verticalMargin)
                }
                it.setBackgroundColor(
                    if (get(0)) requireContext().getColor(R.color.semiotic_attention) else requireContext().getColor(
                        R.color.semiotic_error
                    )
                )
            })
            layout.addView(createSignature("1B"))
            layout.addView(FrameLayout(requireContext()).also {
                val margin = it.resources.getDimension(R.dimen.xxxsmall_margin).toInt()
                it.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    setMargins(margin, verticalMargin, 0, verticalMargin)
                }
                // The negated test gives the same mapping as the first square: true gives
                // attention, false gives error.
                it.setBackgroundColor(
                    if (!get(1)) requireContext().getColor(R.color.semiotic_error) else requireContext().getColor(
                        R.color.semiotic_attention
                    )
                )
            })
            layout.addView(createSignature("1C"))
        }
    }

    /**
     * Builds a vertically centred monospace label with a small margin on both sides, placed after
     * each echo indicator.
     */
    private fun createSignature(signature: String) =
        TextView(requireContext(), null, 0, R.style.TextStyle_Body_Light).also {
            val margin = it.resources.getDimension(R.dimen.xxxsmall_margin).toInt()
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { param ->
                param.setMargins(margin, 0, margin, 0)
                param.gravity = Gravity.CENTER_VERTICAL
            }
            it.setTextAppearance(R.style.TextStyle_Micro_Heavy)
            it.typeface = Typeface.MONOSPACE
            it.text = signature
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the view model together with the view, and nulling the field lets initViewModel
        // create a new one when the view is rebuilt.
        viewModelFactory.destroyViewModel(AppMainDebugViewModel.getTypeName(), viewModelScope)
        debugViewModel = null
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String) = AppMainDebugFragment().apply {
            this.assetId = assetId
        }
    }

    private inner class AppMainDebugCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Rendering needs requireContext and the fragment's view, so updates that arrive while
            // the fragment is not fully added are logged instead.
            if (isFullyAddedToActivity()) {
                // changeId is only checked for null; its value does not select what is rendered.
                changeId?.apply {
                    debugViewModel?.currentState()?.apply {
                        // Any other configuration leaves the current row unchanged.
                        when (configuration) {
                            "Loading", "Ready" -> {
                                renderReadyConfiguration(this)
                            }
                        }
                    }
                }
            } else {
                val globalLogger: ILogger = Log.getGlobalLogger()
                // Log tags are limited to 23 characters
                val tag = AppMainDebugCallback::class.java.simpleName.let {
                    // The simple name "AppMainDebugCallback" has 20 characters, so it is used
                    // unchanged; only names longer than 23 are cut.
                    if (it.length > 23) it.substring(0, 23) else it
                }
                globalLogger.e(
                    tag,
                    "Fragment is detached, ignoring view states update"
                )
            }
        }
    }

    private inner class AppMainDebugCompletionCallback : CoreViewModelCompletionCallback() {
        /**
         * The completion result is ignored; the row updates only through the observer callback.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
        }
    }
}
