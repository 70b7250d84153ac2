/*
 * Handles an asynchronous result in one of two ways chosen by kind, reading the four constructor
 * values as different types for each kind. Kind 0 receives a capture's throwable or null and
 * either relaunches the capture through CaptureRetryTask or settles the request's
 * CompletableResult. Other kinds receive the ML Kit barcodes for an ImageFrame, drop repeats in
 * NO_DUPLICATES mode, keep barcodes inside the optional scan window, and pass the survivors to the
 * scanner callback or to BarcodeImageTask. Whenever it completes, it returns Done.INSTANCE.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Rect
import async.AsyncResult
import async.Coroutines
import camera.CaptureException
import camera.ImageFrame
import cameraimpl.CameraInfoImpl
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import core.Done
import detection.DetectionSpeed
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import numeric.MathUtils
import scanner.BarcodeImageTask
import scanner.BarcodeMapper
import scanner.BarcodeScanner
import scheduling.BackgroundScheduler

// kind 0: completion handler of a capture request; any other kind: filters and reports scanned barcodes
class BarcodeResultHandler(
    @JvmField val owner: Any?,
    @JvmField val subject: Any?,
    @JvmField val input: Any?,
    @JvmField val holder: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val processor = owner as CaptureRequestProcessor
                val source = subject as AsyncResult
                val request = input as CaptureRequest2
                val context = holder as CaptureContext
                val th = arg as Throwable?
                if (th is CaptureException && th.errorCode == 3) {
                    // A CaptureException with error code 3 relaunches the capture through
                    // CaptureRetryTask in the pipeline scope and leaves request.result unsettled
                    // here; every other outcome, including a null throwable for success, settles
                    // it below.
                    Coroutines.launch(
                        processor.pipeline.scope,
                        null,
                        null,
                        CaptureRetryTask(processor, context, request, null),
                        3,
                    )
                } else {
                    val destination = request.result
                    if (th != null) {
                        if (th is CancellationException) {
                            destination.cancel(th)
                        } else {
                            destination.fail(th)
                        }
                    } else {
                        destination.complete(source.completedValue())
                    }
                }
            }

            else -> {
                val barcodeScanner = owner as BarcodeScanner
                val imageFrame = subject as ImageFrame
                val height = imageFrame.height
                val width = imageFrame.width
                val image = input as InputImage
                val bitmapRef = holder as Ref.ObjectRef<*>
                @Suppress("UNCHECKED_CAST")
                val barcodes = arg as List<Barcode>
                // In NO_DUPLICATES mode a frame whose raw values match lastScanned is closed and
                // reported to nobody. Only a non-empty value replaces lastScanned, so a code that
                // vanishes for some frames and then returns with the same raw values is still
                // suppressed.
                if (barcodeScanner.detectionSpeed == DetectionSpeed.NO_DUPLICATES) {
                    val rawValues = ArrayList<String>()
                    for (barcode in barcodes) {
                        val rawValue = barcode.rawValue
                        if (rawValue != null) {
                            rawValues.add(rawValue)
                        }
                    }
                    val scannedValues = kotlin.collections.i_2.M(rawValues)
                    if (scannedValues == barcodeScanner.lastScanned) {
                        imageFrame.close()
                        return Done.INSTANCE
                    }
                    if (!(scannedValues as Collection<*>).isEmpty()) {
                        barcodeScanner.lastScanned = scannedValues
                    }
                }
                val results = ArrayList<Any?>()
                barcodeLoop@ for (barcode in barcodes) {
                    // scanWindow is read once per barcode and holds left, top, right and bottom,
                    // each scaled by the frame width or height; a null window keeps every barcode,
                    // including ones without corner points.
                    val scanWindow = barcodeScanner.scanWindow
                    if (scanWindow == null) {
                        results.add(BarcodeMapper.map(barcode))
                        continue
                    }
                    // only barcodes whose corners all lie inside the scan window are kept
                    val cornerPoints = barcode.cornerPoints ?: continue
                    try {
                        val rotation = imageFrame.imageInfo.rotationDegrees()
                        // Width and height swap at 90 or 270 degrees, so the window is measured in
                        // the rotated frame. Example: a 640x480 frame at 90 degrees becomes
                        // 480x640, and a window of 0.25, 0.5, 0.75, 0.75 becomes Rect(120, 320,
                        // 360, 480).
                        val frameWidth = if (rotation % 180 == 0) width else height
                        val frameHeight = if (rotation % 180 == 0) height else width
                        val widthF = frameWidth.toFloat()
                        val left = MathUtils.round((scanWindow[0] as Number).toFloat() * widthF)
                        val heightF = frameHeight.toFloat()
                        val top = MathUtils.round((scanWindow[1] as Number).toFloat() * heightF)
                        val right = MathUtils.round((scanWindow[2] as Number).toFloat() * widthF)
                        val bottom = MathUtils.round((scanWindow[3] as Number).toFloat() * heightF)
                        val rect = Rect(left, top, right, bottom)
                        for (point in cornerPoints) {
                            // Rect.contains treats right and bottom as exclusive, so a corner
                            // lying exactly on either edge rejects the barcode.
                            if (!rect.contains(point.x, point.y)) {
                                continue@barcodeLoop
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // An IllegalArgumentException while building the window drops only this
                        // barcode, and the loop continues.
                        continue
                    }
                    results.add(BarcodeMapper.map(barcode))
                }
                if (results.isEmpty()) {
                    imageFrame.close()
                } else {
                    val cameraInfo = barcodeScanner.camera?.cameraInfo()
                    // The reported size swaps when the camera's sensor rotation is 90 or 270 and
                    // is left unchanged when no camera is set; a 640x480 image at rotation 90 is
                    // reported as 480 by 640.
                    val rotationDegrees =
                        if (cameraInfo != null) (cameraInfo as CameraInfoImpl).sensorRotationDegrees() else 0
                    val upright = rotationDegrees % 180 == 0
                    if (!barcodeScanner.returnImage) {
                        barcodeScanner.callback.onBarcodes(
                            results,
                            null,
                            if (upright) image.width else image.height,
                            if (upright) image.height else image.width,
                        )
                        // Once the callback returns, the bitmap held in bitmapRef, if any, is
                        // recycled and the frame is closed, so the callback must not keep either.
                        val bitmap = bitmapRef.element as Bitmap?
                        bitmap?.recycle()
                        imageFrame.close()
                    } else {
                        // When returnImage is set, the bitmap reference, frame and results go to
                        // BarcodeImageTask on a background scope and are not closed here.
                        Coroutines.launch(
                            Coroutines.scopeOf(BackgroundScheduler.INSTANCE),
                            null,
                            null,
                            BarcodeImageTask(bitmapRef, imageFrame, barcodeScanner, results, null),
                            3,
                        )
                    }
                }
            }
        }
        return Done.INSTANCE
    }
}
