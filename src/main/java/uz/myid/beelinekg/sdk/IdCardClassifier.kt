package uz.myid.beelinekg.sdk

import android.content.Context
import android.graphics.Bitmap
import uz.myid.beelinekg.sdk.model.CardModel

/** A document found in a frame; coordinates and sizes are fractions of the frame. */
data class BoundingBox(
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float,
    val w: Float,
    val h: Float,
    val confidence: Float,
    val clsName: String,
) {
    val label get() = clsName
}

interface BoundingBoxCallback {
    fun onBoundingBoxesDetected(boundingBoxes: ArrayList<BoundingBox>)

    fun onReset()
}

/** The classifier's listener on the selfie-with-document screen. */
interface DetectionListener : BoundingBoxCallback {
    fun onDetections(boundingBoxes: ArrayList<BoundingBox>)

    fun onDetectionReset()

    override fun onBoundingBoxesDetected(boundingBoxes: ArrayList<BoundingBox>) = onDetections(boundingBoxes)

    override fun onReset() = onDetectionReset()
}

/** A screen that shows the face guide. */
interface CameraListener

/** A screen that runs the card classifier. */
interface CameraListener2

/**
 * Finds identity documents in frames with the card model and reports them to the listener: the
 * boxes found, or a reset when there are none. Calls come from the screens' frame threads.
 */
class IdCardClassifier(context: Context, private val listener: BoundingBoxCallback) {
    var interpreter: CardModel? = null

    fun setup() {
        interpreter = CardModel()
    }

    fun start() = setup()

    fun detect(bitmap: Bitmap) {
        val boxes = interpreter?.detect(bitmap) ?: return
        if (boxes.isEmpty()) listener.onReset() else listener.onBoundingBoxesDetected(ArrayList(boxes))
    }

    fun classify(bitmap: Bitmap) = detect(bitmap)
}

object DetectionUtils {
    /** A resident shows the Kyrgyz ID card. */
    fun detectResidentDocument(boxes: List<BoundingBox>, success: () -> Unit, failure: () -> Unit) {
        if (boxes.any { it.clsName == "kyrgyz_id" }) success() else failure()
    }

    /** The card can be cut out of the frame when it lies wholly inside it. */
    fun crop(boxes: List<BoundingBox>, success: () -> Unit, failure: () -> Unit) {
        if (boxes.any { it.x1 > 0.01f && it.y1 > 0.01f && it.x2 < 0.99f && it.y2 < 0.99f }) success() else failure()
    }
}
