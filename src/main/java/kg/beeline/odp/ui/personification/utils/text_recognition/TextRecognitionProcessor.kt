/*
 * Runs ML Kit Latin text recognition on images and turns the result into a simple found signal for
 * a listener. detectInImage hands each image to the recognizer. onSuccess clears the overlay,
 * reports true through the recognized callback when at least one text block came back, and then
 * requests a redraw. stop releases the recognizer.
 */
package kg.beeline.odp.ui.personification.utils.text_recognition

import android.graphics.Rect
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.IOException
import kg.beeline.odp.ui.personification.utils.cameraX.BaseImageAnalyzer
import kg.beeline.odp.ui.personification.utils.cameraX.GraphicOverlay

class TextRecognitionProcessor(private val view: GraphicOverlay) :
    BaseImageAnalyzer<Text>() {
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * This is only ever invoked with true, so a frame with no text blocks produces no call at all
     * and listeners must treat silence as not found.
     */
    var recognized: ((Boolean) -> Unit)? = null

    fun update(listener: (Boolean) -> Unit) {
        recognized = listener
    }

    override val graphicOverlay: GraphicOverlay
        get() = view

    override fun detectInImage(image: InputImage): Task<Text> = recognizer.process(image)

    /**
     * The recognizer is created once per processor, so no detection should be started after this
     * close.
     */
    override fun stop() {
        try {
            recognizer.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception thrown while trying to close Text Recognition: $e")
        }
    }

    override fun onSuccess(results: Text, graphicOverlay: GraphicOverlay, rect: Rect) {
        graphicOverlay.clear()
        if (results.textBlocks.size > 0) {
            recognized?.invoke(true)
        }
        // postInvalidate queues the redraw on the UI thread, so it can run from whichever thread
        // delivers the recognition result.
        graphicOverlay.postInvalidate()
    }


    fun setIccFoundListener(listener: (iccId: String) -> Unit) {
        onIccFound = listener
    }

    companion object {
        private const val TAG = "TextProcessor"
    }

    private var onIccFound: ((iccId: String) -> Unit)? = null

    override fun onFailure(e: Exception) {
        Log.w(TAG, "Text Recognition failed.$e")
    }
}
