package uz.myid.beelinekg.sdk

import androidx.lifecycle.ViewModel
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.text.Text

/** The step the document screen is on: None = photo side, Back = zone side, Front = review. */
enum class CameraFacing { None, Front, Back }

/** The side the ID card screen scans. */
enum class CardSide { Front, Back }

enum class ScreenMode { None, Image }

/** FRONT: the photo side of a two-sided card was taken first; BACK: a passport page with its zone. */
enum class ScanSide { FRONT, BACK }

class CaptureResult(val scanSide: ScanSide)

interface DocumentCaptureListener {
    fun onImageCaptured(result: CaptureResult)

    fun onBackSideDetected()
}

/**
 * Decides from the faces and text found in a frame when the document screen takes its photos. A
 * passport page (a face and a TD3 zone) is taken at once and ends the scan; the photo side of an ID
 * card (a face without a zone) is taken next, and its back when a TD1 zone is read.
 */
class DocumentViewModel : ViewModel() {
    var listener: DocumentCaptureListener? = null
    var facing = CameraFacing.None
    var screenMode = ScreenMode.None
    var isIdle = true
    var scanSide: ScanSide? = null

    fun onFrameResult(facing: CameraFacing, faces: List<Face>?, text: Text?) {
        if (facing == CameraFacing.Back) {
            val mrz = MrzReader.td1(text?.text) ?: return
            AppSettings.passportResult = mrz
            isIdle = false
            listener?.onBackSideDetected()
            return
        }
        if (faces.isNullOrEmpty()) return
        val mrz = MrzReader.td3(text?.text)
        if (mrz != null) {
            AppSettings.passportResult = mrz
            this.facing = CameraFacing.Front
            isIdle = false
            listener?.onImageCaptured(CaptureResult(ScanSide.BACK))
        } else if (facing == CameraFacing.None) {
            isIdle = false
            listener?.onImageCaptured(CaptureResult(ScanSide.FRONT))
        }
    }
}
