/*
 * Shows a camera preview above an info panel, scans camera frames for a QR code and reports the
 * outcome to a view model. onActivityCreated builds the layout and calls startCamera, which either
 * binds the camera or asks for the camera permission. The permission result either retries
 * startCamera or reports failure. Frames are analysed on a single-thread executor that lives from
 * onCreate to onDestroy. While the screen is started, view model state changes can raise a
 * non-cancelable alert whose buttons either restart scanning or go back to the view model.
 */
package com.ixvetix.home.ui.provisioning

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.QrCodeRobotSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class QrCodeRobotSetupScreen : ScriptedScreen() {

    private var mLog: ILogger = Log.getGlobalLogger()

    lateinit var viewModel: QrCodeRobotSetupViewModel
    private lateinit var barcodePreview: PreviewView
    private lateinit var cameraExecutor: ExecutorService
    private val LOG_TAG = "QrCodeRobotSetupScreen"
    private val actionHandler: ViewModelActionHandler = ViewModelActionHandler()
    /**
     * This is registered as a field initializer, so it runs while the fragment is constructed,
     * before it is created, which AndroidX requires. When the permission is granted, startCamera
     * runs again and now passes its check. When it is denied, a scan failure is reported.
     */
    private val permissionsResultCallback: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it == true) {
                startCamera()
            } else if (it == false) {
                this@QrCodeRobotSetupScreen.viewModel.qrScanningDidFail()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The executor is created here so that it exists before onActivityCreated first calls
        // startCamera, which hands it to the image analyzer.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets any queued analysis finish but accepts no new frames.
        cameraExecutor.shutdown()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val constraints = LinearLayout(requireContext())
        constraints.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        constraints.orientation = LinearLayout.VERTICAL

        barcodePreview = PreviewView(requireContext())
        barcodePreview.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        constraints.addView(barcodePreview)

        val infoViewTemplate = InfoViewTemplate(requireContext())
        infoViewTemplate.populateView(this.screenData?.let { StandardScreenData.toInfoViewTemplateData(it) }, null)
        constraints.addView(infoViewTemplate)

        this.screenFrame?.addView(constraints)

        // This runs only after barcodePreview is assigned, because the camera listener reads its
        // surfaceProvider.
        startCamera()
    }

    private fun startCamera() {

        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

            // The listener runs on the main executor once the provider future has completed, so
            // get() returns without waiting.
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(barcodePreview.surfaceProvider)
                val imageAnalysis = ImageAnalysis.Builder().build()

                // The first callback receives the scanned result. It unbinds every use case so
                // that no further frames are analysed, then passes the result on. The second
                // callback reports a failed scan.
                imageAnalysis.setAnalyzer(cameraExecutor, BarcodeAnalyzer({
                    cameraProvider.unbindAll();
                    this.viewModel.qrScanningSucceeded(it);
                }, {
                    this.viewModel.qrScanningDidFail();
                }))

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Unbinding first means that repeated calls leave only one set of use cases
                    // bound, for example after a permission grant or a retry from the dialog.
                    // Binding to this fragment ties the camera to its lifecycle. A binding
                    // exception is only logged, so the screen stays up without a preview.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageAnalysis
                    )
                } catch (e: Exception) {
                    mLog.e(LOG_TAG, "Binding failed! :(", e)
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        } else {
            // The outcome arrives in permissionsResultCallback.
            this.permissionsResultCallback.launch(Manifest.permission.CAMERA);
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // If there is no current state, the change is ignored.
            val viewState = this@QrCodeRobotSetupScreen.viewModel.currentState() ?: return

            // Only a state that carries an alertDialog produces any UI here. Other changes do
            // nothing.
            viewState.alertDialog?.let {

                val title = it.title?.let { text -> text.formatString(this@QrCodeRobotSetupScreen.requireContext()) }
                val message = it.message?.let { text -> text.formatString(this@QrCodeRobotSetupScreen.requireContext()) }

                // If the label string cannot be resolved, the button gets an empty label. When
                // configuration equals "AppFlipConfiguration", the press goes to the view model.
                // With any other configuration, the press restarts the camera to scan again.
                val positiveAction = when {
                    it.positiveActionText != null ->
                        Pair(DynamicResourcesUtils.getString(this@QrCodeRobotSetupScreen.requireContext(), it.positiveActionText) ?: "",
                            DialogInterface.OnClickListener { _, _ ->
                                if (this@QrCodeRobotSetupScreen.viewModel.currentState().configuration == "AppFlipConfiguration") {
                                    this@QrCodeRobotSetupScreen.viewModel.alertPositiveButtonPressed()
                                } else {
                                    this@QrCodeRobotSetupScreen.startCamera()
                                }
                            })
                    else -> null
                }

                // The button is shown only when negativeActionText is set, and a press always goes
                // to the view model.
                val negativeAction = when {
                    it.negativeActionText != null ->
                        Pair(DynamicResourcesUtils.getString(this@QrCodeRobotSetupScreen.requireContext(), it.negativeActionText) ?: "",
                            DialogInterface.OnClickListener { _, _ ->
                                this@QrCodeRobotSetupScreen.viewModel.alertNegativeButtonPressed()
                            })
                    else -> null
                }
                AlertDialogFragment.newInstance(
                    title,
                    message,
                    "",
                    positiveAction,
                    null,
                    negativeAction,
                ).apply {
                    // Because the dialog cannot be cancelled, the user has to pick one of the
                    // buttons. showNow adds the dialog at once rather than queueing the
                    // transaction.
                    isCancelable = false
                    showNow(this@QrCodeRobotSetupScreen.parentFragmentManager, "alertDialogFragment")
                }
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // The observer is attached only between onStart and onStop, so dialogs are raised only
        // while the screen is started.
        this.viewModel.registerObserver(this.actionHandler)
    }

    public override fun onStop() {
        super.onStop()
        this.viewModel.unregisterObserver(this.actionHandler)
    }

    companion object {
        /**
         * viewModel is lateinit, so it must be assigned here before any lifecycle callback reads
         * it. It is looked up by type name and scopeId. The cast throws if the factory returns a
         * different type.
         */
        fun newInstance(
            screenData: StandardScreenData, scopeId: String
        ): QrCodeRobotSetupScreen {
            val fragment = QrCodeRobotSetupScreen()
            fragment.screenData = screenData

            val vmFactory = RegistryService.getInstance().viewModelFactory
            fragment.viewModel = vmFactory.getViewModel(
                QrCodeRobotSetupViewModel.getTypeName(), scopeId
            ) as QrCodeRobotSetupViewModel

            // screenData is set on the field directly and is also packed into the arguments
            // bundle.
            fragment.arguments = ScriptedScreen.createBundle(screenData, null, null)
            return fragment
        }
    }

    /**
     * Implementation of [ScriptedFragment.NavigationStateChangeListener] that forwards navigation state changes to the view model.
     */
    private inner class ScriptedNavStateChangeListener() :
        ScriptedFragment.NavigationStateChangeListener {

        override fun onCancel() {
            this@QrCodeRobotSetupScreen.viewModel.navigationCanceled()
        }

        /**
         * Back maps to navigationBackedOutOf, while both onCancel and onFinish map to
         * navigationCanceled.
         */
        override fun onBack() {
            this@QrCodeRobotSetupScreen.viewModel.navigationBackedOutOf()
        }

        override fun onFinish() {
            this@QrCodeRobotSetupScreen.viewModel.navigationCanceled()
        }

        /**
         * Screen changes are not forwarded.
         */
        override fun onScreenChanged(screen: ScriptedScreen) {}
    }
}
