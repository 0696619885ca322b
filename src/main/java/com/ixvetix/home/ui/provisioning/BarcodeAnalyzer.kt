/*
 * Feeds CameraX frames to an ML Kit barcode scanner. The raw value of the first detected barcode
 * goes to the success callback, with a null raw value turned into an empty string. A failed scan
 * calls the fail callback. The completion listener closes the frame after either outcome.
 */
package com.ixvetix.home.ui.provisioning

import android.annotation.SuppressLint

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    private val barcodeSuccessListener: (String) -> Unit,
    private val barcodeFailListener: () -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * A single scanner client is created per analyzer and reused for every frame.
     */
    private val scanner: BarcodeScanner = BarcodeScanning.getClient()

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // Frames without a media image are skipped.
        if (mediaImage != null) {

            // Wrap the camera frame for ML Kit, keeping its rotation.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull()?.let {barcode ->
                        barcodeSuccessListener(barcode.rawValue ?: "")
                        imageProxy.close()
                    }
                }
                .addOnFailureListener {
                    barcodeFailListener()
                }
                .addOnCompleteListener {
                    imageProxy.close()
                }
        }
    }
}
